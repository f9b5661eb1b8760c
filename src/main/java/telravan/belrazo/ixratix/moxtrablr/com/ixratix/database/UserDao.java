/*
 * Keeps one user's profile in the USERMASTER table. updateUser inserts a row built from a Users
 * object, updateAvailStatus rewrites the availability columns, and getUser reads rows back through
 * readUser. No write or read filters by user id, so every USERMASTER row is treated as belonging
 * to the same user.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.database;

import android.database.Cursor;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.ReturnCode;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.j.CursorReader;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.j.ValuesBuilder;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.Users;

public class UserDao extends BaseDao
{

    /**
     * The null where clause updates every USERMASTER row. The result is R0000 when any row
     * changed, R0001 when the table has no rows, and 0 when the update throws.
     */
    public int updateAvailStatus(final String availStatusName, final String availStatusDisplayName) {
        try
        {
            ValuesBuilder builder = new ValuesBuilder();
            builder.put("avail_status_name", availStatusName);
            builder.put("avail_status_display_name", availStatusDisplayName);

            long result = database.update("USERMASTER", builder.getValues(), null, null);
            return result > 0 ?  ReturnCode.R0000 : ReturnCode.R0001;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Save the object of type User to the database
     * 
     * @param user
     *            object
     * @return true if saved, false on error
     */
    public boolean updateUser(Users user)
    {
        try
        {

            ValuesBuilder builder = new ValuesBuilder();
            builder.put("avail_status_id", user.getAvail_status_id());
            builder.put("avail_status_display_name", user.getAvail_status_display_name());
            // A null profile URL is stored as null; any other value is trimmed.
            builder.put("profile_url", user.getProfile_url() == null ? null : user.getProfile_url().trim());
            builder.put("user_name", user.getUser_name());
            builder.put("role_display_name", user.getRole_display_name());
            builder.put("last_name", user.getLast_name());
            builder.put("avail_status_name", user.getAvail_status_name());
            builder.put("belrazo_user_id", user.getBelrazo_user_id());
            builder.put("role_name", user.getRole_name());
            builder.put("belrazo_updated_time", user.getBelrazo_updated_time());
            builder.put("user_id", user.getUser_id());
            builder.put("role_id", user.getRole_id());
            builder.put("belrazo_timezone", user.getBelrazo_timezone());
            builder.put("first_name", user.getFirst_name());
            builder.put("belrazo_created_time", user.getBelrazo_created_time());
            builder.put("status_remarks", user.getStatus_remarks());
            builder.put("ooo_alert_message", user.getInternalOooDisplayMessage());

            // Inserts a new row rather than updating one, and does not check the value returned by
            // insert, so true only means no exception was raised.
            database.insert("USERMASTER", builder.getValues());
            return true;

        }
        catch (Exception e)
        {
            return false;
        }
    }

    /**
     * Get the Users object from database
     * 
     * @return Users object
     */
    public Users getUser()
    {
        Users user = new Users();
        Cursor cursor = null;
        try
        {
            // Every row is read and each one replaces the previous result, so the last row wins.
            // An empty table or a failed query returns a blank Users object.
            cursor = database.query(" select * from USERMASTER");
            CursorReader cursorReader = new CursorReader(cursor);

            while (cursor.moveToNext())
            {
                user = readUser(cursorReader);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (cursor != null)
            {
                cursor.close();
            }
        }

        return user;
    }

    /**
     * Reads from the row the cursor is on, so the caller must position it first. Columns written
     * by updateUser, such as avail_status_id, belrazo_user_id, the timezone and the created and
     * updated times, are not read back.
     */
    public Users readUser(CursorReader c)
    {
        try
        {
            Users user = new Users();
            user.setUser_id(c.getString("user_id"));
            user.setProfile_url(c.getString("profile_url"));
            user.setLast_name(c.getString("last_name"));
            user.setAvail_status_display_name(c.getString("avail_status_display_name"));
            user.setAvail_status_name(c.getString("avail_status_name"));
            user.setFirst_name(c.getString("first_name"));
            user.setRole_display_name(c.getString("role_display_name"));
            user.setRole_id(c.getString("role_id"));
            user.setRole_name(c.getString("role_name"));
            user.setUser_name(c.getString("user_name"));
            user.setStatus_remarks(c.getString("status_remarks"));
            user.setInternalOooDisplayMessage(c.getString("ooo_alert_message"));

            return user;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            throw new RuntimeException(e.toString());
        }
    }
}
