/*
 * Holds everything one POST needs so it can run off the calling thread. HttpHelper turns the
 * params map or JSON string into a body and a body type, and a new HttpRequest sends them with the
 * headers. The callback's onSuccess or onError is then invoked on whichever thread runs this task.
 */
package app.client.core.util;

import java.net.HttpURLConnection;
import java.util.Map;

/**
 * 在后台发送 POST 请求，状态码为 200 时回调成功，否则回调失败
 */

 class PostRequestTask implements Runnable {

    final HttpHelper httpHelper;
    final Map headerMap;
    final String url;
    final Map paramsMap;
    final String jsonStr;
    final ResponseCallback callBack;

    PostRequestTask(HttpHelper httpHelper, String url, Map paramsMap, String jsonStr, Map headerMap, ResponseCallback callBack) {
        this.httpHelper = httpHelper;
        this.url = url;
        this.paramsMap = paramsMap;
        this.jsonStr = jsonStr;
        this.headerMap = headerMap;
        this.callBack = callBack;
    }

    public void run() {
        HttpResponse response = (new HttpRequest()).postData(this.url, httpHelper.getPostBody(paramsMap, jsonStr), this.httpHelper.getPostBodyType(this.paramsMap, this.jsonStr), this.headerMap);
        // Only exactly 200 counts as success; other 2xx codes such as 201 or 204 go to onError.
        if (response.code == HttpURLConnection.HTTP_OK) {
            this.callBack.onSuccess(response);
        } else {
            this.callBack.onError(response);
        }

    }
}
