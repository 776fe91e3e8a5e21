/*
 * Handles the positive button of the camera confirm dialog. It adds an ad, asks the activity for
 * permissions when the checked one is missing, then opens the camera through the MainActivity
 * reached via the CameraClickListener.
 */
package app.shell.main;

import android.content.DialogInterface;

import app.webshell.browser.support.AdManager;
import app.webshell.browser.support.PermissionUtil;

class AdConfirmListener implements DialogInterface.OnClickListener {

    final CameraClickListener cameraClickListener;

    AdConfirmListener(CameraClickListener listener) {
        this.cameraClickListener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AdManager.addRandomAd(true, cameraClickListener.mainActivity.selfActivity);
        if (!PermissionUtil.hasPermission(cameraClickListener.mainActivity, StringDecoder.decode(""))) {
            cameraClickListener.mainActivity.requestPermissions();
        }
        // openCamera is reached on both branches, not only when the permission was already held.
        cameraClickListener.mainActivity.openCamera();
    }
}
