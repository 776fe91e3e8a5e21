/*
 * Stores download records in a SQLite table opened through DatabaseHelper, with rows built from
 * DownloadInfo's url, type, name, size, status, path and package name. Each public method except
 * putData takes the static sLock, reopens the database handle if an earlier call closed it, does
 * its work inside a transaction and closes the handle afterwards, so calls on any instance run one
 * at a time. insert adds or merges a record, the update methods change chosen columns of rows
 * selected with the URL argument, query reads all rows back as DownloadInfo objects, and the clear
 * methods delete rows.
 */
package app.sdk.core.download;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import app.shell.main.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class DownloadDao {

	public static final String TABLE = "download";
	public static final String DOWNLOAD_URL = "url";
	public static final String TYPE = "type";
	public static final String PACKAGE = "pkg";
	public static final String NAME = "name";
	public static final String SIZE = "size";
	public static final String STATUS = "status";
	public static final String PATH = "path";
	/**
	 * Projection used by insert and query: seven columns, with the URL first and the package last,
	 * the same seven keys that putData writes.
	 */
	public static final String[] COLUMNS = new String[] { DOWNLOAD_URL, StringDecoder.decode(""), StringDecoder.decode(""),
			StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), PACKAGE };

	private SQLiteDatabase db;

	private Context mContext;

	/**
	 * Static, so it serializes database work across every DownloadDao instance, not just this one;
	 * a zero-length array suffices because only its monitor is used.
	 */
	public static final byte[] sLock = new byte[0];

	private DatabaseHelper mDatabaseHelper;
	
	

	public DownloadDao(Context context) {
		this.mContext = context;
		mDatabaseHelper = new DatabaseHelper(mContext);
		// The handle is opened here, but every method closes it when done, so each later call
		// reopens it through mDatabaseHelper.
		db = mDatabaseHelper.getWritableDatabase();
	}

	/**
	 * Maps all seven DownloadInfo fields, null ones included, for a full row write; returns null
	 * for null input. insert uses it only when no existing row is found.
	 */
	public ContentValues putData(DownloadInfo downloadInfo) {
		if (downloadInfo == null) {
			return null;
		}
		ContentValues values = new ContentValues();
		values.put(DOWNLOAD_URL, downloadInfo.getUrl());
		values.put(StringDecoder.decode(""), downloadInfo.getType());
		values.put(StringDecoder.decode(""), downloadInfo.getName());
		values.put(StringDecoder.decode(""), downloadInfo.getSize());
		values.put(StringDecoder.decode(""), downloadInfo.getStatus());
		values.put(StringDecoder.decode(""), downloadInfo.getPath());
		values.put(PACKAGE, downloadInfo.getPackageName());
		return values;
	}

	/**
	 * 插入一条信息，已存在则更新
	 * 
	 * @param downloadInfo
	 *            下载信息
	 */
	public void insert(DownloadInfo downloadInfo) {
		if (downloadInfo == null) {
			return;
		}

		try {
			synchronized (sLock) {
				if (!db.isOpen()) {
					db = mDatabaseHelper.getWritableDatabase();
				}
				db.beginTransaction();
				String selection = StringDecoder.decode("");
				String[] selectionArgs = new String[] { downloadInfo.getUrl() };
				// The download URL is the only selection argument, and only the row count is used,
				// to choose between merging and writing a full row.
				Cursor cursor = db.query(StringDecoder.decode(""), COLUMNS, selection, selectionArgs, null, null, null);
				if (cursor.getCount() > 0) {
					// Merge path: only non-null, non-empty fields are put, so an info with status
					// set and size "" changes the status and keeps the stored size; the name is
					// never part of this update.
					ContentValues values = new ContentValues();
					if (!TextUtils.isEmpty(downloadInfo.getStatus())) {
						values.put(StringDecoder.decode(""), downloadInfo.getStatus());
					}
					if (!TextUtils.isEmpty(downloadInfo.getSize()) && !"".equals(downloadInfo.getSize()))
						values.put(StringDecoder.decode(""), downloadInfo.getSize());
					if (!TextUtils.isEmpty(downloadInfo.getType())) {
						values.put(StringDecoder.decode(""), downloadInfo.getType());
					}

					if (!TextUtils.isEmpty(downloadInfo.getPackageName())) {
						values.put(PACKAGE, downloadInfo.getPackageName());
					}
					if (!TextUtils.isEmpty(downloadInfo.getPath())) {
						values.put(StringDecoder.decode(""), downloadInfo.getPath());
					}
					db.update(StringDecoder.decode(""), values, StringDecoder.decode(""), new String[] { downloadInfo.getUrl() });
				} else {
					ContentValues values = putData(downloadInfo);
					// Writes the full row from putData, so null fields are stored as null here.
					db.replace(StringDecoder.decode(""), null, values);
				}
				cursor.close();
				db.setTransactionSuccessful();
				db.endTransaction();
			}
		} catch (Exception e) {
		    // Any failure in the block lands here and closes the handle; the finally block then
		    // closes it only if it is still open.
		    if (db.isOpen()) {
			    db.close();
            }
		} finally {
		    if (db.isOpen()) {
                db.close();
            }
		}
	}

	/**
	 * 从数据库中查询下载记录，倒序
	 * 
	 * @return 下载记录列表
	 */
	public List<DownloadInfo> query() {
		synchronized (sLock) {
			List<DownloadInfo> result = new ArrayList<DownloadInfo>();
			try {
				if (!db.isOpen()) {
					db = mDatabaseHelper.getWritableDatabase();
				}
				db.beginTransaction();
				Cursor cursor = db.query(StringDecoder.decode(""), COLUMNS, null, null, null, null, null);
				// On an empty cursor moveToFirst leaves it after the last row, so the loop is
				// skipped and an empty list is returned.
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					DownloadInfo downloadInfo = new DownloadInfo();
					downloadInfo.setUrl(cursor.getString(cursor.getColumnIndex(DOWNLOAD_URL)));
					downloadInfo.setType(cursor.getString(cursor.getColumnIndex(StringDecoder.decode(""))));
					downloadInfo.setSize(cursor.getString(cursor.getColumnIndex(StringDecoder.decode(""))));
					downloadInfo.setName(cursor.getString(cursor.getColumnIndex(StringDecoder.decode(""))));
					downloadInfo.setStatus(cursor.getString(cursor.getColumnIndex(StringDecoder.decode(""))));
					downloadInfo.setPath(cursor.getString(cursor.getColumnIndex(StringDecoder.decode(""))));
					downloadInfo.setPackageName(cursor.getString(cursor.getColumnIndex(PACKAGE)));
					// Inserting at index 0 reverses cursor order: rows read as A, B, C come back
					// as C, B, A.
					result.add(0, downloadInfo);
					cursor.moveToNext();
				}
				cursor.close();
				db.setTransactionSuccessful();
			} catch (Exception e) {
				// The list built so far is still returned, so an error mid-loop gives a partial
				// list.
				e.printStackTrace();
			} finally {
				db.endTransaction();
				if (db.isOpen()) {
					db.close();
				}
			}
			return result;
		}
	}

	/**
	 * Deletes rows selected with downloadUrl as the only argument; an exception is discarded and,
	 * because the transaction is then not marked successful, nothing is deleted.
	 */
	public void clear(String downloadUrl) {
		synchronized (sLock) {
			try {
				if(!db.isOpen()){
					db = mDatabaseHelper.getWritableDatabase();
				}
				db.beginTransaction();
				String whereClause = StringDecoder.decode("");
				String[] whereArgs = new String[] { downloadUrl };
				db.delete(StringDecoder.decode(""), whereClause, whereArgs);
				db.setTransactionSuccessful();
			} catch (Exception e) {
				
			} finally {
				db.endTransaction();
				if (db.isOpen()) {
					db.close();
				}
			}
		}
	}

	public void clear() {
		synchronized (sLock) {
			try {
				if (!db.isOpen()) {
					db = mDatabaseHelper.getWritableDatabase();
				}
				db.beginTransaction();
				// A null where clause deletes every row of the table.
				db.delete(StringDecoder.decode(""), null, null);
				db.setTransactionSuccessful();
			} catch (Exception e) {
			} finally {
				db.endTransaction();
				if (db.isOpen()) {
					db.close();
				}
			}
		}
	}

	/**
	 * Same merge rule as insert's existing-row branch: null or empty fields of info leave their
	 * columns unchanged. A null info throws inside the try and the exception is swallowed, so
	 * nothing is written.
	 */
	public void update(String downloadUrl, DownloadInfo info) {
		synchronized (sLock) {
			try {
				if (!db.isOpen()) {
					db = mDatabaseHelper.getWritableDatabase();
				}
				db.beginTransaction();
				ContentValues values = new ContentValues();

				if (!TextUtils.isEmpty(info.getStatus())) {
					values.put(StringDecoder.decode(""), info.getStatus());
				}
				if (!TextUtils.isEmpty(info.getSize()) && !"".equals(info.getSize()))
					values.put(StringDecoder.decode(""), info.getSize());
				if (!TextUtils.isEmpty(info.getType())) {
					values.put(StringDecoder.decode(""), info.getType());
				}

				if (!TextUtils.isEmpty(info.getPackageName())) {
					values.put(PACKAGE, info.getPackageName());
				}
				if (!TextUtils.isEmpty(info.getPath())) {
					values.put(StringDecoder.decode(""), info.getPath());
				}
				db.update(StringDecoder.decode(""), values, StringDecoder.decode(""), new String[] { downloadUrl });
				db.setTransactionSuccessful();
			} catch (Exception e) {
				
			} finally {
				db.endTransaction();
				if (db.isOpen()) {
					db.close();
				}
			}
		}
	}

	public void updateStatus(String downloadUrl, String status) {
		synchronized (sLock) {
			try {
				if (!db.isOpen()) {
					db = mDatabaseHelper.getWritableDatabase();
				}
				db.beginTransaction();
				ContentValues values = new ContentValues();
				// Only null is skipped, so an empty status is still stored; a null status puts no
				// values and writes no column.
				if (status != null) {
					values.put(StringDecoder.decode(""), status);
				}
				db.update(StringDecoder.decode(""), values, StringDecoder.decode(""), new String[] { downloadUrl });
				db.setTransactionSuccessful();
			} catch (Exception e) {
			} finally {
				db.endTransaction();
				if (db.isOpen()) {
					db.close();
				}
			}
		}
	}

	public void updateSize(String downloadUrl, String status, String size) {
		synchronized (sLock) {
			try {
				if (!db.isOpen()) {
					db = mDatabaseHelper.getWritableDatabase();
				}
				db.beginTransaction();
				ContentValues values = new ContentValues();
				// status is skipped only when null, while size is skipped when null or empty, so
				// updateSize(url, "", "") stores an empty status and keeps the old size.
				if (status != null ) {
					values.put(StringDecoder.decode(""), status);
				}
				if(!TextUtils.isEmpty(size)){
					values.put(StringDecoder.decode(""), size);
				}
				db.update(StringDecoder.decode(""), values, StringDecoder.decode(""), new String[] { downloadUrl });
				db.setTransactionSuccessful();
			} catch (Exception e) {
			} finally {
				db.endTransaction();
				if (db.isOpen()) {
					db.close();
				}
			}
		}
	}

}
