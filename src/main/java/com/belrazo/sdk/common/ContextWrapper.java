/*
 * Static helper that builds a BrandingContextWrapper from a base context and an activity; it holds
 * no logic of its own.
 */
package com.belrazo.sdk.common;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.belrazo.mvp.BrandingContextWrapper;

public class ContextWrapper {

    public static BrandingContextWrapper wrap(Context context, AppCompatActivity activity) {
        return new BrandingContextWrapper(context, activity);
    }
}
