package com.app.browser.web;

import android.view.View;

class ReloadClickListener implements View.OnClickListener{
	final SearchWebPage outer;
	ReloadClickListener(SearchWebPage outer){
		this.outer = outer;
	}
	public void onClick(View view) {
		this.outer.webView.reload();
	}
}
