/*
 * The toolkit's resources as the bio screens read them: each through the hot-reload view service
 * (its context's resources of com.drabelio.builder), with a plain default while no service is
 * registered.
 */
package drabelio.ap.com.toolkit;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.ap.drabelio.hot.reload.ViewLoadService;
import com.drabelio.builder.R;

import app.config.ViewLoadServiceLocator;

public final class R2 {

    static String text(String name, int resId) {
        ViewLoadService service = ViewLoadServiceLocator.getViewLoadService();
        return service == null ? "" : service.getString(name, resId);
    }

    static Context context() {
        ViewLoadService service = ViewLoadServiceLocator.getViewLoadService();
        return service == null ? null : service.getContext();
    }

    public static final class string {
        public static String system_error_title() { return text("system_error_title", R.string.system_error_title); }

        public static String system_error_msg() { return text("system_error_msg", R.string.system_error_msg); }

        public static String system_error_got_it() { return text("system_error_got_it", R.string.system_error_got_it); }

        public static String network_error_title() { return text("network_error_title", R.string.network_error_title); }

        public static String network_error_msg() { return text("network_error_msg", R.string.network_error_msg); }

        public static String network_error_retry() { return text("network_error_retry", R.string.network_error_retry); }

        public static String network_error_exit() { return text("network_error_exit", R.string.network_error_exit); }
    }

    public static final class bool {
        public static boolean title_bar_with_line() {
            Context context = context();
            return context == null || context.getResources().getBoolean(R.bool.title_bar_with_line);
        }
    }

    public static final class color {
        public static int title_color() {
            Context context = context();
            return context == null ? Color.BLACK : context.getResources().getColor(R.color.title_color, null);
        }
    }

    public static final class drawable {
        /** Placeholder art: the back arrow is a plain square in the title colour. */
        public static Drawable title_bar_back() {
            return new ColorDrawable(color.title_color());
        }
    }
}
