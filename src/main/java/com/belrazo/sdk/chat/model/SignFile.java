/*
 * A file of a chat that is sent to be signed (FileControllerImpl opens it in the sign view;
 * ChatDetail.declineSignFile declines it). Written from those callers.
 */
package com.belrazo.sdk.chat.model;

public interface SignFile extends File {
}
