/*
 * Hosts the looper that DecodeHandler runs on, built with ZXing hints from the requested formats
 * and character set. The handler is only created inside run, so getHandler waits on a one-count
 * latch until run has made it.
 */
package com.webapp.client.scan.decoding;

import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;

import java.util.Hashtable;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

/**
 * 解码线程
 */
final class DecodeThread extends Thread {

    private final CaptureActivityHandler captureHandler;
    private final Hashtable<DecodeHintType, Object> hints;
    private final CountDownLatch handlerInitLatch;
    private Handler handler;

    DecodeThread(CaptureActivityHandler captureHandler, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        this.captureHandler = captureHandler;
        this.handlerInitLatch = new CountDownLatch(1);
        this.hints = new Hashtable<>();
        // With no formats given, decoding falls back to QR codes only.
        if (decodeFormats == null || decodeFormats.isEmpty()) {
            decodeFormats = new Vector<>();
            decodeFormats.add(BarcodeFormat.QR_CODE);
        }
        this.hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        if (characterSet != null) {
            this.hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
    }

    Handler getHandler() {
        try {
            this.handlerInitLatch.await();
        } catch (InterruptedException e) {
            // 继续
        }
        return this.handler;
    }

    @Override
    public void run() {
        Looper.prepare();
        this.handler = new DecodeHandler(this.captureHandler, this.hints);
        // Counted down before loop(), because loop() does not return until QUIT ends it.
        this.handlerInitLatch.countDown();
        Looper.loop();
    }
}
