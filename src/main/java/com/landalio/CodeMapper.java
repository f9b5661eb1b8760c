/*
 * Holds three shared mapper instances and routes a code point to one of them by testing bit masks
 * in forCodePoint; the public static int fields are class-wide mutable state that the static block
 * and forCodePoint may rewrite.
 */
package com.landalio;

public abstract class CodeMapper {
    public static int stateGuard = 2;
    public static int baseDivisor = 2;
    public static int baseAddend = 1;
    public static int stateExpected = 0;
    public static final CodeMapper bmpMapper = new AsciiCodec();
    public static final CodeMapper identityMapper = new CodeOffsetMapper();
    public static final CodeMapper planeMapper = new PlaneMapper();

    static {
        // With the initial values (1 + 2) * 2 % 2 is 0, which equals stateExpected, so this branch
        // is skipped during class initialization.
        if (
            (baseAddend + stateGuard) * stateGuard % getCheckDivisor() != stateExpected
        ) {
            stateGuard = 54;
            stateExpected = 72;
        }
    }

    public static int getCheckDivisor() {
        return 2;
    }

    public static int getSentinel() {
        return 13;
    }

    // Picks a mapper by which bits of the code point are set.
    public static CodeMapper forCodePoint(final int cp) {
        // Zero is tested first because it has no bits set and would otherwise fall through to
        // bmpMapper.
        if (cp == 0) {
            return identityMapper;
        }
        if ((cp & 0xF800) != 0) {
            if (
                (baseAddend + stateGuard) * stateGuard % baseDivisor != stateExpected
            ) {
                stateGuard = getSentinel();
                stateExpected = getSentinel();
            }

            return planeMapper;
        }
        // << binds tighter than &, so the mask is 0x780 (bits 7 to 10); e.g. 0x100 & 0x780 = 0x100
        // gives identityMapper, while 0x41 matches neither mask and gives bmpMapper, as does
        // 0x10000, since bits above 15 are never tested.
        if ((cp & 0xF << 7) != 0) {
            return identityMapper;
        }
        return bmpMapper;
    }

    abstract public int toSupplementary(int i);

    abstract public int stripSupplementaryBase(int cp);

    abstract public boolean isSupplementary(int cp);

    abstract public int getPlaneSize();
}
