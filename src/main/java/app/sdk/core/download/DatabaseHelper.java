/*
 * Opens a SQLite database through SQLiteOpenHelper, running two decoded SQL statements on first
 * creation. On a version change it runs one upgrade statement and then reruns the create step. The
 * shorter constructors chain down to the four-argument one, filling in a null cursor factory and
 * version 10.
 */
package app.sdk.core.download;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.shell.main.StringDecoder;

/**
 * 数据库
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * Used by the name-only and context-only constructors; raising it sends existing databases
     * through onUpgrade on their next open.
     */
    private static final int DEFAULT_VERSION = 10;


    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
                          int version) {
        super(context, name, factory, version);
    }

    public DatabaseHelper(Context context, String name, int version) {
        this(context, name, null, version);
    }

    /**
     * 传入数据库名，和默认的版本号
     */
    public DatabaseHelper(Context context, String name) {
        this(context, name, DEFAULT_VERSION);
    }

    public DatabaseHelper(Context context) {
        this(context, "");
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String secondStatement = StringDecoder.decode("");
        String firstStatement = StringDecoder.decode("");

        // The second decoded string runs first; a failure in either is only printed, and a failure
        // in the first also skips the second.
        try {
            db.execSQL(firstStatement);
            db.execSQL(secondStatement);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 版本升级时先执行升级语句，再重新调用 onCreate
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        String upgradeStatement = StringDecoder.decode("");
        // Unlike in onCreate, a failure here is not caught and leaves the open call.
        db.execSQL(upgradeStatement);
        onCreate(db);
    }
}
