/*
 * Groups the string resource ids for the behavior enroll title, the user-back text, and the
 * user-cancel title, quit and stay texts, all in non-final static fields.
 */
package app.config;

import com.drabelio.builder.R;

public final class BehaviorStringResources {

    public static int enrollTitle = R.string.zbehavior_screen_enroll_title;

    public static int userBack = R.string.zbehavior_user_back;

    public static int userCancelTitle = R.string.zbehavior_user_cancel_title;

    public static int userCancelQuit = R.string.zbehavior_user_cancel_quit;

    public static int userCancelStay = R.string.zbehavior_user_cancel_stay;

}
