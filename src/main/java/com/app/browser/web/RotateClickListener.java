/*
 * Handles a tap on the fullscreen video's rotate button: the button is removed from the decor view
 * and cleared, and then the requested orientation is flipped.
 */
package com.app.browser.web;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;

class RotateClickListener implements View.OnClickListener{
	RotateClickListener(BrowserChromeClient chromeClient){
		this.chromeClient = chromeClient;
	}
	final BrowserChromeClient chromeClient;
	
	public void onClick(View view) {
		// Because the field is cleared on the first tap, any later tap does nothing.
		if (this.chromeClient.directionButton != null) {
			ViewGroup decorView = (ViewGroup) ((Activity) this.chromeClient.controller.context).getWindow().getDecorView();
			decorView.removeView(this.chromeClient.directionButton);
			this.chromeClient.directionButton = null;
			// Landscape goes to portrait, and portrait or any other orientation goes to landscape;
			// the activity then stays fixed in that orientation.
			if (this.chromeClient.controller.context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				((Activity) this.chromeClient.controller.context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			} else {
				((Activity) this.chromeClient.controller.context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			}
		}
	}

	
	
}
