/*
 * Runs a configurable web-shell browser. onCreate reads BrowserConfig switches to set orientation,
 * fullscreen, screenshot blocking, the welcome/consent screen, ads and the tip, version and
 * registration dialogs, then hands the rest of setup to delayHandler after 10 ms; init() binds the
 * SwipeWebView, BrowserController and web settings. Typed text and event-bus messages pass through
 * formatUrl into loadUrl, and downloads pass through isDownloadUrl. The file picker and camera
 * paths leave one pending ValueCallback that onActivityResult or releaseUplaod must answer and
 * then clear. The back key, onKeyDown and exit() cover page history, fullscreen video and the two
 * exit styles.
 */
package app.shell.main;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.utils.TbsLog;
import com.umeng.commonsdk.UMConfigure;

import app.webshell.browser.support.ConfigStore;
import app.webshell.browser.support.RemoteContentHelper;
import app.webshell.browser.support.AppUtil;
import app.webshell.browser.support.PermissionUtil;
import app.webshell.browser.support.Event;
import app.webshell.browser.support.SpUtil;
import app.webshell.browser.support.BaseSplash;
import app.webshell.browser.support.SplashAd;
import app.webshell.browser.support.ImageUtils;
import app.webshell.browser.support.EventDispatcher;
import app.webshell.browser.support.TipsDialog;
import app.webshell.browser.support.RegDialog;
import app.webshell.browser.support.AdHost;
import app.webshell.browser.support.AppConfig;
import app.webshell.browser.support.ToastUtils;
import app.client.core.util.AppUtils;
import com.webapp.client.scan.activity.CaptureActivity;
import com.webapp.client.scan.activity.CameraUtil;
import com.app.browser.web.SwipeWebView;
import com.app.browser.web.BrowserController;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends Activity {

	/**
	 * Shared log tag for the Log.e calls in onActivityResult and startThirdpartyApp.
	 */
	private final static  String TAG = "==";
	public final static int  UMENG_DEVICE_TYPE = UMConfigure.DEVICE_TYPE_PHONE;
	/**
	 * Request code for both file-chooser launches; the camera uses the literal 11 and the legacy
	 * upload path uses 0, and onActivityResult switches on these values.
	 */
	public final static int  REQUEST_CODE_FILE = 10000;
	public final static int ZERO=0;
	private final static int MAX_PROGRESS = 100;
	private final static int ONE=1;
	private final static int FLAG_SPAN = 14;
	/**
	 * Static, so it outlives a single instance and starts at class-load time; exit() compares each
	 * back press against it to detect a second press within 2000 ms.
	 */
	private static long lastBackTime = System.currentTimeMillis();
	EditText searchEdit;
	private ImageButton backBtn;
	private ImageButton forwardBtn;
	private ImageButton exitBtn;
	private ImageButton homeBtn;
	private ImageButton moreBtn;
	private AlertDialog permissionDialog;

	/**
	 * Runs on the main thread, so it can touch views directly; the three checks are independent
	 * ifs, and only the load-url code uses the event's string data.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void message(Event<String> event) {
		if (event.getCode() == EventCodes.codeLoadUrl){
			loadUrl(event.getData());
		}
		if (event.getCode() ==  EventCodes.codePopVideoAd){
			PopVideoAd();
		}
		if(event.getCode()==EventCodes.codeCheckVertical){
			checkVertical();
		}
	}
	/**
	 * Starts an OrientationTimer with the values 1500 and 500; what it does with them is defined
	 * in that class.
	 */
	private void checkVertical() {
	new OrientationTimer(this,1500,500).start();
	}
	static String[] permissions;

	static {
		  // Filled once when the class loads, with two decoded entries.
		  permissions=new String []{
		  	StringDecoder.decode("")
			,StringDecoder.decode("")};
	}
	/**
	 * 仅当键盘输入的是域名的时候会判断正确
	 */

	public static boolean isNetportUrl(String url)
	{
		// Null or empty input is never a URL. Otherwise a match on either decoded prefix, compared
		// in lower case, or more than two dot-separated parts counts. For example "a.b.c" splits
		// into 3 parts and is true, while "example.com" splits into 2 and is false. String.split
		// drops trailing empty parts, so "a.b." also gives 2.
		if (url == null || url.equals(""))
			return false;

		return  url.toLowerCase(). startsWith(StringDecoder.decode("")) ||
				url.toLowerCase(). startsWith(StringDecoder.decode(""))||
				url.split("\\.").length>2;
	}
	/**
	 * Queries the activities that handle a decoded action and category, and launches the first one
	 * whose lower-cased label contains any of three decoded markers, with the URL as its data. If
	 * none matches, it falls back to a chooser. If no activity resolves at all, nothing is
	 * started.
	 */
	public static void openBrowser(Context context,String url) {
		PackageManager packageManager=context.getPackageManager();
		Intent  intentUrl = new Intent(StringDecoder.decode(""),
				null);

		intentUrl.addCategory(StringDecoder.decode(""));
		List<ResolveInfo> list= packageManager.queryIntentActivities(intentUrl,
				PackageManager.MATCH_DEFAULT_ONLY);
		String action=StringDecoder.decode("");
		if(list!=null&&list.size()>ZERO) {
			for(ResolveInfo res:list)
			{
				// Locale.ROOT keeps the lower-casing stable on devices with locale-specific case
				// rules, such as Turkish dotted and dotless i.
				String name=packageManager.getApplicationLabel(res.activityInfo.applicationInfo).toString().toLowerCase(Locale.ROOT);
				if(name.contains(StringDecoder.decode("")) || name.contains(StringDecoder.decode(""))
						||name.contains(StringDecoder.decode(""))) {
					Intent intentUC = new Intent();
					intentUC.setAction( action);
					intentUC.setData(Uri.parse(url));
					ComponentName cn = new ComponentName(res.activityInfo.packageName, res.activityInfo.name);
					intentUC.setClassName(cn.getPackageName(),cn.getClassName());
					context.startActivity(intentUC);
					return;
				}
			}


		}
		//不正确重新请求,再次设置
		Intent  intentUcBrowser = new Intent(action);

		intentUcBrowser.setData(Uri.parse(url));
		if (intentUcBrowser.resolveActivity(context.getPackageManager()) != null) {
			intentUcBrowser.resolveActivity(context.getPackageManager());
			context.startActivity(Intent.createChooser(intentUcBrowser, context.getString(R.string.gbgdbcfaeaf)));
		}

	}
	ViewGroup websiteLayout;
	Uri cameraUri;
	Uri fileUri;
	private URL launchUrl;
	Button pauseDownloadBtn;
	Button addDownloadBtn;
	 public BrowserController chromeHelper;
	 WebView lawWebView;
	RelativeLayout addLayout;
	FrameLayout lawLayout;
	ViewGroup welcomeLayout;
	View downloadLayout;
	TextView adInfoText;
	FrameLayout websiteFrame;
	TextView downloadInfoLabel;
	TextView countDownText;
	BaseSplash adLoader;
	/**
	 * binary upload or image upload
	 */
	private ValueCallback<Uri> uploadCallback;
	public ValueCallback<Uri> fileCallback;
	public ValueCallback<Uri[]> uploadCallbackAboveL;

	TextView disagreeText;
	TextView agreeText;
	SwipeWebView webView;
	ImageView welcomeImage;
	private ImageView qrCodeIcon;
	private LinearLayout  videoContainer;
	private final int disabledAlpha=120;
	private final int enabledAlpha=255;
	private final int initAlpha=0;
	Handler mainHandler = App.getHandler();
	String homeUrl= "";
	boolean pendingFlag=false;
	private SwipeWebView plainWebView;
	private Button cancelDownloadBtn;

	/**
	 * 进度条 布局
	 */
	private ProgressBar progressBar = null;

	private boolean fullScreenEnabled = false;
	int pendingState=ZERO;
	public Activity selfActivity;
	private String id=StringDecoder.decode("");
	private boolean hasStoragePermission = false;
	/**
	 * Called only once consent counts as given. UMeng is initialised only when an app key is
	 * configured, and the optional startup permission request follows.
	 */
	final void   givePermissionEx(){
		if(!BrowserConfig.replaceflag_UMENG_APPKEY.equals(""))
			UMConfigure.init(this,UMENG_DEVICE_TYPE, null );
		if(BrowserConfig.replaceflag_IS_SHOW_PERMISSION_ONLOAD){
			ImageUtils.givePermissionSimple(this,false);
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super .onCreate(savedInstanceState);
		  selfActivity=this;
		// Orientation is locked from config before anything else. onKeyDown restores this same
		// choice when it leaves fullscreen video.
		if (BrowserConfig.replaceflag_IS_VERTICAL){
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}

		// A relaunch that only brings the existing task forward finishes this new instance before
		// any view or listener is built, so a second copy does not stack up.
		if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
			finish();
			return;
		}
		// Consent is true when the stored config value equals the decoded marker. With the welcome
		// screen disabled it is treated as given, so givePermissionEx still runs.
		boolean hasAgreedLaw = ConfigStore.GetConfig(this, StringDecoder.decode(""), StringDecoder.decode("")).equals(StringDecoder.decode(""));
		if (!BrowserConfig.replaceflag_IS_SHOW_WELCOME){
			hasAgreedLaw =true;
		}
		if(hasAgreedLaw){
			givePermissionEx();
		}
		   /*全屏代码*/
		if(BrowserConfig.replaceflag_IS_FULL_SCREEN){
			getWindow().setFormat(PixelFormat.TRANSLUCENT);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		AppConfig.setStatusBarColor(this,Color.parseColor(BrowserConfig.replaceflag_STATUSBARCOLOR));
		setContentView(R.layout.hfaifiaeejc);
		homeUrl= BrowserConfig.replaceflag_mHomeUrl;
		homeUrl+=homeUrl.contains("?") ? "&" : "?";
		homeUrl+=StringDecoder.decode("");
		homeUrl+=AppUtils.getUniqueId(this);
		EventDispatcher.register(this);

		Intent intent = getIntent();
		if (intent != null) {
			// When the intent carries no data, getData() returns null and the resulting exception
			// is swallowed. launchUrl then stays null, and jump() loads homeUrl instead.
			try {
				launchUrl = new URL(intent.getData().toString());
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}catch (Exception exception){

			}
		}
		try {
			// Build.VERSION.SDK is a string, so it is parsed here; any parse failure is ignored
			// and hardware acceleration is left at its default.
			if (Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.HONEYCOMB) {
				getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
						WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
			}
		} catch (Exception e ) {

		}
		adInfoText=findViewById(R.id.txtAdInfo);
		welcomeLayout=findViewById(R.id.divWelcome);
		websiteLayout=findViewById(R.id.divWebsite);
		plainWebView = findViewById(R.id.webview1);
		// FLAG_SECURE keeps window content out of screenshots and screen recordings when capture
		// is disallowed.
		if (!BrowserConfig.replaceflag_IS_ALLOW_CAPTURE) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
		}

		initBtnListenser();
		final PtrClassicFrameLayout ptrFrame = findViewById(R.id.fragment_rotate_header_with_text_view_frame);
		// Only one of the two web views is visible, chosen by the pull-to-refresh switch. init()
		// must pick the matching view id, webview2 or webview1.
		plainWebView.setVisibility(BrowserConfig.replaceflag_IS_WEB_DOWNPULL?View.GONE:View.VISIBLE);
		ptrFrame.setVisibility(BrowserConfig.replaceflag_IS_WEB_DOWNPULL?View.VISIBLE:View.GONE);
		ptrFrame.setLastUpdateTimeRelateObject(this);
		ptrFrame.setPtrHandler(new BrowserRefreshHandler(this,ptrFrame));
		// 延迟10ms后进行初始化
		delayHandler.sendEmptyMessageDelayed(ONE, 10);
		if(BrowserConfig.replaceflag_IS_SHOW_AD){
			AdHost.getInstance().getAd(this,BrowserConfig.replaceflag_infoFlowAd);
		}
		if (BrowserConfig.replaceflag_IS_SHOW_TIPSDIALOG){
			TipsDialog.show(this, BrowserConfig.replaceflag_TIPS_DIALOG_INFO,
					BrowserConfig.replaceflag_TIPS_DIALOG_URL,BrowserConfig.replaceflag_IS_CAN_CANCEL_TIPSDIALOG);
		}
		if(BrowserConfig.replaceflag_IS_SHOW_CHECKVERSION){
			RemoteContentHelper.show(this, BrowserConfig.replaceflag_CHECKVERSION_URL,BrowserConfig.replaceflag_CHECKVERSION_EVERYTIME);
		}
		if (BrowserConfig.replaceflag_IS_SHOW_REGMACHINE){
			RegDialog.show(this,BrowserConfig.replaceflag_REGMACHINE_TIPS,BrowserConfig.replaceflag_REGMACHINE_SECRET);
		}
		// The span is a config string in minutes. A non-numeric value makes parseInt throw here,
		// and 0 or a negative value disables the pop-up ad timer.
		if(Integer.parseInt(BrowserConfig.replaceflag_POPVEDIOAD_SPAN)>0){
			PopVideoAd();
		}
		if (BrowserConfig.replaceflag_IS_SHOW_WELCOME){
			welcomeLayout.setVisibility(View.VISIBLE);
		}else{
			welcomeLayout.setVisibility(View.GONE);
		}

		EditText mWebTouch=new EditText(this);
		mWebTouch.setOnTouchListener(new PassThroughTouchListener(this));
	
		downloadInfoLabel = findViewById(R.id.mSingleDownloadInfoLabel);
	 addDownloadBtn = findViewById(R.id.mSingleDownloadAddBtn);
		pauseDownloadBtn = findViewById(R.id.mSingleDownloadPauseBtn);
		cancelDownloadBtn = findViewById(R.id.mSingleDownloadCancelBtn);
		downloadLayout=findViewById(R.id.divDownload);
		if (!BrowserConfig.replaceflag_IS_ALLOW_CAPTURE) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
		}
		// Without a welcome screen the method stops here, so addLayout, welcomeImage, lawWebView,
		// countDownText and the consent views stay null. Only the welcome path may use them.
		if (!BrowserConfig.replaceflag_IS_SHOW_WELCOME) return;
		addLayout=findViewById(R.id.rl_add);
		welcomeImage=findViewById(R.id.iv_welcome) ;
		lawWebView = findViewById(R.id.hfeedfddeir);
		lawLayout=findViewById(R.id.iv_Law);
		disagreeText=findViewById(R.id.tv_disagree);
		agreeText=findViewById(R.id.tv_agree);
		websiteFrame=findViewById(R.id.frmWebsite);

		//跳过
		countDownText=findViewById(R.id.counterDown);
		// Without stored consent and with the laws screen enabled, the law panel is shown and the
		// skip counter is hidden. Otherwise the panel is hidden and the splash ad is loaded
		// through initWelcome.
		if(!hasAgreedLaw && BrowserConfig.replaceflag_IS_SHOW_REGLAWS){
			if (null != countDownText) {
				countDownText.setVisibility(View.GONE);
			}
			if (null != lawLayout) {
				lawLayout.setVisibility(View.VISIBLE);
			}
			}else{
			if (null != lawLayout) {
				lawLayout.setVisibility(View.GONE);
			}
			initWelcome();
			}
		findViewById(R.id.tv_disagree).setOnClickListener(new ShowToastClickListener(this));
		findViewById(R.id.tv_agree).setOnClickListener(new AgreeTextListener(this));
		welcomeImage.setOnClickListener(new AgreeJumpListener(this,hasAgreedLaw));
		countDownText.setOnClickListener(new AgreeClickListener(this,hasAgreedLaw));
		findViewById(R.id.linkLaws).setOnClickListener(new LawsClickListener(this));
		findViewById(R.id.linkPrivate).setOnClickListener(new ShowWebListener(this));
		findViewById(R.id.btnCloseWeb).setOnClickListener(new CloseWebListener(this));
		countDownText.setVisibility(View.GONE);
		// True whenever the laws screen is off or consent was already given. The counter's
		// visibility follows SHOW_COUNTER, and a SkipCountdownTimer with the values 3000 and 1000
		// is started.
		if (( !BrowserConfig.replaceflag_IS_SHOW_REGLAWS || hasAgreedLaw)
				|| (!BrowserConfig.replaceflag_IS_SHOW_REGLAWS)) {
			countDownText.setVisibility(
					!BrowserConfig.replaceflag_IS_SHOW_COUNTER?View.GONE:View.VISIBLE);
			new SkipCountdownTimer(this, 3000, 1000).start();
		}
		}

	/**
	 * The result reflects the state at call time only; granting through a dialog does not change
	 * this return value. On Android R and later, all-files access is checked. From API 24 up to Q,
	 * the decoded runtime permission is checked. Every other level, including API 23 itself,
	 * returns true.
	 */
	public boolean checkPermission() {
		hasStoragePermission = false;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			if (!Environment.isExternalStorageManager()) {
				// Any earlier dialog is dismissed first, so at most one permission dialog is
				// showing.
				if (permissionDialog != null) {
					permissionDialog.dismiss();
					permissionDialog = null;
				}
				permissionDialog = new AlertDialog.Builder(this).setTitle(R.string.decifbbdefl).setMessage(R.string.bhghgijdefo).setNegativeButton(R.string.jeeeffehede,
								new DismissDialogListener(this)).setPositiveButton(R.string.hfhdafcgeig,
								new OpenIntentDialogListener(this))
						.create();
				permissionDialog.show();
			}else {
				hasStoragePermission=true;
			}
		} else  if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {

			if (ActivityCompat.checkSelfPermission(this, StringDecoder.decode(""))
					!= PackageManager.PERMISSION_GRANTED) {
				if (permissionDialog != null) {
					permissionDialog.dismiss();
					permissionDialog = null;
				}
				permissionDialog = new AlertDialog.Builder(this).setTitle(R.string.decifbbdefl).setMessage(R.string.bhghgijdefo).setPositiveButton(R.string.hfhdafcgeig,
						new PermissionDialogListener(this)).create();
				permissionDialog.show();
			}else {
				hasStoragePermission=true;
			}
		}else {
			hasStoragePermission=true;
		}
		return hasStoragePermission;
	}

	public void hideWelcome() {
		welcomeLayout.setVisibility(View.GONE);
	}

	/**
	 * Shows the download panel and binds the add button to this url. performClick fires it at
	 * once, so the download begins without user input. Cancel and pause are bound afterwards.
	 */
	public void down(String url){
		downloadLayout.setVisibility(View.VISIBLE);
		addDownloadBtn.setOnClickListener(new DownloadClickListener(this, url));
		addDownloadBtn.performClick();
		cancelDownloadBtn.setOnClickListener( new CancelDownloadListener(this));
		pauseDownloadBtn.setOnClickListener( new PauseDownloadListener(this));
	}

	/**
	 * Checks consent again. If the laws screen is on and consent is still missing, a fresh
	 * MainActivity is started and this one finished, so onCreate runs the consent flow again.
	 * Otherwise the splash ad is loaded into addLayout, which is only set on the welcome path.
	 */
	private void initWelcome() {
		if (BrowserConfig.replaceflag_IS_SHOW_REGLAWS&&!ConfigStore.GetConfig(this,
				StringDecoder.decode(""),
				StringDecoder.decode("")).equals(StringDecoder.decode(""))){
			Intent intent = new Intent(this, MainActivity.class);
			startActivity(intent);
			finish();
			return;
		}
	    if(BrowserConfig.replaceflag_IS_SHOW_AD){
			adLoader = new SplashAd(this);
			adLoader.load(addLayout);
		}
	}

	/**
	 * Needs webView, which init() sets. The launch intent's URL wins over homeUrl, and the website
	 * layout is shown before the welcome layout is hidden.
	 */
	final  void jump (){
		websiteLayout.setVisibility(View.VISIBLE);
		if (launchUrl == null) {
			webView.loadUrl(homeUrl);
		} else {
			webView.loadUrl(launchUrl.toString());
		}
		welcomeLayout.setVisibility(View.GONE);
	}
	/**
	 * The span is minutes converted to milliseconds. For example, "5" gives 5 × 1000 × 60 = 300000
	 * ms, ticking every 1000 ms.
	 */
	private void PopVideoAd() {
		if(BrowserConfig.replaceflag_IS_SHOWADTIME){
			adInfoText.setVisibility(View.VISIBLE);
		}
		new AdCountdownTimer(this,Integer.parseInt(BrowserConfig.replaceflag_POPVEDIOAD_SPAN)*1000*60,1000).start();
	}
	/**
	 * Splits seconds into hours, minutes and seconds using strict thresholds. For example, 3725
	 * gives 62 minutes and 5 seconds, then 1 hour and 2 minutes, so the hour, minute and second
	 * parts are joined with their decoded unit labels. Exactly 60 stays as 60 seconds, and zero
	 * hours or minutes are left out.
	 */
	public String formatLongToTimeStr(Long seconds) {
		int second = seconds.intValue();
		int minute;
		int hour = 0;
		if (second > 60) {
			minute = second / 60;
			second = second % 60;
		} else {
			minute = 0;
		}
		if (minute > 60) {
			hour = minute / 60;
			minute = minute % 60;
		}
		return (hour > 0 ? hour + StringDecoder.decode("") : "")
				+ (minute > 0 ? minute + StringDecoder.decode("") : "")
				+ second + StringDecoder.decode("");
	}
/**
 * The permission request is started first, then the three-way chooser is shown; the dialog does
 * not wait for the permission result.
 */
public void openImageChooserActivity() {
		ImageUtils.givePermission(this);
		selectImage();
}
	/**
	 * Prepares a file in the app's private files directory, named from the current time plus a
	 * decoded suffix. It exposes the file through FileProvider and starts capture with request
	 * code 11. cameraUri must hold that Uri until onActivityResult case 11 hands it to the page.
	 */
	final void openCameraCapture(){
		String captureAction=StringDecoder.decode("");
		Intent captureIntent=new Intent(captureAction);
		File imgFile = new File(getFilesDir(),System.currentTimeMillis()+StringDecoder.decode(""));
		if (!imgFile.exists()) {
			imgFile.getParentFile().mkdirs();
		}
		else{
			if (imgFile.exists()) {
				imgFile.delete();
			}
		}
		try {
			captureIntent = new Intent(captureAction);
			cameraUri = FileProvider.getUriForFile(this, getPackageName()+
					StringDecoder.decode(""), imgFile);
			captureIntent.putExtra(StringDecoder.decode(""), cameraUri);
			startActivityForResult(captureIntent, 11);

		} catch (Exception e) {
			ToastUtils.showLongToast(this, e.getMessage());
			releaseUplaod();
		}
	}
private void afterOpenCamera() {
	addImageGallery(new File(getFilesDir(),System.currentTimeMillis()+StringDecoder.decode("")));
}
/**
 * Inserts a MediaStore image row whose two columns are the file path and a decoded value.
 */
private void addImageGallery(File file) {
	ContentValues values = new ContentValues();
	values.put(StringDecoder.decode(""), file.getAbsolutePath());
	values.put(StringDecoder.decode(""), StringDecoder.decode(""));
	getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
			values);
}
 
	/**
	 * Both chooser variants use REQUEST_CODE_FILE, so their results take the same path through
	 * onActivityResult. This one filters by a decoded category and type, while the next accepts
	 * any type.
	 */
	final void openFileChooseProcess() {
		Intent i = new Intent(StringDecoder.decode(""));
		i.addCategory(StringDecoder.decode(""));
		i.setType(StringDecoder.decode(""));
    	startActivityForResult(Intent.createChooser(i, StringDecoder.decode("")),REQUEST_CODE_FILE);
	}
  /**
     * 选择文件
     */

	final  void openFilesChooseProcess() {
		Intent i = new Intent(StringDecoder.decode(""));
 		i.setType("*/*");
		startActivityForResult(Intent.createChooser(i, StringDecoder.decode("")),REQUEST_CODE_FILE);
	}
		/**
		 * FileChooseDialogListener handles the three choices, and ChooserCancelListener handles
		 * the dialog being dismissed without a choice.
		 */
		protected void selectImage() {
			String[] items = new String[]{getString(R.string.cffdedbeedc), getString(R.string.bgdbaebbeeq), getString(R.string.debeadgheja)};
			new AlertDialog.Builder(this)
					.setItems(items, new FileChooseDialogListener(this))
					.setOnCancelListener(new ChooserCancelListener(this))
					.show();
		}
		/**
		 * Each pending callback is answered once and then nulled. The legacy callback gets an
		 * empty Uri and the other two get null, so the next chooser request starts with nothing
		 * pending.
		 */
		final void releaseUplaod(){
	 	if (uploadCallback != null) {
			uploadCallback.onReceiveValue(Uri.parse(""));
			uploadCallback = null;
		}
		if (uploadCallbackAboveL != null) {
			uploadCallbackAboveL.onReceiveValue(null);
			uploadCallbackAboveL = null;
		}

		if (fileCallback != null) {
			fileCallback.onReceiveValue(null);
			fileCallback = null;
		}
	}
  
  
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.e(TAG,new StringBuilder(StringDecoder.decode("")).append(requestCode).append(StringDecoder.decode("")).append(resultCode).append(StringDecoder.decode("")).append(data).toString()) ;
		// Only a cancel clears the callbacks here. Other non-OK codes leave them for the
		// REQUEST_CODE_FILE check below.
		if (resultCode != RESULT_OK) {
			if (resultCode==Activity.RESULT_CANCELED) {
				releaseUplaod();
			}
			 
		}else{
			switch (requestCode) {
				case 0:
					if (this.uploadCallback != null) {
						Uri result = null;
						if (data != null &&resultCode == RESULT_OK) {
							result = data.getData();
						}
						this.uploadCallback.onReceiveValue(result);
						this.uploadCallback = null;
					}
					break;
				case 11:
				{
					// The array-based callback takes priority; the single-Uri fileCallback
					// receives the camera Uri only when no array callback is pending.
					if ( uploadCallbackAboveL != null) {
						uploadCallbackAboveL.onReceiveValue(new Uri[]{cameraUri});
						uploadCallbackAboveL = null;
					}else if(fileCallback != null){
						fileCallback.onReceiveValue(cameraUri);
						fileCallback = null;
					}
				}
				default:
					break;
			}
		}
		// Everything below handles only file-chooser results. After a cancel, releaseUplaod has
		// already nulled both callbacks, so the next check returns.
		if (requestCode != REQUEST_CODE_FILE) {
			return;
		}
		if (fileCallback == null && uploadCallbackAboveL == null) {
			return;
		}
		Uri result = null;
		if (data != null && resultCode == RESULT_OK) {
			result = data.getData();
		}
		if (uploadCallbackAboveL != null) {
          onActivityResultAboveL(requestCode, resultCode, data);
		}else if (fileCallback != null) {
			fileCallback.onReceiveValue(result);
			fileCallback = null;
		}
	}

	/**
	 * Multi-selection arrives as ClipData, with one Uri per item; for example, 3 picked files give
	 * a 3-element array. When a single data string is also present, a one-element array built from
	 * it is what gets delivered. A cancel or missing data delivers null.
	 */
	private void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {
		if (requestCode != REQUEST_CODE_FILE || uploadCallbackAboveL == null) {
			return;
		}
		Uri[] results = null;
		if (resultCode == RESULT_OK && data != null) {
			String dataString = data.getDataString();
			ClipData clipData = data.getClipData();
			if (clipData != null) {
				results = new Uri[clipData.getItemCount()];
				for (int i = 0; i < clipData.getItemCount(); i++) {
					ClipData.Item item = clipData.getItemAt(i);
					results[i] = item.getUri();
				}
			}
			if (dataString != null){
				results = new Uri[]{Uri.parse(dataString)};
			}

		}
		uploadCallbackAboveL.onReceiveValue(results);
		uploadCallbackAboveL = null;
	}
	/**
	 * The stored flag, false by default, is cached in fullScreenEnabled for isFullScreenMode
	 * before it is passed to fullScreen.
	 */
	public void checkFullScreen() {
		boolean flag = SpUtil.getBoolean(this, "", false);
		fullScreenEnabled = flag;
		fullScreen(flag);
	}


	/**
	 * true hides the progress bar and the status bar, plus whichever of the top and bottom bars
	 * config enabled; bars disabled in config are never toggled.
	 */
	public void showFullScreen(boolean flag) {
		if (BrowserConfig.replaceflag_IS_SHOW_TOP_SEARCHBAR){
			findViewById(R.id.topSearchBar).setVisibility(flag ? View.GONE : View.VISIBLE);
		}
		if (BrowserConfig.replaceflag_IS_SHOW_BOTTOM_NAVIGATEBAR){
			findViewById(R.id.bottomNavigateBar).setVisibility(flag ? View.GONE : View.VISIBLE);
		}
		findViewById(R.id.progressBar1).setVisibility(flag ? View.GONE : View.VISIBLE);
		setStatusBarVisibility(!flag);
	}
	/**
	 * 设置状态栏是否可见
	 */
	private void setStatusBarVisibility(boolean flag) {
		// setFlags writes only the FLAG_FULLSCREEN bit: 0 clears it and shows the status bar,
		// while the flag itself sets it and hides the bar.
		int flags = flag ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
		selfActivity.getWindow().setFlags(flags, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	public boolean isFullScreenMode() {
		return fullScreenEnabled;
	}

	private void initVedioView() {
		// Created lazily and added to the decor view once; the null check keeps a second full-size
		// container from being stacked on top.
		if (videoContainer == null) {
			videoContainer = new LinearLayout(this);
			ViewGroup.LayoutParams lp = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			((ViewGroup) getWindow().getDecorView()).addView(videoContainer, lp);
		}
	}
	/**
	 * Dims each navigation button to alpha 120 when its direction has no history and restores 255
	 * otherwise. backBtn and forwardBtn must already be bound by initBtnListenser.
	 */
	final void changGoForwardButton(com.tencent.smtt.sdk.WebView view) {
		if (view.canGoBack()) {
			backBtn.setAlpha(enabledAlpha);
		} else {
			backBtn.setAlpha(disabledAlpha);
		}
		if (view.canGoForward()) {
			forwardBtn.setAlpha(enabledAlpha);
		} else {
			forwardBtn.setAlpha(disabledAlpha);
		}
	}


	@Override
	public void onBackPressed() {
		/*** 如果webview.goBack()就返回上一页，否则退出 */
		if (webView != null && webView.canGoBack()) {
			webView.goBack();
		} else {
			exit();

		}
	}

	/**
	 * Portrait forces the status bar on and landscape hides it, using paired clear and add calls
	 * so the two fullscreen flags never conflict.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		switch (newConfig.orientation) {
			case Configuration.ORIENTATION_PORTRAIT: {
				getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
				getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
				break;
			}
			case Configuration.ORIENTATION_LANDSCAPE: {
				getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
				getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
				break;
			}
		}
	}

/**
 * Without the exit dialog, the first press shows a toast and records the time, and a second press
 * within 2000 ms finishes and kills the process with System.exit. With ads enabled, an available
 * info-flow ad is shown in an AdDialog; otherwise, or with ads off, a ConfirmDialog is shown.
 */
public void exit() {
		if(!BrowserConfig.replaceflag_IS_SHOW_EXITDIALOG){
			if (System.currentTimeMillis() - lastBackTime > 2000L) {
				Toast.makeText(getApplicationContext(), getString(R.string.ahacdbcjegi), Toast.LENGTH_SHORT).show();
				lastBackTime = System.currentTimeMillis();
			} else {
				finish();
				System.exit(ZERO);
			}
			return;
		}
		if(BrowserConfig.replaceflag_IS_SHOW_AD) {
			final TTNativeExpressAd adPre = AdHost.getInstance().getAd(this,BrowserConfig.replaceflag_infoFlowAd);
			if (adPre != null) {
				final AdDialog dialog = new AdDialog(this);
				dialog.setPositiveButton(getString(R.string.ibfeagadeap), new FinishDialogListener(this));
				dialog.setAd(adPre);
				dialog.show();
			} else {
				new ConfirmDialog(this)
						.setTitleEx(selfActivity.getString(R.string.decifbbdefl))
						.setMessageEx(getString(R.string.daacfbdheej))
						.setNegativeButton(selfActivity.getString(R.string.hfhdafcgeig),new FinishDialogListener(this))
						.setPositiveButton(getString(R.string.jeccejgfeje),  new AddAdDialogListener(this))
						.show();
			}
		}else{
			new ConfirmDialog(this)
					.setTitleEx(selfActivity.getString(R.string.decifbbdefl))
					.setMessageEx(getString(R.string.daacfbdheej))
					.setNegativeButton(selfActivity.getString(R.string.hfhdafcgeig),new FinishActivityListener(this))
					.setPositiveButton(getString(R.string.jeccejgfeje),new DismissDialogListener(this))
					.show();
		}
	}


	/**
	 * The page title is shown in the search box. A title containing any of four decoded markers
	 * makes the view load a decoded URL instead.
	 */
	public void onReceivedTitle(String title) {
		searchEdit.setText(title);
		if (title.contains(StringDecoder.decode(""))
				|| title.contains(StringDecoder.decode(""))
				|| title.contains(StringDecoder.decode(""))
				|| title.contains(StringDecoder.decode(""))
		) {
			webView.loadUrl(StringDecoder.decode(""));
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Only request code 1 is handled. An empty result array counts as denied.
		switch (requestCode) {
			case 1: {
				if (grantResults.length > 0 && grantResults[ZERO] == PackageManager.PERMISSION_GRANTED) {
					hasStoragePermission = true;
				} else {
					hasStoragePermission = false;
				}
				return;
			}
			default:break;
 		}
	}
	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
    public void onPause() {
        super.onPause();
    }
	/**
	 * Progress runs from 0 to MAX_PROGRESS (100). If the custom drawable fails to load, the
	 * default one stays.
	 */
	private void initProgressBar() {
		progressBar = findViewById(R.id.progressBar1);
		progressBar.setMax(MAX_PROGRESS);
		try {
			progressBar.setProgressDrawable(this.getResources().getDrawable(
					R.drawable.jfgbcbbcejb));
		} catch (Exception e) {
		}
	}
	/**
	 * 清理剪贴板
	 */
public void clearClipboard(){
		// The decoded service name is cast to ClipboardManager. The primary clip is re-set and
		// then replaced with null text, and any failure is ignored.
		ClipboardManager cm = (ClipboardManager) getSystemService(StringDecoder.decode(""));
		if (cm != null) {
			try {
				cm.setPrimaryClip(cm.getPrimaryClip());
				cm.setText(null);
			} catch (Exception e) {

			}
		}
	}


 	/**
	 * 逻辑起点,构建主页面
	 */
	final void init() {
		webView = findViewById(BrowserConfig.replaceflag_IS_WEB_DOWNPULL?R.id.webview2:R.id.webview1);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		webView.setLayoutParams(lp);

		// When copying is disabled, long presses are consumed and a ClipboardClearRunnable is
		// posted after 2000 ms with the handler passed in.
		if (!BrowserConfig.replaceflag_IS_CAN_COPY) {
			webView.setOnLongClickListener(new LongClickConsumer(this));
			Handler handler = new Handler();
			handler.postDelayed(new ClipboardClearRunnable(this,handler),2000);
		} 
		
		 initProgressBar();
		 webView.setWebViewPage(this);
		 /*** 下载监听 */
		 webView.setDownloadListener(new DownloadStartListener(this));
		 chromeHelper=new BrowserController(this ,webView,progressBar,selfActivity);
		 ImageUtils.saveBitmap(this,webView);
		 initProgressBar();
		 /*** 自定义 webViewClient */
		 webView.setWebViewClient(new BrowserWebViewClient(this));
		// JavaScript, DOM storage, geolocation and file access are enabled. Zoom is off, and wide
		// viewport with overview mode fits pages to the screen width. Cache, database and
		// geolocation data go to app-private directories named by decoded strings.
		WebSettings settings = webView.getSettings();
		 settings.setAllowFileAccess(true);
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		/*** 防止页面缩放 */
		settings.setSupportZoom(false);
		settings.setBuiltInZoomControls(false);
		settings.setDisplayZoomControls(false);
		settings.setUseWideViewPort(true);
		settings.setSupportMultipleWindows(false);
		settings.setAppCacheEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setJavaScriptEnabled(true);
		settings.setGeolocationEnabled(true);
		/*** 设置缩放工具 */
		settings.setDisplayZoomControls(false);
		/*** 缩放至屏幕大小 */
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		settings.setAppCacheMaxSize(Long.MAX_VALUE);
		settings.setAppCachePath(this.getDir(StringDecoder.decode("") , Context.MODE_PRIVATE).getPath());
		settings.setDatabasePath(this.getDir(StringDecoder.decode(""), Context.MODE_PRIVATE).getPath());
		settings.setGeolocationDatabasePath(this.getDir(StringDecoder.decode(""), Context.MODE_PRIVATE).getPath());
		settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
 
		// With the welcome screen on, the first page is not loaded here; jump() is left to the
		// welcome flow.
		if ( !BrowserConfig.replaceflag_IS_SHOW_WELCOME){
			jump();
		}
		long start = System.currentTimeMillis();
		String fromActivity = new StringBuilder(StringDecoder.decode("")).append(System.currentTimeMillis() - start).toString();
 		TbsLog.d(StringDecoder.decode(""),fromActivity);
		// CookieSyncManager must be created before getInstance() is used for the sync below.
		CookieSyncManager.createInstance(this);
		enableX5FullscreenFunc();
		CookieSyncManager.getInstance().sync();
	}

	/**
	 * getX5WebViewExtension() returns non-null only when the X5 core is in use. A bundle of two
	 * booleans and the integer 2 is passed to a decoded misc method.
	 */
	private void enableX5FullscreenFunc() {
		if (webView.getX5WebViewExtension() != null) {
			Bundle data = new Bundle();
			data.putBoolean(StringDecoder.decode(""), true);
			data.putBoolean(StringDecoder.decode(""), false);
			data.putInt(StringDecoder.decode(""), 2);
			webView.getX5WebViewExtension().invokeMiscMethod(StringDecoder.decode(""), data);
		}
	}
	/**
	 * 开启第三方APP
	 * @param url
	 */
	final void startThirdpartyApp(String url){
		try {
			Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
			intent.addCategory(Intent.CATEGORY_BROWSABLE);
			intent.setComponent(null);
			intent.setSelector(null);
			intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
					| Intent.FLAG_GRANT_WRITE_URI_PERMISSION
					| Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
					| Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
			PackageManager packageManager = this.getPackageManager();
			ResolveInfo info = packageManager.resolveActivity(intent, 0);
			if (info == null) {
				if (url.contains(StringDecoder.decode(""))) {
					intent = new Intent(StringDecoder.decode(""));
					intent.setData(Uri.parse(url));
				} else {
					intent = new Intent(StringDecoder.decode(""), Uri.parse(url));
				}

			}
			this.startActivity(intent);
		} catch (Exception e) {
			Log.e(TAG, e.getMessage());
		}
	}
 
	/**
	 * 判断当前URL 能否正常打开
	 * @return
	 */
	final boolean urlCanLoad(String url){
		return url.startsWith(StringDecoder.decode("")) || url.startsWith(StringDecoder.decode(""))
				|| url.startsWith(StringDecoder.decode("")) || url.startsWith(StringDecoder.decode(""));
	}
	/**
     * 按钮点击事件分配
     * */
	private void initBtnListenser() {
		/*** 通过id获取相关资源 */
		backBtn = findViewById(R.id.btnBack1);
		forwardBtn = findViewById(R.id.btnForward1);
		exitBtn = findViewById(R.id.btnExit1);
		homeBtn = findViewById(R.id.btnHome1);
		searchEdit = findViewById(R.id.search_text);
		moreBtn = findViewById(R.id.btnMore);
		qrCodeIcon= findViewById(R.id.QR_code_icon);

		findViewById(R.id.topSearchBar).setVisibility(BrowserConfig.replaceflag_IS_SHOW_TOP_SEARCHBAR?View.VISIBLE:View.GONE);
		findViewById(R.id.bottomNavigateBar).setVisibility(!BrowserConfig.replaceflag_IS_SHOW_BOTTOM_NAVIGATEBAR?View.GONE:View.VISIBLE);
		/*** 返回 */
		backBtn.setOnClickListener(new BackClickListener(this));
		/*** 前进 */
		forwardBtn.setOnClickListener(new ForwardClickListener(this));
		/*** 回车输入 */
		searchEdit.setOnKeyListener(new EnterKeyListener(this));
		/*** 更多内容 */
		moreBtn.setOnClickListener(new MoreClickListener(this));
		searchEdit.setOnFocusChangeListener(new UrlFocusListener(this));
		searchEdit.addTextChangedListener(new UrlTextWatcher(this));
		/*** 主页 */
		homeBtn.setOnClickListener(new HomeClickListener(this));

		/*** 退出 */
		exitBtn.setOnClickListener(new ExitClickListener(this));

		/*** 扫码 */
		qrCodeIcon.setOnClickListener(new CameraClickListener(this));

	}
	final void openCamera()
	{
		if(CameraUtil.isCameraCanUse()) {
			Intent intent = new Intent(this, CaptureActivity.class);
			startActivity(intent);
		}else{
			Toast .makeText(this,getString(R.string.hghccfhgeed),Toast.LENGTH_SHORT).show();
		}
	}
	/**
	 * Back while video is fullscreen clears the shared flag, restores the configured orientation
	 * and shows the bars. With in-browser fullscreen video, the view goes back one page if it can,
	 * refreshes the arrows and consumes the key. Every other case goes to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if ( EventCodes.videoFullScreen) {
				EventCodes.videoFullScreen=false;
				if ( BrowserConfig.replaceflag_IS_VERTICAL ){
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				}else{
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				}
				showFullScreen(false);
				if (BrowserConfig.replaceflag_IS_FULLVIDEO_INBROWSER){
					if (webView != null && webView.canGoBack()) {
						webView.goBack();
						if (Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.JELLY_BEAN) {
							changGoForwardButton(webView);
						}
						return true;
					} else {
						return super.onKeyDown(keyCode, event);

					}
				}
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Requests the one decoded permission, with a ToastCallback receiving the outcome.
	 */
	final void requestPermissions(){
		PermissionUtil.requestPermissions(this, new ToastCallback(this),
				StringDecoder.decode(""));
	}
	/**
	 * Calls made before init() sets webView are ignored. Input is normalised by formatUrl, and
	 * focus moves to the view.
	 */
	public void loadUrl(final String url) {
		if (webView == null) {
			return;
		}
		webView.loadUrl(formatUrl(url));
		webView.requestFocus();
	}

	/**
	 * For URL-like input, each of the two decoded prefixes is collapsed: when stripping every
	 * occurrence leaves text, a single prefix is put back in front, so P+P+host becomes P+host.
	 * The third and fourth decoded markers are replaced by the first prefix the same way. A result
	 * with neither prefix gets the first. Other non-null text is appended to the search engine
	 * base, and null returns "".
	 */
	public String formatUrl(String url) {
		String result = "";
		if (isNetportUrl(url)) {
			String online1 = StringDecoder.decode("");
			if (url != null && url.contains(online1)) {
				// replaceAll treats the decoded prefix as a regular expression, not literal text.
				String rest = url.replaceAll(online1, "");
				if (!rest.equals("")) {
					url = online1 + rest;
				}
			}

			String online2 = StringDecoder.decode("");
			if (url != null && url.contains(online2)) {
				String rest = url.replaceAll(online2, "");
				if (!rest.equals("")) {
					url = online2 + rest;
				}
			}

			if (url != null) {
				String online3 =  StringDecoder.decode("");
				if (url.contains(online3)) {
					String rest = url.replaceAll(online3, "");
					if (!rest.equals("")) {
						url = online1 + rest;
					}
				}
			}
			if (url != null) {
				String online4 =  StringDecoder.decode("");
				if (url.contains(online4)) {
					String rest = url.replaceAll(online4, "");
					if (!rest.equals("")) {
						url = online1 + rest;
					}
				}
			}
			result = url;
			if (!result.contains(online1) &&
					!result.contains(online2)){
				result =  online1 + result;
			}
		} else if (url != null){
			result = BrowserConfig.replaceflag_search_engine_baidu + url;
		}
		return result;
	}

	/**
	 * Loads a new intent's URL into the existing view. setIntent is not called, so getIntent()
	 * still returns the launch intent.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		if (intent != null && webView != null && intent.getData() != null) {
			webView.loadUrl(intent.getData().toString());
		}
	}

	/**
	 * For URLs with the decoded prefix, builds the jsUrl string, embedding the URL twice between
	 * decoded fragments behind a decoded prefix. It is posted to the web view so the load runs on
	 * that view's thread.
	 */
	private void downBlobUrl(String url) {
		if (url.startsWith(StringDecoder.decode(""))) {
			String jsUrl = new StringBuilder(StringDecoder.decode(""))
					.append(url)
					.append(StringDecoder.decode("")).
							append(url)
					.append(StringDecoder.decode(""))
					.toString();
			jsUrl=new StringBuilder(StringDecoder.decode(""))
					.append(jsUrl).toString();
			webView.post(new LoadUrlRunnable(this,jsUrl));
		}
	}

	/**
	 * Returns true when the URL was handled as a download and false otherwise. Blocked downloads,
	 * network errors and non-HTTP schemes, which fail the HttpURLConnection cast, all return
	 * false. It blocks on a network request, so it must not run on the main thread.
	 */
	public boolean isDownloadUrl(Context context, String url) {
 		if (!BrowserConfig.replaceflag_IS_ALLOW_DOWNLOAD) {
 			AppUtil.showToast(context, context.getString(R.string.bbfhdcfdeic));
			return false;
		}
		if (url.startsWith(StringDecoder.decode(""))) {
			AppUtil.showToast(this, context.getString(R.string.addicjcceft));
			downBlobUrl(url);
			return true;
		}
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setRequestMethod("GET");
			// Reading the header map triggers the GET request. A missing decoded header, or one
			// containing a decoded marker, means the URL is not treated as a download.
			Map<String, List<String>> headerFields = connection.getHeaderFields();
			List<String> checkedValues = headerFields.get(StringDecoder.decode(""));
			if (checkedValues == null || checkedValues.toString().contains(StringDecoder.decode(""))) {
				connection.disconnect();
				return false;
			}
			List<String> localNameValues = headerFields.get(StringDecoder.decode(""));
			if (localNameValues != null) {
				AppUtil.putEndLocalName(url, localNameValues.toString());
			}
			connection.disconnect();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

		// The confirmation dialog must be built on the main thread, so it is handed to
		// runInMainThread; true tells the caller the URL has been claimed.
		AppConfig.runInMainThread(new DialogHost(this, context, url));
		return true;
	}

	@Override
	protected void onDestroy() {
		// Dropping pending messages keeps the delayed setup from running against a destroyed
		// activity.
		if (delayHandler != null) {
			delayHandler.removeCallbacksAndMessages(null);
		}
		if (webView != null) {
			webView.destroy();
		}
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}


	public void fullScreen(boolean flag) {
	}

	/**
	 * 加载延迟
	 */
	Handler delayHandler = new MainHandler(this);
}
