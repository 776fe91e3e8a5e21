/*
 * Copies each integer frame of the controller's progress animator into its progress bar and
 * mCurProgress, so the field tracks the bar during animation.
 */
package com.app.browser.web;

import android.animation.ValueAnimator;

class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final BrowserController controller;

    ProgressUpdateListener(BrowserController controller) {
        this.controller = controller;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int value = (Integer) animation.getAnimatedValue();
        controller.progressBar.setProgress(value);
        controller.mCurProgress = value;
    }
}
