/*
 * One row of the shell's timeline: a chat or a meet. Declared nowhere in the tree, written from
 * TimelineFragment, which builds one from each chat and each meet it lists, reads isMeet and
 * the chat or meet it holds, and puts an updated chat in place of the one held.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.model;

import com.belrazo.sdk.chat.model.Chat;
import com.belrazo.sdk.meet.model.Meet;

public class Session {
    public Chat chat;
    public final Meet meet;
    public final boolean isMeet;

    public Session(Chat chat) {
        this.chat = chat;
        this.meet = null;
        this.isMeet = false;
    }

    public Session(Meet meet) {
        this.chat = null;
        this.meet = meet;
        this.isMeet = true;
    }
}
