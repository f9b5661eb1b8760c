/*
 * User, as UserImpl implements it and its callers use it (UserImpl is parcelled: the screens
 * pass users in bundles).
 */
package com.belrazo.sdk.common.model;

import android.os.Parcelable;

import androidx.annotation.NonNull;
import com.belrazo.sdk.chat.model.Chat;
import com.belrazo.sdk.common.ApiCallback;
import java.util.List;

public interface User extends Parcelable {

    String getUniqueId();

    String getOrgId();

    String getFirstName();

    String getLastName();

    String getEmail();

    void getSharedChats(@NonNull ApiCallback<List<Chat>> apiCallback);

    String getTitle();

    void fetchAvatar(ApiCallback<String> apiCallback);

    boolean isMyself();

}
