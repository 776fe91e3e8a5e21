// A plain stand-in for the ByteDance ad SDK (com.bytedance.sdk.openadsdk), which no package registry serves.
// Only the members this project calls; there is no ad network behind it.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {

    /** The project passes null here. */
    public interface InitCallback {
    }

    private static final TTAdManager manager = new TTAdManager();

    public static void init(Context context, TTAdConfig config, InitCallback callback) {
    }

    public static TTAdManager getAdManager() {
        return manager;
    }
}
