/*
 * Reads the build numbers that VccLibVersion is given as strings: a number parses to its value,
 * anything else (a build value left unset or not numeric) to 0, which VccLibVersion takes as "not
 * set" when all four are 0. Written from VccLibVersion, its caller.
 */
package com.zennotor.vcc.android;

final class BuildConfigHelper {

    private BuildConfigHelper() {}

    static int parseIntegerOrDefault(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
