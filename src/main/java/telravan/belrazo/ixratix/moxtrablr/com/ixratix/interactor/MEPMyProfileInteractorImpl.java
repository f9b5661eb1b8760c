/*
 * Declared nowhere in the tree; written from the caller that the sign-in needs
 * (MEPLoginInteractorImpl.updateLanguage hands it the stored ISO code, with false as the second
 * argument, whose use is named nowhere). The code is stored and handed to the chat client, as
 * BaseActivity does with the locale it applies. Its other members (updateUserInfo, the logouts,
 * showCalendarView) are called only by screens that do not compile yet and are not written.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor;

import android.content.Context;

import com.belrazo.sdk.ChatClient;

import util.StringUtils2;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;

public class MEPMyProfileInteractorImpl {

    private final Context context;

    public MEPMyProfileInteractorImpl(Context context) {
        this.context = context;
    }

    public void changeLanguage(String iso, boolean fromLogin) {
        PreferenceManager.setISO(context, iso);
        if (!StringUtils2.isEmpty(iso)) {
            ChatClient.setLanguage(context, iso);
        }
    }
}
