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

    /*
     * The organisation's feature switches are its tags (on unless a tag turns them off, value 0);
     * the logo and the clip watermark image are the organisation's branding properties.
     */

    public boolean hasTodo() {
        return tag("has_todo", 1) != 0;
    }

    public boolean hasOnLineIndicator() {
        return tag("has_online_indicator", 1) != 0;
    }

    public boolean hasMeetVoIP() {
        return tag("has_meet_voip", 1) != 0;
    }

    public boolean hasMeetTelephony() {
        return tag("has_meet_telephony", 1) != 0;
    }

    public boolean hasMeetVideo() {
        return tag("has_meet_video", 1) != 0;
    }

    public boolean hasScreenShare() {
        return tag("has_screen_share", 1) != 0;
    }

    public boolean hasCopyMoveToAnotherBinder() {
        return tag("has_copy_move_to_another_binder", 1) != 0;
    }

    public boolean hasShareOption() {
        return tag("has_share_option", 1) != 0;
    }

    public boolean hasClipWatermark() {
        return tag("has_clip_watermark", 1) != 0;
    }

    public boolean hasMeetNow() {
        return tag("has_meet_now", 1) != 0;
    }

    public boolean hasMeetSchedule() {
        return tag("has_meet_schedule", 1) != 0;
    }

    public boolean disableAutoJoinMeetAudio() {
        return tag("disable_auto_join_meet_audio", 0) != 0;
    }

    public boolean shouldHideBelrazoLogo() {
        return interactor().isHideBelrazoLogo();
    }

    public String getClipWatermarkImagePath() {
        return interactor().getBrandingClipWaterMarkPath();
    }

    public boolean hasClipWatermarkImage() {
        String path = getClipWatermarkImagePath();
        return path != null && !path.isEmpty();
    }

    private int tag(String key, int defaultValue) {
        return interactor().getTagValue(key, defaultValue);
    }

    private com.belrazo.binder.model.interactor.BrandingInteractorImpl interactor() {
        return new com.belrazo.binder.model.interactor.BrandingInteractorImpl();
    }

    public void cleanup() {
        synchronized (Branding.class) {
            instance = null;
        }
    }
}
