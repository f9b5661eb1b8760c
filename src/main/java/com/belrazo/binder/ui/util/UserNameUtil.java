/*
 * The names the chat screens show for a user: the full name (first and last name, else the stored
 * name, else the email), the first name, initials for an avatar without a picture, and the list
 * section letter of a Chinese name.
 */
package com.belrazo.binder.ui.util;

import android.icu.text.Transliterator;

import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.UserObject;

import util.StringUtils2;

public final class UserNameUtil {

    private UserNameUtil() {
    }

    public static String getActorFullName(UserObject user) {
        if (user == null) {
            return "";
        }
        String name = user.getName();
        return name == null ? "" : name;
    }

    /** The full name of the member who did the feed's activity. */
    public static String getActorFullNameFromFeed(BinderFeed feed) {
        return feed == null ? "" : getActorFullName(feed.getActor());
    }

    /** The full name of the member the feed's activity was done to. */
    public static String getEffectedActorFullNameFromFeed(BinderFeed feed) {
        return feed == null ? "" : getActorFullName(feed.getEffectedUser());
    }

    public static String getDisplayName(UserObject user) {
        return getActorFullName(user);
    }

    public static String getActorFirstName(UserObject user) {
        if (user == null) {
            return "";
        }
        String first = user.getFirstName();
        return StringUtils2.isNotEmpty(first) ? first : getActorFullName(user);
    }

    public static String getFirstName(UserObject user) {
        return getActorFirstName(user);
    }

    /** "Ann", "Lee" gives "AL"; one name gives its first letter; none gives "". */
    public static String getInitials(String firstName, String lastName) {
        StringBuilder sb = new StringBuilder();
        if (StringUtils2.isNotEmpty(firstName)) {
            sb.appendCodePoint(firstName.trim().isEmpty() ? ' ' : firstName.trim().codePointAt(0));
        }
        if (StringUtils2.isNotEmpty(lastName) && !lastName.trim().isEmpty()) {
            sb.appendCodePoint(lastName.trim().codePointAt(0));
        }
        return sb.toString().trim().toUpperCase();
    }

    public static String getInitials(UserObject user) {
        if (user == null) {
            return "";
        }
        String initials = getInitials(user.getFirstName(), user.getLastName());
        if (initials.isEmpty()) {
            String name = getActorFullName(user).trim();
            int space = name.lastIndexOf(' ');
            initials = space > 0 ? getInitials(name.substring(0, space), name.substring(space + 1)) : getInitials(name, null);
        }
        return initials;
    }

    /**
     * The section letter of a name that starts with a Chinese character: the first letter of its
     * pinyin (the platform's Han-Latin transliteration), upper-cased; "#" when there is none.
     */
    public static String getChineseSortLetters(String name) {
        String latin = Transliterator.getInstance("Han-Latin; Latin-ASCII").transliterate(name);
        if (latin.isEmpty() || !Character.isLetter(latin.charAt(0))) {
            return "#";
        }
        return latin.substring(0, 1).toUpperCase();
    }
}
