/*
 * BrandingInteractor, the interactor that BrandingInteractorImpl implements: the calls its screens make and the callbacks
 * through which it reports changes (as its implementation and callers use them).
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.EntityBase;

public interface BrandingInteractor extends Interactor {

    void cleanup();

    boolean hasBranding();

    boolean isHideBelrazoLogo();

    String getBrandingBinderCoverPath();

    String getBrandingClipWaterMarkPath();

    void getDefaultBrandingCoverPath(EntityBase.OnDownloadListener cb);

    int getTagValue(String key, int defaultValue);

    String getTagValue(String key, String defaultValue);

}
