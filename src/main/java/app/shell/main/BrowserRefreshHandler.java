/*
 * Pull-to-refresh handler for the browser page. A pull is allowed only when the content is
 * scrolled to its top. Starting one either reloads the current page or goes back to homeUrl, then
 * schedules DelayedRefreshRunnable one second later.
 */
package app.shell.main;

import android.view.View;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

class BrowserRefreshHandler extends PtrDefaultHandler {

    final MainActivity mainActivity;
    final PtrClassicFrameLayout refreshLayout;

    BrowserRefreshHandler(MainActivity mainActivity, PtrClassicFrameLayout refreshLayout) {
        this.mainActivity = mainActivity;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        if (mainActivity.webView != null) {
            String suffix = StringDecoder.decode("");

            if (mainActivity.webView.getUrl() == null || mainActivity.webView.getUrl().endsWith(suffix)) {
                mainActivity.webView.loadUrl(mainActivity.homeUrl);
            } else {
                mainActivity.webView.reload();
            }
        }
        // Posted even when webView is null, one second after the pull begins.
        frame.postDelayed(new DelayedRefreshRunnable(this), 1000);
    }

    @Override
    public boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content,
                                     final View header) {
        // canScrollVertically(-1) is false only at the top, so pulling mid-page scrolls the page
        // instead of refreshing.
        return !content.canScrollVertically(-1);
    }
}
