/*
 * File, as FileImpl implements it and its callers use it.
 */
package com.belrazo.sdk.chat.model;

import androidx.annotation.NonNull;
import com.belrazo.sdk.chat.model.Chat;
import com.belrazo.sdk.chat.model.Folder;
import com.belrazo.sdk.common.ApiCallback;

public interface File {

    String getName();

    long getCreatedTime();

    long getUpdatedTime();

    Folder getParentFolder();

    void fetchThumbnail(@NonNull ApiCallback<String> callback);

    Chat getChat();

}
