/*
 * Reads the current row of a cursor by column name, so the cursor must already be moved onto a row
 * before any getter is called.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.j;

import android.database.Cursor;

/**
 * Helper class to read column values from a cursor by column name.
 */
public class CursorReader {

    public Cursor cursor;

    public CursorReader(Cursor cursor){
        this.cursor = cursor;
    }

    public Integer getInteger(String columnName){
        int columnIndex = getColumnIndex(columnName);
        // A name absent from the result set yields null rather than an exception.
        return columnIndex == -1? null : cursor.getInt(columnIndex);
    }

    public Long getLong(String columnName){
        int columnIndex = getColumnIndex(columnName);
        return columnIndex == -1? null : cursor.getLong(columnIndex);
    }

    public String getString(String columnName){
        int columnIndex = getColumnIndex(columnName);
        return columnIndex == -1? null : cursor.getString(columnIndex);
    }

    public Boolean getBoolean(String columnName){
        int columnIndex = getColumnIndex(columnName);
        // Only a stored 1 reads as true; 0 and any other number read as false, matching the 1 and
        // 0 written by StatementBinder.bindBoolean.
        return columnIndex == -1? null : cursor.getInt(columnIndex) == 1;
    }

    public final int getColumnIndex(String columnName){
        return cursor.getColumnIndex(columnName);
    }


}
