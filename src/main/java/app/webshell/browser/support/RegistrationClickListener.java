/*
 * Handles the confirm button of a registration dialog. It reads the entered code and machine code,
 * checks any expiry part, and compares the code with a fingerprint that RegDialog builds from the
 * machine code and the key passed in. Each outcome shows a non-cancelable dialog. On a match it
 * writes config entries through ConfigStore, including RegDialog's unique id; on a mismatch or an
 * expired date, that dialog's button exits the process through RegistrationExitListener.
 */
package app.webshell.browser.support;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import app.client.core.util.AppUtils;
import app.shell.main.StringDecoder;

import java.text.SimpleDateFormat;
import java.util.Date;

class RegistrationClickListener implements DialogInterface.OnClickListener {
  /**
   * The captured fields hold the two input views, the host activity and the fingerprint key, all
   * set once in the constructor.
   */
  final EditText val$tvRegistCode;
  
  final Activity val$context;
  
  final EditText val$tvMachineCode;
  
  final String val$keyCode;
  
  RegistrationClickListener(EditText registCodeText, Activity activity, EditText machineCodeText, String keyCode) {
    val$tvRegistCode = registCodeText;
    val$context = activity;
    val$tvMachineCode = machineCodeText;
    val$keyCode = keyCode;
  }
  
  @Override
  public void onClick(DialogInterface dialogInterface, int which) {
    // Leading and trailing whitespace is trimmed before the length split.
    String registCode = val$tvRegistCode.getText().toString().trim();
    int length = registCode.length();
    String failMessage = StringDecoder.decode("");
    String buttonText = StringDecoder.decode("");
    String title = StringDecoder.decode("");
    String resultMessage;
    // The first six characters are checked against the fingerprint; any rest encodes an expiry date.
    if (length > 6) {
      String dateCode = registCode.substring(6);
      registCode = registCode.substring(0, 6);
      Date date = RegDialog.getFinalDate(dateCode);
      // A date equal to or before now counts as expired and stops here, before anything is saved.
      if (date.compareTo(new Date()) <= 0) {
        AlertDialog alertDialog = (new AlertDialog.Builder(val$context)).create();
        alertDialog.setMessage(failMessage);
        alertDialog.setTitle(title);
        alertDialog.setCancelable(false);
        alertDialog.setButton(-2, buttonText, new RegistrationExitListener(this));
        alertDialog.show();
        return;
      } 
      // The expiry is saved before the fingerprint check, so a later mismatch still leaves this
      // entry written.
      ConfigStore.SetConfig(val$context, StringDecoder.decode(""), date.toString());
      String prefix = StringDecoder.decode("");
      String formattedDate = (new SimpleDateFormat(StringDecoder.decode(""))).format(date);
      String suffix = StringDecoder.decode("");
      resultMessage = (new StringBuilder(String.valueOf(prefix))).append(formattedDate).append(suffix).toString();
    } else {
      resultMessage = StringDecoder.decode("");
    } 
    String machineCode = val$tvMachineCode.getText().toString();
    // For example, a nine-character input is split into six characters for this comparison and
    // three passed to getFinalDate; a code of six or fewer characters is compared whole.
    if (RegDialog.getFingerPrint(machineCode, val$keyCode).equals(registCode)) {
      String key = StringDecoder.decode("");
      String value = StringDecoder.decode("");
      ConfigStore.SetConfig(val$context, key, value);
      Activity activity = val$context;
      String idKey = StringDecoder.decode("");
      ConfigStore.SetConfig(activity, idKey, RegDialog.getUniqueId(activity));
      AlertDialog alertDialog = (new AlertDialog.Builder(val$context)).create();
      alertDialog.setMessage(resultMessage);
      alertDialog.setTitle(title);
      alertDialog.setCancelable(false);
      alertDialog.setButton(-2, buttonText, new CancelClickListener(this));
      alertDialog.show();
      return;
    } 
    AlertDialog alertDialog = (new AlertDialog.Builder(val$context)).create();
    alertDialog.setMessage(failMessage);
    alertDialog.setTitle(title);
    alertDialog.setCancelable(false);
    alertDialog.setButton(-2, buttonText, new RegistrationExitListener(this));
    alertDialog.show();
  }
}
