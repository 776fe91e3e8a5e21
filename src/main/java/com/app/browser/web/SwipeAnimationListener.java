/*
 * Update listener for SwipeWebView.anim. As the value goes between 0 and 1, the content layout
 * moves up by slideDistance times the value and fades out, while the web view moves down by
 * slideDistance times one minus the value. With slideDistance 50 and value 0.4, the content is
 * shifted up 20 px at alpha 0.6, and the web view sits 30 px down.
 */
package com.app.browser.web;

import android.animation.ValueAnimator;

class SwipeAnimationListener implements ValueAnimator.AnimatorUpdateListener{
	SwipeAnimationListener(SwipeWebView webView){
		this.webView = webView;
	}
	final SwipeWebView webView;
	public void onAnimationUpdate(ValueAnimator animator) {
		float value = (Float) animator.getAnimatedValue();
		this.webView.contentLayout.setTranslationY(-this.webView.slideDistance * value);
		this.webView.contentLayout.setAlpha(1 - value);
		this.webView.setTranslationY(this.webView.slideDistance * (1 - value));
	}
	
}
