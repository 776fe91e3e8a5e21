/*
 * Checks a remote XML document for a different app version and, if one is found, shows a blocking
 * update dialog from the worker thread that runs it. run() can skip when a stored date equals
 * today, then downloads the XML from checkUrl, reads four element texts and compares one with the
 * app's version code. The dialog runs on a Looper prepared on the current thread, which keeps
 * looping until the dialog is dismissed.
 */
package app.webshell.browser.support;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;

import app.shell.main.R;
import app.shell.main.StringDecoder;

import java.io.StringReader;
import java.text.DateFormat;
import java.util.Date;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

class UpdateChecker implements Runnable {
    final boolean isOpenEachTime;
    final Activity context;

    UpdateChecker(boolean isOpenEachTime, Activity context, String checkUrl) {
        this.isOpenEachTime=isOpenEachTime;
        this.context=context;
        this.checkUrl=checkUrl;
    }

    final String checkUrl;
    public void run() {
        String messagePrefix = StringDecoder.decode("");
        // 当天已记录过则不再检查
        if (!isOpenEachTime) {
            SharedPreferences prefs = context.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
            String lastDate=prefs.getString(StringDecoder.decode(""),"");
            String currentDate=DateFormat.getDateInstance().format(new Date());
            if(lastDate.equals(currentDate))return;
        }
        // 获取服务器上的版本信息

        final String xml = RemoteContentHelper.getStringContent(checkUrl);
        String versionTag = StringDecoder.decode("");
        // A cheap text test before parsing, so content without the version tag never reaches the
        // parser.
        if (xml.contains(versionTag)) {
            final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // 不展开实体引用
            factory.setExpandEntityReferences(false);
            try {
                final DocumentBuilder builder = factory.newDocumentBuilder();
                final Document doc;
                InputSource is = new InputSource();
                is.setCharacterStream(new StringReader(xml));
                doc = builder.parse(is);
                // Each lookup takes the first matching element; a missing one makes item(0) return
                // null, and the exception lands in the catch, so no dialog appears.
                final String version = doc.getElementsByTagName(versionTag)
                        .item(0).getTextContent().trim();

                final String url = doc.getElementsByTagName(StringDecoder.decode(""))
                        .item(0).getTextContent().toLowerCase().trim();
                final String title = doc.getElementsByTagName(StringDecoder.decode(""))
                        .item(0).getTextContent().trim();
                final String updateUrl = doc.getElementsByTagName(StringDecoder.decode(""))
                        .item(0).getTextContent().trim();
                String currentVersions=""+RemoteContentHelper.getAppVersionCode(context);
                // Plain string compare: version code 12 becomes "12", so a server value of "13" or
                // even "12.0" shows the dialog.
                if (!currentVersions.equals(version)) {

                    // Gives this non-UI thread a message loop for the dialog; a thread that
                    // already has a Looper throws here.
                    Looper.prepare();
                    final AlertDialog dlg = new AlertDialog.Builder(context).create();
                    dlg.setTitle(StringDecoder.decode(""));

                    dlg.setMessage(messagePrefix + title);
                    dlg.setButton(DialogInterface.BUTTON_POSITIVE,
                            context.getString(R.string.update_dialog_positive), new UrlDialogClickListener(updateUrl, context)
                    );

                    dlg.setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(R.string.update_dialog_negative),
                            new NegativeButtonListener(this, url)
                            );

                    dlg.setCancelable(false);
                    // 拦截按键事件
                    dlg.setOnKeyListener(new SearchKeyListener());
                    // this thread's looper ends with the dialog
                    dlg.setOnDismissListener(dialog -> Looper.myLooper().quit());
                    dlg.show();
                    // Blocks until the dismiss listener quits the loop, after which run() returns.
                    Looper.loop();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
