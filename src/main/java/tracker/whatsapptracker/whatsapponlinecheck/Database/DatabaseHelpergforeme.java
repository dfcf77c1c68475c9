package tracker.whatsapptracker.whatsapponlinecheck.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

/**
 * One table of tracked names: column 0 the id, column 1 the name.
 */
public class DatabaseHelpergforeme extends DatabaseHelper {

    public DatabaseHelpergforeme(Context context) {
        super(context, "tracked_table", "name");
    }

    /**
     * Stores a name. True when the row was written.
     */
    public boolean AddDatafforme(String item) {
        return addData(item);
    }

    /**
     * All rows, in the order they were added.
     */
    public Cursor getData() {
        return getWritableDatabase().rawQuery("SELECT * FROM " + tableName + " ORDER BY " + COL1, null);
    }

    /**
     * Column 0 is the id of each row holding that name.
     */
    public Cursor getItemID(String name) {
        return getWritableDatabase().rawQuery("SELECT " + COL1 + " FROM " + tableName + " WHERE " + col2 + " = ?", new String[]{name});
    }

    /**
     * Writes newName into the row with that id and old name.
     */
    public void updateName(String newName, int id, String oldName) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(col2, newName);
        getWritableDatabase().update(tableName, contentValues, COL1 + " = ? AND " + col2 + " = ?", new String[]{String.valueOf(id), oldName});
    }

    public void deleteName(int id, String name) {
        getWritableDatabase().delete(tableName, COL1 + " = ? AND " + col2 + " = ?", new String[]{String.valueOf(id), name});
    }
}
