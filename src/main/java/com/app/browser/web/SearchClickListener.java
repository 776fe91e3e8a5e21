/*
 * Click listener that calls SearchWebPage.showSearch with the URL currently loaded in the page's
 * web view.
 */
package com.app.browser.web;

import android.view.View;

class SearchClickListener implements View.OnClickListener{
	final SearchWebPage page;
	SearchClickListener(SearchWebPage page){
		this.page = page;
	}
	public void onClick(View view) {
		this.page.showSearch(this.page.webView.getUrl());
	}
}
