package com.app.browser.web;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.CountDownTimer;
import android.view.ViewGroup;

import app.shell.main.StringDecoder;

class HintCountdownTimer extends CountDownTimer{
    HintCountdownTimer(BrowserChromeClient outer, long millisInFuture, long countDownInterval){
        super(millisInFuture, countDownInterval);
        this.outer = outer;
    }

    final BrowserChromeClient outer;

    public void onTick(long millisUntilFinished) {
        if (this.outer.directionButton != null) {
            if (((Activity) this.outer.outer.context).getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                this.outer.directionButton.setText(StringDecoder.decode(""));
            } else {
                this.outer.directionButton.setText(StringDecoder.decode(""));
            }

            this.outer.directionButton.bringToFront();
        }

    }

    public void onFinish() {
        if (this.outer.directionButton != null) {
            ViewGroup decorView = (ViewGroup) ((Activity) this.outer.outer.context).getWindow().getDecorView();
            decorView.removeView(this.outer.directionButton);
            this.outer.directionButton = null;
        }

    }

}
