/*
 * Base for splash screens: subclasses load content into a container and release it in destory.
 * jump hides MainActivity's welcome view. jumpWhenCanClick, onPause and onResume share
 * canJumpImmediately, so the switch to MainActivity happens on the second request.
 */
package app.webshell.browser.support;

import android.app.Activity;
import android.widget.RelativeLayout;

import app.shell.main.MainActivity;

/**
 * 开屏接口
 */
public abstract class BaseSplash {

    protected Activity activity;
    public boolean canJumpImmediately = false;


    public BaseSplash(Activity activity) {
        this.activity = activity;
    }



    /**
     * 加载开屏广告
     *
     * @param container 加载视图容器
     */
    public abstract void load(RelativeLayout container);

    /**
     * 释放资源
     */
    public abstract void destory();

    /**
     * Requires activity to be a MainActivity.
     */
    protected void jump() {

         ((MainActivity)activity).hideWelcome();

    }

    /**
     * The first call only sets the flag, and a later call starts MainActivity with the task
     * cleared and finishes this activity; onPause also sets the flag, so the next onResume jumps.
     */
    protected void jumpWhenCanClick() {
        if (canJumpImmediately) {
            AppUtil.goActivity(activity, MainActivity.class);
            activity.finish();
        } else {
            canJumpImmediately = true;
        }
    }

    /**
     * 用于页面获取焦点之后调用
     */
    public void onResume() {
        if (canJumpImmediately) {
            jumpWhenCanClick();
        }

    }

    /**
     * 用于页面暂停
     */
    public void onPause() {
        canJumpImmediately = true;
    }
}
