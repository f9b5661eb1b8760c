/*
 * Reads and updates rows of the EMPLOYEE table through the inherited database handle, turning
 * cursor rows into EmployeeModel objects. Lookups run a parameterised query and hand the cursor to
 * readEmployees or readEmployee, which copy columns through CursorReader. The signed-in user's own
 * row is either skipped or filled from ChatClient.getMyProfile() and values kept by
 * PreferenceManager. Writes such as markConnected and updateUserStatuses build a ValuesBuilder and
 * update the rows matched by a quoted unique_id literal that has been passed through escapeSql.
 * The profile and avatarUrl fields are shared state that readEmployee and resolveEmployees
 * overwrite.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.database;

import android.content.Context;
import android.database.Cursor;

import com.belrazo.sdk.ChatClient;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.model.MyProfile;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.j.CursorReader;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.j.ValuesBuilder;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.EmployeeModel;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.UserStatusListResponse;

public class EmployeeRepository extends BaseDao {
    /**
     * Profile last fetched from ChatClient by readEmployee or resolveEmployees; each call to
     * either one overwrites it.
     */
    public MyProfile profile;
    /**
     * Written only by the fetchAvatar callback through setAvatarUrl, and read by resolveEmployees
     * when it builds the current user's model; it stays null until a callback has set it.
     */
    public String avatarUrl=null;

    /**
     * Returns the model that readEmployee builds from all rows matching the id, so an id with no
     * match gives a blank EmployeeModel, not null. Any failure is rethrown as a RuntimeException
     * that carries only the original exception's text.
     */
    public EmployeeModel getEmployeeByUniqueId(String id) {
        try {
            Cursor cursor = database.query(" select * from EMPLOYEE where unique_id = ? ", id);
            try {
                return readEmployee(cursor);
            } finally {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e.toString());
        }
    }

    /**
     * Sets is_connected to Y and stores binder_id for the matching employee. Returns false only
     * when the update throws; an id that matches no row still returns true.
     */
    public boolean markConnected(String uniq, String binder_id) {
        boolean ret = true;
        ValuesBuilder values = new ValuesBuilder();
        values.put("is_connected", "Y");
        values.put("binder_id", binder_id);
        try {
            // The id is placed inside a quoted literal, so escapeSql doubles its quotes first:
            // O'Neil becomes 'O''Neil'. A null id becomes the literal 'null', because
            // String.format prints null that way.
            String where = String.format("unique_id= '%s'", escapeSql(uniq));
            database.update("EMPLOYEE", values.getValues(), where, null);

        } catch (Exception e) {
            ret = false;
            e.printStackTrace();
        }
        return ret;
    }

    public List<EmployeeModel> getInternalEmployees(int flowType) {
        List<EmployeeModel> internalEmployees = null;
        try {
            // Roles left out of the internal list; their order matches the three placeholders in
            // the query below.
            List<String> values=Arrays.asList("Customer","Agent","IT Admin");
            // Rows with a null role_name are dropped as well, because a != comparison with NULL is
            // never true in SQL.
            Cursor cursor = database.query(" select * from EMPLOYEE where role_name != ? AND role_name != ? AND role_name != ? ORDER BY first_name ASC",values);
            try {
                internalEmployees = readEmployees(cursor,flowType);
            } finally {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e.toString());
        }
        return internalEmployees;
    }

    public List<EmployeeModel> getCustomers(int flowType) {
        List<EmployeeModel> customers = null;
        try {
            // Only rows whose role_name is exactly Customer are read, sorted by first name in the
            // same way as getInternalEmployees.
            Cursor cursor = database.query(" select * from EMPLOYEE where role_name = ?  ORDER BY first_name ASC", "Customer");
            try {
                customers = readEmployees(cursor,flowType);
            } finally {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e.toString());
        }
        return customers;
    }

    /**
     * Copies every qualifying row into a new list in cursor order and skips the signed-in user. It
     * never returns null; an empty cursor gives an empty list. Unlike readEmployee, it does not
     * copy the out-of-office dates, and every model it builds has section set to true.
     */
    public final List<EmployeeModel> readEmployees(Cursor cursor, int flowType) {
        List<EmployeeModel> employees = null;
        try {
            employees = new ArrayList();
            CursorReader cursorReader = new CursorReader(cursor);

            while (cursor.moveToNext()) {
                EmployeeModel employeeModel = new EmployeeModel();

                // flow type 1 lists only available employees
                if (flowType == 1) {
                    // The match ignores case, so AVAILABLE also passes; any other status, such as
                    // Busy, leaves the row out.
                    if (cursorReader.getString("avail_status_name").equalsIgnoreCase("Available")) {
                        // A row is skipped when its unique_id equals the current user's id.
                        if (!ChatClient.getMyProfile().getUniqueId().equals(cursorReader.getString("unique_id"))) {
                            employeeModel.setRole_name(cursorReader.getString("role_name"));
                            employeeModel.setAvail_status_display_name(cursorReader.getString("avail_status_display_name"));
                            employeeModel.setRole_display_name(cursorReader.getString("role_display_name"));
                            employeeModel.setAvail_status_name(cursorReader.getString("avail_status_name"));
                            employeeModel.setBelrazo_on_boarded(cursorReader.getString("belrazo_on_boarded"));
                            employeeModel.setIs_connected(cursorReader.getString("is_connected"));
                            employeeModel.setFirst_name(cursorReader.getString("first_name"));
                            employeeModel.setLast_name(cursorReader.getString("last_name"));
                            employeeModel.setProfile_url(cursorReader.getString("profile_url"));
                            employeeModel.setUnique_id(cursorReader.getString("unique_id"));
                            employeeModel.setStatus_remarks(cursorReader.getString("status_remarks"));
                            employeeModel.setExternal_id(cursorReader.getString("external_id"));
                            employeeModel.setStatus_color_code(cursorReader.getString("status_color_code"));
                            employeeModel.setCategory(cursorReader.getString("category"));
                            employeeModel.setSection(true);
                            employeeModel.setEmail(cursorReader.getString("email"));
                            employeeModel.setBinder_id(cursorReader.getString("binder_id"));
                            employeeModel.setPhone_no(cursorReader.getString("phone"));

                            employees.add(employeeModel);
                        }
                    }
                } else {

                    // Same self-exclusion test as in the flowType 1 branch, but with no
                    // availability filter.
                    if (!ChatClient.getMyProfile().getUniqueId().equals(cursorReader.getString("unique_id"))) {
                        employeeModel.setRole_name(cursorReader.getString("role_name"));
                        employeeModel.setAvail_status_display_name(cursorReader.getString("avail_status_display_name"));
                        employeeModel.setRole_display_name(cursorReader.getString("role_display_name"));
                        employeeModel.setAvail_status_name(cursorReader.getString("avail_status_name"));
                        employeeModel.setBelrazo_on_boarded(cursorReader.getString("belrazo_on_boarded"));
                        employeeModel.setIs_connected(cursorReader.getString("is_connected"));
                        employeeModel.setFirst_name(cursorReader.getString("first_name"));
                        employeeModel.setLast_name(cursorReader.getString("last_name"));
                        employeeModel.setProfile_url(cursorReader.getString("profile_url"));
                        employeeModel.setUnique_id(cursorReader.getString("unique_id"));
                        employeeModel.setStatus_remarks(cursorReader.getString("status_remarks"));
                        employeeModel.setExternal_id(cursorReader.getString("external_id"));
                        employeeModel.setStatus_color_code(cursorReader.getString("status_color_code"));
                        employeeModel.setCategory(cursorReader.getString("category"));
                        employeeModel.setSection(true);
                        employeeModel.setEmail(cursorReader.getString("email"));
                        employeeModel.setBinder_id(cursorReader.getString("binder_id"));
                        employeeModel.setPhone_no(cursorReader.getString("phone"));
                        employees.add(employeeModel);
                    }
                }



            }


            return employees;
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e.toString());
        }

    }
    /**
     * Applies each status as one UPDATE keyed by unique_id. If any step throws, the loop stops and
     * the method returns false; updates already issued are not undone here. A status with a null
     * status_id throws on the comparison and ends the loop in the same way.
     */
    public boolean updateUserStatuses(List<UserStatusListResponse.user_status> statusList) {
        boolean ret = true;
        try {
            for (UserStatusListResponse.user_status status : statusList) {
                ValuesBuilder values = new ValuesBuilder();
                values.put("status_remarks", status.getStatus_remarks());
                values.put("ooo_to_date", status.getOoo_to_date());
                values.put("ooo_from_date", status.getOoo_from_date());

                // Known status ids get a fixed internal name and a localized display label from
                // string resources. For example, ASM-4 stores Busy together with the ASU_SERV_LBL3
                // text. The id comparison ignores case.
                if(status.getStatus_id().equalsIgnoreCase("ASM-1")){
                    values.put("avail_status_display_name", MEPAppConfig.getContext().getString(R.string.ASU_SERV_LBL1));
                    values.put("avail_status_name", "Available");
                }else if(status.getStatus_id().equalsIgnoreCase("ASM-4")){
                    values.put("avail_status_display_name", MEPAppConfig.getContext().getString(R.string.ASU_SERV_LBL3));
                    values.put("avail_status_name", "Busy");
                }else if(status.getStatus_id().equalsIgnoreCase("ASM-6")){
                    values.put("avail_status_display_name", MEPAppConfig.getContext().getString(R.string.ASU_SERV_LBL2));
                    values.put("avail_status_name", "Offline");
                }else if(status.getStatus_id().equalsIgnoreCase("ASM-5")){
                    values.put("avail_status_display_name", MEPAppConfig.getContext().getString(R.string.ASU_SERV_LBL4));
                    values.put("avail_status_name", "Out-Of-Office");
                }else {
                    // Unknown ids store the server's status name as both the internal name and the
                    // display name.
                    values.put("avail_status_name", status.getStatus_name());
                    values.put("avail_status_display_name", status.getStatus_name());
                }


                // The colour code is written for every status, whether its id is known or not.
                values.put("status_color_code", status.getStatus_color_code());

                String where = String.format("unique_id= '%s'", escapeSql(status.getUnique_id()));
                database.update("EMPLOYEE", values.getValues(), where, null);
            }

        } catch (Exception e) {
            ret = false;
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Reads every row of the cursor into one model, so when several rows match, the last row wins;
     * an empty cursor returns a blank model. It also refreshes the shared profile field before the
     * loop.
     */
    public final EmployeeModel readEmployee(Cursor cursor) {
        EmployeeModel employeeModel = new EmployeeModel();
        try {
            CursorReader cursorReader = new CursorReader(cursor);
            profile = ChatClient.getMyProfile();
            while (cursor.moveToNext()) {
                // The signed-in user is recognised by the unique id stored in preferences,
                // compared without regard to case. Their name comes from the live profile rather
                // than the table, and a null last name becomes an empty string.
                if (cursorReader.getString("unique_id").equalsIgnoreCase(PreferenceManager.getUniqueId(MEPAppConfig.getContext()))) {
                    employeeModel.setFirst_name(profile.getFirstName());
                    if (profile.getLastName() != null) {
                        employeeModel.setLast_name(profile.getLastName());
                    } else {
                        employeeModel.setLast_name("");
                    }
                    // The user's own row is always reported as on-boarded and uses the avatar URL
                    // kept in preferences; role_name is not set in this branch.
                    employeeModel.setBelrazo_on_boarded("Y");
                    employeeModel.setProfile_url(PreferenceManager.getIMageUrl(MEPAppConfig.getContext()));
                    employeeModel.setUnique_id(profile.getUniqueId());
                    employeeModel.setAvail_status_name(cursorReader.getString("avail_status_name"));
                    employeeModel.setAvail_status_display_name(cursorReader.getString("avail_status_display_name"));
                    employeeModel.setStatus_remarks(cursorReader.getString("status_remarks"));
                    employeeModel.setRole_display_name(cursorReader.getString("role_display_name"));
                    // A missing date column becomes 0 rather than null; the same rule is used in
                    // the other branch.
                    employeeModel.setOoo_from_date(cursorReader.getLong("ooo_from_date")!= null ? cursorReader.getLong("ooo_from_date") : 0);
                    employeeModel.setOoo_to_date(  cursorReader.getLong("ooo_to_date") != null ? cursorReader.getLong("ooo_to_date") :0);
                    employeeModel.setExternal_id(  cursorReader.getString("external_id"));
                    employeeModel.setStatus_color_code(  cursorReader.getString("status_color_code"));
                    employeeModel.setCategory(  cursorReader.getString("category"));
                    employeeModel.setEmail(cursorReader.getString("email"));
                    employeeModel.setBinder_id(cursorReader.getString("binder_id"));
                    employeeModel.setPhone_no(cursorReader.getString("phone"));
                    employeeModel.setIs_connected(cursorReader.getString("is_connected"));
                } else {
                    employeeModel.setFirst_name(cursorReader.getString("first_name"));
                    // Same empty-string default for a missing last name as in the own-user branch,
                    // but taken from the table column.
                    if (cursorReader.getString("last_name") != null) {
                        employeeModel.setLast_name(cursorReader.getString("last_name"));
                    } else {
                        employeeModel.setLast_name("");
                    }
                    employeeModel.setBelrazo_on_boarded(cursorReader.getString("belrazo_on_boarded"));
                    employeeModel.setProfile_url(cursorReader.getString("profile_url"));
                    employeeModel.setUnique_id(cursorReader.getString("unique_id"));
                    employeeModel.setAvail_status_name(cursorReader.getString("avail_status_name"));
                    employeeModel.setAvail_status_display_name(cursorReader.getString("avail_status_display_name"));
                    employeeModel.setStatus_remarks(cursorReader.getString("status_remarks"));
                    employeeModel.setRole_display_name(cursorReader.getString("role_display_name"));
                    employeeModel.setRole_name(cursorReader.getString("role_name"));
                    employeeModel.setOoo_from_date(cursorReader.getLong("ooo_from_date") != null ? cursorReader.getLong("ooo_from_date") : 0);
                    employeeModel.setOoo_to_date(cursorReader.getLong("ooo_to_date") != null ?  cursorReader.getLong("ooo_to_date"): 0);
                    employeeModel.setExternal_id(cursorReader.getString("external_id"));
                    employeeModel.setStatus_color_code(cursorReader.getString("status_color_code"));
                    employeeModel.setCategory(cursorReader.getString("category"));
                    employeeModel.setEmail(cursorReader.getString("email"));
                    employeeModel.setBinder_id(cursorReader.getString("binder_id"));
                    employeeModel.setPhone_no(cursorReader.getString("phone"));
                    employeeModel.setIs_connected(cursorReader.getString("is_connected"));
                }
            }
            return employeeModel;
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e.toString());
        }
    }

    /**
     * Builds one model for each non-null id and keeps the input order; null ids are skipped
     * without leaving a placeholder. The current user's entry comes from the profile and from
     * preferences. Other ids are looked up in the table, and an id with no row still adds a blank
     * model.
     */
    public List<EmployeeModel> resolveEmployees(List<String> uniqueIds, final Context context) {
        List<EmployeeModel> employees = new ArrayList();
        try {
            profile= ChatClient.getMyProfile();
            for (String uniqueId : uniqueIds) {
                if (uniqueId != null) {
                    if (uniqueId.equalsIgnoreCase(profile.getUniqueId())) {
                        EmployeeModel employeeModel =new EmployeeModel();
                        employeeModel.setFirst_name(profile.getFirstName());
                        employeeModel.setLast_name(profile.getLastName());
                        employeeModel.setUnique_id(profile.getUniqueId());
                        employeeModel.setRole_display_name(PreferenceManager.getUserRoleDisplayName(context));

                        // Starts an avatar fetch whose result is stored in avatarUrl through
                        // setAvatarUrl. Errors are ignored and leave the field as it was.
                        profile.fetchAvatar(new ApiCallback<String>() {
                            @Override
                            public void onCompleted(String avatar) {
                                setAvatarUrl(avatar);
                            }

                            @Override
                            public void onError(int errorCode, String errorMsg) {
                            }
                        });
                        // Uses whatever value avatarUrl holds at the moment this line runs.
                        employeeModel.setProfile_url(avatarUrl);
                        employeeModel.setAvail_status_display_name(PreferenceManager.getUserAvailableStatus(context));
                        employeeModel.setRole_display_name(PreferenceManager.getUserRoleDisplayName(context));
                        employees.add(employeeModel);
                    } else {
                        Cursor cursor = database.query(" select * from EMPLOYEE where unique_id = ? ", uniqueId);
                        EmployeeModel employeeModel =new EmployeeModel();
                        try {
                            // The count check means readEmployee runs only when a row exists;
                            // otherwise the blank model created above is added.
                            if(cursor.getCount()>0){
                                employeeModel = readEmployee(cursor);
                            }
                        } finally {
                            cursor.close();
                        }
                        employees.add(employeeModel);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e.toString());
        }
        return employees;
    }
    /**
     * Works like resolveEmployees, but it looks up every id in the table, including the current
     * user's. Ids with no matching row are dropped instead of adding blank models.
     */
    public List<EmployeeModel> resolveEmployees2(List<String> uniqueIds, final Context context) {
        List<EmployeeModel> employees = new ArrayList();
        try {
            ChatClient.getMyProfile();
            for (String uniqueId : uniqueIds) {
                if (uniqueId != null) {

                        Cursor cursor = database.query(" select * from EMPLOYEE where unique_id = ? ", uniqueId);
                        EmployeeModel employeeModel =new EmployeeModel();
                        try {
                            if(cursor.getCount()>0){
                                employeeModel = readEmployee(cursor);
                            }
                        } finally {
                            cursor.close();
                        }
                    // A blank model has a null unique_id, so this check filters out ids that were
                    // not found.
                    if(employeeModel.getUnique_id()!=null){
                        employees.add(employeeModel);
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e.toString());
        }
        return employees;
    }
    /**
     * Called by the fetchAvatar callback in resolveEmployees to store the fetched URL in the
     * shared field.
     */
    private void setAvatarUrl(String avatar) {
        this.avatarUrl=avatar;
    }

    // doubles single quotes so a value cannot break out of a quoted SQL literal
    private static String escapeSql(String value) {
        // A null value passes through unchanged, and String.format then prints it as null.
        return value == null ? null : value.replace("'", "''");
    }
}
