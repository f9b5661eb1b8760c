/*
 * Mirrors data fetched from the server and the meeting SDK into local SQLite tables, usually by
 * clearing a table and refilling it inside one transaction. Each public insert or save method
 * opens a transaction, deletes the old rows, prepares StatementBinder statements once, and hands
 * each record to a bind helper. The helper resets the statement, binds values in column order and
 * runs the insert. The transaction is marked successful only after every row is written. Any SQL
 * failure is rethrown as a RuntimeException, and the finally block always closes the statements
 * and ends the transaction, so a failed refill leaves the previous rows in place.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.database;

import android.database.Cursor;
import android.database.SQLException;
import android.text.TextUtils;

import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.sdk.meet.impl.MeetImpl;
import com.belrazo.sdk.meet.model.Meet;

import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.ReturnCode;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.j.DatabaseConnection;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.j.StatementBinder;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.j.ValuesBuilder;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.AvailableStatus;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.ContactModel;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.EmployeeModel;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.Meets;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.DateAndTime;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.Contacts;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.CustomerModel;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.Employees;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.ScheduleMeetInfo;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.Users;

/**
 * Inherits the shared database handle from BaseDao: `database` wraps it for deletes, updates and
 * raw queries, and `database.db` exposes the transaction calls and the statement source. Each
 * public insert or save method first refreshes `database.db` from DatabaseConnection.
 */
public class SyncWriter extends BaseDao
{
    // Deletes every row when no column and value are given, otherwise only the matching rows.
    public final void clearTable(String tableName, String whereColumn, String whereValue)
    {
        // Any failure is rethrown unchecked. When this runs inside a caller's transaction, that
        // transaction then ends without being marked successful.
        try
        {
            // The whole table is emptied only when both arguments are null. Otherwise the column
            // and value become a single equality filter.
            if (whereValue == null && whereColumn == null)
            {
                this.database.delete(tableName, null, null);
            }
            else
            {
                // The value is passed as a bound argument rather than joined into the SQL text, so
                // quotes in a session key cannot change the statement.
                this.database.delete(tableName, whereColumn + "= ?", new String[]{whereValue});
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            throw new RuntimeException(e.toString());
        }
    }

    // Removes stored rows of the given meets so they can be inserted again.
    public int deleteExistingMeetRows(List<Meet> meetList)
    {
        Cursor cursor;
        // Each meet is checked in three tables: SCHEDULE_MEETS, MEETDATES and, if the meet has
        // members, MEET_INVITIES. Each table is counted first and rows are deleted only when the
        // count is above zero.
        try
        {
            for (Meet meet : meetList)
            {
                cursor = this.database.query("SELECT COUNT(*) FROM SCHEDULE_MEETS where session_key = ?", meet.getID());
                try
                {
                    cursor.moveToFirst();
                    if (cursor.getInt(0) > 0)
                    {
                        this.database.delete("SCHEDULE_MEETS", "session_key = ?", new String[]{meet.getID()});
                    }
                }
                finally
                {
                    cursor.close();
                }
                cursor = this.database.query("SELECT COUNT(*) FROM MEETDATES where session_key = ?", meet.getID());
                try
                {
                    cursor.moveToFirst();
                    if (cursor.getInt(0) > 0)
                    {
                        this.database.delete("MEETDATES", "session_key = ?", new String[]{meet.getID()});
                    }
                }
                finally
                {
                    cursor.close();
                }
                // Invitee rows are left untouched for a meet whose member list is null.
                if (meet.getMembers() != null)
                {
                    cursor = this.database.query("SELECT COUNT(*) FROM MEET_INVITIES where session_key = ?", meet.getID());
                    try
                    {
                        cursor.moveToFirst();
                        if (cursor.getInt(0) > 0)
                        {
                            this.database.delete("MEET_INVITIES", "session_key = ?", new String[]{meet.getID()});
                        }
                    }
                    finally
                    {
                        cursor.close();
                    }
                }
            }

            // Either every meet is processed and R0000 is returned, or an exception is thrown.
            // insertMeets relies on this value to decide whether to commit.
            return ReturnCode.R0000;
        }
        catch (Exception e)
        {
            throw new RuntimeException(e.toString());
        }
    }

    public int insertEmployees(Employees.Data data)
    {
        database.db = DatabaseConnection.getInstance().getDatabase();
        // The statement is compiled once and reused for every employee. bindEmployee resets it
        // before each row.
        StatementBinder insertEmployees = new StatementBinder(this.database.db, "INSERT INTO EMPLOYEE(role_name,avail_status_id,unique_id,avail_status_display_name,user_id,role_id,profile_url,role_display_name,last_name,belrazo_on_boarded,is_connected,first_name,avail_status_name,status_remarks,ooo_to_date,ooo_from_date,external_id,category,status_color_code,email,phone,binder_id) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);");
        try
        {
            // The delete and the refill share one transaction, so readers see either the complete
            // old list or the complete new one.
            database.db.beginTransaction();
            // Clearing first makes this a full replace: employees missing from `data` are dropped
            // locally.
            clearTable("EMPLOYEE", null, null);
            for (EmployeeModel employee : data.getEmployees())
            {
                bindEmployee(employee, insertEmployees);
            }
            // This must run only after every row is inserted. If any insert throws, endTransaction
            // in the finally block rolls back both the delete and the partial inserts.
            database.db.setTransactionSuccessful();
            return ReturnCode.R0000;
        }
        catch (SQLException e)
        {
            e.printStackTrace();
            throw new RuntimeException(e.toString());
        }
        finally
        {
            insertEmployees.close();
            database.db.endTransaction();
        }
    }

    public int insertAvailableStatuses(List<AvailableStatus> statuses)
    {
        database.db = DatabaseConnection.getInstance().getDatabase();
        StatementBinder insertAvailableStatus = new StatementBinder(this.database.db, "INSERT INTO AVAILABLE_STATUS(avail_status_id,status_color_code,avail_status_display_name,avail_status_name,en,zh_Hant,zh_Hans) VALUES (?,?,?,?,?,?,?);");
        try
        {
            database.db.beginTransaction();
            // The table is replaced by the given list. An empty list leaves AVAILABLE_STATUS empty
            // once committed.
            clearTable("AVAILABLE_STATUS", null, null);
            for (AvailableStatus status : statuses)
            {
                bindAvailableStatus(status, insertAvailableStatus);
            }
            database.db.setTransactionSuccessful();
            return ReturnCode.R0000;
        }
        catch (SQLException e)
        {
            e.printStackTrace();
            throw new RuntimeException(e.toString());
        }
        finally
        {
            insertAvailableStatus.close();
            database.db.endTransaction();
        }
    }

    public int insertCustomers(Contacts contacts)
    {
        database.db = DatabaseConnection.getInstance().getDatabase();
        StatementBinder insertCustomer = new StatementBinder(this.database.db, "INSERT INTO CUSTOMER(srm_user_id,rm_user_id,pam_name,unique_id,profile_url,customer_number,sub_branch_name,last_name,belrazo_on_boarded,is_connected,branch_code,binder_id,p_account_no,sub_branch_code,branch_name,pam_code,category_name,login_session_status,first_name) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);");
        try
        {
            database.db.beginTransaction();
            clearTable("CUSTOMER", null, null);
            // Customers are read from `contacts.getData().getCustomers()`. Each row is written by
            // bindCustomer.
            for (ContactModel customer : contacts.getData().getCustomers())
            {
                bindCustomer(customer, insertCustomer);
            }
            database.db.setTransactionSuccessful();
            return ReturnCode.R0000;
        }
        catch (SQLException e)
        {
            e.printStackTrace();
            throw new RuntimeException(e.toString());
        }
        finally
        {
            insertCustomer.close();
            database.db.endTransaction();
        }
    }

    public int insertMeets(List<Meet> meets)
    {
        database.db = DatabaseConnection.getInstance().getDatabase();
        // INSERT OR REPLACE lets a row overwrite an existing one with the same key instead of
        // failing on a conflict.
        StatementBinder insert_meets = new StatementBinder(this.database.db, "INSERT OR REPLACE INTO SCHEDULE_MEETS(topic,agenda,session_key,binder_id,status,starts,ends,scheduled_starts,scheduled_ends,total_invitees,playback_url) VALUES (?,?,?,?,?,?,?,?,?,?,?);");
        StatementBinder insert_invites = new StatementBinder(this.database.db, "INSERT OR REPLACE INTO MEET_INVITIES(session_key,email,name,host,unique_id,id,status) VALUES (?,?,?,?,?,?,?);");
        StatementBinder insert_meet_dates = new StatementBinder(this.database.db, "INSERT OR REPLACE INTO MEETDATES(session_key,scheduled_starts) VALUES (?,?);");
        try
        {
            database.db.beginTransaction();
            // The old rows for these meets are removed in the same transaction as the new inserts.
            // The commit is marked only when the delete step returns 0. For any other code,
            // endTransaction rolls back the deletes as well.
            if (deleteExistingMeetRows(meets) == 0)
            {
                for (Meet meet : meets)
                {
                    bindMeet(meet, insert_meets);
                    // The user binder is read through the MeetImpl cast, so every meet passed in
                    // must be that implementation.
                    UserBinder userBinder = ((MeetImpl) meet).getUserBinder();
                    if (userBinder != null)
                    {
                        // Each member of the meet's inner binder becomes one MEET_INVITIES row
                        // keyed by the meet's ID.
                        List<BinderMember> invitees = userBinder.getInnerBinder().getMembers();
                        for (BinderMember invitee : invitees)
                        {
                            bindInvitee(invitee, meet, insert_invites);
                        }
                    }
                    // Every meet gets one MEETDATES row, whether or not it had invitees.
                    bindMeetDate(meet, insert_meet_dates);
                }
                database.db.setTransactionSuccessful();
            }
            return ReturnCode.R0000;
        }
        catch (SQLException e)
        {
            e.printStackTrace();
            throw new RuntimeException(e.toString());
        }
        finally
        {
            insert_meets.close();
            insert_invites.close();
            insert_meet_dates.close();
            database.db.endTransaction();
        }
    }

    public int saveScheduledMeet(ScheduleMeetInfo.Data data, int calendar_id, boolean is_calendar)
    {
        database.db = DatabaseConnection.getInstance().getDatabase();
        StatementBinder insert_schedule_meets = new StatementBinder(this.database.db, "INSERT OR REPLACE INTO SCHEDULE_MEETS(topic,agenda,session_key,binder_id,status,starts,ends,scheduled_starts,scheduled_ends,total_participants,total_invitees) VALUES (?,?,?,?,?,?,?,?,?,?,?);");
        StatementBinder insert_meet_invities = new StatementBinder(this.database.db, "INSERT OR REPLACE INTO MEET_INVITIES(session_key,email,name,host,unique_id,id,status) VALUES (?,?,?,?,?,?,?);");
        StatementBinder calendar_meet_ids = new StatementBinder(this.database.db, "INSERT INTO CALENDAR_MEETID_TABLES(session_key,calendar_id) VALUES (?,?);");
        try
        {
            database.db.beginTransaction();
            // Only rows for this session key are removed from SCHEDULE_MEETS and MEET_INVITIES.
            // Other meets are kept.
            clearTable("SCHEDULE_MEETS", "session_key", data.getSession_key());
            clearTable("MEET_INVITIES", "session_key", data.getSession_key());
            bindScheduleMeet(data, insert_schedule_meets);
            // The flag chooses how calendar_id is recorded. When true, a (session_key,
            // calendar_id) pair is inserted into CALENDAR_MEETID_TABLES. When false, calendar_id
            // is written onto the SCHEDULE_MEETS rows for this session.
            if (is_calendar)
            {
                bindCalendarMeetId(data, calendar_meet_ids, calendar_id);
            }
            else
            {
                ValuesBuilder cv_schedule_meets = new ValuesBuilder();
                cv_schedule_meets.put("calendar_id", Integer.valueOf(calendar_id));
                String calendarMeet_updatewhereClause = "session_key= ?";
                // The update is applied after bindScheduleMeet has inserted the fresh row for this
                // session.
                this.database.update("SCHEDULE_MEETS", cv_schedule_meets.getValues(), calendarMeet_updatewhereClause, new String[]{data.getSession_key()});
            }
            // A null invitee list is skipped. The meet row is still saved and committed.
            if (data.getInvitees() != null)
            {
                for (Meets.Invitees invitee : data.getInvitees())
                {
                    bindMeetInvitee(invitee, data, insert_meet_invities);
                }
            }
            database.db.setTransactionSuccessful();
            return ReturnCode.R0000;
        }
        catch (SQLException e)
        {
            e.printStackTrace();
            throw new RuntimeException(e.toString());
        }
        finally
        {
            insert_schedule_meets.close();
            insert_meet_invities.close();
            calendar_meet_ids.close();
            database.db.endTransaction();
        }
    }

    public int insertCustomerEmployees(Employees.Data data)
    {
        database.db = DatabaseConnection.getInstance().getDatabase();
        StatementBinder insertCustomerEmployee = new StatementBinder(this.database.db, "INSERT INTO CUSTOMER_EMPLOYEE(role_name,avail_status_id,unique_id,avail_status_display_name,user_id,role_id,profile_url,role_display_name,last_name,belrazo_on_boarded,first_name,avail_status_name) VALUES (?,?,?,?,?,?,?,?,?,?,?,?);");
        try
        {
            database.db.beginTransaction();
            // This is a full replace of CUSTOMER_EMPLOYEE, binding only the columns of its own
            // statement.
            clearTable("CUSTOMER_EMPLOYEE", null, null);
            for (EmployeeModel employee : data.getEmployees())
            {
                bindCustomerEmployee(employee, insertCustomerEmployee);
            }
            database.db.setTransactionSuccessful();
            return ReturnCode.R0000;
        }
        catch (SQLException e)
        {
            e.printStackTrace();
            throw new RuntimeException(e.toString());
        }
        finally
        {
            insertCustomerEmployee.close();
            database.db.endTransaction();
        }
    }

    private void bindCustomerEmployee(EmployeeModel employee, StatementBinder statementBinder)
    {
        statementBinder.reset();
        statementBinder.bindString(employee.getRole_name());
        statementBinder.bindString(employee.getAvail_status_id());
        try
        {
            statementBinder.bindString(employee.getUnique_id());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        statementBinder.bindString(employee.getAvail_status_display_name());
        statementBinder.bindString(employee.getUser_id());
        statementBinder.bindString(employee.getRole_id());
        statementBinder.bindString(employee.getProfile_url());
        statementBinder.bindString(employee.getRole_display_name());
        statementBinder.bindString(employee.getLast_name());
        statementBinder.bindString(employee.getBelrazo_on_boarded());
        statementBinder.bindString(employee.getFirst_name());
        statementBinder.bindString(employee.getAvail_status_name());
        statementBinder.executeInsert();
    }

    /**
     * Values are bound by position in call order, so the order of these calls must match the
     * column list of the INSERT built in insertCustomers.
     */
    public void bindCustomer(ContactModel customer, StatementBinder statementBinder)
    {
        // Reset clears the previous row's bindings, because the same statement is reused for every
        // customer.
        statementBinder.reset();
        statementBinder.bindString(customer.getSrm_user_id());
        statementBinder.bindString(customer.getRm_user_id());
        statementBinder.bindString(customer.getPam_name());
        // A failure while reading or binding the unique id is only printed. Execution continues to
        // the remaining fields and the insert.
        try
        {
            statementBinder.bindString(customer.getUnique_id());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        statementBinder.bindString(customer.getProfile_url());
        statementBinder.bindString(customer.getCustomer_number());
        statementBinder.bindString(customer.getSub_branch_name());
        statementBinder.bindString(customer.getLast_name());
        statementBinder.bindString(customer.getBelrazo_on_boarded());
        statementBinder.bindString(customer.getIs_connected());
        statementBinder.bindString(customer.getBranch_code());
        statementBinder.bindString(customer.getBinder_id());
        statementBinder.bindString(customer.getP_account_no());
        statementBinder.bindString(customer.getSub_branch_code());
        statementBinder.bindString(customer.getBranch_name());
        statementBinder.bindString(customer.getPam_code());
        // getCategory fills the category_name column, and getLoginsessionstatus fills
        // login_session_status.
        statementBinder.bindString(customer.getCategory());
        statementBinder.bindString(customer.getLoginsessionstatus());
        statementBinder.bindString(customer.getFirst_name());
        // Each call inserts one row immediately. Whether it persists depends on the caller's
        // transaction.
        statementBinder.executeInsert();
    }

    /**
     * Binds in the column order of insertEmployees' EMPLOYEE statement. getPhone_no fills the
     * phone column and getBinder_id fills binder_id last.
     */
    public void bindEmployee(EmployeeModel employee, StatementBinder statementBinder)
    {
        statementBinder.reset();
        statementBinder.bindString(employee.getRole_name());
        statementBinder.bindString(employee.getAvail_status_id());
        try
        {
            statementBinder.bindString(employee.getUnique_id());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        statementBinder.bindString(employee.getAvail_status_display_name());
        statementBinder.bindString(employee.getUser_id());
        statementBinder.bindString(employee.getRole_id());
        statementBinder.bindString(employee.getProfile_url());
        statementBinder.bindString(employee.getRole_display_name());
        statementBinder.bindString(employee.getLast_name());
        statementBinder.bindString(employee.getBelrazo_on_boarded());
        statementBinder.bindString(employee.getIs_connected());
        statementBinder.bindString(employee.getFirst_name());
        statementBinder.bindString(employee.getAvail_status_name());
        statementBinder.bindString(employee.getStatus_remarks());
        statementBinder.bindLong(employee.getOoo_to_date());
        statementBinder.bindLong(employee.getOoo_from_date());
        statementBinder.bindString(employee.getExternal_id());
        statementBinder.bindString(employee.getCategory());
        statementBinder.bindString(employee.getStatus_color_code());
        statementBinder.bindString(employee.getEmail());
        statementBinder.bindString(employee.getPhone_no());
        statementBinder.bindString(employee.getBinder_id());
        statementBinder.executeInsert();
    }

    /**
     * The three localized display names come from getAvail_status_conf() and fill the en, zh_Hant
     * and zh_Hans columns in that order.
     */
    public void bindAvailableStatus(AvailableStatus availStatus, StatementBinder statementBinder)
    {
        statementBinder.reset();
        statementBinder.bindString(availStatus.getAvail_status_id());
        statementBinder.bindString(availStatus.getStatus_color_code());
        statementBinder.bindString(availStatus.getAvail_status_display_name());
        statementBinder.bindString(availStatus.getAvail_status_name());
        statementBinder.bindString(availStatus.getAvail_status_conf().getEn());
        statementBinder.bindString(availStatus.getAvail_status_conf().getZh_Hant());
        statementBinder.bindString(availStatus.getAvail_status_conf().getZh_Hans());
        statementBinder.executeInsert();
    }

    /**
     * Builds one MEET_INVITIES row from an SDK member. The session key is the meet's ID, and the
     * id column takes the member's user id.
     */
    public void bindInvitee(BinderMember invitee, Meet meet, StatementBinder statementBinder)
    {
        statementBinder.reset();
        statementBinder.bindString(meet.getID());
        statementBinder.bindString(invitee.getEmail());
        statementBinder.bindString(invitee.getFirstName());
        // The host flag is true when the member's unique id equals the meet host's.
        // TextUtils.equals compares null safely, so two null ids also count as equal.
        statementBinder.bindBoolean(TextUtils.equals(invitee.getUniqueId(), meet.getHost().getUniqueId()));
        try
        {
            statementBinder.bindString(invitee.getUniqueId());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        statementBinder.bindString(invitee.getUserId());
        // Status 0 is stored as "ACCEPTED/ADDED" and 10 as "INVITED". Any other status binds
        // nothing for this column.
        switch (invitee.getStatus())
        {
            case 0:
                statementBinder.bindString("ACCEPTED/ADDED");
                break;
            case 10:
                statementBinder.bindString("INVITED");
                break;
        }
        statementBinder.executeInsert();
    }

    /**
     * Converts an SDK Meet into a SCHEDULE_MEETS row, in the column order of the statement built
     * in insertMeets.
     */
    public void bindMeet(Meet meet, StatementBinder statementBinder)
    {
        statementBinder.reset();
        statementBinder.bindString(meet.getTopic());
        statementBinder.bindString(meet.getAgenda());
        statementBinder.bindString(meet.getID());
        // The binder id comes from the MeetImpl user binder. The caller checks that binder for
        // null only for invitees, not before this call.
        UserBinder userBinder = ((MeetImpl) meet).getUserBinder();
        statementBinder.bindString(userBinder != null ? userBinder.getBinderId() : null);
        // The status is derived rather than read. If the meet is in progress it is
        // SESSION_STARTED. Otherwise a nonzero end time gives SESSION_ENDED. For example, a meet
        // that is not in progress and has end time 0 becomes SESSION_SCHEDULED.
        if (meet.isInProgress())
        {
            statementBinder.bindString("SESSION_STARTED");
        }
        else if (meet.getEndTime() != 0)
        {
            statementBinder.bindString("SESSION_ENDED");
        }
        else
        {
            statementBinder.bindString("SESSION_SCHEDULED");
        }
        // All four times go through DateAndTime.converToGMT and are stored as strings.
        statementBinder.bindString(DateAndTime.converToGMT(meet.getStartTime()));
        statementBinder.bindString(DateAndTime.converToGMT(meet.getEndTime()));
        statementBinder.bindString(DateAndTime.converToGMT(meet.getScheduleStartTime()));
        statementBinder.bindString(DateAndTime.converToGMT(meet.getScheduleEndTime()));
        // total_invitees is the size of the meet's member list.
        statementBinder.bindLong(meet.getMembers().size());
        String meetRecordURL = meet.getMeetRecordingUrl();
        // The recording URL is bound only when it is non-empty. A null or empty URL binds nothing.
        if (!TextUtils.isEmpty(meetRecordURL))
        {
            statementBinder.bindString(meetRecordURL);
        }
        statementBinder.executeInsert();
    }

    /**
     * Writes a server-side schedule record. Unlike bindMeet, the status is copied as given instead
     * of being derived from times.
     */
    public void bindScheduleMeet(ScheduleMeetInfo.Data data, StatementBinder statementBinder)
    {
        statementBinder.reset();
        statementBinder.bindString(data.getTopic());
        statementBinder.bindString(data.getAgenda());
        statementBinder.bindString(data.getSession_key());
        statementBinder.bindString(data.getBinder_id());
        statementBinder.bindString(data.getStatus());
        statementBinder.bindString(DateAndTime.converToGMT(data.getStarts()));
        statementBinder.bindString(DateAndTime.converToGMT(data.getEnds()));
        statementBinder.bindString(DateAndTime.converToGMT(data.getScheduled_starts()));
        statementBinder.bindString(DateAndTime.converToGMT(data.getScheduled_ends()));
        // The participant and invitee counts are bound as longs after the four converted times.
        statementBinder.bindLong(data.getTotal_participants());
        statementBinder.bindLong(data.getTotal_invitees());
        statementBinder.executeInsert();
    }

    /**
     * Maps a server invitee to a MEET_INVITIES row under the schedule's session key. The host flag
     * and status string are taken directly from the invitee.
     */
    public void bindMeetInvitee(Meets.Invitees invitee, ScheduleMeetInfo.Data data, StatementBinder statementBinder)
    {
        statementBinder.reset();
        statementBinder.bindString(data.getSession_key());
        statementBinder.bindString(invitee.getEmail());
        statementBinder.bindString(invitee.getName());
        statementBinder.bindBoolean(invitee.isHost());
        try
        {
            statementBinder.bindString(invitee.getUnique_id());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        statementBinder.bindString(invitee.getId());
        statementBinder.bindString(invitee.getStatus());
        statementBinder.executeInsert();
    }

    /**
     * Inserts the mapping between a session key and the given calendar id. It is called by
     * saveScheduledMeet only when is_calendar is true.
     */
    public void bindCalendarMeetId(ScheduleMeetInfo.Data data, StatementBinder statementBinder, int calendarMeetId)
    {
        statementBinder.reset();
        statementBinder.bindString(data.getSession_key());
        statementBinder.bindLong(calendarMeetId);
        statementBinder.executeInsert();
    }

    /**
     * Stores one local-calendar date per meet, used as the MEETDATES value for its session key.
     */
    public void bindMeetDate(Meet meet, StatementBinder statementBinder)
    {
        statementBinder.reset();
        statementBinder.bindString(meet.getID());
        // The scheduled start is preferred. A value of 0 falls back to the actual start time. For
        // example, scheduled 0 and start 1500 converts 1500.
        if (meet.getScheduleStartTime() != 0)
        {
            statementBinder.bindString(DateAndTime.convertoLocalCalendar(meet.getScheduleStartTime()));
        }
        else
        {
            statementBinder.bindString(DateAndTime.convertoLocalCalendar(meet.getStartTime()));
        }
        statementBinder.executeInsert();
    }

    /**
     * Clears USERMASTER and lets UserDao write the new users inside this transaction. The result
     * is UserDao's reply.
     */
    public boolean saveUsers(Users users)
    {
        database.db = DatabaseConnection.getInstance().getDatabase();
        boolean reply = false;
        UserDao userDao = new UserDao();
        try
        {
            this.database.db.beginTransaction();
            this.database.delete("USERMASTER", null, null);
            reply = userDao.updateUser(users);
            // The commit is marked even when updateUser returns false. Only an exception rolls the
            // delete back.
            this.database.db.setTransactionSuccessful();
            return reply;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            throw new RuntimeException(e.toString());
        }
        finally
        {
            this.database.db.endTransaction();
        }
    }

    /**
     * Replaces CUSTOMERINFO the same way: delete all rows, then delegate to
     * CustomerDao.saveCustomer within one transaction.
     */
    public boolean saveCustomerInfo(CustomerModel customerModel)
    {
        database.db = DatabaseConnection.getInstance().getDatabase();
        boolean reply = false;
        CustomerDao customerDao = new CustomerDao();
        try
        {
            this.database.db.beginTransaction();
            this.database.delete("CUSTOMERINFO", null, null);
            reply = customerDao.saveCustomer(customerModel);
            // As in saveUsers, a false reply still commits. Only a thrown exception keeps the old
            // CUSTOMERINFO rows.
            this.database.db.setTransactionSuccessful();
            return reply;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            throw new RuntimeException(e.toString());
        }
        finally
        {
            // Runs on every exit path. Without a successful mark it rolls back the delete.
            this.database.db.endTransaction();
        }
    }
}
