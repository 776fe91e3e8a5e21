/*
 * Decodes an HTTP response body into a Bitmap, downsampling it to fit the size the target
 * ImageView had when this callback was built. onParseResponse decodes the stream directly when
 * either recorded dimension is zero. Otherwise getZoomBitmap buffers the bytes, reads only the
 * image bounds, then decodes again with a sample size.
 */
package app.client.core.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.InputStream;

/**
 * 图片加载请求回调
 */
public abstract class BitmapCallback extends ResponseCallback<Bitmap> {
    private int viewHeight;
    private int viewWidth;

    /**
     * The size is read once, here; a view that has not been laid out yet reports 0, which later
     * turns off scaling.
     */
    public BitmapCallback(ImageView imageView) {
        this.viewWidth = imageView.getWidth();
        this.viewHeight = imageView.getHeight();
    }

    public Bitmap onParseResponse(HttpResponse response) {
        Bitmap bitmap = null;
        // A zero dimension leaves nothing to scale against, so the full-size image is decoded.
        if (this.viewWidth == 0 || this.viewHeight == 0) {
            bitmap = BitmapFactory.decodeStream(response.inputStream);
        } else {
            bitmap = this.getZoomBitmap(response.inputStream);
        }

        return bitmap;
    }

    private Bitmap getZoomBitmap(InputStream is) {

        byte[] data = null;

        try {
            // A stream can be read only once, but bounds and pixels need two decodes, so the body
            // is buffered first; a read failure yields a null bitmap.
            data = this.input2byte(is);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, opts);
        // Floor of image size over view size per axis, e.g. a 1000x800 image into a 300x300 view
        // gives 3 and 2, so inSampleSize becomes 3.
        int swRatio = (int) Math.floor((float) opts.outWidth / (float) this.viewWidth);
        int shRatio = (int) Math.floor((float) opts.outHeight / (float) this.viewHeight);
        if (swRatio > 1 || shRatio > 1) {
            opts.inSampleSize = Math.max(swRatio, shRatio);
        } else {
            opts.inSampleSize = 1;
        }

        opts.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(data, 0, data.length, opts);
    }

}
