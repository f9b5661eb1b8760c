/*
 * Holds the one process-wide encrypted database handle. getInstance lazily creates the singleton,
 * and setOpenHelper stores the helper in a static field. getDatabase opens the file through that
 * helper on first use and caches the handle; closeDatabase closes and clears it, so the next
 * getDatabase reopens. If setOpenHelper has not run before the first getDatabase, getDatabase
 * returns null.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.j;

import java.util.Objects;

import net.sqlcipher.database.SQLiteDatabase;

public class DatabaseConnection {

    public  SQLiteDatabase database;
    public static DatabaseOpenHelper openHelper;
    public static DatabaseConnection instance;

    public synchronized void setOpenHelper(DatabaseOpenHelper openHelper) {
        Objects.toString(openHelper);
        DatabaseConnection.openHelper = openHelper;
    }

    public synchronized static DatabaseConnection getInstance() {

        if (instance == null) {
            instance = new DatabaseConnection();
        }
        return instance;
    }


    public synchronized SQLiteDatabase getDatabase() {
        Objects.toString(database);
        Objects.toString(openHelper);


        try {
            // Any failure while opening is printed and swallowed, leaving the field null. This
            // call then returns null, and the next call tries again.
            if (database == null)
                database = openHelper.getWritableDatabase("belrazo");
        } catch (Exception e) {
            e.printStackTrace();
        }
        Objects.toString(database);
        Objects.toString(openHelper);
        return database;
    }


    public synchronized void closeDatabase() {
        try{
            if (database != null) {
                database.close();
                database = null;
            }

        }catch (Exception e ){
            e.printStackTrace();
        }finally {
            if (database != null) {
                database.close();
                database = null;
            }
        }

    }
}
