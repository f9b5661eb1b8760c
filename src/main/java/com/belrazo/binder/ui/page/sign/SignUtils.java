/*
 * Static helpers for signatures: they normalize a file name to a .png name, pick a display name
 * for a feed's signature file, and test page element type codes.
 */
package com.belrazo.binder.ui.page.sign;

import android.text.TextUtils;

import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.SignatureFile;

import text.AccountTextFormatter;

public class SignUtils {

    /**
     * Appends the ".png" extension to the name unless it already ends with it.
     */
    public static String getNameForServer(String url) {
        // Null and empty input come back unchanged.
        if (TextUtils.isEmpty(url)) {
            return url;
        }

        // The check ignores case, so "sig.PNG" is kept as is, while "sig" gets ".png" appended.
        if (url.toLowerCase().endsWith(".png")) {
            return url;
        }

        return AccountTextFormatter.concat(url, ".png");
    }

    /**
     * Never returns null: a null feed, a missing signature file, or no name from either source all
     * yield the empty string.
     */
    public static String getSignatureFileName(BinderFeed feed) {
        if (feed == null) {
            return "";
        }
        SignatureFile signatureFile = feed.getSignatureFile();
        if (signatureFile == null) {
            return "";
        }
        String signatureFileName = signatureFile.getName();

        // If the name is empty, fall back to the first page of the original signature file.
        if (TextUtils.isEmpty(signatureFileName)) {
            SignatureFile originalSignatureFile = feed.getOriginalSignatureFile();
            if (originalSignatureFile != null && originalSignatureFile.getFirstPage() != null) {
                signatureFileName = originalSignatureFile.getFirstPage().getName();
            }
        }
        if (signatureFileName == null)
            return "";

        return signatureFileName;
    }

    /**
     * True for exactly the five listed type values; every other value, including 0, gives false.
     */
    public static boolean isSignElement(int type) {
        return type == 60 || type == 70 ||
                type == 80
                || type == 90 || type == 100;
    }
}
