/*
 * Sends one POST over HttpURLConnection and returns an HttpResponse holding the status code, the
 * declared length and an open body stream that the caller must close. Any exception is printed and
 * the partly filled response is still returned, so a connect failure gives code 0 and a null
 * stream.
 */
package app.client.core.util;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * 用 HttpURLConnection 发送请求
 */
public class HttpRequest {
    /**
     * Fifteen seconds in milliseconds, used for both the connect and the read timeout.
     */
    private static final int TIMEOUT = 15000;

    public HttpResponse postData(String url, String body, String type, Map headers) {
        HttpResponse response = new HttpResponse();
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            connection.setDoOutput(true);
            // Set before the extra headers, so a Content-Type entry in headers replaces this one.
            connection.setRequestProperty("Content-Type", type);
            if (headers != null) {
                for (Object key : headers.keySet()) {
                    connection.setRequestProperty(String.valueOf(key), String.valueOf(headers.get(key)));
                }
            }
            OutputStream os = connection.getOutputStream();
            // body must not be null; a null body throws here and the response keeps code 0.
            os.write(body.getBytes("UTF-8"));
            os.close();
            response.code = connection.getResponseCode();
            response.contentLength = connection.getContentLength();
            // A status of 400 or above reads the error stream, which can be null when the server
            // sent no body.
            response.inputStream = response.code < 400 ? connection.getInputStream() : connection.getErrorStream();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }
}
