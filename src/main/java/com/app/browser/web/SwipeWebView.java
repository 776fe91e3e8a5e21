/*
 * Web view that can slide a header layout in and out and shares touch handling with its parent
 * views. Each touch goes first to an optional outside listener, and then the view decides whether
 * parents may intercept it. setTwoHead must be called before anim, because anim uses
 * contentLayout. anim runs a 120 ms ValueAnimator, and its SwipeAnimationListener moves the header
 * and this view.
 */
package com.app.browser.web;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import app.webshell.browser.support.ExtendedWebView;
import app.webshell.browser.support.AppUtil;
import app.shell.main.MainActivity;

public class SwipeWebView extends ExtendedWebView {
	View titleView;
	/**
	 * Distance in pixels that SwipeAnimationListener uses for both the header and the web view
	 * translation.
	 */
	int slideDistance = 50;
	protected int slideOffset;
	private ValueAnimator slideAnimator;
	public MainActivity webViewPage;
	public int parentIndex = -1;
	/**
	 * Holds the last requested header state, so repeated anim calls with the same value do
	 * nothing.
	 */
	private boolean shown = true;
	private float downY;
	private float downX;
	private OnTouchListener touchListener;
	RelativeLayout contentLayout;
	
	public SwipeWebView(Context context) {
		super(context);
	}

	public SwipeWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * defStyle is not passed on, so this constructor behaves like the two-argument one.
	 */
	public SwipeWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs);
	}
	
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
	}

	public boolean dispatchTouchEvent(MotionEvent event) {
		// Parents are blocked from intercepting by default; the move case below may lift the
		// block.
		this.requestDisallowInterceptTouchEvent(true);
		if (this.touchListener != null) {
			// The outside listener's return value is ignored, so the event still goes on to the
			// WebView.
			this.touchListener.onTouch(this, event);
		}
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN: {
				this.downY = event.getRawY();
				this.downX = event.getRawX();
				break;
			}

			case MotionEvent.ACTION_MOVE: {
				// A move that began in the left fifth of the screen lets parents intercept; with
				// screenWidth 1080 that means a down point at x below 216.
				if (this.downX < AppUtil.screenWidth * 1.0f / 5.0f) {
					this.requestDisallowInterceptTouchEvent(false);
				} else {
					this.requestDisallowInterceptTouchEvent(true);
				}
				break;
			}
		}
		return super.dispatchTouchEvent(event);
	}
	/**
	 * 设置顶部布局与标题视图
	 * 
	 * @param parent
	 * @param titleView
	 */
	public void setTwoHead(RelativeLayout parent, View titleView) {
		this.contentLayout = parent;
		this.titleView = titleView;
		// Posted so the task runs after the header layout has been laid out.
		contentLayout.post(new LayoutSizeTask(this));
	}

	public boolean onTouchEvent(MotionEvent ev) {
		return super.onTouchEvent(ev);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return super.onInterceptTouchEvent(ev);
	}
	
	/**
	 * 标题栏显示关闭动画
	 */
	public void anim(final boolean show) {
		if (shown == show) {
			return;
		}
		// A running animation is cancelled so that only one animator drives the views.
		if (slideAnimator != null && slideAnimator.isRunning()) {
			slideAnimator.cancel();
		}
		this.shown = show;
		float from, to;
		if (show) {
			// Showing runs the value from 1 to 0, returning the header to its full position and
			// opacity; hiding runs it from 0 to 1.
			from = 1;
			to = 0;
		} else {
			from = 0;
			to = 1;
		}
		slideAnimator = ValueAnimator.ofFloat(from, to);
		contentLayout.requestLayout();
		slideAnimator.addUpdateListener(new SwipeAnimationListener(this));
		slideAnimator.setDuration(120);
		slideAnimator.start();
	}

	
	
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
	
		super.onScrollChanged(l, t, oldl, oldt);
	}

	
	public boolean canScrollHorizontally(int direction) {
		final int offset = computeHorizontalScrollOffset();
		final int range = computeHorizontalScrollRange() - computeHorizontalScrollExtent();
		if (range == 0)
			return false;
		// Left scroll is possible only when the offset is above 0, and right scroll only below
		// range minus 1. A zero range reports no horizontal scrolling in either direction.
		return direction < 0 ? offset > 0 : offset < range - 1;
		}
	
	public void setWebViewPage(MainActivity webViewPage) {
		this.webViewPage = webViewPage;
	}

	public void setParent(int parentIndex) {
		this.parentIndex = parentIndex;
	}

	public void setOnTouchListenerWebview(OnTouchListener touchListener) {
		this.touchListener = touchListener;

	}

}
