/*
 * Runs the QR scan screen: a camera preview with a viewfinder, a flash toggle, a back button and
 * decoding of a QR code from a picked image. The camera waits for the preview surface: onResume
 * opens it at once if the surface exists, otherwise surfaceCreated does. onPause turns the flash
 * off, stops the decode handler and closes the camera. Live results arrive in handleDecode, which
 * beeps, vibrates and dispatches a load-URL event. Image results come from ImageScanTask on a
 * worker thread as SCAN_SUCCEEDED or SCAN_FAILED messages to handleMsg, which opens the URL or
 * shows a toast; both paths finish the activity.
 */
package com.webapp.client.scan.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import app.shell.main.R;
import com.webapp.client.util.UrlUtils;
import app.webshell.browser.support.Event;
import app.webshell.browser.support.MessageHandler;
import app.webshell.browser.support.ThreadPools;
import app.webshell.browser.support.EventDispatcher;
import app.webshell.browser.support.CallbackHandler;
import app.webshell.browser.support.ImagePathUtils;
import com.webapp.client.scan.camera.CameraManager;
import com.webapp.client.scan.decoding.CaptureActivityHandler;
import com.webapp.client.scan.decoding.BitmapLuminanceSource;
import com.webapp.client.scan.view.ViewfinderView;
import app.shell.main.EventCodes;
import app.shell.main.StringDecoder;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * 扫码界面
 */
public class CaptureActivity extends AppCompatActivity implements SurfaceHolder.Callback, MessageHandler {

    /**
     * Message codes ImageScanTask sends to resultHandler; handleMsg switches on them.
     */
    public static final int SCAN_SUCCEEDED = 101;
    public static final int SCAN_FAILED = 102;
    /**
     * Created by initCamera once the camera opens, and quit and cleared in onPause so the next
     * resume builds a fresh one.
     */
    private CaptureActivityHandler handler;
    private ViewfinderView viewfinderView;
    /**
     * Tells onResume whether the preview surface already exists, so it either opens the camera now
     * or waits for surfaceCreated.
     */
    private boolean hasSurface;
    /**
     * decodeFormats and characterSet are reset to null on every resume and passed unchanged to
     * CaptureActivityHandler.
     */
    private Vector<BarcodeFormat> decodeFormats;
    private String characterSet;
    private boolean playBeep;
    private boolean vibrateEnabled;
    private MediaPlayer beepPlayer;
    private static final float BEEP_VOLUME = 0.1F;
    private static final long VIBRATE_DURATION = 200L;
    static final int REQUEST_CODE_PICK_IMAGE = 100;
    private RelativeLayout middleLayout;
    private RelativeLayout leftLayout;
    private final MediaPlayer.OnCompletionListener beepCompletionListener = new BeepCompletionListener(this);
    private ProgressDialog progressDialog;
    private TextView rightText;
    private Bitmap scanBitmap;
    /**
     * Receives scan result messages from the worker thread; CallbackHandler is given this
     * activity, which as a MessageHandler handles them in handleMsg.
     */
    Handler resultHandler = new CallbackHandler(this);
    /**
     * Set in onActivityResult before ImageScanTask starts, and read by that task on the worker
     * thread.
     */
    String imagePath;
    /**
     * Toggled by FlashClickListener; light() applies the current value to the camera.
     */
    boolean flashOn = false;

    public CaptureActivity() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.hgfiaiijefd);
        // CameraManager must be initialised here, before onResume reaches the camera through
        // CameraManager.get().
        CameraManager.init(this.getApplication());
        this.viewfinderView = this.findViewById(R.id.viewfinder_content);
        this.leftLayout = this.findViewById(R.id.rl_left);
        this.middleLayout = this.findViewById(R.id.rl_middle);
        this.rightText = this.findViewById(R.id.tv_right);
        this.leftLayout.setOnClickListener(new BackClickListener(this));
        this.middleLayout.setOnClickListener(new FlashClickListener(this));
        this.rightText.setOnClickListener(new PickImageClickListener(this));
        this.hasSurface = false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful pick with request code 100 starts an image scan; every result still
        // passes to the superclass afterwards.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_PICK_IMAGE:
                    this.imagePath = ImagePathUtils.getRealPathFromUri(this, data.getData());
                    if (this.progressDialog == null) {
                        this.progressDialog = new ProgressDialog(this);
                    }

                    this.progressDialog.setMessage(StringDecoder.decode(""));
                    this.progressDialog.setCancelable(false);
                    // The non-cancelable dialog blocks the screen while decoding runs; handleMsg
                    // dismisses it when a result message arrives.
                    this.progressDialog.show();
                    ThreadPools.getThreadProxyPool().execute(new ImageScanTask(this));
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Decodes a QR code from an image file, returning null for an empty path or when no readable
     * code is found.
     */
    public Result scanningImage(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return null;
        } else {
            Hashtable<DecodeHintType, String> hints = new Hashtable();
            hints.put(DecodeHintType.CHARACTER_SET, StringDecoder.decode(""));
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // With inJustDecodeBounds set, this call only fills outWidth and outHeight and returns
            // no pixels.
            this.scanBitmap = BitmapFactory.decodeFile(filePath, options);
            options.inJustDecodeBounds = false;
            // Aims for a decoded height of about 200 px, e.g. a 1000 px tall image gives a sample
            // size of 5; images under 200 px tall give 0, which is replaced by 1.
            int sampleSize = (int) (options.outHeight / 200.0F);
            options.inSampleSize = sampleSize > 0 ? sampleSize : 1;
            this.scanBitmap = BitmapFactory.decodeFile(filePath, options);
            BitmapLuminanceSource source = new BitmapLuminanceSource(this.scanBitmap);
            BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
            QRCodeReader reader = new QRCodeReader();

            // Not finding a code, a checksum error and a format error are all logged and end in
            // the null below.
            try {
                return reader.decode(binaryBitmap, hints);
            } catch (NotFoundException e) {
                e.printStackTrace();
            } catch (ChecksumException e) {
                e.printStackTrace();
            } catch (FormatException e) {
                e.printStackTrace();
            }

            return null;
        }
    }

    protected void onResume() {
        super.onResume();
        SurfaceView surfaceView = this.findViewById(R.id.scanner_view);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        // A surface that outlived the pause lets the camera open now; otherwise this activity
        // registers for surfaceCreated.
        if (this.hasSurface) {
            this.initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
            // Camera previews on older Android versions need push buffers; newer versions ignore
            // this setting.
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }

        this.decodeFormats = null;
        this.characterSet = null;
        this.playBeep = true;
        AudioManager audioService = (AudioManager) this.getSystemService(StringDecoder.decode(""));
        // Beeping is kept only in normal ringer mode; silent and vibrate modes turn it off, while
        // vibration stays on.
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            this.playBeep = false;
        }

        this.initBeepSound();
        this.vibrateEnabled = true;
    }

    protected void onPause() {
        super.onPause();
        if (this.flashOn) {
            // The flag is cleared before light() so the flash is switched off while the camera is
            // still open.
            this.flashOn = !this.flashOn;
            this.light();
        }

        // The handler is quit and cleared before the camera driver closes, so the next resume
        // builds a new one.
        if (this.handler != null) {
            this.handler.quitSynchronously();
            this.handler = null;
        }

        CameraManager.get().closeDriver();
    }

    protected void onDestroy() {
        if (this.beepPlayer != null) {
            this.beepPlayer.release();
            this.beepPlayer = null;
        }
        super.onDestroy();
    }

    /**
     * Handles a decoded live result: empty text shows a toast, otherwise the text goes out as a
     * load-URL event through EventDispatcher; either way the screen closes.
     */
    public void handleDecode(Result rawResult, Bitmap barcode) {
        this.playBeepSoundAndVibrate();
        String resultString = rawResult.getText();
        if (TextUtils.isEmpty(resultString)) {
            Toast.makeText(this, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
        } else {
            Event event = new Event(EventCodes.codeLoadUrl);
            event.setData(resultString);
            EventDispatcher.sendEvent(event);
        }

        this.finish();
    }

    /**
     * If opening the camera throws, the method returns before creating a handler, so no live
     * decoding runs.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {

        try {
            CameraManager.get().openDriver(surfaceHolder);
        } catch (IOException | RuntimeException e) {
            return;
        }

        if (this.handler == null) {
            this.handler = new CaptureActivityHandler(this, this.decodeFormats, this.characterSet);
        }

    }

    /**
     * The guard keeps a repeated callback from opening the camera twice.
     */
    public void surfaceCreated(SurfaceHolder holder) {
        if (!this.hasSurface) {
            this.hasSurface = true;
            this.initCamera(holder);
        }

    }

    /**
     * Cleared so the next onResume waits for a new surface instead of opening the camera on one
     * that is gone.
     */
    public void surfaceDestroyed(SurfaceHolder holder) {
        this.hasSurface = false;
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    public ViewfinderView getViewfinderView() {
        return this.viewfinderView;
    }

    public Handler getHandler() {
        return this.handler;
    }

    public void drawViewfinder() {
        this.viewfinderView.drawViewfinder();
    }

    /**
     * Prepares the beep player once, and only when beeping is allowed; on an IOException the
     * player is dropped and no beep plays.
     */
    private void initBeepSound() {
        if (this.playBeep && this.beepPlayer == null) {
            // Points the volume keys at the music stream, the one the beep plays on.
            this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
            this.beepPlayer = new MediaPlayer();
            this.beepPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            this.beepPlayer.setOnCompletionListener(this.beepCompletionListener);
            AssetFileDescriptor file = this.getResources().openRawResourceFd(R.raw.abceicfeebobeep);

            try {
                this.beepPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                file.close();
                this.beepPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
                this.beepPlayer.prepare();
            } catch (IOException e) {
                this.beepPlayer = null;
            }
        }

    }

    private void playBeepSoundAndVibrate() {
        if (this.playBeep && this.beepPlayer != null) {
            this.beepPlayer.start();
        }

        if (this.vibrateEnabled) {
            Vibrator vibrator = (Vibrator) this.getSystemService(StringDecoder.decode(""));
            vibrator.vibrate(VIBRATE_DURATION);
        }

    }

    /**
     * Applies flashOn to the camera and swaps the flash button background to match; the camera
     * from CameraManager must be open.
     */
    final void light() {
        Camera camera = CameraManager.getCamera();
        if (this.flashOn) {
            this.middleLayout.setBackground(this.getResources().getDrawable(R.drawable.jhfadddfefb));

            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(StringDecoder.decode(""));
            camera.setParameters(parameters);
        } else {
            this.middleLayout.setBackground(this.getResources().getDrawable(R.drawable.bgcadgbaedi));

            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(parameters);
        }

    }

    @Override
    public void handleMsg(Message msg) {
        // The same tip text serves both the empty-content toast and the failed-scan toast.
        String tip = StringDecoder.decode("");
        switch (msg.what) {
            case SCAN_SUCCEEDED:
                String content = (String) msg.obj;
                if (!TextUtils.isEmpty(content)) {
                    // The image-scan path opens the URL directly through UrlUtils, unlike
                    // handleDecode, which dispatches an event.
                    UrlUtils.openUrl(this, content);
                } else {
                    Toast.makeText(this, tip, Toast.LENGTH_SHORT).show();
                }

                this.finish();
                // The dialog exists only if an image scan was started, hence the null check.
                if (this.progressDialog != null) {
                    this.progressDialog.dismiss();
                }
                break;
            case SCAN_FAILED:
                Toast.makeText(this, tip, Toast.LENGTH_SHORT).show();
                this.finish();
                if (this.progressDialog != null) {
                    this.progressDialog.dismiss();
                }
        }

    }
}
