/*
 * Creates an explicit Intent that targets cls and carries one string extra stored under name.
 */
package com.belrazo.binder.ui.bbcode;

import android.content.Context;
import android.content.Intent;

public final class IntentUtils {
    public static Intent createIntent(Context context, Class cls, String name, String value) {
        Intent intent = new Intent(context, cls);
        intent.putExtra(name, value);
        return intent;
    }
}
