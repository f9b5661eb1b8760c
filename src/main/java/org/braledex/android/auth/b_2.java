/*
 * Account helpers for the authenticator. a reports whether an account with the same name exists
 * for a type. e reads the AccountAuthenticator resource id from the AuthenticatorService metadata
 * and passes it straight to c, which scans that XML for accountType.
 */
package org.braledex.android.auth;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.content.res.XmlResourceParser;

import java.io.IOException;

import org.braledex.android.auth.authenticator.AuthenticatorService;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public interface b_2 {

    static boolean a(AccountManager manager, String accountType, Account account) {
        for (Account acc : manager.getAccountsByType(accountType)) {
            // Only the name is compared; the type argument picks which accounts are searched, and
            // the given account's own type is never checked.
            if (acc.name.equals(account.name)) {
                return true;
            }
        }
        return false;
    }

    // Returns the accountType attribute of the first tag in the XML resource that declares one.
    static String c(Context context, int resId) throws IOException, XmlPullParserException {
        XmlResourceParser parser = context.getResources().getXml(resId);
        try {
            // The first next() moves past the start-of-document event, so the loop begins at the first
            // tag.
            parser.next();
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG || eventType == XmlPullParser.END_TAG) {
                    for (int i = 0; i < parser.getAttributeCount(); i++) {
                        if ("accountType".equals(parser.getAttributeName(i))) {
                            return parser.getAttributeValue(i);
                        }
                    }
                }
                eventType = parser.next();
            }
            // Reached when the document ends without any accountType attribute.
            throw new IllegalArgumentException("AccountType is not defined under braledex_authenticator.xml");
        } finally {
            parser.close();
        }
    }

    static String e(Context context) throws PackageManager.NameNotFoundException, IOException, XmlPullParserException {
        ComponentName componentName = new ComponentName(context, AuthenticatorService.class);
        PackageManager packageManager = context.getPackageManager();
        ServiceInfo serviceInfo = packageManager.getServiceInfo(componentName, PackageManager.GET_META_DATA);
        // The metadata value is the resource id of the authenticator XML that c parses.
        int att = serviceInfo.metaData.getInt("android.accounts.AccountAuthenticator");
        return c(context, att);
    }

}
