/*
 * Handles a native express ad load: errors show a short toast with the message and code, while a
 * non-empty batch has each ad rendered and the first kept on the host.
 */
package app.webshell.browser.support;

import android.content.Context;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import app.shell.main.StringDecoder;

import java.util.List;

class ExpressAdLoadListener implements TTAdNative.NativeExpressAdListener {
  final AdHost adHost;
  final Context context;
  
  ExpressAdLoadListener(AdHost host, Context context) {
    adHost = host;
    this.context = context;
  }
  
  public void onError(int code, String message) {
    Toast.makeText(context, (new StringBuilder(StringDecoder.decode(""))).append(message).append(StringDecoder.decode("")).append(code).toString(), Toast.LENGTH_SHORT).show();
  }
  
  public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
    // A null or empty list leaves the host's current ad untouched.
    if (ads == null || ads.isEmpty())
      return; 
    for (TTNativeExpressAd ad : ads)
      ad.render(); 
    adHost.expressAd = ads.get(0);
  }
}
