/*
 * Runs the scan loop on the main looper. It starts a decode thread, asks the camera for one
 * preview frame at a time for that thread, and reacts to the decode thread's answers. A failed
 * frame leads to a request for the next frame, while a decoded one goes to the activity and no
 * further frame is requested here. quitSynchronously stops preview, tells the decode thread to
 * quit and drops pending result messages.
 */
package com.webapp.client.scan.decoding;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.webapp.client.scan.activity.CaptureActivity;
import com.webapp.client.scan.camera.CameraManager;

import java.util.Vector;

/**
 * 扫码界面的消息处理：开预览、取帧、解码结果交给界面
 */
public final class CaptureActivityHandler extends Handler {

    /**
     * These codes are shared with DecodeHandler and the camera callbacks and are matched by the
     * same switch, so they must stay distinct.
     */
    static final int AUTO_FOCUS = 1;
    static final int DECODE = 2;
    static final int DECODE_SUCCEEDED = 3;
    static final int DECODE_FAILED = 4;
    static final int QUIT = 5;

    private enum State {
        PREVIEW, SUCCESS, DONE
    }

    private final CaptureActivity activity;
    private final DecodeThread decodeThread;
    /**
     * PREVIEW while frames are being decoded, SUCCESS after a result, DONE after
     * quitSynchronously. Starting as SUCCESS lets restartPreviewAndDecode run once from the
     * constructor.
     */
    private State state;

    public CaptureActivityHandler(CaptureActivity activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        super(Looper.getMainLooper());
        this.activity = activity;
        this.decodeThread = new DecodeThread(this, decodeFormats, characterSet);
        this.decodeThread.start();
        this.state = State.SUCCESS;
        CameraManager.get().startPreview();
        // restartPreviewAndDecode calls decodeThread.getHandler, which waits until the new thread
        // has created its handler.
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case AUTO_FOCUS:
                if (this.state == State.PREVIEW) {
                    // Autofocus is repeated only while previewing, so after a result or a quit the
                    // focus loop stops.
                    CameraManager.get().requestAutoFocus(this, AUTO_FOCUS);
                }
                break;
            case DECODE_SUCCEEDED:
                this.state = State.SUCCESS;
                // 界面只用结果的文字，不需要条码图
                this.activity.handleDecode((Result) message.obj, null);
                break;
            case DECODE_FAILED:
                // 没找到，取下一帧
                this.state = State.PREVIEW;
                CameraManager.get().requestPreviewFrame(this.decodeThread.getHandler(), DECODE);
                break;
        }
    }

    public void quitSynchronously() {
        this.state = State.DONE;
        CameraManager.get().stopPreview();
        Message.obtain(this.decodeThread.getHandler(), QUIT).sendToTarget();
        try {
            // Waits at most 500 ms for the decode looper to end. Pending result messages are then
            // removed so none reach the activity after quitting.
            this.decodeThread.join(500L);
        } catch (InterruptedException e) {
            // 继续退出
        }
        removeMessages(DECODE_SUCCEEDED);
        removeMessages(DECODE_FAILED);
    }

    private void restartPreviewAndDecode() {
        if (this.state == State.SUCCESS) {
            this.state = State.PREVIEW;
            CameraManager.get().requestPreviewFrame(this.decodeThread.getHandler(), DECODE);
            CameraManager.get().requestAutoFocus(this, AUTO_FOCUS);
            this.activity.drawViewfinder();
        }
    }
}
