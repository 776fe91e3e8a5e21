// A plain stand-in for the ByteDance ad SDK (com.bytedance.sdk.openadsdk), which no package registry serves.
// Only the members this project calls. The ad is a placeholder view with the word "Ad" on it; as an
// interaction (popup) ad it shows in a plain dialog.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

public class TTNativeExpressAd {

    private final View view;

    TTNativeExpressAd(View view) {
        this.view = view;
    }

    public void render() {
    }

    public int getInteractionType() {
        return 0;
    }

    public View getExpressAdView() {
        return view;
    }

    public void showInteractionExpressAd(Activity activity) {
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(view);
        dialog.show();
    }
}
