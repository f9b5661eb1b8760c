/*
 * Holds one contact as Gson reads it: name, customer and account numbers, branch and sub-branch,
 * assigned user ids, profile image URL, and connection and session state, plus a local isSelected
 * mark. Every mapped field is a public String, so yes/no values such as is_connected are compared
 * as text by whoever reads them, and an absent key leaves null. The getters and setters only read
 * and write the matching field, with no conversion or checks.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.model;

import com.google.gson.annotations.SerializedName;

public class ContactModel
{

    /**
     * Links the contact to a binder by id only; no binder object is held.
     */
    @SerializedName("binder_id")
    public String binder_id;
    @SerializedName("branch_code")
    public String branch_code;
    @SerializedName("branch_name")
    public String branch_name;
    @SerializedName("category")
    public String category;
    @SerializedName("customer_number")
    public String customer_number;
    @SerializedName("first_name")
    public String first_name;
    /**
     * Held as text, not as a boolean, and null when the key is missing, so callers must handle
     * null before comparing.
     */
    @SerializedName("is_connected")
    public String is_connected;
    @SerializedName("last_name")
    public String last_name;
    /**
     * Its accessors are getLoginsessionstatus and setLoginsessionstatus, which drop the
     * underscores the other accessors keep, so a search for getLogin_session_status finds nothing.
     */
    @SerializedName("login_session_status")
    public String login_session_status;
    /**
     * Another yes/no value stored as a string and left null if absent.
     */
    @SerializedName("belrazo_on_boarded")
    public String belrazo_on_boarded;
    /**
     * Account number kept as text, so leading zeros are kept.
     */
    @SerializedName("p_account_no")
    public String p_account_no;
    @SerializedName("pam_code")
    public String pam_code;
    @SerializedName("pam_name")
    public String pam_name;
    @SerializedName("profile_url")
    public String profile_url;
    /**
     * rm_user_id and srm_user_id are independent strings; neither is derived from or checked
     * against the other.
     */
    @SerializedName("rm_user_id")
    public String rm_user_id;
    @SerializedName("srm_user_id")
    public String srm_user_id;
    @SerializedName("sub_branch_code")
    public String sub_branch_code;
    @SerializedName("sub_branch_name")
    public String sub_branch_name;
    /**
     * Read from unique_id as given; nothing here makes sure it is unique or non-null.
     */
    @SerializedName("unique_id")
    public String unique_id;
    public boolean isSelected;

    public String getBinder_id() {
        return binder_id;
    }

    public void setBinder_id(String binder_id) {
        this.binder_id = binder_id;
    }

    public String getBranch_code() {
        return branch_code;
    }

    public void setBranch_code(String branch_code) {
        this.branch_code = branch_code;
    }

    public String getBranch_name() {
        return branch_name;
    }

    public void setBranch_name(String branch_name) {
        this.branch_name = branch_name;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCustomer_number() {
        return customer_number;
    }

    public void setCustomer_number(String customer_number) {
        this.customer_number = customer_number;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getIs_connected() {
        return is_connected;
    }

    public void setIs_connected(String is_connected) {
        this.is_connected = is_connected;
    }

    public String getLast_name() {
        return last_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public String getLoginsessionstatus() {
        return login_session_status;
    }

    public void setLoginsessionstatus(String loginsessionstatus) {
        this.login_session_status = loginsessionstatus;
    }

    public String getBelrazo_on_boarded() {
        return belrazo_on_boarded;
    }

    public void setBelrazo_on_boarded(String belrazo_on_boarded) {
        this.belrazo_on_boarded = belrazo_on_boarded;
    }

    public String getP_account_no() {
        return p_account_no;
    }

    public void setP_account_no(String p_account_no) {
        this.p_account_no = p_account_no;
    }

    public String getPam_code() {
        return pam_code;
    }

    public void setPam_code(String pam_code) {
        this.pam_code = pam_code;
    }

    public String getPam_name() {
        return pam_name;
    }

    public void setPam_name(String pam_name) {
        this.pam_name = pam_name;
    }

    public String getProfile_url() {
        return profile_url;
    }

    public void setProfile_url(String profile_url) {
        this.profile_url = profile_url;
    }

    public String getRm_user_id() {
        return rm_user_id;
    }

    public void setRm_user_id(String rm_user_id) {
        this.rm_user_id = rm_user_id;
    }

    public String getSrm_user_id() {
        return srm_user_id;
    }

    public void setSrm_user_id(String srm_user_id) {
        this.srm_user_id = srm_user_id;
    }

    public String getSub_branch_code() {
        return sub_branch_code;
    }

    public void setSub_branch_code(String sub_branch_code) {
        this.sub_branch_code = sub_branch_code;
    }

    public String getSub_branch_name() {
        return sub_branch_name;
    }

    public void setSub_branch_name(String sub_branch_name) {
        this.sub_branch_name = sub_branch_name;
    }

    public String getUnique_id() {
        return unique_id;
    }

    public void setUnique_id(String unique_id) {
        this.unique_id = unique_id;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * The parameter is named selected, so the bare assignment writes the field without this.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
