/*
 * Markers the server puts into its messages. ServerErrorParser removes the name of
 * VccBusinessExceptionMessagePrefix from a business exception's text before reading the JSON that
 * follows it. Written from that caller.
 */
package com.zennotor.vcc.android.rest;

public enum CommonConstants {
    VccBusinessExceptionMessagePrefix
}
