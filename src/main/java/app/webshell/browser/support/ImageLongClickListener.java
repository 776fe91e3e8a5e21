/*
 * On a long press over an image, offers a list of the first three Bitmap.CompressFormat names plus
 * one string resource, handled by ImageSaveClickListener with the hit result. Any other long press
 * returns false, so default handling continues.
 */
package app.webshell.browser.support;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.tencent.smtt.sdk.WebView;

import app.shell.main.R;

/**
 * 长按网页：在图片上时弹出保存格式列表
 */
class ImageLongClickListener implements View.OnLongClickListener {

    final Context context;
    final WebView webView;

    ImageLongClickListener(Context context, WebView webView) {
        this.context = context;
        this.webView = webView;
    }

    @Override
    public boolean onLongClick(View v) {
        WebView.HitTestResult hitTestResult = webView.getHitTestResult();
        if (hitTestResult == null) {
            return false;
        }
        int type = hitTestResult.getType();
        // Both plain images and images inside links qualify.
        if (type != WebView.HitTestResult.IMAGE_TYPE && type != WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            return false;
        }
        // The items follow enum order, so the index ImageSaveClickListener receives matches
        // values(): index 1 is values()[1].
        String[] items = new String[]{Bitmap.CompressFormat.values()[0].name(), Bitmap.CompressFormat.values()[1].name(),
                Bitmap.CompressFormat.values()[2].name(), context.getString(R.string.jeeeffehede)};
        new AlertDialog.Builder(context)
                .setItems(items, new ImageSaveClickListener(this, hitTestResult))
                .show();
        // true consumes the press, so no other long-click handling runs.
        return true;
    }
}
