/*
 * Holds one user record read from a JSON web-service response, with Gson copying each value into
 * the field whose @SerializedName key matches, so Java field names may differ from the wire names.
 * The outer Users object carries profile, role, availability, login and import data. Its
 * relationship list holds nested Relationship entries, and the import_details object becomes a
 * nested ImportDetailsDTO. Nothing is computed while loading: getters return stored values, except
 * two Relationship accessors that convert raw text on every call. All objects are mutable and
 * unsynchronized, and the setters exist for edits after parsing.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

import com.google.gson.annotations.SerializedName;

import util.StringUtils2;

import java.io.Serializable;
import java.util.List;

/**
 * Gson fills fields by reflection whatever their access modifier, so public and private fields
 * bind the same way; public fields can also be written directly by callers, which bypasses the
 * setters. A key missing from the JSON leaves the Java default: null for String, List and
 * ImportDetailsDTO fields, 0 for long and false for boolean. No field has an initializer and no
 * constructor is declared, so a freshly built instance holds only those defaults.
 */
public class Users {

    @SerializedName("role_name")
    private String role_name;
    @SerializedName("profile_url")
    public String profile_url;
    /**
     * The Java name and the JSON key differ here. Renaming the field is harmless to parsing, but
     * changing the annotation string stops the value from binding, and the field then silently
     * stays null.
     */
    @SerializedName("country_code")
    private String countryCode;
    /**
     * Yes/no values like this one are kept as the raw String the server sent, not parsed into
     * booleans. Each caller decides what text counts as true, and null means the key was absent.
     */
    @SerializedName("is_admin")
    private String is_admin;
    @SerializedName("instructions_binder_id")
    private String instructions_binder_id;
    @SerializedName("avail_status_display_name")
    public String avail_status_display_name;
    @SerializedName("is_customer_accessible")
    public String is_customer_accessible;
    @SerializedName("is_org_admin")
    private String isOrgAdmin;
    @SerializedName("user_id")
    public String user_id;
    @SerializedName("belrazo_user_type")
    private String belrazo_user_type;
    @SerializedName("is_password_generated")
    private String is_password_generated;
    @SerializedName("user_type")
    private String user_type;
    @SerializedName("belrazo_timezone")
    public String belrazo_timezone;
    @SerializedName("role_display_name")
    public String role_display_name;
    /**
     * Text form, while the similarly named is_on_boarded further down is a real boolean. The two
     * are separate keys and nothing here keeps them in agreement.
     */
    @SerializedName("belrazo_on_boarded")
    private String belrazo_on_boarded;
    @SerializedName("is_active")
    private String is_active;
    @SerializedName("locale")
    private String locale;
    @SerializedName("last_updated_at")
    private String last_updated_at;
    /**
     * Read as a long, unlike the created-time field, which is kept as a String. An absent key
     * leaves 0, and callers cannot tell that apart from a value the server actually sent as zero.
     */
    @SerializedName("belrazo_updated_time")
    public long belrazo_updated_time;
    @SerializedName("contact_number")
    private String contact_number;
    @SerializedName("full_name")
    private String full_name;
    @SerializedName("is_mapping_applicable")
    private String is_mapping_applicable;

    @SerializedName("services_binder_id")
    private String services_binder_id;
    @SerializedName("status_remarks")
    public String status_remarks;
    @SerializedName("belrazo_user_name")
    private String belrazo_user_name;
    @SerializedName("belrazo_language")
    private String belrazo_language;
    @SerializedName("avail_status_id")
    public String avail_status_id;
    @SerializedName("is_import_data_processed")
    private String isImportDataProcessed;

    @SerializedName("first_name")
    public String first_name;
    @SerializedName("belrazo_user_id")
    public String belrazo_user_id;
    @SerializedName("belrazo_user_org_id")
    public String belrazo_user_org_id;
    @SerializedName("last_login_date")
    private String last_login_date;
    @SerializedName("last_login_date_at_utc")
    private String last_login_date_at_utc;
    /**
     * Only this last-login form is numeric; the other two are plain text. No code here derives one
     * from another, so a setter call on one leaves the other two unchanged.
     */
    @SerializedName("last_login_date_in_utc_millis")
    private long last_login_date_in_utc_millis;
    @SerializedName("belrazo_registered_email")
    private String belrazo_registered_email;
    @SerializedName("om_id")
    private String om_id;
    @SerializedName("unique_id")
    public String unique_id;
    @SerializedName("allow_external_users_in_rm_sdk")
    private String allowExternalUsersInRmSdk;
    @SerializedName("avail_status_name")
    public String avail_status_name;
    @SerializedName("category")
    private String category;
    /**
     * Null when the key is absent, and an empty list when the JSON array is empty, so callers must
     * handle both cases before iterating.
     */
    @SerializedName("relationship")
    public List<Relationship> relationship;
    @SerializedName("asset_path")
    private String asset_path;
    @SerializedName("is_agent_user")
    private String is_agent_user;
    @SerializedName("dev_asset_path")
    private String dev_asset_path;
    @SerializedName("created_at")
    private String created_at;
    @SerializedName("is_super_admin")
    private String is_super_admin;
    @SerializedName("belrazo_created_time")
    public String belrazo_created_time;
    @SerializedName("last_name")
    public String last_name;
    @SerializedName("user_name")
    public String user_name;
    @SerializedName("is_binder_creation_required")
    private String isBinderCreationRequired;
    @SerializedName("email")
    private String email;
    /**
     * One of only two true boolean flags in the outer class. Gson leaves it false both when the
     * key is missing and when the server sends false, and the two cases cannot be told apart
     * afterwards.
     */
    @SerializedName("is_default_avatar")
    private boolean is_default_avatar;
    @SerializedName("failed_login_live_counter")
    private String failedLoginLiveCounter;
    @SerializedName("is_service_request")
    private String isServiceRequest;
    @SerializedName("delete_reason")
    private String delete_reason;
    /**
     * Nested object that Gson builds only when the import_details key is present; otherwise it
     * stays null.
     */
    @SerializedName("import_details")
    private ImportDetailsDTO importDetails;
    @SerializedName("is_login_blocked")
    private String isLoginBlocked;
    @SerializedName("is_on_boarded")
    private boolean is_on_boarded;
    /**
     * Kept as a String at this level, while Relationship reads the same key name into a long.
     * Moving a value between the two types needs an explicit conversion.
     */
    @SerializedName("ooo_from_date")
    private String ooo_from_date;
    @SerializedName("ooo_to_date")
    private String ooo_to_date;
    @SerializedName("role_id")
    public String role_id;
    @SerializedName("service_request_pool_id")
    private String serviceRequestPoolId;
    @SerializedName("status_color_code")
    private String status_color_code;
    public String getCountryCode() {
        return countryCode;
    }

    public String getIsOrgAdmin() {
        return isOrgAdmin;
    }

    public String getUser_name() {
        return user_name;
    }

    /**
     * Returns false for both a missing key and an explicit false, since the primitive field has no
     * null state.
     */
    public boolean isIs_default_avatar() {
        return is_default_avatar;
    }

    /**
     * Static, so an instance holds no reference to an enclosing Users and can be built, stored or
     * passed around on its own. It implements Serializable while the outer class does not. Because
     * no serialVersionUID is declared, the JVM computes one from the class shape, so adding or
     * removing a field makes previously serialized instances unreadable.
     */
    public static class Relationship implements Serializable {

        @SerializedName("user_id")
        public String user_id;
        @SerializedName("user_name")
        public String user_name;

        @SerializedName("role_id")
        public String role_id;
        @SerializedName("role_name")
        public String role_name;
        @SerializedName("role_display_name")
        public String role_display_name;
        @SerializedName("status_color_code")
        public String status_color_code;
        @SerializedName("binder_id")
        public String binder_id;
        @SerializedName("status_remarks")
        public String status_remarks;
        @SerializedName("avail_status_id")
        public String avail_status_id;
        @SerializedName("avail_status_name")
        public String avail_status_name;
        /**
         * Primitive booleans here and below default to false when the key is absent.
         */
        @SerializedName("is_todo_appl")
        private boolean is_todo_appl;
        @SerializedName("avail_status_display_name")
        public String avail_status_display_name;
        @SerializedName("profile_url")
        private String profile_url;
        @SerializedName("org_id")
        private String org_id;
        @SerializedName("fade_out_msg")
        private String fade_out_msg;
        /**
         * Stored as text as received; the getter below converts it to an int on every call rather
         * than once at parse time.
         */
        @SerializedName("display_order")
        public String display_order;
        @SerializedName("is_services_appl")
        private boolean is_services_appl;
        @SerializedName("is_instructions_appl")
        private boolean is_instructions_appl;
        /**
         * Numeric in this class, unlike the String fields with the same key in Users. An absent
         * key leaves 0.
         */
        @SerializedName("ooo_from_date")
        private long ooo_from_date;
        @SerializedName("ooo_to_date")
        private long ooo_to_date;
        /**
         * Only this raw text is stored. There is no getter for the text itself;
         * isServiceRequestBinder reports whether it matches "y".
         */
        @SerializedName("is_service_request_binder")
        private String isServiceRequestBinder;
        @SerializedName("out_of_office_remarks")
        private String out_of_office_remarks;
        @SerializedName("assigned_to")
        private String assignedTo;
        @SerializedName("service_request_id")
        private String serviceRequestId;
        @SerializedName("unique_id")
        public String unique_id;

        public String getServiceRequestId() {
            return serviceRequestId;
        }

        public void setServiceRequestId(String serviceRequestId) {
            this.serviceRequestId = serviceRequestId;
        }

        public String getOut_of_office_remarks() {
            return out_of_office_remarks;
        }

        public void setOut_of_office_remarks(String out_of_office_remarks) {
            this.out_of_office_remarks = out_of_office_remarks;
        }

        public String getAssignedTo() {
            return assignedTo;
        }

        public void setAssignedTo(String assignedTo) {
            this.assignedTo = assignedTo;
        }

        public String getFade_out_msg() {
            return fade_out_msg;
        }

        public void setFade_out_msg(String fade_out_msg) {
            this.fade_out_msg = fade_out_msg;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }


        public String getRole_id() {
            return role_id;
        }

        public void setRole_id(String role_id) {
            this.role_id = role_id;
        }

        public String getRole_name() {
            return role_name;
        }

        public void setRole_name(String role_name) {
            this.role_name = role_name;
        }

        public String getRole_display_name() {
            return role_display_name;
        }

        public void setRole_display_name(String role_display_name) {
            this.role_display_name = role_display_name;
        }

        public String getStatus_color_code() {
            return status_color_code;
        }

        public void setStatus_color_code(String status_color_code) {
            this.status_color_code = status_color_code;
        }

        public String getBinder_id() {
            return binder_id;
        }

        public void setBinder_id(String binder_id) {
            this.binder_id = binder_id;
        }

        public String getStatus_remarks() {
            return status_remarks;
        }

        public void setStatus_remarks(String status_remarks) {
            this.status_remarks = status_remarks;
        }

        public String getAvail_status_id() {
            return avail_status_id;
        }

        public void setAvail_status_id(String avail_status_id) {
            this.avail_status_id = avail_status_id;
        }

        public String getAvail_status_name() {
            return avail_status_name;
        }

        public void setAvail_status_name(String avail_status_name) {
            this.avail_status_name = avail_status_name;
        }

        public boolean isIs_todo_appl() {
            return is_todo_appl;
        }

        public void setIs_todo_appl(boolean is_todo_appl) {
            this.is_todo_appl = is_todo_appl;
        }

        public String getAvail_status_display_name() {
            return avail_status_display_name;
        }

        public void setAvail_status_display_name(String avail_status_display_name) {
            this.avail_status_display_name = avail_status_display_name;
        }

        public String getProfile_url() {
            return profile_url;
        }

        public void setProfile_url(String profile_url) {
            this.profile_url = profile_url;
        }

        public String getOrg_id() {
            return org_id;
        }

        public void setOrg_id(String org_id) {
            this.org_id = org_id;
        }

        /**
         * Parses the stored text on every call and returns -1 when parsing fails. Integer.parseInt
         * throws NumberFormatException for null, so a missing key gives -1, as do empty text,
         * non-digits, surrounding spaces and values outside the int range. For example, "3" gives
         * 3, "+5" gives 5, " 3" gives -1 and "abc" gives -1. A stored "-1" also yields -1, so
         * callers cannot separate that value from a parse failure. Sorting by this value places
         * unparseable entries ahead of any non-negative order.
         */
        public int getDisplay_order() {
            try {
                return Integer.parseInt(display_order);
            } catch (NumberFormatException e) {
                return -1;
            }
        }

        /**
         * Stores the text without checking it. An invalid value only shows up later as -1 from
         * getDisplay_order.
         */
        public void setDisplay_order(String display_order) {
            this.display_order = display_order;
        }

        public boolean isIs_services_appl() {
            return is_services_appl;
        }

        public void setIs_services_appl(boolean is_services_appl) {
            this.is_services_appl = is_services_appl;
        }

        public boolean isIs_instructions_appl() {
            return is_instructions_appl;
        }

        public void setIs_instructions_appl(boolean is_instructions_appl) {
            this.is_instructions_appl = is_instructions_appl;
        }

        public long getOoo_from_date() {
            return ooo_from_date;
        }

        public void setOoo_from_date(long ooo_from_date) {
            this.ooo_from_date = ooo_from_date;
        }

        public long getOoo_to_date() {
            return ooo_to_date;
        }

        public void setOoo_to_date(long ooo_to_date) {
            this.ooo_to_date = ooo_to_date;
        }

        public String getUnique_id() {
            return unique_id;
        }

        public void setUnique_id(String unique_id) {
            this.unique_id = unique_id;
        }

        /**
         * Takes the raw text, while the matching read method returns a boolean. A value set here
         * is compared against "y" only when isServiceRequestBinder is called.
         */
        public void setIsServiceRequestBinder(String isServiceRequestBinder) {
            this.isServiceRequestBinder = isServiceRequestBinder;
        }

        /**
         * Derives the flag on every call by passing the stored text and the literal "y" to
         * StringUtils2.isEqual. The result therefore follows whatever rule that helper uses,
         * including how it treats null and letter case.
         */
        public boolean isServiceRequestBinder() {
            return StringUtils2.isEqual(isServiceRequestBinder, "y");
        }
    }

    public String getRole_name() {
        return role_name;
    }

    public String getProfile_url() {
        return profile_url;
    }

    public String getIs_admin() {
        return is_admin;
    }

    public String getInstructions_binder_id() {
        return instructions_binder_id;
    }

    public String getAvail_status_display_name() {
        return avail_status_display_name;
    }

    public String getIs_customer_accessible() {
        return is_customer_accessible;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getBelrazo_user_type() {
        return belrazo_user_type;
    }

    public String getIs_password_generated() {
        return is_password_generated;
    }

    public String getUser_type() {
        return user_type;
    }

    public String getBelrazo_timezone() {
        return belrazo_timezone;
    }

    public String getRole_display_name() {
        return role_display_name;
    }

    public String getBelrazo_on_boarded() {
        return belrazo_on_boarded;
    }

    public String getIs_active() {
        return is_active;
    }

    public String getLocale() {
        return locale;
    }

    public String getLast_updated_at() {
        return last_updated_at;
    }

    /**
     * Returns 0 when the key was absent.
     */
    public long getBelrazo_updated_time() {
        return belrazo_updated_time;
    }

    public String getContact_number() {
        return contact_number;
    }

    public String getFull_name() {
        return full_name;
    }

    public String getIs_mapping_applicable() {
        return is_mapping_applicable;
    }

    public String getServices_binder_id() {
        return services_binder_id;
    }

    public String getStatus_remarks() {
        return status_remarks;
    }

    public String getBelrazo_user_name() {
        return belrazo_user_name;
    }

    public String getBelrazo_language() {
        return belrazo_language;
    }

    public String getAvail_status_id() {
        return avail_status_id;
    }

    public String getIsImportDataProcessed() {
        return isImportDataProcessed;
    }

    public String getFirst_name() {
        return first_name;
    }

    public String getBelrazo_user_id() {
        return belrazo_user_id;
    }

    public String getBelrazo_user_org_id() {
        return belrazo_user_org_id;
    }

    public String getLast_login_date() {
        return last_login_date;
    }

    public String getLast_login_date_at_utc() {
        return last_login_date_at_utc;
    }

    /**
     * Returns 0 when the key was absent, because the field is a primitive long.
     */
    public long getLast_login_date_in_utc_millis() {
        return last_login_date_in_utc_millis;
    }

    public String getBelrazo_registered_email() {
        return belrazo_registered_email;
    }

    public String getOm_id() {
        return om_id;
    }

    public String getUnique_id() {
        return unique_id;
    }

    public String getAllowExternalUsersInRmSdk() {
        return allowExternalUsersInRmSdk;
    }

    public String getAvail_status_name() {
        return avail_status_name;
    }

    public String getCategory() {
        return category;
    }

    /**
     * Returns the list held by this object, not a copy. Adding to or removing from the result
     * changes this user's relationships directly.
     */
    public List<Relationship> getRelationship() {
        return relationship;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * here. Passing null clears the relationships.
     */
    public void setRelationship(List<Relationship> relationship) {
        this.relationship = relationship;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    public void setProfile_url(String profile_url) {
        this.profile_url = profile_url;
    }

    /**
     * Sets only this outer field. ImportDetailsDTO keeps its own separate country code, which this
     * call does not touch.
     */
    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setIs_admin(String is_admin) {
        this.is_admin = is_admin;
    }

    public void setInstructions_binder_id(String instructions_binder_id) {
        this.instructions_binder_id = instructions_binder_id;
    }

    public void setAvail_status_display_name(String avail_status_display_name) {
        this.avail_status_display_name = avail_status_display_name;
    }

    public void setIs_customer_accessible(String is_customer_accessible) {
        this.is_customer_accessible = is_customer_accessible;
    }

    public void setIsOrgAdmin(String isOrgAdmin) {
        this.isOrgAdmin = isOrgAdmin;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setBelrazo_user_type(String belrazo_user_type) {
        this.belrazo_user_type = belrazo_user_type;
    }

    public void setIs_password_generated(String is_password_generated) {
        this.is_password_generated = is_password_generated;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public void setBelrazo_timezone(String belrazo_timezone) {
        this.belrazo_timezone = belrazo_timezone;
    }

    public void setRole_display_name(String role_display_name) {
        this.role_display_name = role_display_name;
    }

    public void setBelrazo_on_boarded(String belrazo_on_boarded) {
        this.belrazo_on_boarded = belrazo_on_boarded;
    }

    public void setIs_active(String is_active) {
        this.is_active = is_active;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setLast_updated_at(String last_updated_at) {
        this.last_updated_at = last_updated_at;
    }

    /**
     * Plain assignment with no range check; any long, including negatives, is accepted.
     */
    public void setBelrazo_updated_time(long belrazo_updated_time) {
        this.belrazo_updated_time = belrazo_updated_time;
    }

    public void setContact_number(String contact_number) {
        this.contact_number = contact_number;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public void setIs_mapping_applicable(String is_mapping_applicable) {
        this.is_mapping_applicable = is_mapping_applicable;
    }

    public void setServices_binder_id(String services_binder_id) {
        this.services_binder_id = services_binder_id;
    }

    public void setStatus_remarks(String status_remarks) {
        this.status_remarks = status_remarks;
    }

    public void setBelrazo_user_name(String belrazo_user_name) {
        this.belrazo_user_name = belrazo_user_name;
    }

    public void setBelrazo_language(String belrazo_language) {
        this.belrazo_language = belrazo_language;
    }

    public void setAvail_status_id(String avail_status_id) {
        this.avail_status_id = avail_status_id;
    }

    public void setIsImportDataProcessed(String isImportDataProcessed) {
        this.isImportDataProcessed = isImportDataProcessed;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public void setBelrazo_user_id(String belrazo_user_id) {
        this.belrazo_user_id = belrazo_user_id;
    }

    public void setBelrazo_user_org_id(String belrazo_user_org_id) {
        this.belrazo_user_org_id = belrazo_user_org_id;
    }

    public void setLast_login_date(String last_login_date) {
        this.last_login_date = last_login_date;
    }

    public void setLast_login_date_at_utc(String last_login_date_at_utc) {
        this.last_login_date_at_utc = last_login_date_at_utc;
    }

    public void setLast_login_date_in_utc_millis(long last_login_date_in_utc_millis) {
        this.last_login_date_in_utc_millis = last_login_date_in_utc_millis;
    }

    public void setBelrazo_registered_email(String belrazo_registered_email) {
        this.belrazo_registered_email = belrazo_registered_email;
    }

    public void setOm_id(String om_id) {
        this.om_id = om_id;
    }

    public void setUnique_id(String unique_id) {
        this.unique_id = unique_id;
    }

    public void setAllowExternalUsersInRmSdk(String allowExternalUsersInRmSdk) {
        this.allowExternalUsersInRmSdk = allowExternalUsersInRmSdk;
    }

    public void setAvail_status_name(String avail_status_name) {
        this.avail_status_name = avail_status_name;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    /**
     * Returns the email key only. The registered-email field is a separate value with its own
     * accessor, and nothing keeps the two equal.
     */
    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Overwrites the parsed value. After this call nothing records whether the server sent the
     * key.
     */
    public void setIs_default_avatar(boolean is_default_avatar) {
        this.is_default_avatar = is_default_avatar;
    }

	public String getLast_name() {
        return last_name;
	}

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public String getIs_agent_user() {
        return is_agent_user;
    }

    public void setIs_agent_user(String is_agent_user) {
        this.is_agent_user = is_agent_user;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getIs_super_admin() {
        return is_super_admin;
    }

    public void setIs_super_admin(String is_super_admin) {
        this.is_super_admin = is_super_admin;
    }

    public String getAsset_path() {
        return asset_path;
    }

    public void setAsset_path(String asset_path) {
        this.asset_path = asset_path;
    }

    public String getIsServiceRequest() {
        return isServiceRequest;
    }

    public void setIsServiceRequest(String isServiceRequest) {
        this.isServiceRequest = isServiceRequest;
    }

    public String getDev_asset_path() {
        return dev_asset_path;
    }

    public void setDev_asset_path(String dev_asset_path) {
        this.dev_asset_path = dev_asset_path;
    }

    public String getIsBinderCreationRequired() {
        return isBinderCreationRequired;
    }

    public void setIsBinderCreationRequired(String isBinderCreationRequired) {
        this.isBinderCreationRequired = isBinderCreationRequired;
    }

    public String getFailedLoginLiveCounter() {
        return failedLoginLiveCounter;
    }

    public void setFailedLoginLiveCounter(String failedLoginLiveCounter) {
        this.failedLoginLiveCounter = failedLoginLiveCounter;
    }

    /**
     * Refers to a field declared further down the class. Field position in the file matters
     * neither to Java nor to Gson, since there are no initializers.
     */
    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    /**
     * Declared after most methods, but Gson still binds org_id here like any other field.
     * Relationship has its own org_id, which is read separately for each entry.
     */
    @SerializedName("org_id")
    private String orgId;

    /**
     * Login-session fields arrive as text; login_date is a different key from the last-login
     * fields above, and the two are not linked.
     */
    @SerializedName("login_session_status")
    private String login_session_status;
    @SerializedName("login_date")
    private String login_date;

    public String getLogin_session_status() {
        return login_session_status;
    }

    public void setLogin_session_status(String login_session_status) {
        this.login_session_status = login_session_status;
    }

    public String getLogin_date() {
        return login_date;
    }

    public void setLogin_date(String login_date) {
        this.login_date = login_date;
    }


/**
 * Static nested class that mirrors the import_details object. Unlike Relationship, it does not
 * implement Serializable.
 */
public static class ImportDetailsDTO {

    @SerializedName("default_ia")
    private String defaultIa;
    @SerializedName("mobile_number")
    private String mobileNumber;
    @SerializedName("sub_segment")
    private String subSegment;
    @SerializedName("unique_id")
    private String uniqueId;
    @SerializedName("email_address")
    private String emailAddress;
    @SerializedName("default_csm")
    private String defaultCsm;
    /**
     * The JSON key here is camel case, unlike the snake case used elsewhere. A response that sends
     * is_valid would not bind, and the field would stay null.
     */
    @SerializedName("isValid")
    private String isValid;
    @SerializedName("designation")
    private String designation;
    /**
     * Elements are typed Object, so Gson turns each one into its default form: a LinkedTreeMap for
     * a JSON object, a Double for a number, or a String for text. Callers must cast or inspect
     * each element.
     */
    @SerializedName("errors")
    private List<Object> errors;
    @SerializedName("full_name")
    private String fullName;
    @SerializedName("external_id")
    private String externalId;
    @SerializedName("last_name")
    private String lastName;
    @SerializedName("user_type")
    private String userType;
    @SerializedName("delegate_rm")
    private String delegateRm;
    @SerializedName("default_ic")
    private String defaultIc;
    @SerializedName("delegate_csm")
    private String delegateCsm;
    @SerializedName("first_name")
    private String firstName;
    /**
     * Same key name as the outer country code, but at a different nesting level, so Gson keeps the
     * two in separate fields without conflict.
     */
    @SerializedName("country_code")
    private String countryCode;
    @SerializedName("role")
    private String role;
    @SerializedName("recid")
    private String recid;
    @SerializedName("default_rm")
    private String defaultRm;

    public String getDefaultIa() {
        return defaultIa;
    }

    public void setDefaultIa(String defaultIa) {
        this.defaultIa = defaultIa;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getSubSegment() {
        return subSegment;
    }

    public void setSubSegment(String subSegment) {
        this.subSegment = subSegment;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public String getDefaultCsm() {
        return defaultCsm;
    }

    public void setDefaultCsm(String defaultCsm) {
        this.defaultCsm = defaultCsm;
    }

    public String getIsValid() {
        return isValid;
    }

    public void setIsValid(String isValid) {
        this.isValid = isValid;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    /**
     * Returns the stored list itself. Changes made by callers alter this object, and the result is
     * null when errors was absent.
     */
    public List<Object> getErrors() {
        return errors;
    }

    public void setErrors(List<Object> errors) {
        this.errors = errors;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getExternalId() {
        return externalId;
    }

    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getDelegateRm() {
        return delegateRm;
    }

    public void setDelegateRm(String delegateRm) {
        this.delegateRm = delegateRm;
    }

    public String getDefaultIc() {
        return defaultIc;
    }

    public void setDefaultIc(String defaultIc) {
        this.defaultIc = defaultIc;
    }

    public String getDelegateCsm() {
        return delegateCsm;
    }

    public void setDelegateCsm(String delegateCsm) {
        this.delegateCsm = delegateCsm;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    /**
     * Returns only the import copy of the country code, which may differ from the outer value
     * returned by Users.getCountryCode.
     */
    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getRecid() {
        return recid;
    }

    public void setRecid(String recid) {
        this.recid = recid;
    }

    public String getDefaultRm() {
        return defaultRm;
    }

    public void setDefaultRm(String defaultRm) {
        this.defaultRm = defaultRm;
    }
}

/**
 * Belongs to the outer Users class, because ImportDetailsDTO closes just above. It reads the
 * delete_reason field, which is null when the key was absent.
 */
public String getDelete_reason() {
    return delete_reason;
}

public void setDelete_reason(String delete_reason) {
    this.delete_reason = delete_reason;
}

    /**
     * Another late field declaration that still binds normally. It is kept as text and is separate
     * from Relationship's out_of_office_remarks.
     */
    @SerializedName("internal_ooo_display_message")
    private String internalOooDisplayMessage;

    public String getInternalOooDisplayMessage() {
        return internalOooDisplayMessage;
    }

    public void setInternalOooDisplayMessage(String internalOooDisplayMessage) {
        this.internalOooDisplayMessage = internalOooDisplayMessage;
    }

    /**
     * Returns the nested object itself, not a copy, or null when import_details was absent. Check
     * for null before calling its getters.
     */
    public ImportDetailsDTO getImportDetails() {
        return importDetails;
    }

    public void setImportDetails(ImportDetailsDTO importDetails) {
        this.importDetails = importDetails;
    }

    public String getIsLoginBlocked() {
        return isLoginBlocked;
    }

    public void setIsLoginBlocked(String isLoginBlocked) {
        this.isLoginBlocked = isLoginBlocked;
    }

    /**
     * Returns false both when the key is missing and when the server sent false.
     */
    public boolean isIs_on_boarded() {
        return is_on_boarded;
    }

    public void setIs_on_boarded(boolean is_on_boarded) {
        this.is_on_boarded = is_on_boarded;
    }

    public String getBelrazo_created_time() {
        return belrazo_created_time;
    }

    public void setBelrazo_created_time(String belrazo_created_time) {
        this.belrazo_created_time = belrazo_created_time;
    }

    /**
     * Returns the text form kept at the outer level. Relationship entries hold the same key as a
     * long, so comparing the two needs a conversion.
     */
    public String getOoo_from_date() {
        return ooo_from_date;
    }

    public void setOoo_from_date(String ooo_from_date) {
        this.ooo_from_date = ooo_from_date;
    }

    public String getOoo_to_date() {
        return ooo_to_date;
    }

    public void setOoo_to_date(String ooo_to_date) {
        this.ooo_to_date = ooo_to_date;
    }

    /**
     * Returns the outer role id. Each Relationship also carries its own role_id, and nothing here
     * keeps them aligned.
     */
    public String getRole_id() {
        return role_id;
    }

    public void setRole_id(String role_id) {
        this.role_id = role_id;
    }

    /**
     * Returns null when the key was absent. The value is stored exactly as received, with no
     * conversion.
     */
    public String getServiceRequestPoolId() {
        return serviceRequestPoolId;
    }

    public void setServiceRequestPoolId(String serviceRequestPoolId) {
        this.serviceRequestPoolId = serviceRequestPoolId;
    }

    /**
     * Returns the outer status color text. Relationship entries hold their own status_color_code,
     * which is set independently.
     */
    public String getStatus_color_code() {
        return status_color_code;
    }

    public void setStatus_color_code(String status_color_code) {
        this.status_color_code = status_color_code;
    }
}
