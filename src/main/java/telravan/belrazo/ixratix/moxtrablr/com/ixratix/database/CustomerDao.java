/*
 * Reads on-boarded customers from the CUSTOMER table and writes customer records into
 * CUSTOMERINFO. The lookups query by binder_id with belrazo_on_boarded = 'Y', then either report
 * whether a row exists or map it into a ContactModel through readContact. saveCustomer copies a
 * CustomerModel's fields into a ValuesBuilder and inserts them. The methods handle errors
 * differently: they rethrow, return a code, or return false.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.database;

import android.database.Cursor;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.ReturnCode;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.j.CursorReader;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.j.ValuesBuilder;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.ContactModel;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.CustomerModel;

public class CustomerDao extends BaseDao {

    /**
     * Copies columns from every remaining row into one model, so with several matches the last
     * row's values win, and an empty cursor returns a blank model. The cursor is not closed here;
     * the caller owns it.
     */
    public final ContactModel readContact(Cursor cursor) {
        ContactModel model = new ContactModel();
        try {
            CursorReader rdr = new CursorReader(cursor);
            while (cursor.moveToNext()) {
                model.setFirst_name(rdr.getString("first_name"));
                model.setLast_name(rdr.getString("last_name"));
                model.setProfile_url(rdr.getString("profile_url"));
                model.setCustomer_number(rdr.getString("customer_number"));
                model.setUnique_id(rdr.getString("unique_id"));
                model.setP_account_no(rdr.getString("p_account_no"));
                model.setCategory(rdr.getString("category_name"));
                model.setBranch_name(rdr.getString("branch_name"));
                model.setBranch_code(rdr.getString("branch_code"));
                model.setPam_code(rdr.getString("pam_code"));
                model.setRm_user_id(rdr.getString("rm_user_id"));
                model.setSrm_user_id(rdr.getString("srm_user_id"));
                model.setLoginsessionstatus(rdr.getString("login_session_status"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e.toString());
        }
        return model;
    } // end of readContact()

    // Returns 1 when an on-boarded customer exists for the binder, 0 otherwise.
    public int hasOnBoardedCustomer(String binder_id) {
        int ret = 0;
        try {
            Cursor c = database.query(" select * from CUSTOMER where binder_id = ? AND belrazo_on_boarded ='Y'", binder_id);
            if (c.getCount() > 0) {
                ret = 1;
            }
            c.close();
        } catch (Exception e) {
            e.printStackTrace();
            // A failed query returns ReturnCode.R0001 in place of the 0 or 1 result, so callers
            // must check for that code as well.
            ret = ReturnCode.R0001;
        }
        return ret;
    } // end

    public ContactModel findOnBoardedContact(String binder_id) {
        ContactModel ret = new ContactModel();
        try {
            Cursor c = database.query(" select * from CUSTOMER where binder_id = ? AND belrazo_on_boarded ='Y'", binder_id);
            try {
                // The count check skips readContact on an empty result. Because the cursor has not
                // been moved yet, readContact starts from the first row.
                if (c.getCount() > 0) {
                    ret = readContact(c);
                }
            } finally {
                c.close();
            }
        } catch (Exception e) {
            // Failures are printed and rethrown, so they are not mistaken for a lookup with no match.
            e.printStackTrace();
            throw new RuntimeException(e.toString());
        }
        return ret;
    } // end

    public boolean saveCustomer(CustomerModel model) {
        boolean result = false;
        try {
            ValuesBuilder builder = new ValuesBuilder();

            builder.put("is_registered", model.getIs_registered());
            builder.put("is_primary", model.getIs_primary());
            // A null profile URL is stored as null; any other value is trimmed.
            builder.put("profile_url", model.getProfile_url() == null ? null : model.getProfile_url().trim());
            builder.put("customer_number", model.getCustomer_number());
            builder.put("internal_user_names", model.getInternal_user_names());
            builder.put("belrazo_on_boarded", model.getBelrazo_on_boarded());
            builder.put("updated_at_millis", model.getUpdated_at_millis());
            builder.put("is_deleted", model.getIs_deleted());
            builder.put("branch_name", model.getBranch_name());
            builder.put("profile_desc_url", model.getProfile_desc_url());
            builder.put("pam_code", model.getPam_code());
            builder.put("p_account_no", model.getP_account_no());
            builder.put("first_name", model.getFirst_name());
            builder.put("unique_id", model.getUnique_id());
            builder.put("is_active", model.getIs_active());
            builder.put("last_name", model.getLast_name());
            builder.put("cust_id", model.getCust_id());
            builder.put("branch_code", model.getBranch_code());

            // Rows go into CUSTOMERINFO, not CUSTOMER, which is the table the lookup methods
            // query.
            database.insert("CUSTOMERINFO", builder.getValues());
            result = true;
        } catch (Exception e) {
            // Any exception, whether from a getter or the insert, yields false without printing
            // anything.
            result = false;
        }
        return result;
    } // end
}
