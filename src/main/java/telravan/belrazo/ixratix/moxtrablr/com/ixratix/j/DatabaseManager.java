/*
 * Gives the app one object for writes and raw SQL reads against the encrypted database. The
 * constructor installs a new open helper on the shared DatabaseConnection singleton and keeps the
 * handle that the singleton returns. Every later call first refreshes that handle from the
 * singleton, and close() closes the shared one. Each operation prints any failure and rethrows it
 * as a RuntimeException that carries only the original exception's text.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.j;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.List;
import java.util.Objects;

import net.sqlcipher.database.SQLiteDatabase;

public class DatabaseManager {

    public SQLiteDatabase db;

    /**Instantiates a new DatabaseManager.
     */
    public DatabaseManager(Context context) {

        // Replacing the helper on each construction only matters while no database is open.
        // getDatabase reuses its cached handle and asks the helper only when that handle is null,
        // so a second manager shares the first one's connection.
        DatabaseConnection.getInstance().setOpenHelper(new DatabaseOpenHelper(context));
        // This may be null if opening failed inside getDatabase. Each later call asks the
        // singleton again, and while the handle stays null that call fails with a
        // NullPointerException that is wrapped like any other error, except delete, which
        // returns 0.
        db = DatabaseConnection.getInstance().getDatabase();

        Objects.toString(db);
    }

    public void close() {
        DatabaseConnection.getInstance().closeDatabase();
    }

    public long update(String tableName, ContentValues values, String whereClause, String[] whereArgs) {
        long result = 0;
        try {
            db = DatabaseConnection.getInstance().getDatabase();
            result = db.update(tableName, values, whereClause, whereArgs);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e.toString());
        }
        return result;
    }

    /**Inserts CONTENT VALUES into the sqlite db.
     */
    public long insert(String tableName, ContentValues contentValues) {
        long l = 0;
        try{
             db = DatabaseConnection.getInstance().getDatabase();
             l = db.insertOrThrow(tableName,null,
                    contentValues);
        }catch(Exception e){
            e.printStackTrace();
            throw new RuntimeException(e.toString());
        }
        return l;
    }

    public Cursor query(String sql) {

        Cursor cursor ;
        try{
            db = DatabaseConnection.getInstance().getDatabase();
            cursor = db.rawQuery(sql, null);
            return cursor;
        }catch(Exception e){
            e.printStackTrace();
            throw new RuntimeException(e.toString());
        }
    }

    public Cursor query(String sql,String... selectionArgs) {

        Cursor cursor ;
        try{
            db = DatabaseConnection.getInstance().getDatabase();
            cursor = db.rawQuery(sql, selectionArgs);
        }catch(Exception e){
            e.printStackTrace();
            throw new RuntimeException(e.toString());
        }
        return cursor;
    }


    public Cursor query(String sql,List<String> whereArgs) {
        // An empty list binds no arguments. A null list throws before the query runs, outside the
        // wrapping try.
        return query(sql,whereArgs.toArray(new String[whereArgs.size()]));
    }

    /**Delete the row from the table.
     */
    public int delete(String tableName, String whereClause, String[] whereArgs) {
        try {
            db = DatabaseConnection.getInstance().getDatabase();
            if (db != null && db.isOpen()) {
                return db.delete(tableName, whereClause,
                        whereArgs);
            }else {
                return 0 ;
            }
        }catch (Exception e){
            e.printStackTrace();
            throw new RuntimeException(e.toString());
        }
    }

}
