package com.app.browser.web;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;

class FullscreenExitListener implements View.OnClickListener{
	FullscreenExitListener(BrowserChromeClient outer){
		this.outer = outer;
	}
	final BrowserChromeClient outer;
	
	public void onClick(View view) {
		if (this.outer.directionButton != null) {
			ViewGroup decorView = (ViewGroup) ((Activity) this.outer.outer.context).getWindow().getDecorView();
			decorView.removeView(this.outer.directionButton);
			this.outer.directionButton = null;
			if (((Activity) this.outer.outer.context).getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				((Activity) this.outer.outer.context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			} else {
				((Activity) this.outer.outer.context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			}
		}
	}

	
	
}
