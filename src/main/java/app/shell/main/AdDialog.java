/*
 * A title-less dialog that hosts a template ad's view in a container. Its positive button runs a
 * listener and its close button only dismisses. setPositiveButton and setAd return the dialog for
 * chaining, and both use views looked up in the constructor, so the layout must contain those ids.
 */
package app.shell.main;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

/**
 * 退出时展示信息流广告的对话框
 */
public class AdDialog extends Dialog {

    /**
     * Stays null until setPositiveButton sets it.
     */
    DialogInterface.OnClickListener positiveListener = null;
    private TextView positiveButton;
    private FrameLayout adContainer;

    public AdDialog(Context context) {
        super(context);
        // Must come before setContentView, because Android does not allow window features to be
        // requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.brw_ad_dialog);
        adContainer = findViewById(R.id.brw_ad_container);
        positiveButton = findViewById(R.id.brw_ad_positive);
        positiveButton.setOnClickListener(new DismissAndCallbackListener(this));
        findViewById(R.id.brw_ad_close).setOnClickListener(new DismissClickListener(this));
    }

    public AdDialog setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        positiveButton.setText(text);
        this.positiveListener = listener;
        return this;
    }

    public AdDialog setAd(TTNativeExpressAd ad) {
        View adView = ad.getExpressAdView();
//        同一个广告再次展示时先从上一个对话框取下
        if (adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        // Empties the container so that each call shows only the latest ad view.
        adContainer.removeAllViews();
        adContainer.addView(adView);
        return this;
    }
}
