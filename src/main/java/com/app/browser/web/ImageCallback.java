/*
 * Single-method callback that receives one value, such as the image URL passed by
 * JsBridge.openImage.
 */
package com.app.browser.web;

public interface ImageCallback{
    void call(Object value);
}
