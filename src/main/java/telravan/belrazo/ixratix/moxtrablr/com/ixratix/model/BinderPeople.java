/*
 * Holds one person entry with display fields, availability status text, role details and a local
 * selection mark, plus a nested list of further BinderPeople, so entries can form a tree. Fields
 * with @SerializedName read from those JSON keys, and Gson matches the others under their own Java
 * names. Field initializers run on construction, so an instance starts with an empty child list
 * and with isContact set to true.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class BinderPeople
{
    private String uniqueID;
    private String title;
    private String imgPath;
    /**
     * availablestatus and availableStatusName are independent fields; setting one does not change
     * the other.
     */
    private String statusremark;
    private String availablestatus;
    @SerializedName("category")
    private String category;
    /**
     * Public and pre-filled with an empty list, so a fresh instance never has a null list.
     * setBinderPeopleList stores the caller's list reference itself, and it can also set the field
     * to null.
     */
    public List<BinderPeople> binderPeopleList = new ArrayList<>();
    private String role;
    private String availableStatusName;
    /**
     * Public and read by isSelected(), so writing it directly has the same effect as calling
     * setSelected.
     */
    public boolean isSelected;
    /**
     * Defaults to true; only setIsContact turns it off.
     */
    private boolean isContact = true;
    /**
     * Written by both setIsOwner and setOwner, which do exactly the same thing.
     */
    private boolean isOwner;
    /**
     * role_name, role_id and role_display_name are public and also have accessors. role and
     * binder_role are separate private fields, and nothing here links them to these.
     */
    @SerializedName("role_name")
    public String role_name;
    @SerializedName("role_id")
    public String role_id;
    @SerializedName("role_display_name")
    public String role_display_name;
    private String binder_role;
    @SerializedName("status_color_code")
    private String status_color_code;


    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public String getUniqueID()
    {
        return uniqueID;
    }

    public void setUniqueID(String uniqueID)
    {
        this.uniqueID = uniqueID;
    }

    public String getStatusremark()
    {
        return statusremark;
    }

    public void setStatusremark(String statusremark)
    {
        this.statusremark = statusremark;
    }


    public String getAvailablestatus()
    {
        return availablestatus;
    }

    public void setAvailablestatus(String availablestatus)
    {
        this.availablestatus = availablestatus;
    }

    public String getImgPath()
    {
        return imgPath;
    }

    public void setImgPath(String imgPath)
    {
        this.imgPath = imgPath;
    }

    public String getCategory()
    {
        return category;
    }

    public void setCategory(String category)
    {
        this.category = category;
    }

    public void setBinderPeopleList(List<BinderPeople> binderPeopleList)
    {
        this.binderPeopleList = binderPeopleList;
    }

    public List<BinderPeople> getBinderPeopleList()
    {
        return binderPeopleList;
    }


    public String getRole()
    {
        return role;
    }

    public void setRole(String role)
    {
        this.role = role;
    }


    public String getAvailableStatusName()
    {
        return availableStatusName;
    }

    public void setAvailableStatusName(String availableStatusName)
    {
        this.availableStatusName = availableStatusName;
    }

    public boolean isSelected()
    {
        return isSelected;
    }

    public void setSelected(boolean selected)
    {
        isSelected = selected;
    }


    public boolean isContact()
    {
        return isContact;
    }

    public void setIsContact(boolean isContact)
    {
        this.isContact = isContact;
    }

    public boolean isOwner() {
        return isOwner;
    }

    public void setIsOwner(boolean owner) {
        isOwner = owner;
    }

    public void setOwner(boolean owner) {
        isOwner = owner;
    }


    public String getRole_name() {
        return role_name;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    public String getRole_id() {
        return role_id;
    }

    public void setRole_id(String role_id) {
        this.role_id = role_id;
    }

    public String getRole_display_name() {
        return role_display_name;
    }

    public void setRole_display_name(String role_display_name) {
        this.role_display_name = role_display_name;
    }

    public String getBinder_role() {
        return binder_role;
    }

    public void setBinder_role(String binder_role) {
        this.binder_role = binder_role;
    }

    public String getStatus_color_code() {
        return status_color_code;
    }

    public void setStatus_color_code(String status_color_code) {
        this.status_color_code = status_color_code;
    }

}
