/*
 * Opens the SQLite file elp_msg.db at schema version 1 through SQLiteOpenHelper. The helper calls
 * onCreate only when the file is first created, building the msg table of workId keys with integer
 * expireTime values.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MsgDatabaseHelper extends SQLiteOpenHelper {

    public MsgDatabaseHelper(Context context) {
        super(context, "elp_msg.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // workId is the primary key, so a second row with the same workId violates the constraint.
        String createUserInfoTable = "CREATE TABLE msg (workId TEXT PRIMARY KEY,expireTime INTEGER )";
        db.execSQL(createUserInfoTable);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
