/*
 * MyProfile, as MyProfileImpl implements it and its callers use it.
 */
package com.belrazo.sdk.common.model;

import android.graphics.Bitmap;
import androidx.annotation.NonNull;
import com.belrazo.sdk.common.ApiCallback;

public interface MyProfile extends User {

    void updateMyAvatar(Bitmap avatar, @NonNull ApiCallback<Void> callback);

    void updateMyProfile(String firstName, String lastName, @NonNull ApiCallback<Void> callback);

}
