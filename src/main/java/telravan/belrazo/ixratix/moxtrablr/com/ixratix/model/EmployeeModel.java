/*
 * Holds one person record that Gson fills from JSON, covering role, availability status, name,
 * contact details, timestamps and counts, plus two list-state flags, isSection and isSelected.
 * Gson sets annotated fields from their @SerializedName key, and sets the rest from a key spelled
 * like the Java field under its default naming. Callers then read through the getters or, for the
 * public fields, directly, and both routes hit the same storage. Nothing is validated or derived:
 * every setter stores its argument as given. Serializable works because every field is a String, a
 * boxed number or Boolean, or a primitive.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EmployeeModel implements Serializable {



    /**
     * Defaults to true for every new instance. No constructor is declared, so the implicit no-arg
     * constructor runs this initializer, and Gson uses that constructor, so a parsed record also
     * starts as true unless the JSON carries a matching key.
     */
    public boolean isSection = true;
    @SerializedName("service_request_pool_id")
    private String serviceRequestPoolId;

    /**
     * Starts false and changes only through setSelected or a direct write, so it holds list
     * selection state rather than server data.
     */
    public boolean isSelected;
    /**
     * This field and the two at 34 and 36 are boxed Booleans. A missing key leaves null, so their
     * getters can return null, and unboxing that into a plain boolean throws NullPointerException.
     */
    @SerializedName("is_services_appl")
    private Boolean isServicesAppl;

    /**
     * The role fields are public and also have accessors; both reach the same value, so a direct
     * write is seen by the getter.
     */
    @SerializedName("role_id")
    public String role_id;
    @SerializedName("role_name")
    public String role_name;
    @SerializedName("role_display_name")
    public String role_display_name;


    /**
     * The availability id, name and display name are kept exactly as received; nothing here maps
     * one to another or checks that they agree.
     */
    @SerializedName("avail_status_id")
    public String avail_status_id;
    @SerializedName("avail_status_name")
    public String avail_status_name;
    @SerializedName("avail_status_display_name")
    public String avail_status_display_name;
    /**
     * Same null-when-absent rule as isServicesAppl.
     */
    @SerializedName("is_instructions_appl")
    private Boolean isInstructionsAppl;
    @SerializedName("is_todo_appl")
    private Boolean isTodoAppl;


    @SerializedName("first_name")
    public String first_name;
    @SerializedName("last_name")
    public String last_name;

    @SerializedName("phone_no")
    public String phone_no;

    @SerializedName("user_id")
    public String user_id;

    /**
     * omId is private and has a camelCase name, so outside this class it is reachable only through
     * getOmId and setOmId, while its JSON key stays snake_case.
     */
    @SerializedName("om_id")
    private String omId;

    @SerializedName("profile_url")
    public String profile_url;

    @SerializedName("email")
    private String email;

    @SerializedName("external_id")
    private String external_id;

    /**
     * Kept as a String rather than a boolean, so whatever text the server sends is stored and
     * callers must compare strings.
     */
    @SerializedName("belrazo_on_boarded")
    public String belrazo_on_boarded;

    @SerializedName("status_remarks")
    public String status_remarks;

    @SerializedName("status_color_code")
    private String status_color_code;

    @SerializedName("unique_id")
    public String unique_id;

    /**
     * Primitive long: a missing key leaves 0, so an unset value cannot be told apart from a real
     * 0. Nothing checks that ooo_from_date is at or before ooo_to_date.
     */
    @SerializedName("ooo_from_date")
    private long ooo_from_date;

    @SerializedName("ooo_to_date")
    private long ooo_to_date;

    /**
     * These four fields, and the unannotated ones down to is_default_avatar, match only JSON keys
     * spelled exactly like the field, for example "org_id", under Gson's default naming.
     */
    private String org_id;
    private String user_name;
    private String full_name;
    private String contact_number;

    private String asset_path;
    private String country_code;

    @SerializedName("binder_id")
    public String binder_id;

    @SerializedName("category")
    private String category;

    /**
     * Despite the is_ prefix, these stay Strings with no conversion, unlike is_default_avatar,
     * which is a primitive boolean.
     */
    private String is_connected;
    private String is_active;
    private String user_type;

    /**
     * Primitive ints, so both read 0 when the key is absent.
     */
    private int total_cnt;
    private int rownumber;
    private String delete_reason;

    /**
     * created_at, created_at_human and created_at_millis are three independent fields: none is
     * computed from another, so setting one leaves the others unchanged.
     */
    private String created_at;
    private String created_at_human;
    /**
     * A double holds whole millisecond counts exactly only up to 2^53, about 9.0e15; larger values
     * lose their low digits.
     */
    private double created_at_millis;
    private String updated_at_human;
    private double updated_at_millis;
    private boolean is_default_avatar;

    /**
     * Boxed Integer, so it is null rather than 0 when "version" is missing.
     */
    @SerializedName("version")
    private Integer version;

    /**
     * Kept beside role_display_name; nothing in this class chooses which of the three display
     * names to show.
     */
    @SerializedName("role_display_name_zh_cn")
    private String roleDisplayNameZhCn;

    @SerializedName("role_display_name_zh_tw")
    private String roleDisplayNameZhTw;


    public String getAsset_path() {
        return asset_path;
    }

    public String getAvail_status_display_name() {
        return avail_status_display_name;
    }

    public String getAvail_status_id() {
        return avail_status_id;
    }

    public String getAvail_status_name() {
        return avail_status_name;
    }

    public String getBinder_id() {
        return binder_id;
    }

    public String getCategory() {
        return category;
    }

    public String getContact_number() {
        return contact_number;
    }

    public String getCountry_code() {
        return country_code;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getCreated_at_human() {
        return created_at_human;
    }

    public double getCreated_at_millis() {
        return created_at_millis;
    }

    public String getDelete_reason() {
        return delete_reason;
    }

    public String getEmail() {
        return email;
    }

    public String getExternal_id() {
        return external_id;
    }

    public String getFirst_name() {
        return first_name;
    }

    public String getFull_name() {
        return full_name;
    }

    /**
     * Returns the boxed value as stored, which may be null.
     */
    public Boolean getIsInstructionsAppl() {
        return isInstructionsAppl;
    }

    public Boolean getIsServicesAppl() {
        return isServicesAppl;
    }

    public Boolean getIsTodoAppl() {
        return isTodoAppl;
    }

    public String getIs_active() {
        return is_active;
    }

    public String getIs_connected() {
        return is_connected;
    }

    public String getLast_name() {
        return last_name;
    }

    public String getBelrazo_on_boarded() {
        return belrazo_on_boarded;
    }

    public String getOmId() {
        return omId;
    }

    /**
     * Returns 0 when ooo_from_date never arrived or was never set.
     */
    public long getOoo_from_date() {
        return ooo_from_date;
    }

    public long getOoo_to_date() {
        return ooo_to_date;
    }

    public String getOrg_id() {
        return org_id;
    }

    public String getPhone_no() {
        return phone_no;
    }

    public String getProfile_url() {
        return profile_url;
    }

    public String getRoleDisplayNameZhCn() {
        return roleDisplayNameZhCn;
    }

    public String getRoleDisplayNameZhTw() {
        return roleDisplayNameZhTw;
    }

    public String getRole_display_name() {
        return role_display_name;
    }

    public String getRole_id() {
        return role_id;
    }

    public String getRole_name() {
        return role_name;
    }

    public int getRownumber() {
        return rownumber;
    }

    public String getServiceRequestPoolId() {
        return serviceRequestPoolId;
    }

    public String getStatus_color_code() {
        return status_color_code;
    }

    public String getStatus_remarks() {
        return status_remarks;
    }

    public int getTotal_cnt() {
        return total_cnt;
    }

    public String getUnique_id() {
        return unique_id;
    }

    public String getUpdated_at_human() {
        return updated_at_human;
    }

    public double getUpdated_at_millis() {
        return updated_at_millis;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_type() {
        return user_type;
    }

    public Integer getVersion() {
        return version;
    }

    /**
     * The getter name keeps the field's is_ prefix, giving isIs_default_avatar.
     */
    public boolean isIs_default_avatar() {
        return is_default_avatar;
    }

    /**
     * Reports the public isSection flag, so it also sees direct writes to that field.
     */
    public boolean isSection() {
        return isSection;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setAsset_path(String asset_path) {
        this.asset_path = asset_path;
    }

    public void setAvail_status_display_name(String avail_status_display_name) {
        this.avail_status_display_name = avail_status_display_name;
    }

    public void setAvail_status_id(String avail_status_id) {
        this.avail_status_id = avail_status_id;
    }

    public void setAvail_status_name(String avail_status_name) {
        this.avail_status_name = avail_status_name;
    }

    public void setBinder_id(String binder_id) {
        this.binder_id = binder_id;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setContact_number(String contact_number) {
        this.contact_number = contact_number;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setCreated_at_human(String created_at_human) {
        this.created_at_human = created_at_human;
    }

    public void setCreated_at_millis(double created_at_millis) {
        this.created_at_millis = created_at_millis;
    }

    public void setDelete_reason(String delete_reason) {
        this.delete_reason = delete_reason;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setExternal_id(String external_id) {
        this.external_id = external_id;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public void setIsInstructionsAppl(Boolean isInstructionsAppl) {
        this.isInstructionsAppl = isInstructionsAppl;
    }

    public void setIsServicesAppl(Boolean isServicesAppl) {
        this.isServicesAppl = isServicesAppl;
    }

    public void setIsTodoAppl(Boolean isTodoAppl) {
        this.isTodoAppl = isTodoAppl;
    }

    public void setIs_active(String is_active) {
        this.is_active = is_active;
    }

    public void setIs_connected(String is_connected) {
        this.is_connected = is_connected;
    }

    public void setIs_default_avatar(boolean is_default_avatar) {
        this.is_default_avatar = is_default_avatar;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public void setBelrazo_on_boarded(String belrazo_on_boarded) {
        this.belrazo_on_boarded = belrazo_on_boarded;
    }

    public void setOmId(String omId) {
        this.omId = omId;
    }

    /**
     * Stores any long, with no check against ooo_to_date.
     */
    public void setOoo_from_date(long ooo_from_date) {
        this.ooo_from_date = ooo_from_date;
    }

    public void setOoo_to_date(long ooo_to_date) {
        this.ooo_to_date = ooo_to_date;
    }

    public void setOrg_id(String org_id) {
        this.org_id = org_id;
    }

    public void setPhone_no(String phone_no) {
        this.phone_no = phone_no;
    }

    public void setProfile_url(String profile_url) {
        this.profile_url = profile_url;
    }

    public void setRoleDisplayNameZhCn(String roleDisplayNameZhCn) {
        this.roleDisplayNameZhCn = roleDisplayNameZhCn;
    }

    public void setRoleDisplayNameZhTw(String roleDisplayNameZhTw) {
        this.roleDisplayNameZhTw = roleDisplayNameZhTw;
    }

    public void setRole_display_name(String role_display_name) {
        this.role_display_name = role_display_name;
    }

    public void setRole_id(String role_id) {
        this.role_id = role_id;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    public void setRownumber(int rownumber) {
        this.rownumber = rownumber;
    }

    /**
     * Writes the same public field that callers may also set directly.
     */
    public void setSection(boolean section) {
        isSection = section;
    }

    /**
     * Only the selection flag changes; no other field is touched.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setServiceRequestPoolId(String serviceRequestPoolId) {
        this.serviceRequestPoolId = serviceRequestPoolId;
    }

    public void setStatus_color_code(String status_color_code) {
        this.status_color_code = status_color_code;
    }

    public void setStatus_remarks(String status_remarks) {
        this.status_remarks = status_remarks;
    }

    public void setTotal_cnt(int total_cnt) {
        this.total_cnt = total_cnt;
    }

    public void setUnique_id(String unique_id) {
        this.unique_id = unique_id;
    }

    public void setUpdated_at_human(String updated_at_human) {
        this.updated_at_human = updated_at_human;
    }

    public void setUpdated_at_millis(double updated_at_millis) {
        this.updated_at_millis = updated_at_millis;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    /**
     * Accepts null, which getVersion then returns.
     */
    public void setVersion(Integer version) {
        this.version = version;
    }
}
