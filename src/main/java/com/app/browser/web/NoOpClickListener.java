/*
 * Dialog button listener whose click does nothing; it only keeps a reference to the chrome client
 * it was made for.
 */
package com.app.browser.web;

import android.content.DialogInterface;

class NoOpClickListener implements DialogInterface.OnClickListener{
    NoOpClickListener(BrowserChromeClient chromeClient){
        this.chromeClient = chromeClient;
    }

    final BrowserChromeClient chromeClient;

    public void onClick(DialogInterface dialog, int which) {
    }

}
