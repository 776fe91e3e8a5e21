/*
 * Copies the title view's measured height into slideDistance; it must run after layout, because
 * before layout the height reads 0.
 */
package com.app.browser.web;

/**
 * 布局完成后取标题视图的高度作为滑动距离
 */
class LayoutSizeTask implements Runnable {
	final SwipeWebView webView;

	LayoutSizeTask(SwipeWebView webView) {
		this.webView = webView;
	}

	public void run() {
		this.webView.slideDistance = this.webView.titleView.getHeight();
	}
}
