/*
 * Keeps one lazily built SQLiteOpenHelper for a database named after the package, version 1, with
 * a single file_details table keyed by file name and holding an integer size. The constructor
 * opens the writable database at once, which is when SQLiteOpenHelper runs onCreate on a fresh
 * install; onCreate then creates the table inside a transaction.
 */
package rooh.apps.naaz.com.quran;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class FileDetailsDatabase extends SQLiteOpenHelper{
    private static SQLiteDatabase db;
    private static FileDetailsDatabase fileDetailsDatabase;
    private static Context ctx;
    public static FileDetailsDatabase getInstance(Context context) {
        if (fileDetailsDatabase == null) {
            fileDetailsDatabase = new FileDetailsDatabase(context);
        }
        return fileDetailsDatabase;
    }
    private FileDetailsDatabase(Context context) {
        super(context, "rooh.apps.naaz.com.quran", null, 1);
        ctx = context;
        db = this.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
createTables(db);
    }

    private void createTables(SQLiteDatabase db) {
        db.beginTransaction();
        try {
            String stmt = "CREATE TABLE IF NOT EXISTS file_details(" +
                    "file_name TEXT(1000) PRIMARY KEY," +
                    "file_size INTEGER " +
                    ")";
            // IF NOT EXISTS makes a repeated run harmless.
            db.execSQL(stmt);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

}
