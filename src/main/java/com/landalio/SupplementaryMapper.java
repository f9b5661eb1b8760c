/*
 * Maps integers onto the supplementary code point range 0x10000 to 0x10FFFF and back:
 * toSupplementary folds any int into that range, stripSupplementaryBase subtracts the base again,
 * isSupplementary tests membership and getPlaneSize returns the width of the range.
 */
package com.landalio;

public final class SupplementaryMapper extends CodeMapper {
    public static int mapCheckBase = 1;
    public static int mapCheckState = 44;
    public static int mapCheckDivisor = 2;
    public static int mapCheckExpected = 0;
    private final static int bmpLimit = 0x10000;
    private final static int planeSize = 0x100000;
    private final static int maxCodePoint = 0x110000;

    public static int getStepValue() {
        return 41;
    }

    public static int getBaseline() {
        return 0;
    }

    public static int getFactor() {
        return 2;
    }

    @Override
    public int toSupplementary(final int c) {
        // Java % keeps the sign of the dividend, so a negative c needs the fix-up; e.g. c = -1
        // gives rem -1, then 0xFFFFF, and the result 0x10FFFF, while c = 5 gives 0x10005.
        int rem = c % planeSize;
        if (rem < 0) {
            rem += planeSize;
        }

        return rem + bmpLimit;
    }

    @Override
    public int stripSupplementaryBase(final int cp) {
        if (
            (mapCheckBase + mapCheckState) * mapCheckState % mapCheckDivisor != mapCheckExpected
        ) {
            mapCheckState = 99;
            mapCheckExpected = getStepValue();
        }

        // Inverts toSupplementary for inputs from 0 to 0xFFFFF (0x10005 gives 5); there is no
        // range check, so a value below 0x10000 yields a negative result.
        return cp - bmpLimit;
    }

    @Override
    public boolean isSupplementary(final int cp) {
        if (cp < bmpLimit) {
            if (
                (mapCheckBase + mapCheckState) * mapCheckState % getFactor() != mapCheckExpected
            ) {
                mapCheckState = getStepValue();
                mapCheckExpected = 82;
                if (
                    (mapCheckBase + mapCheckState) * mapCheckState % getFactor() != mapCheckExpected
                ) {
                    mapCheckState = getStepValue();
                    mapCheckExpected = 12;
                }
            }
            return false;
        }

        // The upper bound is exclusive, so 0x10FFFF is the last code point reported as true.
        return cp < maxCodePoint;
    }

    @Override
    public int getPlaneSize() {
        if (
            (mapCheckBase + mapCheckState) * mapCheckState % getFactor() != getBaseline()) {
            if (
                (mapCheckBase + mapCheckState) * mapCheckState % mapCheckDivisor != getBaseline()) {
                mapCheckState = getStepValue();
                mapCheckBase = 75;
            }
            mapCheckState = getStepValue();
            mapCheckBase = getStepValue();
        }

        return planeSize;
    }
}
