/*
 * Handles a tap on the agree control: it stores the consent, hides the law layout, asks for
 * permissions and then calls jump(), in that order.
 */
package app.shell.main;

import android.view.View;

import app.webshell.browser.support.ConfigStore;

class AgreeTextListener implements View.OnClickListener {

    final MainActivity mainActivity;

    AgreeTextListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    // 同意协议：记录下来（onCreate 读取的同一个键和值），然后进入网站
    @Override
    public void onClick(View v) {
        ConfigStore.SetConfig(mainActivity, StringDecoder.decode(""), StringDecoder.decode(""));
        mainActivity.lawLayout.setVisibility(View.GONE);
        mainActivity.givePermissionEx();
        mainActivity.jump();
    }
}
