/*
 * The privileges a binder gives a role (owner, editor, viewer), as the bit mask the organisation's
 * capabilities store for it.
 */
package com.belrazo.binder.model.vo;

public class BinderMemberPrivileges {

    private final long privileges;

    public BinderMemberPrivileges(long privileges) {
        this.privileges = privileges;
    }

    public long getPrivileges() {
        return privileges;
    }
    /*
     * One bit a privilege. The masks the presenter falls back on (owner 16380, editor 16364,
     * viewer 12288) give the owner bits 2-13, the editor all but bit 4 (deleting others' files) and
     * the viewer chatting and downloading; bit 1 limits the history to what came after joining.
     */

    public boolean canChat() {
        return has(13);
    }

    public boolean canDownload() {
        return has(12);
    }

    public boolean canUploadFile() {
        return has(11);
    }

    public boolean canCommentFile() {
        return has(10);
    }

    public boolean canAnnotate() {
        return has(9);
    }

    public boolean canSignFile() {
        return has(8);
    }

    public boolean canShareContent() {
        return has(7);
    }

    public boolean canCopyToOtherBinder() {
        return has(6);
    }

    public boolean canInviteMembers() {
        return has(5);
    }

    public boolean canDelOthersFile() {
        return has(4);
    }

    public boolean canDelOthersFileComment() {
        return has(3);
    }

    public boolean canDeleteOthersMsg() {
        return has(2);
    }

    public boolean canHistoryFromJoinTime() {
        return has(1);
    }

    private boolean has(int bit) {
        return (privileges & (1L << bit)) != 0;
    }
}
