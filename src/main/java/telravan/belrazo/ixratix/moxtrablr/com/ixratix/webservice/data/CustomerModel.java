/*
 * A flat Gson bean for one customer record: ids, branch, names, profile URLs, creation and update
 * times, and several state flags, each bound to a JSON key by @SerializedName. It also has one
 * boolean, isSelected, for selection state kept with the object. Every server value, including the
 * timestamps and the is_ flags, is kept as a String, so callers must parse numbers and compare
 * flag text themselves; nothing here checks or converts them. Getters and setters only read and
 * write the public fields, which code may also touch directly.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

import com.google.gson.annotations.SerializedName;

public class CustomerModel
{
  /**
   * Kept as the raw text from the reply; a caller needing a number must parse it, for example with
   * Long.parseLong, which throws NumberFormatException on null or non-digit text.
   */
  @SerializedName("created_at_millis")
  public String created_at_millis;

  @SerializedName("cust_id")
  public String cust_id;

  @SerializedName("unique_id")
  public String unique_id;

  @SerializedName("branch_code")
  public String branch_code;

  @SerializedName("customer_number")
  public String customer_number;

  /**
   * The is_ flags and belrazo_on_boarded are Strings, not booleans, so a check must match the exact
   * text sent. A missing key leaves the field null, so call equals on the expected constant rather
   * than on the field to avoid a NullPointerException.
   */
  @SerializedName("is_active")
  public String is_active;

  @SerializedName("is_deleted")
  public String is_deleted;

  @SerializedName("is_primary")
  public String is_primary;

  @SerializedName("is_registered")
  public String is_registered;

  @SerializedName("belrazo_on_boarded")
  public String belrazo_on_boarded;

  @SerializedName("pam_code")
  public String pam_code;
  @SerializedName("first_name")
  public String first_name;
  @SerializedName("last_name")
  public String last_name;
  @SerializedName("internal_user_names")
  public String internal_user_names;
  @SerializedName("profile_desc_url")
  public String profile_desc_url;
  @SerializedName("updated_at_millis")
  public String updated_at_millis;
  @SerializedName("profile_url")
  public String profile_url;
  @SerializedName("branch_name")
  public String branch_name;
  @SerializedName("p_account_no")
  public String p_account_no;
  public String getBranch_code() {
    return branch_code;
  }

  public String getBranch_name() {
    return branch_name;
  }

  public String getCreated_at_millis() {
    return created_at_millis;
  }

  public String getCust_id() {
    return cust_id;
  }

  public String getCustomer_number() {
    return customer_number;
  }

  public String getFirst_name() {
    return first_name;
  }

  public String getInternal_user_names() {
    return internal_user_names;
  }

  public String getIs_active() {
    return is_active;
  }

  public String getIs_deleted() {
    return is_deleted;
  }

  public String getIs_primary() {
    return is_primary;
  }

  public String getIs_registered() {
    return is_registered;
  }

  public String getLast_name() {
    return last_name;
  }

  public String getBelrazo_on_boarded() {
    return belrazo_on_boarded;
  }

  public String getP_account_no() {
    return p_account_no;
  }

  public String getPam_code() {
    return pam_code;
  }

  public String getProfile_desc_url() {
    return profile_desc_url;
  }

  public String getProfile_url() {
    return profile_url;
  }

  public String getUnique_id() {
    return unique_id;
  }

  public String getUpdated_at_millis() {
    return updated_at_millis;
  }

  public boolean isSelected() {
    return isSelected;
  }

  public void setBranch_code(String branch_code) {
    this.branch_code = branch_code;
  }

  public void setBranch_name(String branch_name) {
    this.branch_name = branch_name;
  }

  public void setCreated_at_millis(String created_at_millis) {
    this.created_at_millis = created_at_millis;
  }

  public void setCust_id(String cust_id) {
    this.cust_id = cust_id;
  }

  public void setCustomer_number(String customer_number) {
    this.customer_number = customer_number;
  }

  public void setFirst_name(String first_name) {
    this.first_name = first_name;
  }

  public void setInternal_user_names(String internal_user_names) {
    this.internal_user_names = internal_user_names;
  }

  public void setIs_active(String is_active) {
    this.is_active = is_active;
  }

  public void setIs_deleted(String is_deleted) {
    this.is_deleted = is_deleted;
  }

  public void setIs_primary(String is_primary) {
    this.is_primary = is_primary;
  }

  public void setIs_registered(String is_registered) {
    this.is_registered = is_registered;
  }

  public void setLast_name(String last_name) {
    this.last_name = last_name;
  }

  public void setBelrazo_on_boarded(String belrazo_on_boarded) {
    this.belrazo_on_boarded = belrazo_on_boarded;
  }

  public void setP_account_no(String p_account_no) {
    this.p_account_no = p_account_no;
  }

  public void setPam_code(String pam_code) {
    this.pam_code = pam_code;
  }

  public void setProfile_desc_url(String profile_desc_url) {
    this.profile_desc_url = profile_desc_url;
  }

  public void setProfile_url(String profile_url) {
    this.profile_url = profile_url;
  }

  /**
   * Changes only the selection flag; none of the server-supplied fields are touched.
   */
  public void setSelected(boolean selected) {
    isSelected = selected;
  }

  public void setUnique_id(String unique_id) {
    this.unique_id = unique_id;
  }

  public void setUpdated_at_millis(String updated_at_millis) {
    this.updated_at_millis = updated_at_millis;
  }

  public boolean isSelected;


}
