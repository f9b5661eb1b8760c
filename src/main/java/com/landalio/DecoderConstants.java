package com.landalio;

/**
 * Decoded string constants.
 */
public final class DecoderConstants {
    private DecoderConstants() {

    }

    public static int countB;

    public static int seedB;

    public static int modulusB = 2;

    public static int thresholdB;

    public static int baseValue() {
        return 50;
    }

    public static int modulusValue() {
        return 2;
    }

    public static final String constant01;
    public static final String constant02;
    public static final String constant03;
    public static final String constant04;
    public static final String constant05;
    public static final String constant06;
    public static final String constant07;
    public static final String constant08;
    public static final String constant09;
    public static final String constant10;
    public static final String constant11;
    public static final String constant12;
    public static final String constant13;
    public static final String constant14;
    public static final String constant15;
    public static final String constant16;
    public static final String constant17;
    public static final String constant18;
    public static final String constant19;
    public static final String constant20;
    public static final String constant21;
    public static final String constant22;
    public static final String constant23;
    public static final String constant24;
    public static final String constant25;
    public static final String constant26;
    public static final String constant27;
    public static final String constant28;
    public static final String constant29;
    public static final String constant30;
    public static final String constant31;
    public static final String constant32;
    public static final String constant33;
    public static final String constant34;
    public static final String constant35;

    static {

        countB = 40;
        seedB = 1;
        constant01 = StringDecoder.decodeInternedLong("G", (char)(RandomSource.nextInt() ^ 0xfff24a05), (char)(SeedSourceAlt.getSeed() ^ 0x587725d8), (char)(RandomSource.nextInt() ^ 0xfff24a30));
        constant02 = StringDecoder.decodeInternedLong("\u0017", (char)(SeedSourceAlt.getSeed() ^ 0x587725ab), (char)(SeedSource.getSeed() ^ 0x40fbcd31), (char)(SeedSource.getSeed() ^ 0x40fbcd5c));
        constant03 = StringDecoder.decodeInternedLong("$", (char)(SeedSource.getSeed() ^ 0x40fbcd0a), (char)(RandomSource.nextInt() ^ 0xfff24a99), (char)(RandomSource.nextInt() ^ 0xfff24a37));
        char param1 = (char)(SeedGenerator.nextSeed() ^ 0x23b5f5b5);
        int param2 = SeedSource.getSeed() ^ 0x40fbcda4;
        if (((countB + seedB) * countB) % modulusB == thresholdB) {

        } else {
            countB = 14;
            thresholdB = 77;
        }
        constant04 = StringDecoder.decodeInternedLong("D", param1, (char) param2, (char)(RandomSource.nextInt() ^ 0xfff24a32));
        constant05 = StringDecoder.decodeInterned("W", (char)(SeedSourceAlt.getSeed() ^ 0x58772599), (char)(SeedGenerator.nextSeed() ^ 0x23b5f5e4));
        constant06 = StringDecoder.decodeInterned("\u0005", (char)(SeedGenerator.nextSeed() ^ 0x23b5f540), (char)(SeedGenerator.nextSeed() ^ 0x23b5f5e5));
        constant07 = StringDecoder.decodeInterned("Z", (char)(SeedGenerator.nextSeed() ^ 0x23b5f54c), (char)(SeedSource.getSeed() ^ 0x40fbcd59));

        char param3 = (char)(RandomSource.nextInt() ^ 0xfff24ab4);
        int sum = baseValue() + seedB;
        if (baseValue() * sum % modulusValue() == thresholdB) {

        } else {
            thresholdB = baseValue();
        }
        constant08 = StringDecoder.decodeInterned("e", param3, (char)(SeedSource.getSeed() ^ 0x40fbcd5b));
        constant09 = StringDecoder.decodeInterned("b", (char)(SeedGenerator.nextSeed() ^ 0x23b5f5f9), (char)(SeedSource.getSeed() ^ 0x40fbcd58));
        constant10 = StringDecoder.decodeInternedLong("\t", (char)(RandomSource.nextInt() ^ 0xfff24af9), (char)(SeedSourceAlt.getSeed() ^ 0x58772523), (char)(RandomSource.nextInt() ^ 0xfff24a30));
        constant11 = StringDecoder.decodeInternedLong("+", (char)(SeedGenerator.nextSeed() ^ 0x23b5f5d1), (char)(RandomSource.nextInt() ^ 0xfff24a42), (char)(SeedSource.getSeed() ^ 0x40fbcd5f));
        constant12 = StringDecoder.decodeInternedLong("\u001d", (char)(RandomSource.nextInt() ^ 0xfff24aab), (char)(SeedGenerator.nextSeed() ^ 0x23b5f54e), (char)(RandomSource.nextInt() ^ 0xfff24a36));
        constant13 = StringDecoder.decodeInternedLong("U", (char)(SeedGenerator.nextSeed() ^ 0x23b5f5b9), (char)(SeedGenerator.nextSeed() ^ 0x23b5f518), (char)(SeedSourceAlt.getSeed() ^ 0x58772598));
        constant14 = StringDecoder.decodeInterned("~", (char)(SeedSourceAlt.getSeed() ^ 0x587725ef), (char)(SeedGenerator.nextSeed() ^ 0x23b5f5ec));
        constant15 = StringDecoder.decodeInterned("\f", (char)(SeedGenerator.nextSeed() ^ 0x23b5f54b), (char)(SeedSourceAlt.getSeed() ^ 0x5877259f));
        constant16 = StringDecoder.decodeInterned("}", (char)(RandomSource.nextInt() ^ 0xfff24acf), (char)(SeedSource.getSeed() ^ 0x40fbcd5e));
        constant17 = StringDecoder.decodeInterned("\u0011", (char)(RandomSource.nextInt() ^ 0xfff24a6e), (char)(SeedGenerator.nextSeed() ^ 0x23b5f5ef));
        constant18 = StringDecoder.decodeInternedLong("\u001d", (char)(SeedGenerator.nextSeed() ^ 0x23b5f5c7), (char)(SeedGenerator.nextSeed() ^ 0x23b5f538), (char)(SeedSource.getSeed() ^ 0x40fbcd5c));
        constant19 = StringDecoder.decodeInternedLong("U", (char)(RandomSource.nextInt() ^ 0xfff24a51), (char)(SeedSourceAlt.getSeed() ^ 0x587725c1), (char)(SeedSource.getSeed() ^ 0x40fbcd5e));
        constant20 = StringDecoder.decodeInternedLong("q", (char)(SeedSource.getSeed() ^ 0x40fbcdcd), (char)(RandomSource.nextInt() ^ 0xfff24ac2), (char)(SeedSource.getSeed() ^ 0x40fbcd58));
        constant21 = StringDecoder.decodeInterned("k", (char)(SeedSource.getSeed() ^ 0x40fbcd2c), (char)(SeedGenerator.nextSeed() ^ 0x23b5f5e9));

        constant22 = StringDecoder.decodeInternedLong("g", (char)(RandomSource.nextInt() ^ 0xfff24aa3), (char)(RandomSource.nextInt() ^ 0xfff24ae7), (char)(SeedSource.getSeed() ^ 0x40fbcd58));
        constant23 = StringDecoder.decodeInternedLong("(", (char)(SeedSource.getSeed() ^ 0x40fbcd04), (char)(SeedSource.getSeed() ^ 0x40fbcde1), (char)(RandomSource.nextInt() ^ 0xfff24a34));
        constant24 = StringDecoder.decodeInterned("\u0004", (char)(SeedSource.getSeed() ^ 0x40fbcde7), (char)(SeedSourceAlt.getSeed() ^ 0x58772599));
        constant25 = StringDecoder.decodeInternedLong("g", (char)(SeedGenerator.nextSeed() ^ 0x23b5f5cf), (char)(SeedGenerator.nextSeed() ^ 0x23b5f5ab), (char)(SeedGenerator.nextSeed() ^ 0x23b5f5ea));
        constant26 = StringDecoder.decodeInterned("t", (char)(SeedSource.getSeed() ^ 0x40fbcd46), (char)(SeedSource.getSeed() ^ 0x40fbcd5a));
        constant27 = StringDecoder.decodeInterned(")", (char)(RandomSource.nextInt() ^ 0xfff24a8d), (char)(SeedSourceAlt.getSeed() ^ 0x58772599));
        constant28 = StringDecoder.decodeInterned("N", (char)(SeedSource.getSeed() ^ 0x40fbcdd2), (char)(RandomSource.nextInt() ^ 0xfff24a33));
        constant29 = StringDecoder.decodeInterned("n", (char)(SeedSource.getSeed() ^ 0x40fbcd51), (char)(SeedGenerator.nextSeed() ^ 0x23b5f5ec));
        constant30   = StringDecoder.decodeInterned("\u001a", (char)(RandomSource.nextInt() ^ 0xfff24af4), (char)(SeedGenerator.nextSeed() ^ 0x23b5f5e8));
        constant31 = StringDecoder.decodeInterned("q", (char)(SeedSourceAlt.getSeed() ^ 0x587725eb), (char)(SeedSourceAlt.getSeed() ^ 0x5877259d));
        constant32 = StringDecoder.decodeInternedLong("\u0012", (char)(SeedSource.getSeed() ^ 0x40fbcd1b), (char)(RandomSource.nextInt() ^ 0xfff24ad3), (char)(SeedSource.getSeed() ^ 0x40fbcd5a));
        constant33   = StringDecoder.decodeInterned("\u000e", (char)(SeedSource.getSeed() ^ 0x40fbcd7b), (char)(SeedSourceAlt.getSeed() ^ 0x58772595));
        constant34 = StringDecoder.decodeInternedLong("\u0002", (char)(SeedSource.getSeed() ^ 0x40fbcd9a), (char)(SeedGenerator.nextSeed() ^ 0x23b5f5ff), (char)(SeedSource.getSeed() ^ 0x40fbcd5a));
        constant35   = StringDecoder.decodeInternedLong("a", (char)(SeedSource.getSeed() ^ 0x40fbcdbd), (char)(SeedGenerator.nextSeed() ^ 0x23b5f5b4), (char)(SeedSource.getSeed() ^ 0x40fbcd5a));
    }
}
