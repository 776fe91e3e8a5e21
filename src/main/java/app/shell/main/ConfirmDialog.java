/*
 * A custom confirm dialog built on DialogBase. Callers chain setters to store the title, HTML
 * message, button texts and listeners, then call show. onCreate then inflates the layout from
 * those stored values. The constructor sizes the window to a dimension-resource width and a
 * wrap-content height. Setup errors are reported in a plain AlertDialog through ShowCommonMessage.
 * Button clicks go to DialogCancelClickListener and DialogSureClickListener, which receive this
 * dialog and read its listener fields.
 */
package app.shell.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JsResult;
import android.widget.TextView;

import app.shell.main.dialog.DialogBase;

public class ConfirmDialog extends DialogBase {

    /**
     * Width in pixels. The constructors replace it with the dimension resource, and setSize
     * replaces it again.
     */
    private int width = 0;
    /**
     * 300 is only the initial value. Both constructors overwrite it with WRAP_CONTENT unless setup
     * throws before that point.
     */
    private int height = 300;
    private CharSequence title = null;
    private String message = null;
    private CharSequence positiveText = null;
    private CharSequence negativeText = null;

    /**
     * Package-private so the click listeners built in createContentView can read them. Null means
     * no callback is set here.
     */
    OnClickListener positiveListener = null;
    OnClickListener negativeListener = null;

    /**
     * Set through setTag. closeJsPrompt cancels it when it is a JsResult.
     */
    private Object tag = null;

    protected Context context;
    protected Resources resources;

    /**
     * This form is never cancelable: neither the back key nor an outside touch closes it.
     */
    public ConfirmDialog(Context context) {
        super(context, R.style.eedcffiaeii);

        // Any exception while reading the dimension or changing the window is shown in an alert
        // instead of thrown. The dialog keeps whatever size had been reached.
        try {
            this.context = context;
            resources = context.getResources();

            Window window = getWindow();
            width = context.getResources().getDimensionPixelSize(R.dimen.bedjcbcbehd);
            height = WindowManager.LayoutParams.WRAP_CONTENT;

            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = width;
            attributes.height = height;

            window.setAttributes(attributes);

            setCanceledOnTouchOutside(false);
            setCancelable(false);
        } catch (Exception e) {
            ShowCommonMessage(context, e.getLocalizedMessage());
        }
    }

    /**
     * Same setup as the other constructor, except that canCancel controls both back-key cancel and
     * outside-touch cancel.
     */
    public ConfirmDialog(Context context, boolean canCancel) {
        super(context, R.style.eedcffiaeii);

        try {
            this.context = context;
            resources = context.getResources();

            Window window = getWindow();
            width = context.getResources().getDimensionPixelSize(R.dimen.bedjcbcbehd);
            height = WindowManager.LayoutParams.WRAP_CONTENT;

            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = width;
            attributes.height = height;

            window.setAttributes(attributes);

            setCanceledOnTouchOutside(canCancel);
            setCancelable(canCancel);
        } catch (Exception e) {
            ShowCommonMessage(context, e.getLocalizedMessage());
        }
    }

    /**
     * Returns at once on a null context. The alert's only button uses CancelDialogListener, and an
     * outside touch dismisses it.
     */
    public static void ShowCommonMessage(Context context, String message) {
        if (context == null)
            return;

        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.eaddbajaees))
                .setMessage(message)
                .setIcon(R.drawable.abceicfeebopush)
                .setPositiveButton(context.getString(R.string.hfhdafcgeig), new CancelDialogListener())
                .create();
        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Runs on the first show, so every content setter must be called before show. Later setter
     * calls change only the fields, not the views already inflated.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        View view = createContentView(context);

        // The stored width and height become the content layout params, so a setSize before show
        // also sizes the content view.
        addContentView(view, new ViewGroup.LayoutParams(width, height));
    }

    /**
     * The context must be an Activity, since it is cast without a check. Showing is skipped when
     * that activity is finishing or destroyed.
     */
    @Override
    public void show() {
        Activity activity = (Activity) context;
        if (activity != null) {
            if (activity.isFinishing()) {
                return;
            }

            if (activity.isDestroyed()) {
                return;
            }
        }

        super.show();
    }

    @SuppressWarnings("unused")
    private void closeJsPrompt() {
        if (tag != null && tag instanceof JsResult) {
            ((JsResult) tag).cancel();
        }
    }

    /**
     * Any exception from the base dismiss is swallowed, so callers can dismiss without guarding.
     */
    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception unused) {
        }
    }

    /**
     * Reads the fields once to fill the inflated layout. The message goes through Html.fromHtml,
     * so its markup is rendered.
     */
    private View createContentView(Context context) {

        this.mContext = context;
        View view = View.inflate(context, R.layout.gbddbcfdeff, null);
        TextView cancel = view.findViewById(R.id.cancel);
        TextView tips = view.findViewById(R.id.tv_tips);
        TextView sure = view.findViewById(R.id.sure);
        TextView contentText = view.findViewById(R.id.content_text);
        contentText.setText(Html.fromHtml(message));
        tips.setText(title);
        cancel.setOnClickListener(new DialogCancelClickListener(this));
        sure.setOnClickListener(new DialogSureClickListener(this));
        cancel.setText(negativeText);
        sure.setText(positiveText);
        return view;
    }

    /**
     * Stores the text only. onCreate reads it when the view is built.
     */
    public ConfirmDialog setMessageEx(String message) {
        this.message = message;
        return this;
    }

    /**
     * Resolves the id through the resources captured in the constructor.
     */
    public ConfirmDialog setMessageEx(int messageId) {
        this.message = resources.getString(messageId);
        return this;
    }

    public ConfirmDialog setPositiveButton(String positiveBtn, DialogInterface.OnClickListener listener) {
        this.positiveText = positiveBtn;
        this.positiveListener = listener;
        return this;
    }

    public ConfirmDialog setNegativeButton(String negativeBtn, DialogInterface.OnClickListener listener) {
        this.negativeText = negativeBtn;
        this.negativeListener = listener;
        return this;
    }

    public ConfirmDialog setTitleEx(CharSequence titleEx) {
        this.title = titleEx;
        return this;
    }

    public ConfirmDialog setTitleEx(int titleId) {
        this.title = resources.getString(titleId);
        return this;
    }

    public ConfirmDialog setTitleIcon(int resId) {
        return this;
    }

    public ConfirmDialog setTag(Object tag) {
        this.tag = tag;
        return this;
    }

    /**
     * Changes only the window height and re-applies the stored width. The height field stays as it
     * was, so onCreate still lays out the content with the old height.
     */
    public ConfirmDialog setHeight(int heightEx) {
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = width;
        attributes.height = heightEx;

        getWindow().setAttributes(attributes);
        return this;
    }

    /**
     * Updates both the fields and the window. Called before show, it makes the content view added
     * in onCreate match the window.
     */
    public ConfirmDialog setSize(int widthEx, int heightEx) {
        height = heightEx;
        width = widthEx;

        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = widthEx;
        attributes.height = heightEx;

        getWindow().setAttributes(attributes);
        return this;
    }
}
