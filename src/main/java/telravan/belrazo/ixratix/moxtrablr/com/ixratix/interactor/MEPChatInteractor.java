/*
 * The telravan shell's chats: how many unread messages the signed-in user's chats hold;
 * MEPChatInteractorImpl implements it. Declared nowhere in the tree; written from its callers (the
 * login steps broadcast the count, the timeline shows it), and the 2FA checks and chat option the
 * chat screen asks of it.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor;

import com.belrazo.sdk.common.ApiCallback;

import java.util.List;

public interface MEPChatInteractor extends MEPInteractor {

    int getUnreadMessageCount();

    void check2FAStatus(ApiCallback<Boolean> callback);

    void checkTransaction2FAStatus(String callbackInfo, String buttonId, String chatId, String instructionType,
                                   ApiCallback<Boolean> callback);

    // What the chat screen hands the app when an option is picked: the option's name and its data.
    class ChatOptionData {
        private String option;
        private List<String> data;

        public String getOption() {
            return option;
        }

        public void setOption(String option) {
            this.option = option;
        }

        public List<String> getData() {
            return data;
        }

        public void setData(List<String> data) {
            this.data = data;
        }
    }
}
