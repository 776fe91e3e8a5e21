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

    public BitmapCallback(ImageView imageView) {
        int width = imageView.getWidth();
        int height = imageView.getHeight();
        this.viewWidth = width;
        this.viewHeight = height;
    }

    public Bitmap onParseResponse(HttpResponse response) {
        Bitmap mBitmap = null;
        if (this.viewWidth == 0 || this.viewHeight == 0) {
            mBitmap = BitmapFactory.decodeStream(response.inputStream);
        } else {
            mBitmap = this.getZoomBitmap(response.inputStream);
        }

        return mBitmap;
    }

    private Bitmap getZoomBitmap(InputStream is) {

        byte[] data = null;

        try {
            data = this.input2byte(is);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        Bitmap bitmap = null;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, opts);
        int swRatio = (int) Math.floor((float) opts.outWidth / (float) this.viewWidth);
        int shRatio = (int) Math.floor((float) opts.outHeight / (float) this.viewHeight);
        if (swRatio > 1 || shRatio > 1) {
            opts.inSampleSize = Math.max(swRatio, shRatio);
        } else {
            opts.inSampleSize = 1;
        }

        opts.inJustDecodeBounds = false;
        bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, opts);
        return bitmap;
    }

}
