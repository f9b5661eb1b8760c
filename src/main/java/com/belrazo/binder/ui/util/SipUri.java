/*
 * Reads a SIP contact address as the call logs write it (MeetQueryCallback: "\"Name\" <sip:user@host>"
 * or "<sip:user@host>"): its display name, its user name and its contact address (user@host), and
 * tells whether a user name is a phone number (the platform's global phone number form). Declared
 * nowhere in the tree; written from its callers (the call model and the notification helper).
 */
package com.belrazo.binder.ui.util;

import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;

public final class SipUri {

    private SipUri() {
    }

    public static class ParsedSipContactInfos {
        public String displayName;
        public String userName;
        public String host;

        public String getContactAddress() {
            if (TextUtils.isEmpty(host)) {
                return userName;
            }
            return userName + "@" + host;
        }
    }

    public static ParsedSipContactInfos parseSipContact(String address) {
        ParsedSipContactInfos infos = new ParsedSipContactInfos();
        if (TextUtils.isEmpty(address)) {
            return infos;
        }
        String uri = address.trim();
        int open = uri.indexOf('<');
        int close = uri.lastIndexOf('>');
        if (open >= 0 && close > open) {
            String name = uri.substring(0, open).trim();
            if (name.length() >= 2 && name.startsWith("\"") && name.endsWith("\"")) {
                name = name.substring(1, name.length() - 1);
            }
            infos.displayName = TextUtils.isEmpty(name) ? null : name;
            uri = uri.substring(open + 1, close).trim();
        }
        if (uri.regionMatches(true, 0, "sip:", 0, 4)) {
            uri = uri.substring(4);
        } else if (uri.regionMatches(true, 0, "sips:", 0, 5)) {
            uri = uri.substring(5);
        }
        int params = uri.indexOf(';');
        if (params >= 0) {
            uri = uri.substring(0, params);
        }
        int at = uri.indexOf('@');
        if (at >= 0) {
            infos.userName = uri.substring(0, at);
            infos.host = uri.substring(at + 1);
        } else {
            infos.userName = uri;
        }
        return infos;
    }

    /** The contact's user name when it is a phone number, else null. */
    public static String getPhoneNumber(ParsedSipContactInfos infos) {
        if (infos != null && isPhoneNumber(infos.userName)) {
            return infos.userName;
        }
        return null;
    }

    public static boolean isPhoneNumber(String userName) {
        return !TextUtils.isEmpty(userName) && PhoneNumberUtils.isGlobalPhoneNumber(userName);
    }
}
