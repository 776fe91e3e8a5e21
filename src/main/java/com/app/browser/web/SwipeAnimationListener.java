package com.app.browser.web;

import android.animation.ValueAnimator;

class SwipeAnimationListener implements ValueAnimator.AnimatorUpdateListener{
	SwipeAnimationListener(SwipeWebView outer){
		this.outer = outer;
	}
	final SwipeWebView outer;
	public void onAnimationUpdate(ValueAnimator animator) {
		float value = (Float) animator.getAnimatedValue();
		this.outer.contentLayout.setTranslationY((float) (-this.outer.slideDistance) * value);
		this.outer.contentLayout.setAlpha(1 - value);
		this.outer.setTranslationY((float) this.outer.slideDistance * (1 - value));
	}
	
}
