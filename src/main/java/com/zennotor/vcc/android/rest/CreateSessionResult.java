/*
 * Whether an interaction may be created (CanCreateInteractionResponse.Result) and why not.
 * Written from its callers, with only the constants they name. The wire numbers are named
 * nowhere, so no number is given: Gson reads and writes the constant names.
 */
package com.zennotor.vcc.android.rest;

public enum CreateSessionResult {
    Completed,
    ClientBanned,
    PrivateModeNotAllowed
}
