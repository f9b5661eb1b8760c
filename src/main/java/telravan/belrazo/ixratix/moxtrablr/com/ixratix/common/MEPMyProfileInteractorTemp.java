package telravan.belrazo.ixratix.moxtrablr.com.ixratix.common;

import android.app.Activity;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor.MEPMyProfileInteractorImpl;

public class MEPMyProfileInteractorTemp {

    private static MEPMyProfileInteractorImpl mepMyProfileInteractor;

    public static MEPMyProfileInteractorImpl getMyProfileHideInteractor(Activity activity) {
        if(mepMyProfileInteractor==null)
            mepMyProfileInteractor = new MEPMyProfileInteractorImpl(activity);

        return mepMyProfileInteractor;
    }
}
