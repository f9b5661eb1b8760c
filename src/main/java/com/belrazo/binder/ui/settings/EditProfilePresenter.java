/*
 * Presenter contract through which a profile-editing screen changes or clears the user's avatar,
 * checks org membership and saves an edited section.
 */
package com.belrazo.binder.ui.settings;

import com.belrazo.binder.ui.base.MvpPresenter;
import com.belrazo.feed.SectionBase;

public interface EditProfilePresenter extends MvpPresenter<EditProfileView, Void> {
    void updateUserAvatar(String selectedImagePath, String newFilePath2, String newFilePath3);

    void removeUserAvatar();

    boolean isOrgMember();

    void save(SectionBase sectionBase);

}
