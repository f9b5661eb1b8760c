/*
 * Defines the schema of the encrypted SQLite file and how it is built and rebuilt.
 * SQLiteOpenHelper calls onCreate when the file has no schema version yet, and onUpgrade when the
 * stored version is older than the one passed to the constructor. onUpgrade drops every table and
 * then reuses onCreate, so both paths end with the same seventeen tables. DatabaseConnection opens
 * the file through this helper.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.j;

import android.content.Context;
import android.database.SQLException;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

public class DatabaseOpenHelper extends SQLiteOpenHelper {


    public DatabaseOpenHelper(Context context) {

        // The file name passes through a plain %s format, which yields the same string. Raising
        // the version number 7 makes every existing install run onUpgrade the next time it opens
        // the file.
        super(context, String.format("%s", "database_encryption.sqlite"), null, 7);
    }

    /**This is called on creation of the database.
     * @param database The database.
     */
    @Override
    public void onCreate(SQLiteDatabase database) {

        // Each statement uses IF NOT EXISTS, so running onCreate against a file that already holds
        // some of these tables creates only the missing ones and leaves existing rows alone.
        try {

            // Almost every column is declared text, and no table except SCHEDULE_MEETS has a key
            // or constraint, so these tables accept duplicate rows. Callers that want one row per
            // id must delete or update before inserting.
            database.execSQL("Create table IF NOT EXISTS USERMASTER(avail_status_id text ,avail_status_display_name text ,profile_url text ,user_name text ,role_display_name text ,last_name text ,avail_status_name text ,belrazo_user_id text ,role_name text ,belrazo_updated_time text ,user_id text ,role_id text ,belrazo_timezone text ,first_name text ,status_remarks text ,belrazo_created_time text ,ooo_alert_message text);");
            database.execSQL("Create table IF NOT EXISTS MISSED_MEET(session_key text);");
            database.execSQL("Create table IF NOT EXISTS CUSTOMERINFO(is_registered text ,is_primary text ,profile_url text ,customer_number text ,internal_user_names text ,belrazo_on_boarded text ,updated_at_millis text ,is_deleted text ,branch_name text ,profile_desc_url text ,pam_code text ,p_account_no text ,first_name text ,unique_id text ,is_active text ,last_name text ,cust_id text ,branch_code text);");
            database.execSQL("Create table IF NOT EXISTS CUSTOMER(srm_user_id text ,rm_user_id text ,pam_name text ,unique_id text ,profile_url text ,customer_number text ,sub_branch_name text ,last_name text ,belrazo_on_boarded text ,is_connected text ,branch_code text ,binder_id text ,p_account_no text ,sub_branch_code text ,branch_name text ,pam_code text ,category_name text ,login_session_status text ,first_name text);");
            database.execSQL("Create table IF NOT EXISTS EMPLOYEE(role_name text ,avail_status_id text ,unique_id text,avail_status_display_name text ,user_id text ,role_id text ,profile_url text ,role_display_name text ,last_name text ,belrazo_on_boarded text ,is_connected text ,first_name text ,avail_status_name text ,status_remarks text ,ooo_to_date integer ,ooo_from_date integer ,external_id text ,category text ,status_color_code text ,email text ,phone text ,binder_id text);");
            database.execSQL("Create table IF NOT EXISTS CUSTOMER_EMPLOYEE(role_name text ,avail_status_id text ,unique_id text,avail_status_display_name text ,user_id text ,role_id text ,profile_url text ,role_display_name text ,last_name text ,belrazo_on_boarded text ,first_name text ,avail_status_name text ,ooo_to_date integer ,ooo_from_date integer);");
            // Columns typed boolean get SQLite's numeric affinity. StatementBinder and
            // CursorReader store and read them as 1 for true and 0 for false.
            database.execSQL("Create table IF NOT EXISTS CALL_STATUS(scheduled_starts text , scheduled_ends text , total_invitees integer , has_recording boolean , agenda text , join_before_minutes integer , missed_type text , binder_id text , total_participants integer , is_missed text , ends text , session_key text , topic text , starts text , status text , record_multiple_video_channel boolean);");
            database.execSQL("Create table IF NOT EXISTS CALL_PARTICIPANTS(session_key text , roster_id text , unique_id text , org_id boolean , name text , host boolean , id text , starts text , email text , status text);");
            database.execSQL("Create table IF NOT EXISTS CALL_INVITEES_TABLE(session_key text , unique_id text , name text , host boolean , id text , team text , email text , status text);");
            // session_key is the primary key here, so inserting a second row with the same
            // session_key through DatabaseManager.insert fails and surfaces as a RuntimeException.
            database.execSQL("Create table IF NOT EXISTS SCHEDULE_MEETS(topic text , agenda text , session_key text primary key NOT NULL , binder_id text , status text , starts text , ends text , scheduled_starts text , scheduled_ends text , participants text , total_participants integer , total_invitees integer , calendar_id integer , download_url text , playback_url text);");
            database.execSQL("Create table IF NOT EXISTS MEET_INVITIES(session_key text , email text , name text , host boolean , unique_id text , id text , status text);");
            database.execSQL("Create table IF NOT EXISTS MEET_PARTICIPANTS(session_key text , name text , email text , starts boolean , unique_id text , roster_id text , id text , host boolean , org_id text , status text);");
            database.execSQL("Create table IF NOT EXISTS AVAILABLE_STATUS(avail_status_id text , status_color_code text , avail_status_display_name text , avail_status_name text , en text , zh_Hant text , zh_Hans text);");
            database.execSQL("Create table IF NOT EXISTS CUSTOMER_ROLES(role_name text ,role_id text ,role_display_name text ,is_customer_accessible text);");
            database.execSQL("Create table IF NOT EXISTS TIMELINE_SCHEDULE_MEETS(session_key text , binder_id text);");
            database.execSQL("Create table IF NOT EXISTS MEETDATES(session_key text , scheduled_starts text);");
            database.execSQL("Create table IF NOT EXISTS CALENDAR_MEETID_TABLES(session_key text , calendar_id text);");


        } catch (SQLException e) {
            // A failing statement skips the remaining CREATE statements, and the error is only
            // printed. The helper still records the new version, so later opens will not call
            // onCreate again to add the skipped tables.
            e.printStackTrace();
        }
    }


    /*
        drop previous table if exits and create new table

     */

    @Override
    public void onUpgrade(SQLiteDatabase db, int i, int i1) {

        // Both version arguments are ignored, so an upgrade from any older version to any newer
        // one drops all seventeen tables and loses every locally stored row. No foreign keys are
        // declared, so the drop order does not matter.
        db.execSQL("DROP TABLE IF EXISTS " + "USERMASTER");
        db.execSQL("DROP TABLE IF EXISTS " + "CUSTOMER");
        db.execSQL("DROP TABLE IF EXISTS " + "CUSTOMER_ROLES");
        db.execSQL("DROP TABLE IF EXISTS " + "CALENDAR_MEETID_TABLES");
        db.execSQL("DROP TABLE IF EXISTS " + "EMPLOYEE");
        db.execSQL("DROP TABLE IF EXISTS " + "CUSTOMERINFO");
        db.execSQL("DROP TABLE IF EXISTS " + "CUSTOMER_EMPLOYEE");
        db.execSQL("DROP TABLE IF EXISTS " + "CALL_STATUS");
        db.execSQL("DROP TABLE IF EXISTS " + "MISSED_MEET");
        db.execSQL("DROP TABLE IF EXISTS " + "CALL_PARTICIPANTS");
        db.execSQL("DROP TABLE IF EXISTS " + "CALL_INVITEES_TABLE");
        db.execSQL("DROP TABLE IF EXISTS " + "SCHEDULE_MEETS");
        db.execSQL("DROP TABLE IF EXISTS " + "MEET_INVITIES");
        db.execSQL("DROP TABLE IF EXISTS " + "MEET_PARTICIPANTS");
        db.execSQL("DROP TABLE IF EXISTS " + "AVAILABLE_STATUS");
        db.execSQL("DROP TABLE IF EXISTS " + "TIMELINE_SCHEDULE_MEETS");
        db.execSQL("DROP TABLE IF EXISTS " + "MEETDATES");

        // Recreating through onCreate keeps a single schema definition. Because of IF NOT EXISTS,
        // a table added to onCreate but not dropped here would keep its old columns after an
        // upgrade.
        onCreate(db);

    }
}
