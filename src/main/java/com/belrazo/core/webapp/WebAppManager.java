/*
 * What the embedded and subscription web apps share: the profile interactor they read the current
 * user from (binderSdk, as the subclasses name it), whether the app is enabled for that user, and
 * the two cookies the web view sends (WebAppUtils: c_user and token, the user's id and token, as
 * HttpsDownloadUtil sends them). Declared nowhere in the tree; written from its subclasses and
 * WebAppPresenter.
 */
package com.belrazo.core.webapp;

import com.belrazo.binder.model.entity.Me;
import com.belrazo.binder.model.interactor.MyProfileInteractor;

public abstract class WebAppManager {

    protected final MyProfileInteractor binderSdk;

    public WebAppManager(MyProfileInteractor interactor) {
        this.binderSdk = interactor;
    }

    public abstract boolean isEnabled();

    public String getCuser() {
        Me me = binderSdk.getCurrentUser();
        return me == null ? null : me.getUserId();
    }

    public String getToken() {
        Me me = binderSdk.getCurrentUser();
        return me == null ? null : me.getUserToken();
    }
}
