/*
 * Wraps the ad SDK. A one-time init builds the SDK config and sets a static flag, and get() hands
 * out the SDK's ad manager only once that flag is set. Each show or add method returns early when
 * BrowserConfig turns ads off. Otherwise it builds an AdSlot and loads either a reward video or an
 * interaction express ad through a native loader made for the given Activity, and listener objects
 * handle the result. All state is static, so init must run before any ad method reaches get().
 */
package app.webshell.browser.support;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import app.shell.main.BrowserConfig;
import app.shell.main.EventCodes;
import app.shell.main.R;
import app.shell.main.StringDecoder;

import java.util.Hashtable;

public class AdManager {

    /**
     * Set once doInit has called the SDK init, and never cleared afterwards.
     */
    private static boolean sInit;

    /**
     * Throws when init has not run, so ad calls fail at once instead of working on an
     * uninitialised SDK.
     */
    public static TTAdManager get() {
        if (!sInit) {
            throw new RuntimeException(StringDecoder.decode(""));
        }
        return TTAdSdk.getAdManager();
    }

    public static void init(Context context) {
        doInit(context);
    }

    private static void doInit(Context context) {
        // The flag makes every init call after the first do nothing, so the SDK is configured only
        // once per process.
        if (!sInit) {
            TTAdSdk.init(context, buildConfig(context), null);
            sInit = true;
        }

    }

    private static TTAdConfig buildConfig(Context context) {
        return new TTAdConfig.Builder()
                .appId(BrowserConfig.replaceflag_CSJ_APP_KEY)
                .useTextureView(true) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                .appName(context.getString(R.string.app_name))
                .titleBarTheme(1)
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                .debug(false) //测试阶段打开，可以通过日志排查问题，上线时去除该调用
                .directDownloadNetworkType(new int[]{4}) //允许直接下载的网络状态集合
                .supportMultiProcess(false)//是否支持多进程
                .build();
    }


    public  static   void  showFullAd(Activity context)
    {
        if(BrowserConfig.replaceflag_IS_SHOW_AD==false) return ;
        // The reward-video slot uses the reward code id, a 500 by 500 express size and orientation
        // value 1.
        AdSlot adSlots = new AdSlot.Builder()
                .setCodeId(BrowserConfig.replaceflag_rewardsAd)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(500, 500)
                .setImageAcceptedSize(1080, 1920)
                .setOrientation(1)
                .build();
        AdManager.get()
                .createAdNative(context)
                .loadRewardVideoAd(adSlots, new RewardVideoAdLoadListener(context));
    }

    static  void showRepeatAd()
    {
        // parseInt throws NumberFormatException if the configured span is not integer text. Only a
        // positive span dispatches the pop-video event, and zero or a negative span does nothing.
        int span = Integer.parseInt(BrowserConfig.replaceflag_POPVEDIOAD_SPAN);
        if(span>0)
        {
            EventDispatcher.sendEvent(new Event<>(EventCodes.codePopVideoAd));
        }
    }

    private static boolean  isLoaded =false;
    private static int clickCount = 0 ;

    /**
     * The first call only sets isLoaded; each later call bumps clickCount. A count of 7 or 14
     * shows a popup, and 4, 8 or 12 shows a full ad. At 28 both checks match, but the %7 branch
     * runs first, so it shows a popup.
     */
    public  static   void  addRandomAd(Activity context)
    {
        if(BrowserConfig.replaceflag_IS_SHOW_AD==false) return ;

        // the first call only marks the page as loaded
        if(isLoaded==false)
        {
            isLoaded=true;
            return ;
        }
        clickCount+=1;

        if(clickCount%7==0)
        {
            AdManager.addPopupAd(context);
        }else if(clickCount%4==0)
        {
            showFullAd(context);
        }
    }
    public  static   void  addRandomAd(boolean random,Activity context)
    {
        if(BrowserConfig.replaceflag_IS_SHOW_AD==false) return ;

        // Math.random()*10000+1 lies in [1, 10001), so the int is 1 to 10000 and %2 gives 0 or 1
        // about equally often. The boolean parameter is never read.
        int choice = (int)(Math.random()*10000+1)%2;
        if(choice==0)
        {
            AdManager.addPopupAd(context);
        }else if(choice==1)
        {
            showFullAd( context);
        }
    }

    public static   void  addPopupAd(Activity context)
    {
        if(BrowserConfig.replaceflag_IS_SHOW_AD==false) return ;

        AdSlot adSlots = new AdSlot.Builder()
                .setCodeId(BrowserConfig.replaceflag_popAd) //广告位id
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(2*AppUtil.screenWidth/3, AppUtil.screenWidth) //期望模板广告view的size,单位dp
                .setImageAcceptedSize(2,3)
                .build();

        AdManager.get()
                .createAdNative(context)
                .loadInteractionExpressAd(adSlots, new NativeAdLoadListener(context)); //来设置普通广告监听

    }


    /**
     * Only reads the ad's interaction type and discards the value.
     */
    static void bindAdListener(TTNativeExpressAd ad){
        ad.getInteractionType();
    }

    static TTNativeExpressAd mTTAd ;
    private static Hashtable<String, String> hsAdLoadStatus = new Hashtable<String, String>();


}
