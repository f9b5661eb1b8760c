/*
 * Lazily creates one MEPMeetInteractorImpl and caches it statically, so every caller after the
 * first shares the instance built from the first Context.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.common;

import android.content.Context;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor.MEPMeetInteractorImpl;

public class MEPMeetInteractorTemp {

    private static MEPMeetInteractorImpl mepMeetInteractor;

    public static MEPMeetInteractorImpl getMepMeetInteractor(Context context) {
        if(mepMeetInteractor==null)
            mepMeetInteractor = new MEPMeetInteractorImpl(context);

        return mepMeetInteractor;
    }
}
