package tracker.whatsapptracker.whatsapponlinecheck.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * One table of the numbers that chats were opened with: column 0 the id, column 1 the number,
 * which takes null. DatabaseHelpergforeme keeps its names the same way.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    static final String COL1 = "ID";
    final String tableName;
    final String col2;

    public DatabaseHelper(Context context) {
        this(context, "number_table", "number");
    }

    DatabaseHelper(Context context, String tableName, String col2) {
        super(context, tableName, null, 1);
        this.tableName = tableName;
        this.col2 = col2;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + tableName + " (" + COL1 + " INTEGER PRIMARY KEY AUTOINCREMENT, " + col2 + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Stores an entry. True when the row was written.
     */
    public boolean addData(String item) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(col2, item);
        return getWritableDatabase().insert(tableName, null, contentValues) != -1;
    }
}
