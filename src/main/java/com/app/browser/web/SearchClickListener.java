package com.app.browser.web;

import android.view.View;

class SearchClickListener implements View.OnClickListener{
	final SearchWebPage outer;
	SearchClickListener(SearchWebPage outer){
		this.outer = outer;
	}
	public void onClick(View view) {
		this.outer.showSearch(this.outer.webView.getUrl());
	}
}
