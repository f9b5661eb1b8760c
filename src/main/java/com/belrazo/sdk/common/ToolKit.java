/*
 * Static entry points for SDK callers. It holds a process-wide chat filter that callers set and
 * read, and it uploads a file into a chat through MethodWrapper.
 */
package com.belrazo.sdk.common;

import android.os.Bundle;

import com.belrazo.sdk.chat.model.Chat;
import com.belrazo.sdk.common.impl.MethodWrapper;

import java.util.List;

public final class ToolKit {

    /**
     * Static, so one filter is shared by all callers until it is replaced; it stays null until
     * set.
     */
    private static ChatsFilter selectChatsFilter;

    public static ChatsFilter getSelectChatsFilter() {
        return selectChatsFilter;
    }

    public static void saveFileToChat(Chat chat, String filePath, String mimeType, ApiCallback<Void> apiCallback) {
        MethodWrapper method = new MethodWrapper();
        // The folder is passed as null, so MethodWrapper gives the upload no binder folder.
        method.importFileToChat(chat, null, filePath, mimeType, apiCallback);
    }

    public static void setSelectChatsFilter(ChatsFilter sShareFilter) {
        ToolKit.selectChatsFilter = sShareFilter;
    }

    public interface ChatsFilter {
        List<Chat> filter(List<Chat> chatList, Bundle bundle);
    }
}
