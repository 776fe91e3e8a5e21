/*
 * Routes the X5 WebView's chrome callbacks into BrowserController and its page. Progress drives
 * the controller's progress animation, and file choosers store the page's callback and open its
 * image picker. Fullscreen video swaps the WebView for the supplied view in the window's decor
 * view, with a rotate button on top. JS alert and confirm become native dialogs, and page
 * permission requests are posted to the UI thread as PermissionGrantTask. onShowCustomView and
 * onHideCustomView work as a pair, sharing xCustomView, xCustomViewCallback and directionButton.
 */
package com.app.browser.web;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import app.shell.main.EventCodes;
import app.webshell.browser.support.Event;
import app.webshell.browser.support.EventDispatcher;
import app.webshell.browser.support.PermissionUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 浏览器的 WebChromeClient：进度条、文件选择、全屏视频、JS 对话框、网页权限请求
 */
class BrowserChromeClient extends WebChromeClient {

    BrowserChromeClient(BrowserController controller) {
        this.controller = controller;
    }

    final BrowserController controller;
    //    全屏视频时的旋转按钮
    Button directionButton;

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // At completion the bar animates from its current value to 100 with 300 as the duration
        // argument, and ProgressHideListener then hides it; intermediate values change nothing
        // here unless no animator exists yet or the bar is hidden.
        if (newProgress >= 100) {
            controller.anim(controller.mCurProgress, 100, 300);
        } else if (controller.progressAnimator == null || controller.progressBar.getVisibility() != View.VISIBLE) {
//            新的一次加载：进度条从 0 开始
            controller.refreshProgress();
        }
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String captureType) {
        // The page must later invoke the stored callback with the picked file, or the page's file
        // input keeps waiting.
        controller.webViewPage.fileCallback = uploadFile;
        controller.webViewPage.openImageChooserActivity();
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        controller.webViewPage.uploadCallbackAboveL = filePathCallback;
        controller.webViewPage.openImageChooserActivity();
        // Returning true tells the WebView that the app now owns filePathCallback and will answer
        // it.
        return true;
    }

    @Override
    public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
        // A second fullscreen request while one is active is refused at once by reporting the new
        // view as hidden.
        if (controller.xCustomView != null) {
            callback.onCustomViewHidden();
            return;
        }
        Activity activity = (Activity) controller.context;
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        // The WebView is only hidden, not removed, so it comes back intact when the video view is
        // taken down.
        controller.myNormalView = controller.mWebView;
        controller.myNormalView.setVisibility(View.GONE);
        decorView.addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        controller.xCustomView = view;
        controller.xCustomViewCallback = callback;
        EventCodes.videoFullScreen = true;
        controller.webViewPage.showFullScreen(true);

        directionButton = new Button(activity);
        directionButton.setOnClickListener(new RotateClickListener(this));
        decorView.addView(directionButton, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.RIGHT));
        // Started with 5000 as the total and 1000 as the tick interval.
        new HintCountdownTimer(this, 5000, 1000).start();
    }

    @Override
    public void onHideCustomView() {
        if (controller.xCustomView == null) {
            return;
        }
        ViewGroup decorView = (ViewGroup) ((Activity) controller.context).getWindow().getDecorView();
        // Null when a tap on the button has already removed it.
        if (directionButton != null) {
            decorView.removeView(directionButton);
            directionButton = null;
        }
        decorView.removeView(controller.xCustomView);
        controller.xCustomView = null;
        controller.myNormalView.setVisibility(View.VISIBLE);
        // The stored callback tells the engine that the video has left fullscreen; it runs after
        // the views are restored.
        controller.xCustomViewCallback.onCustomViewHidden();
        EventCodes.videoFullScreen = false;
        controller.webViewPage.showFullScreen(false);
        EventDispatcher.sendEvent(new Event<String>(EventCodes.codeCheckVertical));
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        new AlertDialog.Builder(controller.context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, new NoOpClickListener(this))
                .show();
        // Confirmed right away, so the page's script resumes without waiting for the tap.
        result.confirm();
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
        // Not cancelable, so every confirm ends through OK or Cancel and the script always gets an
        // answer.
        new AlertDialog.Builder(controller.context)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                    }
                })
                .setNegativeButton(android.R.string.cancel, new JsCancelListener(this, result))
                .show();
        return true;
    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        ((Activity) controller.context).runOnUiThread(new PermissionGrantTask(this, request));
    }

    /**
     * 按网页请求的资源向系统申请对应的权限
     */
    final void requestPermissions(String[] resources) {
        List<String> permissions = new ArrayList<String>();
        for (String resource : resources) {
            // Video capture maps to CAMERA and audio capture to RECORD_AUDIO, and other resources
            // are ignored; {video, audio} gives [CAMERA, RECORD_AUDIO], while an unknown resource
            // alone requests nothing.
            if (PermissionRequest.RESOURCE_VIDEO_CAPTURE.equals(resource)) {
                permissions.add(Manifest.permission.CAMERA);
            } else if (PermissionRequest.RESOURCE_AUDIO_CAPTURE.equals(resource)) {
                permissions.add(Manifest.permission.RECORD_AUDIO);
            }
        }
        if (!permissions.isEmpty()) {
            PermissionUtil.requestPermissions(controller.context, new BoolToastCallback(this),
                    permissions.toArray(new String[0]));
        }
    }
}
