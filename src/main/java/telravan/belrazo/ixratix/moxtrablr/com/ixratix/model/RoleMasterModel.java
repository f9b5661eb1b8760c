/*
 * Holds one role as parsed from JSON by Gson: its name, id and display name, plus three flags. All
 * six values are Strings, and the accessors store and return them unchanged.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.model;

import com.google.gson.annotations.SerializedName;

public class RoleMasterModel {

    @SerializedName("role_name")
    private
    String role_name;


    @SerializedName("role_id")
    private
    String role_id;


    @SerializedName("role_display_name")
    private
    String role_display_name;

    /**
     * The three flags are kept as Strings, not booleans, so callers compare the text the server
     * sent.
     */
    @SerializedName("is_customer_accessible")
    private String is_customer_accessible;

    @SerializedName("is_manual")
    private String is_manual;
    @SerializedName("on_contacts")
    private String on_contacts;

    /**
     * A no-arg constructor that Gson can use when it builds an instance.
     */
    public RoleMasterModel() {
    }

    public String getIs_customer_accessible() {
        return is_customer_accessible;
    }

    public String getIs_manual() {
        return is_manual;
    }

    public String getOn_contacts() {
        return on_contacts;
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

    public void setIs_customer_accessible(String is_customer_accessible) {
        this.is_customer_accessible = is_customer_accessible;
    }

    public void setIs_manual(String is_manual) {
        this.is_manual = is_manual;
    }

    public void setOn_contacts(String on_contacts) {
        this.on_contacts = on_contacts;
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


}
