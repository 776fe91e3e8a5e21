package com.app.browser.web;

import android.content.DialogInterface;

class NoOpClickListener implements DialogInterface.OnClickListener{
    NoOpClickListener(BrowserChromeClient outer){
        this.outer = outer;
    }

    final BrowserChromeClient outer;

    public void onClick(DialogInterface dialog, int which) {
    }

}
