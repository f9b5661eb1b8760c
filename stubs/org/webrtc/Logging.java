/*
 * Stand-in for org.webrtc.Logging of Google's WebRTC for Android (libjingle_peerconnection), which
 * no registry here serves. It only keeps the chosen severity: there is no native WebRTC library
 * behind it, so no media is ever sent or received and there is nothing to log.
 */
package org.webrtc;

public class Logging {
    public enum Severity {
        LS_SENSITIVE,
        LS_VERBOSE,
        LS_INFO,
        LS_WARNING,
        LS_ERROR,
        LS_NONE
    }

    private static Severity severity = Severity.LS_NONE;

    public static void enableLogToDebugOutput(Severity severity) {
        Logging.severity = severity;
    }
}
