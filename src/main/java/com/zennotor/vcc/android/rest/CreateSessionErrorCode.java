/*
 * Why the server refused to create a session (VccSessionDTO.ErrorCode); None when it did not.
 * Written from its callers, with only the constants they name. The wire numbers of these codes
 * are named nowhere, so no number is given: Gson reads and writes the constant names.
 */
package com.zennotor.vcc.android.rest;

public enum CreateSessionErrorCode {
    None,
    VersionNotVerified,
    ParametersNotVerified,
    NewSessionsLimitReached,
    HandshakeNotAccepted,
    TokenIsInvalid
}
