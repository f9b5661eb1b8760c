/*
 * User, as UserImpl implements it and its callers use it.
 */
package com.belrazo.sdk.common.model;

import androidx.annotation.NonNull;
import com.belrazo.sdk.chat.model.Chat;
import com.belrazo.sdk.common.ApiCallback;
import java.util.List;

public interface User {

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
