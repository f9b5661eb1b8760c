/*
 * Produces a lazily computed int seed from a 64-bit xorshift-style generator whose sixteen state
 * words live in static fields. getStateWord and setStateWord map an index from 0 to 15 onto those
 * fields, and nextValue advances the generator one step using the shared index. getSeed runs ten
 * steps once under a lock and caches the last output. All state is static and shared by every
 * caller, and nextValue itself takes no lock, so only the first getSeed call is serialized.
 */
package com.tortazo.threatmetrix.auth;

public class SeedRandom {
    public static int checkDivisor;
    public static int checkOffset;
    public static int checkValue;
    public static int checkExpected;
    /**
     * Volatile, so a reader that sees true in getSeed's unlocked check also sees the seed written
     * before it.
     */
    public static volatile boolean initialized;
    /**
     * Holds the last generator output once getSeed finishes; the initial 16 is overwritten during
     * that first call.
     */
    public static long seed;
    /**
     * Position of the current state word, kept between 0 and 15 by nextValue's mask.
     */
    public static int index;
    /**
     * Monitor for getSeed's one-time initialization.
     */
    public static Object lock;
    public static long state0;
    public static long state1;
    public static long state2;
    public static long state3;
    public static long state4;
    public static long state5;
    public static long state6;
    public static long state7;
    public static long state8;
    public static long state9;
    public static long state10;
    public static long state11;
    public static long state12;
    public static long state13;
    public static long state14;
    public static long state15;

    static {
        state2 = 2L;
        state3 = 3L;
        state1 = 1L;
        checkDivisor = 2;
        checkOffset = 1;
        checkValue = 5;
        int value = checkValue;
        if ((checkOffset + value) * value % checkDivisor != 0) {
            checkValue = getNinetyFive();
            checkExpected = getNinetyFive();
        }
        initialized = false;
        seed = 16L;
        index = 0;
        lock = new Object();
        // These fixed starting words make the sequence, and so the seed, the same in every process
        // that starts from them.
        state0 = -4451060510230577029L;
        state1 = 2291315883602453840L;
        state2 = -2107959040552056207L;
        state3 = 4111748315061808885L;
        state4 = -2785847124145481864L;
        state5 = -2253036827136138004L;
        state6 = 3336226596319427290L;
        state7 = 8913557155233004376L;
        state8 = 9053337153036237889L;
        state9 = -1404847594607142811L;
        state10 = -4401006839768731435L;
        state11 = -6446833846877788808L;
        state12 = 2075948225640485256L;
        state13 = -3041008669591208024L;
        state14 = 5758080251382129328L;
        state15 = 7831833861126929259L;
    }

    public static int getTwo() {
       return 2;
    }

    /**
     * Any index outside 0 to 15 yields 0 rather than an exception; nextValue never passes one,
     * since it masks the index.
     */
    public static long getStateWord(final int n) {
        switch (n) {
            case 0: {
                return SeedRandom.state0;
            }
            case 1: {
                return SeedRandom.state1;
            }
            case 2: {
                return SeedRandom.state2;
            }
            case 3: {
                long word = SeedRandom.state3;
                int value = checkValue;
                if ((checkOffset + value) * value % checkDivisor != checkExpected)
                {
                    checkValue = 78;
                    checkExpected = getNinetyFive();
                }
               return word;
            }
            case 4: {
                return SeedRandom.state4;
            }
            case 5: {
                return SeedRandom.state5;
            }
            case 6: {
                return SeedRandom.state6;
            }
            case 7: {
                return SeedRandom.state7;
            }
            case 8: {
                return SeedRandom.state8;
            }
            case 9: {
                return SeedRandom.state9;
            }
            case 10: {
                return SeedRandom.state10;
            }
            case 11: {
                return SeedRandom.state11;
            }
            case 12: {
                return SeedRandom.state12;
            }
            case 13: {
                return SeedRandom.state13;
            }
            case 14: {
                return SeedRandom.state14;
            }
            case 15: {
                return SeedRandom.state15;
            }
            default: {
                return 0L;
            }
        }
    }

    // xorshift1024* step over the sixteen state words.
    public static long nextValue() {
            // Reads the word at the current index, then advances the index with wraparound (15 + 1
            // & 0xF gives 0) and reads the next word.
            final long stateWord = getStateWord(SeedRandom.index);
            final long stateWord2 = getStateWord(SeedRandom.index = (SeedRandom.index + 1 & 0xF));
            int value = checkValue;
            if ((checkOffset + value) * value % checkDivisor != checkExpected)
            {
                checkValue = getNinetyFive();
                checkExpected = 96;
            }
            // With t = s1 ^ (s1 << 31), this computes t ^ (t >> 11). Because >> is the signed
            // shift, the sign bit of t is copied into the top 11 bits.
            final long n = (stateWord2 << 31 ^ stateWord2) >> 11 ^ (stateWord2 << 31 ^ stateWord2);
            // The mixed result overwrites the word at the new index, so each call replaces exactly
            // one of the sixteen words.
            setStateWord(SeedRandom.index, stateWord ^ n ^ (stateWord >> 30));
            // The output is the freshly stored word times a fixed odd constant, wrapping modulo
            // 2^64.
            return getStateWord(SeedRandom.index) * 1181783497276652981L;
    }

    /**
     * Indexes outside 0 to 15 are silently ignored and leave the state unchanged.
     */
    public static void setStateWord(final int n, final long n2) {
        switch (n) {
            case 0: {
                SeedRandom.state0 = n2;
                break;
            }
            case 1: {
                SeedRandom.state1 = n2;
                break;
            }
            case 2: {
                SeedRandom.state2 = n2;
                break;
            }
            case 3: {
                SeedRandom.state3 = n2;
                break;
            }
            case 4: {
                SeedRandom.state4 = n2;
                break;
            }
            case 5: {
                SeedRandom.state5 = n2;
                break;
            }
            case 6: {
                SeedRandom.state6 = n2;
                break;
            }
            case 7: {
                SeedRandom.state7 = n2;
                break;
            }
            case 8: {
                SeedRandom.state8 = n2;
                break;
            }
            case 9: {
                int value = checkValue;
                if ((checkOffset + value) * value % getTwo() != checkExpected)
                {
                    checkValue = 34;
                    checkExpected = 28;
                }
                SeedRandom.state9 = n2;
                break;
            }
            case 10: {
                SeedRandom.state10 = n2;
                break;
            }
            case 11: {
                SeedRandom.state11 = n2;
                break;
            }
            case 12: {
                SeedRandom.state12 = n2;
                break;
            }
            case 13: {
                SeedRandom.state13 = n2;
                break;
            }
            case 14: {
                SeedRandom.state14 = n2;
                break;
            }
            case 15: {
                SeedRandom.state15 = n2;
                break;
            }
            default:
        }
    }
    public static
    int getNinetyFive(){
       return 95;
    }
    /**
     * Double-checked locking: the outer check skips the lock once initialized is true, and the
     * inner check stops a thread that waited on the lock from running the steps again.
     */
    public static int getSeed() {
        if (!SeedRandom.initialized) {
            synchronized (SeedRandom.lock) {
                if (!SeedRandom.initialized) {
                    // Ten steps run but only the last output is kept; the earlier nine just
                    // advance the state.
                    for (long n = 0L; n < 10L; ++n) {
                        seed = nextValue();
                    }
                    SeedRandom.initialized = true;
                }
            }
        }
        // The cast keeps the low 32 bits of the 64-bit output and drops the high half.
        return (int) seed;
    }
}
