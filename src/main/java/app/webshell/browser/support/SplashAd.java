/*
 * Loads a splash ad into a given layout and falls back to jump() on a timer. load() stores the
 * container, posts a delayed MSG_JUMP through handler and requests the ad with the same timeout;
 * handleMsg later jumps only while jumped is false. load() must run before destory(), which reads
 * the container it set.
 */
package app.webshell.browser.support;

import android.app.Activity;
import android.os.Message;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;

import app.shell.main.BrowserConfig;

public class SplashAd extends BaseSplash  implements MessageHandler{


    private TTAdNative adNative;
    RelativeLayout adContainer;
    final CallbackHandler handler = new CallbackHandler(this);
    /**
     * While true, the timeout message does nothing.
     */
    boolean jumped= false;
    private static final int MSG_JUMP = 1;

    public int timeoutMillis = 5000;


    public SplashAd(Activity activity) {
        super(activity);
    }

    @Override
    public void load(RelativeLayout adContainer) {
        this.adContainer=adContainer;
        adNative = AdManager.get().createAdNative(activity);


        //设置广告请求参数
        handler.sendEmptyMessageDelayed(MSG_JUMP, timeoutMillis);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(BrowserConfig.replaceflag_splashAdId) //广告位id
                .setSupportDeepLink(true)
                .setImageAcceptedSize(AppUtil.screenWidth, AppUtil.screenHeight)

                .build();

        //加载广告
        adNative.loadSplashAd(adSlot,new SplashAdLoadListener(this),timeoutMillis);


    }

    @Override
    protected void jump() {
        super.jump();
    }

    @Override
    public void destory() {
        adContainer.removeAllViews();


    }

    @Override
    public void handleMsg(Message msg) {
        if (msg.what == MSG_JUMP) {
            if(!jumped) {
                jump();
            }
        }
    }
}
