/*
 * Decodes preview frames on the decode thread's looper. Each DECODE message carries the frame
 * bytes with its width and height, which CameraManager turns into a luminance source that is
 * binarized and read by one reusable MultiFormatReader. The outcome is posted back to
 * CaptureActivityHandler as DECODE_SUCCEEDED with the Result, or as DECODE_FAILED, and QUIT ends
 * the looper.
 */
package com.webapp.client.scan.decoding;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.webapp.client.scan.camera.CameraManager;

import java.util.Hashtable;

/**
 * 在解码线程里解一帧预览数据
 */
final class DecodeHandler extends Handler {

    private final CaptureActivityHandler captureHandler;
    private final MultiFormatReader multiFormatReader;

    DecodeHandler(CaptureActivityHandler captureHandler, Hashtable<DecodeHintType, Object> hints) {
        // Looper.myLooper() is the calling thread's looper, so this must be built on a thread that
        // has already called Looper.prepare.
        super(Looper.myLooper());
        this.captureHandler = captureHandler;
        this.multiFormatReader = new MultiFormatReader();
        this.multiFormatReader.setHints(hints);
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case CaptureActivityHandler.DECODE:
                decode((byte[]) message.obj, message.arg1, message.arg2);
                break;
            case CaptureActivityHandler.QUIT:
                Looper.myLooper().quit();
                break;
        }
    }

    private void decode(byte[] data, int width, int height) {
        Result rawResult = null;
        PlanarYUVLuminanceSource source = CameraManager.get().buildLuminanceSource(data, width, height);
        if (source != null) {
            try {
                rawResult = this.multiFormatReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            } catch (ReaderException re) {
                // 这一帧里没有
            } finally {
                // reset clears state that decodeWithState keeps, so each frame starts fresh
                // whether or not decoding threw.
                this.multiFormatReader.reset();
            }
        }
        if (rawResult != null) {
            Message.obtain(this.captureHandler, CaptureActivityHandler.DECODE_SUCCEEDED, rawResult).sendToTarget();
        } else {
            Message.obtain(this.captureHandler, CaptureActivityHandler.DECODE_FAILED).sendToTarget();
        }
    }
}
