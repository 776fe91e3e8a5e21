/*
 * Drives a temporary hint button held by a BrowserChromeClient. Each tick sets the button's text
 * for the current screen orientation and raises it above its sibling views. Finishing removes the
 * button from the activity's decor view and clears the reference. Both callbacks do nothing once
 * directionButton is null.
 */
package com.app.browser.web;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.CountDownTimer;
import android.view.ViewGroup;

import app.shell.main.StringDecoder;

class HintCountdownTimer extends CountDownTimer{
    HintCountdownTimer(BrowserChromeClient chromeClient, long millisInFuture, long countDownInterval){
        super(millisInFuture, countDownInterval);
        this.chromeClient = chromeClient;
    }

    final BrowserChromeClient chromeClient;

    public void onTick(long millisUntilFinished) {
        if (this.chromeClient.directionButton != null) {
            // Orientation is read on every tick, so rotating the screen while the timer runs
            // changes the text at the next tick.
            if (this.chromeClient.controller.context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                this.chromeClient.directionButton.setText(StringDecoder.decode(""));
            } else {
                this.chromeClient.directionButton.setText(StringDecoder.decode(""));
            }

            this.chromeClient.directionButton.bringToFront();
        }

    }

    public void onFinish() {
        if (this.chromeClient.directionButton != null) {
            // The cast requires the controller's context to be an Activity, or it throws
            // ClassCastException.
            ViewGroup decorView = (ViewGroup) ((Activity) this.chromeClient.controller.context).getWindow().getDecorView();
            decorView.removeView(this.chromeClient.directionButton);
            // Clearing the field makes any later callback skip its work.
            this.chromeClient.directionButton = null;
        }

    }

}
