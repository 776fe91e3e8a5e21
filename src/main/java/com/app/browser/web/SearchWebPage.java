/*
 * Builds a page view around a SwipeWebView. It inflates a layout, adds the web view as the bottom
 * child of its container, sets the web view's top margin from the host's full-screen mode, and
 * wires clicks on the search background and mike icon. It also acts as a touch handler that drags
 * the touched view by changing its FrameLayout margins and reports whether the gesture became a
 * drag. Although it extends Activity, it is created through its constructor and uses the passed
 * context for inflation and resources.
 */
package com.app.browser.web;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import app.shell.main.R;
import app.shell.main.MainActivity;

public class SearchWebPage extends Activity implements View.OnTouchListener {
	public Activity context;
	private ImageView mikeIcon;
	private View searchBg;
	private ProgressBar progressBar;
	private RelativeLayout webViewRoot;
	private int touchOffsetY;
	private int touchOffsetX;
	private int downY;
	private int downX;
	boolean dragged;
	public String url;

	SwipeWebView webView;
	public FrameLayout rootView;
	public MainActivity host;

	/**
	 * The context must be an Activity, or the cast throws ClassCastException; host is set only for
	 * a MainActivity and stays null otherwise.
	 */
	public SearchWebPage(Context context) {
		this.context = (Activity) context;
		if (context instanceof MainActivity) {
			this.host = (MainActivity) context;
		}
		// initView runs from the constructor, so rootView and webView exist as soon as the object
		// does.
		this.initView();
	}

	public View getView() {
		// Tagging the root view with this page lets code that holds only the view get back to the
		// page.
		this.rootView.setTag(this);
		return this.rootView;
	}

	public View initView() {
		this.rootView = (FrameLayout) LayoutInflater.from(this.context).inflate(R.layout.bfgibdcceie, null);
		this.mikeIcon = this.rootView.findViewById(R.id.mike_icon);
		this.searchBg = this.rootView.findViewById(R.id.rl_searchbg);
		this.progressBar = this.rootView.findViewById(R.id.progressbar);
		this.progressBar.setVisibility(View.VISIBLE);
		this.webViewRoot = this.rootView.findViewById(R.id.rl_webview_root);
		this.webView = new SwipeWebView(this.context);
		this.webView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		// Index 0 places the web view beneath the container's other children.
		this.webViewRoot.addView(this.webView, 0);
		// Replaces the plain params set above with params that carry the right top margin, when a
		// host exists.
		this.setFullScreenWebViewLayoutParam();
		this.searchBg.setOnClickListener(new SearchClickListener(this));
		this.mikeIcon.setOnClickListener(new ReloadClickListener(this));
		// Registering the container lets long presses open the activity's context menu.
		this.context.registerForContextMenu(this.webViewRoot);
		return this.rootView;
	}
	final void showSearch(String url) {
		
	}
	public void setFullScreenWebViewLayoutParam() {
		int topMargin = this.context.getResources().getDimensionPixelSize(R.dimen.fahcbgjiedf);
		// Without a MainActivity host, the web view keeps the MATCH_PARENT params from initView.
		if (this.host == null) {
			return;
		}

		if (this.host.isFullScreenMode()) {
			RelativeLayout.LayoutParams fullParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			fullParams.topMargin = 0;
			this.webView.setLayoutParams(fullParams);
		} else {
			RelativeLayout.LayoutParams normalParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			// Outside full-screen mode the web view starts below the top area; a 48 px dimension
			// gives topMargin 48.
			normalParams.topMargin = topMargin;
			this.webView.setLayoutParams(normalParams);
		}

	}

	
	/**
	 * The touched view must sit in a FrameLayout, since its layout params are cast to
	 * FrameLayout.LayoutParams.
	 */
	public boolean onTouch(View view, MotionEvent event) {
		int rawX = (int) event.getRawX();
		int rawY = (int) event.getRawY();
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
			default:
				break;
			case MotionEvent.ACTION_DOWN:
				FrameLayout.LayoutParams downParams = (FrameLayout.LayoutParams) view.getLayoutParams();
				// The finger-to-margin offset keeps the same point of the view under the finger;
				// for example, a down at raw x 300 with leftMargin 100 gives offset 200, and a
				// move to 350 sets leftMargin 150.
				this.touchOffsetX = rawX - downParams.leftMargin;
				this.touchOffsetY = rawY - downParams.topMargin;
				this.downX = rawX;
				this.downY = rawY;
				this.dragged = false;
				break;
			case MotionEvent.ACTION_MOVE:
				FrameLayout.LayoutParams moveParams = (FrameLayout.LayoutParams) view.getLayoutParams();
				moveParams.leftMargin = rawX - this.touchOffsetX;
				moveParams.topMargin = rawY - this.touchOffsetY;
				// Negative right and bottom margins let the view extend past the parent's right
				// and bottom edges instead of being squeezed as it moves.
				moveParams.rightMargin = -250;
				moveParams.bottomMargin = -250;
				view.setLayoutParams(moveParams);
				// A move of more than 10 px from the down point on either axis counts as a drag,
				// and dragged stays true until the next ACTION_DOWN.
				if (Math.abs(rawX - this.downX) > 10 || Math.abs(rawY - this.downY) > 10) {
					this.dragged = true;
				}

				this.rootView.invalidate();
		}

		// Once dragged the event is consumed so the drag is not also taken as a click; before
		// that, false lets other handling run.
		if (this.dragged) {
			return true;
		} else {
			return false;
		}
	}

	public SwipeWebView getWebView() {
		return this.webView;
	}

}
