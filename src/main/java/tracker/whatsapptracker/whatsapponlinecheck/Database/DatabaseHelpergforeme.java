package tracker.whatsapptracker.whatsapponlinecheck.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * One table of tracked names: column 0 the id, column 1 the name.
 */
public class DatabaseHelpergforeme extends SQLiteOpenHelper {
    private static final String TABLE_NAME = "tracked_table";
    private static final String COL1 = "ID";
    private static final String COL2 = "name";

    public DatabaseHelpergforeme(Context context) {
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
     * Stores a name. True when the row was written.
     */
    public boolean AddDatafforme(String item) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(COL2, item);
        return getWritableDatabase().insert(TABLE_NAME, null, contentValues) != -1;
    }

    /**
     * All rows, in the order they were added.
     */
    public Cursor getData() {
        return getWritableDatabase().rawQuery("SELECT * FROM " + TABLE_NAME + " ORDER BY " + COL1, null);
    }

    /**
     * Column 0 is the id of each row holding that name.
     */
    public Cursor getItemID(String name) {
        return getWritableDatabase().rawQuery("SELECT " + COL1 + " FROM " + TABLE_NAME + " WHERE " + COL2 + " = ?", new String[]{name});
    }

    public void deleteName(int id, String name) {
        getWritableDatabase().delete(TABLE_NAME, COL1 + " = ? AND " + COL2 + " = ?", new String[]{String.valueOf(id), name});
    }
}
