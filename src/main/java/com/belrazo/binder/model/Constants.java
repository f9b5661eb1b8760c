/*
 * States of the chat model: how far a binder has loaded, and where a user waiting to enter a
 * meeting room stands (stored as a number in the roster, named when sent).
 */
package com.belrazo.binder.model;

public final class Constants {

    private Constants() {
    }

    public enum BinderState {
        NONE,
        READY,
        UPTODATE,
        MEET_UPTODATE
    }

    public enum WaitingStatus {
        none,
        pending,
        approved,
        denied;

        /** The status stored under the given number (its position above); none for any other. */
        public static WaitingStatus valueOf(int code) {
            WaitingStatus[] all = values();
            return code >= 0 && code < all.length ? all[code] : none;
        }
    }
}
