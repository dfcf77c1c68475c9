package tracker.whatsapptracker.whatsapponlinecheck.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * One table of the numbers that chats were opened with. The column takes null.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String TABLE_NAME = "number_table";
    private static final String COL1 = "ID";
    private static final String COL2 = "number";

    public DatabaseHelper(Context context) {
        super(context, TABLE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_NAME + " (" + COL1 + " INTEGER PRIMARY KEY AUTOINCREMENT, " + COL2 + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Stores a number. True when the row was written.
     */
    public boolean addData(String item) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(COL2, item);
        return getWritableDatabase().insert(TABLE_NAME, null, contentValues) != -1;
    }
}
