/*
 * Turns an Android Bitmap into the one-byte-per-pixel grey values ZXing reads. The constructor
 * converts every ARGB pixel once, and getRow and getMatrix serve slices of that row-major array.
 */
package com.webapp.client.scan.decoding;

import android.graphics.Bitmap;

import com.google.zxing.LuminanceSource;

/**
 * 图片的亮度数据，供 ZXing 解码
 */
public class BitmapLuminanceSource extends LuminanceSource {

    private final byte[] luminances;

    public BitmapLuminanceSource(Bitmap bitmap) {
        super(bitmap.getWidth(), bitmap.getHeight());
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        this.luminances = new byte[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            // Alpha is dropped. For example, pixel 0xFF102030 gives r=16, g=32 and b=48, so its
            // grey value is (16+64+48)/4 = 32.
            int r = (pixels[i] >> 16) & 0xFF;
            int g = (pixels[i] >> 8) & 0xFF;
            int b = pixels[i] & 0xFF;
            // 绿色取两份，近似亮度
            this.luminances[i] = (byte) ((r + 2 * g + b) / 4);
        }
    }

    @Override
    public byte[] getRow(int y, byte[] row) {
        int width = getWidth();
        if (row == null || row.length < width) {
            row = new byte[width];
        }
        // Row y starts at y*width. A passed array that is too short is replaced, so callers must
        // use the returned array.
        System.arraycopy(this.luminances, y * width, row, 0, width);
        return row;
    }

    @Override
    public byte[] getMatrix() {
        return this.luminances;
    }
}
