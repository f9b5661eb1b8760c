/*
 * Groups the string resource ids for the behavior enroll title, the user-back text, and the
 * user-cancel title, quit and stay texts, all in non-final static fields.
 */
package app.config;

import com.drabelio.builder.R;

public final class BehaviorStringResources {

    public static int enrollTitleStringId = R.string.zbehavior_screen_enroll_title;

    public static int userBackStringId = R.string.zbehavior_user_back;

    public static int userCancelTitleStringId = R.string.zbehavior_user_cancel_title;

    public static int userCancelQuitStringId = R.string.zbehavior_user_cancel_quit;

    public static int userCancelStayStringId = R.string.zbehavior_user_cancel_stay;

}
