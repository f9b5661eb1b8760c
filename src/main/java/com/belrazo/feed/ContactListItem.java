/*
 * Wraps a contact-like target (user, team, group unit, local or Google contact) for a selectable
 * list, adding a selection flag, a sort section and a section title. Accessors branch on the
 * target's runtime type and return null or an empty value for types they do not handle. Static
 * helpers build initials from names, with email as the fallback.
 */
package com.belrazo.feed;

import android.text.TextUtils;

import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.BizGroupUnit;
import com.belrazo.binder.model.entity.SessionRoster;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.entity.UserTeam;
import com.belrazo.binder.ui.util.UserNameUtil;
import com.belrazo.binder.ui.vo.GoogleContact;
import com.belrazo.binder.ui.vo.LocalContact;

public class ContactListItem implements Cloneable {
    private Object target;
    private boolean selected;
    private int sortSection;

    private float sortKey = Float.MAX_VALUE;

    public void setSectionTitle(String sectionTitle) {
        this.sectionTitle = sectionTitle;
    }

    private String sectionTitle;

    /**
     * The name is computed once from the target's type and cached in cachedName. setTarget does
     * not clear the cache, so the first computed name is kept. A null target caches "".
     */
    public String getDisplayName() {
        if (cachedName != null)
            return cachedName;
        if (target == null)
            return cachedName = "";

        // Types outside the listed ones fall back to target.toString().
        if (target instanceof UserObject)
            cachedName = UserNameUtil.getDisplayName((UserObject) target);
        else if (target instanceof UserTeam)
            cachedName = ((UserTeam) target).getName();
        else if (target instanceof BizGroupUnit)
            cachedName = ((BizGroupUnit) target).getName();
        else if (target instanceof LocalContact)
            cachedName = ((LocalContact) target).getName();
        else if (target instanceof GoogleContact)
            cachedName = ((GoogleContact) target).getName();
        else
            cachedName = target.toString();

        return cachedName;
    }

    private String cachedName;

    /**
     * The section title comes from the first character of the name, or of the email when the name
     * is empty. For example, "alice" gives "A", a leading Chinese character is converted with
     * getChineseSortLetters, and "3d" or an empty name and email gives "#".
     */
    public static ContactListItem forUser(UserObject user) {
        ContactListItem item = new ContactListItem(user);
        String fullname = user.getName();
        if (TextUtils.isEmpty(fullname))
            fullname = user.getEmail();
        if (TextUtils.isEmpty(fullname))
            item.setSectionTitle("#");
        else {
            // Takes only the first UTF-16 unit, then upper-cases it before testing it against A to
            // Z.
            String firstletter = fullname.substring(0, 1).toUpperCase();
            if (firstletter.matches("[A-Z]"))
                item.setSectionTitle(firstletter.toUpperCase());
            else if (firstletter.matches("[\u4e00-\u9fa5]+")) {//check is Chinese
                item.setSectionTitle(UserNameUtil.getChineseSortLetters(firstletter));

            } else
                item.setSectionTitle("#");
        }
        // Every item built here gets sort section 3.
        item.setSortSection(3);
        return item;
    }

    public ContactListItem(Object target) {
        setTarget(target);
    }

    public Object getTarget() {
        return target;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setTarget(Object target) {
        this.target = target;
    }

    public void setSortSection(int section) {
        this.sortSection = section;
    }

    public static String initialsFromNames(String first, String last) {
        return UserNameUtil.getInitials(first, last);
    }

    /**
     * Returns null for a null user. When both first and last names are empty, the email alone is
     * passed as the first name.
     */
    public static String initialsOfUser(UserObject user) {
        if (user == null)
            return null;

        String first = user.getFirstName();
        String last = user.getLastName();

        if (TextUtils.isEmpty(first) && TextUtils.isEmpty(last))
            return initialsFromNames(user.getEmail(), null);
        else
            return initialsFromNames(first, last);
    }

    /**
     * Falls back in order: first and last names, then the full name, then the email. For example,
     * empty first and last names with name "Sam" give initialsFromNames("Sam", null).
     */
    public static String initialsOfRoster(SessionRoster user) {
        if (user == null)
            return null;

        String first = user.getFirstName();
        String last = user.getLastName();
        String name = user.getName();

        if (TextUtils.isEmpty(first) && TextUtils.isEmpty(last)) {
            if (TextUtils.isEmpty(name))
                return initialsFromNames(user.getEmail(), null);
            else
                return initialsFromNames(name, null);
        }
        else
            return initialsFromNames(first, last);
    }

    public String getTargetId() {
        if (target == null)
            return null;

        // BinderMember targets that are teams are checked first and yield their team's id. Other
        // UserObject targets yield the user id, and UserTeam yields its team id; anything else
        // gives null.
        if (target instanceof BinderMember && ((BinderMember) target).isTeam()) {
            return ((BinderMember)target).getTeam().getTeamId();
        } else if (target instanceof UserObject)
            return ((UserObject) target).getUserId();
        else if (target instanceof UserTeam)
            return ((UserTeam) target).getTeamId();

        return null;
    }

    public UserObject getUserObject() {
        if (target instanceof UserObject)
            return (UserObject) target;

        return null;
    }

    public String getUniqueId2() {
        if (target instanceof UserObject)
            return ((UserObject) target).getUniqueId();

        return null;
    }

    /**
     * Unlike the other getters, an unsupported or null target yields "" rather than null.
     */
    public String getEmail2() {
        if (target instanceof UserObject)
            return ((UserObject) target).getEmail();
        else if (target instanceof LocalContact)
            return ((LocalContact) target).getEmail();
        else if (target instanceof GoogleContact)
            return ((GoogleContact) target).getEmail();
        else
            return "";
    }

    public String getOrgId2() {
        if (target instanceof UserObject)
            return ((UserObject) target).getOrgId();

        return null;
    }

    @Override
    public Object clone() {
        ContactListItem clone = null;

        try {
            clone = (ContactListItem) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return clone;
    }
}
