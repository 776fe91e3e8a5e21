/*
 * Handles a choice in the save menu shown for a long-pressed web page image. It keeps the WebView
 * hit-test result of that press and the owning ImageLongClickListener. On click, the hit-test
 * extra (the image URL) and the chosen item index go to ImageUtils.saveBitmap, which runs with
 * that listener's context.
 */
package app.webshell.browser.support;

import android.content.DialogInterface;

import com.tencent.smtt.sdk.WebView;

/**
 * 弹出图片保存菜单按钮单击事件
 */
class  ImageSaveClickListener implements DialogInterface.OnClickListener {
    final WebView.HitTestResult hitTestResult;
    final ImageLongClickListener listener;
    ImageSaveClickListener(ImageLongClickListener listener,WebView.HitTestResult hitTestResult)
    {
        this.listener = listener;
        this.hitTestResult=hitTestResult;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        String url = hitTestResult.getExtra();
        // Only item indices 0 to 2 start a save; any other index just closes the dialog, which is
        // cancelled in both cases.
        if (which < 3) {

            ImageUtils.saveBitmap(listener.context, url, which);

        }
        dialog.cancel();
    }
}
