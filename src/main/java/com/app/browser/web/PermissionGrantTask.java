/*
 * Runnable that asks the user about a web permission request. It shows a dialog listing the
 * request's origin and then each requested resource on its own line. OK calls the chrome client's
 * requestPermissions with the resources and then grants them, and Cancel denies the request.
 */
package com.app.browser.web;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.tencent.smtt.export.external.interfaces.PermissionRequest;

class PermissionGrantTask implements Runnable {
	final BrowserChromeClient chromeClient;

	PermissionGrantTask(BrowserChromeClient chromeClient, PermissionRequest request) {
		this.chromeClient = chromeClient;
		this.request = request;
	}

	final PermissionRequest request;

	public void run() {
		final String[] resources = this.request.getResources();
		// String.valueOf writes "null" for a null origin instead of throwing.
		StringBuilder message = new StringBuilder(String.valueOf(this.request.getOrigin()));
		if (resources != null) {
			for (String resource : resources) {
				message.append('\n').append(resource);
			}
		}
		new AlertDialog.Builder(this.chromeClient.controller.context)
				.setMessage(message.toString())
				.setCancelable(false)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// The runtime permission request is made before grant, and both use the
						// same resources array.
						PermissionGrantTask.this.chromeClient.requestPermissions(resources);
						PermissionGrantTask.this.request.grant(resources);
					}
				})
				.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						PermissionGrantTask.this.request.deny();
					}
				})
				.show();
	}

}
