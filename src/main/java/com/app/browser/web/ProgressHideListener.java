/*
 * Listens to the controller's progress animator and reads controller.mCurProgress whenever an
 * animation ends.
 */
package com.app.browser.web;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * 进度条动画结束在 100 时隐藏进度条
 */
class ProgressHideListener extends AnimatorListenerAdapter {
    final BrowserController controller;

    ProgressHideListener(BrowserController controller) {
        this.controller = controller;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Checked at the end of each animation, so one that stops short of 100, such as a new load
        // restarting the bar, leaves the bar visible.
        if (controller.mCurProgress == 100) {
            controller.progressBar.setVisibility(View.GONE);
        }
    }
}
