/*
 * Informational codes the server adds to a created session (VccSessionDTO.ClientInfoCodes).
 * Written from its one caller, which only carries the array: no code is named anywhere, so the
 * enum has no constants yet, and a code in an answer reads as null.
 */
package com.zennotor.vcc.android.rest;

public enum CreateSessionClientInfoCode {
}
