/*
 * Lazily builds one MEPAppInteractorImpl on the first request and keeps it in a static field, so
 * every caller shares that same instance.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.common;

import android.app.Activity;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor.MEPAppInteractorImpl;

public class MEPAppFailureInteractorTemp {

    private static MEPAppInteractorImpl mepAppInteractor;

    /**
     * Only the first caller's Activity is used to build the instance; later calls ignore their
     * argument.
     */
    public static MEPAppInteractorImpl getMepAppFailureInteractor(Activity activity) {
        if(mepAppInteractor==null)
            mepAppInteractor = new MEPAppInteractorImpl(activity);

        return mepAppInteractor;
    }
}
