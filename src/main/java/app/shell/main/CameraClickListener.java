/*
 * Starts the camera flow from a click. On Android M and later it requests the checked permission
 * if it is missing. It then shows an ad confirm dialog, whose buttons go to AdConfirmListener and
 * EmptyDialogClickListener, or opens the camera directly when ads are off.
 */
package app.shell.main;

import android.os.Build;
import android.view.View;

import app.webshell.browser.support.PermissionUtils;

class CameraClickListener implements View.OnClickListener {

    final MainActivity mainActivity;

    CameraClickListener(MainActivity activity) {
        this.mainActivity = activity;
    }

    @Override
    public void onClick(View v) {
        String[] permissions = new String[]{StringDecoder.decode("")};
        // Runtime permissions exist only from API 23. 100 is the request code the activity's
        // result callback receives.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!PermissionUtils.isHasPermisssions(mainActivity, permissions)) {
                PermissionUtils.requestPermisssions(mainActivity, permissions,
                        100);
            }
        }

        // This branch runs regardless of the outcome of the permission check above.
        if (BrowserConfig.replaceflag_IS_SHOW_AD) {
            new ConfirmDialog(mainActivity)
                    .setTitleEx(mainActivity.selfActivity.getString(R.string.decifbbdefl))
                    .setMessageEx(mainActivity.getString(R.string.bfcbdcaaefq))
                    .setPositiveButton(mainActivity.selfActivity.getString(R.string.hfhdafcgeig), new AdConfirmListener(this))
                    .setNegativeButton(mainActivity.selfActivity.getString(R.string.jeeeffehede), new EmptyDialogClickListener(this))
                    .show();
        } else
            mainActivity.openCamera();
    }
}
