/*
 * Steers page loads for the SDK WebView and mirrors page state into the BrowserController it is
 * given. Both URL-loading callbacks share one decision path. A URL that matches none of three web
 * prefixes but has a scheme is consumed here, and some of those URLs are handed to another app
 * through an Intent. Every other URL reaches controller.refreshProgress() and loads normally. Page
 * start and finish push the URL, then the page title, to the controller's webViewPage, and finish
 * swaps the progress bar for the web view.
 */
package com.app.browser.web;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.View;

import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import app.shell.main.StringDecoder;

class BrowserWebViewClient extends WebViewClient {
	
	BrowserWebViewClient(BrowserController controller){
		this.controller = controller;
	}

	final BrowserController controller;

	/**
	 * Forwards only the URL text, so both callback forms make the same decision.
	 */
	public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
		return this.shouldOverrideUrlLoading(view, request.getUrl().toString());
	}

	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		try {
			// URLs that start with either decoded prefix or with "ftp" skip this whole block and
			// go on to load in the WebView.
			if (!url.startsWith(StringDecoder.decode("")) && !url.startsWith(StringDecoder.decode("")) && !url.startsWith("ftp")) {
				Uri uri = Uri.parse(url);
				// A URL with no scheme is not consumed here and falls through to the normal load
				// path.
				if (!TextUtils.isEmpty(uri.getScheme())) {
					String prefix = StringDecoder.decode("");
					if (url.startsWith(StringDecoder.decode("")) || url.startsWith(StringDecoder.decode("")) || url.startsWith("") || url.startsWith(StringDecoder.decode("")) || url.startsWith(StringDecoder.decode("")) || url.startsWith(StringDecoder.decode("")) || url.startsWith(StringDecoder.decode("")) || url.startsWith(StringDecoder.decode("")) || url.startsWith(prefix) || url.startsWith(StringDecoder.decode(""))) {
						url.startsWith(prefix);
						// The Intent action and the prefixes that choose this branch are decoded
						// strings, and the activity is started from the controller's context.
						Intent intent = new Intent(StringDecoder.decode(""), uri);
						this.controller.context.startActivity(intent);
					}
					// URLs with a non-web scheme are handled here, not by the WebView
					return true;
				}
			}
		} catch (ActivityNotFoundException e) {
			// no app takes this scheme: the web view does not load it either
			return true;
		} catch (Exception e) {
		}

		// Reached when the WebView is left to load the URL itself, including after any exception
		// other than ActivityNotFoundException, such as a null URL.
		this.controller.refreshProgress();
		return false;
	}
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		// At page start the URL is shown as the title until onPageFinished sends the page's own
		// title; nothing is sent while webViewPage is null.
		if (this.controller.webViewPage != null) {
			this.controller.webViewPage.onReceivedTitle(url);
		}
	}

	public void onLoadResource(WebView view, String url) {
		super.onLoadResource(view, url);
	}

	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
	}

	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		// Cancelling aborts the load on any certificate error, and no way to proceed is offered.
		handler.cancel();
	}

	public void onReceivedSslError(WebView view, com.tencent.smtt.export.external.interfaces.SslErrorHandler handler, com.tencent.smtt.export.external.interfaces.SslError error) {
		handler.cancel();
	}

	public void onPageFinished(WebView view, String url) {
		this.controller.progressBar.setVisibility(View.GONE);
		this.controller.mWebView.setVisibility(View.VISIBLE);
		if (this.controller.webViewPage != null) {
			this.controller.webViewPage.onReceivedTitle(view.getTitle());
		}

		super.onPageFinished(view, url);
	}

	/**
	 * Returning null leaves every request for the WebView to load as it normally would.
	 */
	public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
		return null;
	}
}
