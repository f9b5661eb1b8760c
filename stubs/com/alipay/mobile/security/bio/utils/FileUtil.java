/*
 * Stand-in for the identity-verification SDK's bio framework (com.alipay.mobile.security.bio, not in
 * the tree, not served), which the behaviour captcha (BehaviorActivity, BioAuthFragment) runs on.
 * Reads an asset; a missing one is reported as IllegalStateException, which the caller handles.
 */
package com.alipay.mobile.security.bio.utils;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public final class FileUtil {
    public static byte[] getAssetsData(Context context, String name) {
        try (InputStream in = context.getAssets().open(name)) {
            return in.readAllBytes();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
