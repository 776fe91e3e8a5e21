package com.app.browser.web;

/**
 * 布局完成后取标题视图的高度作为滑动距离
 */
class LayoutSizeTask implements Runnable {
	final SwipeWebView outer;

	LayoutSizeTask(SwipeWebView outer) {
		this.outer = outer;
	}

	public void run() {
		this.outer.slideDistance = this.outer.titleView.getHeight();
	}
}
