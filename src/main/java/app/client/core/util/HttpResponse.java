/*
 * Plain holder filled by HttpRequest; code stays 0 when no response was received.
 */
package app.client.core.util;

import java.io.InputStream;

/**
 * 请求结果：状态码、响应体和长度
 */
public class HttpResponse {
    public int code;
    public InputStream inputStream;
    public long contentLength;
}
