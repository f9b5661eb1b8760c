/*
 * Holds the title bar layout resource id in a non-final static field.
 */
package app.config;

import com.drabelio.builder.R;

public final class TitleBarResources {

    public static int titleBarId = R.id.layout_titlebar;
}
