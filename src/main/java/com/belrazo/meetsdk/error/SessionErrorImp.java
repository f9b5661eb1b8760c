/*
 * Holds a static table of default messages for numeric SDK error codes and builds SessionError
 * values. A value is built either from a code alone, which takes its message from the table, or
 * from a code plus an explicit message such as a server error description. The code and message
 * are fixed when the value is built.
 */
package com.belrazo.meetsdk.error;

import com.belrazo.meetsdk.SessionError;

import java.util.HashMap;

public class SessionErrorImp implements SessionError {
    /**
     * Keyed by autoboxed Integer codes, grouped by area as the messages show: 1–5 general, 258–274
     * session and component, 513–531 screen share, 769–784 file sharing, 1025–1028 audio,
     * 1281–1296 video, 1537 chat, 1793 recording.
     */
    public static HashMap errorMessages = new HashMap();
    private int errorCode;
    /**
     * Defaults to an empty string so getErrorMessage never returns null.
     */
    private String errorMessage = "";

    static {
        errorMessages.put(1, "Unknown error!");
        errorMessages.put(2, "Invalid parameters!");
        errorMessages.put(3, "Network Proxy connection failed. Please make sure it is valid.");
        errorMessages.put(4, "Connect server failed!");
        errorMessages.put(5, "The API must be called in Main Thread!");
        errorMessages.put(258, "Already in one session, end or leave the session firstly!");
        errorMessages.put(274, "Has not joined session!");
        errorMessages.put(259, "Session invalid, you have quited session or session has been ended!");
        errorMessages.put(260, "Component invalid, component has already been ended or session has been ended!");
        errorMessages.put(261, "Component initialization failed!");
        errorMessages.put(513, "Screen share conference is not ready!");
        errorMessages.put(514, "ScreenShare already in progress!");
        errorMessages.put(515, "No screen share in progress!");
        errorMessages.put(516, "Screen share privilege not acquired");
        errorMessages.put(517, "Start screen share failed!");
        errorMessages.put(531, "ScreenShare isn't in start/resume state!");
        errorMessages.put(769, "File presenting already in progress!");
        errorMessages.put(770, "File presenting privilege not acquired");
        errorMessages.put(771, "Input file doesn't exist!");
        errorMessages.put(772, "Fail to upload file to server!");
        errorMessages.put(784, "No sharing page found!");
        errorMessages.put(775, "Fail to convert file!");
        errorMessages.put(1025, "Audio conference not ready!");
        errorMessages.put(1026, "VOIP already in progress!");
        errorMessages.put(1027, "Audio recording device not found!");
        errorMessages.put(1028, "Audio playback device not found!");
        errorMessages.put(1281, "Video conference not ready!");
        errorMessages.put(1282, "Video already in progress!");
        errorMessages.put(1283, "Camera capture device not found or occupied by other application!");
        errorMessages.put(1284, "Video camera has not been turned on!");
        errorMessages.put(1296, "Has not joined video yet!");
        errorMessages.put(1537, "Chat already in progress!");
        errorMessages.put(1793, "Already started recording");

    }

    /**
     * A null message leaves the empty default in place.
     */
    private SessionErrorImp(int code, String message) {
        this.errorCode = code;
        if (message != null) {
            this.errorMessage = message;
        }
    }

    /**
     * A code missing from the table, e.g. 9999, looks up null and yields an error with an empty
     * message; getError(260) yields the component-invalid message.
     */
    public static SessionError getError(int code) {
        return new SessionErrorImp(code, (String) errorMessages.get(code));
    }

    /**
     * The message is used as given, with no table lookup; a null message becomes an empty string.
     */
    public static SessionError getError(int code, String message) {
        return new SessionErrorImp(code, message);
    }

    @Override
    public int getErrorCode() {
        return this.errorCode;
    }

    @Override
    public String getErrorMessage() {
        return this.errorMessage;
    }

    @Override
    public String toString() {
        // Produces e.g. "error code=[260] message=Component invalid, component has already been
        // ended or session has been ended!".
        StringBuilder builder = new StringBuilder();
        builder.append("error code=[");
        builder.append(this.errorCode);
        builder.append("] message=");
        builder.append(this.errorMessage);
        return builder.toString();
    }
}
