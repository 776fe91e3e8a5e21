/*
 * Builds a POST body and content type from either a JSON string or a form map, then queues the
 * request on a shared thread pool, where PostRequestTask does the work with this helper.
 * getPostBody and getPostBodyType make the same choice: a non-null jsonStr wins, even when it is
 * empty.
 */
package app.client.core.util;

import app.webshell.browser.support.ThreadPools;

import java.net.URLEncoder;
import java.util.Map;

/**
 * 在线程池中发送 POST 请求：jsonStr 不为空时发送 JSON，否则发送表单参数
 */
public class HttpHelper {

    public void post(String url, Map paramsMap, String jsonStr, Map headerMap, ResponseCallback callBack) {
        ThreadPools.getThreadProxyPool().execute(new PostRequestTask(this, url, paramsMap, jsonStr, headerMap, callBack));
    }

    String getPostBody(Map paramsMap, String jsonStr) {
        if (jsonStr != null) {
            return jsonStr;
        }
        // Form encoding passes each key and value through String.valueOf and then URL-encoding,
        // joined with &. For example, {a: 1, b: "x y"} gives a=1&b=x+y, in the map's key order.
        StringBuilder body = new StringBuilder();
        if (paramsMap != null) {
            try {
                for (Object key : paramsMap.keySet()) {
                    if (body.length() > 0) {
                        body.append('&');
                    }
                    body.append(URLEncoder.encode(String.valueOf(key), "UTF-8")).append('=')
                            .append(URLEncoder.encode(String.valueOf(paramsMap.get(key)), "UTF-8"));
                }
            } catch (Exception e) {
                // An encoding failure ends the loop, but the pairs already appended are still
                // returned.
                e.printStackTrace();
            }
        }
        return body.toString();
    }

    String getPostBodyType(Map paramsMap, String jsonStr) {
        if (jsonStr != null) {
            return "application/json; charset=utf-8";
        }
        return "application/x-www-form-urlencoded; charset=utf-8";
    }
}
