/*
 * Gates the app on a machine-bound registration. show returns silently when the stored id matches
 * this device and the stored expiry has not passed; otherwise it opens a non-cancelable prompt
 * whose positive button leads on to the showRegister form. That form shows the device id from
 * getUniqueId with a copy button and hands the entered code, the id and keyCode to
 * RegistrationClickListener. getFingerPrint and getFinalDate supply the pieces a code is checked
 * against.
 */
package app.webshell.browser.support;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.client.core.util.AppUtils;
import app.shell.main.R;
import app.shell.main.StringDecoder;

import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 机器码注册：未注册（或注册已过期）时显示提示，注册或退出。
 * 注册码前 6 位是机器码与密钥的指纹，其后可跟到期日期（yyyyMMdd）。
 */
public class RegDialog {

    private static final String DATE_PATTERN = "yyyyMMdd";

    public static void show(Activity activity, String tips, String secret) {
        // RegistrationClickListener 注册成功时记下本机的 id（及到期日期）
        if (getUniqueId(activity).equals(ConfigStore.GetConfig(activity, StringDecoder.decode("")))
                && !isExpired(ConfigStore.GetConfig(activity, StringDecoder.decode("")))) {
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(activity).create();
        dialog.setMessage(tips);
        // Not cancelable, so the back button cannot close the prompt; only one of the two buttons
        // leaves it.
        dialog.setCancelable(false);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(R.string.sdlg_reg_register),
                new RegisterClickListener(activity, tips, secret));
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, activity.getString(R.string.sdlg_reg_exit),
                new DialogExitListener(new RegDialog()));
        dialog.show();
    }

    public static void showRegister(Activity activity, String tips, String keyCode) {
        View view = activity.getLayoutInflater().inflate(R.layout.sdlg_register, null);
        ((TextView) view.findViewById(R.id.sdlg_reg_tips)).setText(tips);
        EditText tvMachineCode = (EditText) view.findViewById(R.id.sdlg_reg_machine_code);
        // This is the same id that show compares against the stored value, so a code entered here
        // is bound to this device.
        tvMachineCode.setText(getUniqueId(activity));
        EditText tvRegistCode = (EditText) view.findViewById(R.id.sdlg_reg_code);
        view.findViewById(R.id.sdlg_reg_copy).setOnClickListener(new CopyClickListener(activity, tvMachineCode));

        AlertDialog dialog = new AlertDialog.Builder(activity).create();
        dialog.setView(view);
        dialog.setCancelable(false);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(R.string.sdlg_reg_register),
                new RegistrationClickListener(tvRegistCode, activity, tvMachineCode, keyCode));
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, activity.getString(R.string.sdlg_reg_exit),
                new DialogExitListener(new RegDialog()));
        dialog.show();
    }

    /** 机器码与密钥的指纹：SHA-256 的前 6 位（大写十六进制） */
    public static String getFingerPrint(String machineCode, String keyCode) {
        try {
            // Hashes the machine code concatenated with the key code as UTF-8; only the first
            // three digest bytes are used.
            byte[] digest = MessageDigest.getInstance("SHA-256").digest((machineCode + keyCode).getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (int i = 0; i < 3; i++) {
                // Masking turns each signed byte into 0..255, and %02X pads it to two uppercase
                // digits, so the bytes 0x0A, 0xFF, 0x3C give "0AFF3C".
                hex.append(String.format("%02X", digest[i] & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            // Checked failures are rethrown unchecked, so callers need no try block.
            throw new IllegalStateException(e);
        }
    }

    /** 注册码中的到期日期；无法识别时视为已过期 */
    public static Date getFinalDate(String dateCode) {
        try {
            SimpleDateFormat format = new SimpleDateFormat(DATE_PATTERN, Locale.US);
            // Strict parsing rejects out-of-range fields such as month 13 instead of rolling them
            // over into the next year.
            format.setLenient(false);
            return format.parse(dateCode);
        } catch (ParseException e) {
            // The epoch lies in the past, so an unparsable code compares as already ended.
            return new Date(0);
        }
    }

    public static String getUniqueId(Activity activity) {
        return AppUtils.getUniqueId(activity);
    }

    /** 已记下的到期日期（Date.toString() 的格式）已过；未记日期的注册码不过期 */
    private static boolean isExpired(String finalDate) {
        try {
            // Expects the stored value in the Date.toString() layout with US names; it counts as
            // expired when that instant is now or earlier.
            Date date = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US).parse(finalDate);
            return date.compareTo(new Date()) <= 0;
        } catch (ParseException e) {
            return false;
        }
    }
}
