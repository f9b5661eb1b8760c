/*
 * The chat's customised branding (cover images, feature flags of the organisation), declared
 * nowhere in the tree; written from its caller ApplicationDelegate, which drops it on sign-out.
 */
package com.belrazo.binder.ui.customization;

public final class Branding {

    private static Branding instance;

    private Branding() {
    }

    public static synchronized Branding getInstance() {
        if (instance == null) {
            instance = new Branding();
        }
        return instance;
    }

    /** The organisation's binder cover (its "branding_binder_cover_path" property), null without one. */
    public String getDefaultBrandingCoverPath() {
        return new com.belrazo.binder.model.interactor.BrandingInteractorImpl().getBrandingBinderCoverPath();
    }

    public void cleanup() {
        synchronized (Branding.class) {
            instance = null;
        }
    }
}
