/*
 * Click handler that reloads the current page in the SearchWebPage's webView.
 */
package com.app.browser.web;

import android.view.View;

class ReloadClickListener implements View.OnClickListener{
	final SearchWebPage page;
	ReloadClickListener(SearchWebPage page){
		this.page = page;
	}
	public void onClick(View view) {
		this.page.webView.reload();
	}
}
