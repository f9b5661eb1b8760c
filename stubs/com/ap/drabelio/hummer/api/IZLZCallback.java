/*
 * Stand-in for the identity-verification SDK's callback (see ZLZFacade): a scan ends either
 * completed or interrupted.
 */
package com.ap.drabelio.hummer.api;

public interface IZLZCallback {
    void onCompleted(ZLZResponse response);

    void onInterrupted(ZLZResponse response);
}
