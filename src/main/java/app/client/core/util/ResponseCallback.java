/*
 * Base for request callbacks. onSuccess or onError runs on the worker thread, closes the response
 * stream and posts a message to a main-looper Handler, and handleMessage then calls onResult or
 * onFailure. A null parse result or a parse exception is reported as a failure carrying the HTTP
 * status.
 */
package app.client.core.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 请求回调：在后台线程解析响应，在主线程回调结果、失败和进度
 */
public abstract class ResponseCallback<T> implements Handler.Callback {
    private static final int MSG_SUCCESS = 1;
    private static final int MSG_FAILURE = 2;

    /**
     * Built on the main looper, so instances can be created on any thread and still call back on
     * the main thread.
     */
    protected Handler mMainHandler = new Handler(Looper.getMainLooper(), this);

    /**
     * 在后台线程把响应解析为结果，失败时返回 null
     */
    public abstract T onParseResponse(HttpResponse response);

    /**
     * 主线程：得到结果
     */
    public abstract void onResult(T result);

    /**
     * 主线程：请求失败，code 为状态码（连接失败为 0）
     */
    public abstract void onFailure(int code);

    /**
     * 主线程：已收到 progress 字节，共 total 字节（未知时为 -1）
     */
    public void onProgress(long progress, long total) {
    }

    void onSuccess(HttpResponse response) {
        T result = null;
        try {
            // The parser must finish reading the stream here, because finally closes it right
            // after.
            result = onParseResponse(response);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(response.inputStream);
        }
        // For example, status 200 with a parser that returns null still ends in onFailure(200).
        if (result != null) {
            mMainHandler.obtainMessage(MSG_SUCCESS, result).sendToTarget();
        } else {
            // arg1 carries the status code to onFailure.
            mMainHandler.obtainMessage(MSG_FAILURE, response.code, 0).sendToTarget();
        }
    }

    void onError(HttpResponse response) {
        closeQuietly(response.inputStream);
        mMainHandler.obtainMessage(MSG_FAILURE, response.code, 0).sendToTarget();
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean handleMessage(Message msg) {
        // what tells the two messages apart: a success carries the result in obj, a failure
        // carries the code in arg1.
        if (msg.what == MSG_SUCCESS) {
            onResult((T) msg.obj);
        } else {
            onFailure(msg.arg1);
        }
        return true;
    }

    /**
     * Reads to end of stream in 8 KB chunks and leaves the stream open; onSuccess closes it
     * afterwards.
     */
    protected byte[] input2byte(InputStream is) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int len;
        while ((len = is.read(buf)) != -1) {
            out.write(buf, 0, len);
        }
        return out.toByteArray();
    }

    /**
     * Close errors are swallowed so they cannot stop the result or failure message from being
     * sent.
     */
    private static void closeQuietly(InputStream is) {
        if (is != null) {
            try {
                is.close();
            } catch (IOException ignored) {
            }
        }
    }
}
