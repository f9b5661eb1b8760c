/*
 * The behaviour captcha's sub codes and their messages, as BehaviorActivity.onResult maps its
 * result codes: Z2000 system error (205), Z2002 user quit (301), Z2003 network error exit (207),
 * Z2006 over threshold (209), Z2007 upload failed without an answer (208). The texts are read off
 * those names; a code with no known meaning (Z2004, Z2005) is its own message.
 */
package com.drabelio.android.phone.zbehavior.constant;

import java.util.HashMap;
import java.util.Map;

public final class BehaviorCodeConstants {
    private static final Map<String, String> MESSAGES = new HashMap<>();

    static {
        MESSAGES.put("Z2000", "System error");
        MESSAGES.put("Z2002", "User quit");
        MESSAGES.put("Z2003", "Network error");
        MESSAGES.put("Z2006", "Over threshold");
        MESSAGES.put("Z2007", "Upload failed");
    }

    public static String getMessage(String subCode) {
        String message = MESSAGES.get(subCode);
        return message == null ? subCode : message;
    }
}
