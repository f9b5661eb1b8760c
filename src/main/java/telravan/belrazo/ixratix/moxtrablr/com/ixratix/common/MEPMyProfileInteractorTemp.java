/*
 * Builds a fresh MEPMyProfileInteractorImpl for the given Activity on each call, caching nothing,
 * so each caller gets its own instance.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.common;

import android.app.Activity;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor.MEPMyProfileInteractorImpl;

public class MEPMyProfileInteractorTemp {

    public static MEPMyProfileInteractorImpl getMyProfileHideInteractor(Activity activity) {
        return new MEPMyProfileInteractorImpl(activity);
    }
}
