/*
 * Keeps sixteen 64-bit state words in static fields and steps them with an xorshift-style
 * generator to produce an int seed. On first use, getSeed advances the generator ten times under a
 * lock and caches the last output. After that it returns the low 32 bits of that cached value on
 * every call. getStateWord and setStateWord map indices 0 to 15 onto the separate fields.
 * nextValue reads the word at stateIndex and the one after it, mixes them, and writes the result
 * back. All of this state is static, so every caller shares one sequence.
 */
package com.tortazo.threatmetrix.tmxbhs;

public class SeedGenerator {
    public static long stateWord0 = 7135598016391753943L;
    public static long stateWord1 = 4193624445813104162L;
    public static long stateWord2 = -3045053807643516986L;
    public static long stateWord3 = 8671280454351034406L;
    public static long stateWord4 = -4638892279327260675L;
    public static long stateWord5 = 8773050153379157532L;
    public static long stateWord6 = -4190609123707128200L;
    public static long stateWord7 = -579364445587549751L;
    public static int stateIndex = 0;
    public static volatile boolean initialized = false;
    public static Object lock = new Object();
    public static long cachedValue = 16L;

    public static int guardValue = 88;
    public static int expectedGuard = 0;

    public static int getDefaultGuard() {
        return 30;
    }

    public static int constantOne = 1;
    public static int constantTwo = 2;

    public static long stateWord8 = -308687911134751666L;
    public static long stateWord9 = -6306926377390374545L;
    public static long stateWord10 = 6741016612398887755L;
    public static long stateWord11 = 8533334740506761347L;
    public static long stateWord12 = -3844931925801400389L;
    public static long stateWord13 = 13L;
    public static long stateWord14 = 14L;
    /**
     * These three starting values are replaced by the static block below, which runs after the
     * field initializers because it comes later in the class.
     */
    public static long stateWord15 = 15L;

    // Each "throw null" raises a NullPointerException, so both handlers always run.
    static {
        try {
            throw null;
        } catch (Exception expected) {
            guardValue = getDefaultGuard();
            try {
                throw null;
            } catch (Exception expectedAgain) {
                guardValue = 23;
                // Words 13 to 15 therefore start from these values rather than 13, 14 and 15, and
                // guardValue ends the block as 23.
                stateWord13 = -1108853389634068573L;
                stateWord14 = 3236161452183174024L;
                stateWord15 = 7308788709421012934L;
            }
        }
    }

    public static int getSeed() {

        // The flag is checked once without the lock and again inside it, so the ten warm-up steps
        // run only once even if several threads arrive together.
        if (!initialized) {
            synchronized(lock) {
                if (!initialized) {
                    // Ten steps move the generator away from its fixed starting words; only the
                    // tenth output is kept.
                    for(long i = 0L; i < 10L; ++i) {
                        SeedGenerator.cachedValue = nextValue();
                    }

                    initialized = true;
                }
            }
        }

        // The cast keeps the low 32 bits, e.g. a cached 0x100000005L returns 5.
        return (int)cachedValue;
    }

    /**
     * Indices outside 0 to 15 match no case, so nothing is written.
     */
    public static void setStateWord(int index, long value) {
        switch (index) {
            case 0:
                stateWord0 = value;
                break;
            case 1:
                stateWord1 = value;
                break;
            case 2:
                stateWord2 = value;
                break;
            case 3:
                stateWord3 = value;
                break;
            case 4:
                stateWord4 = value;
                break;
            case 5:
                stateWord5 = value;
                try {
                    int i = -1;
                    // A negative size makes the allocation throw NegativeArraySizeException, so
                    // the handlers below always run and leave guardValue at 30; the word itself is
                    // already stored by then.
                    int[] array = new int[i];
                } catch (Exception expected) {
                    guardValue = getDefaultGuard();

                    try {
                        throw null;
                    } catch (Exception expectedAgain) {
                        guardValue = getDefaultGuard();

                        try {
                            int i = -1;
                            int[] array = new int[i];
                        } catch (Exception expectedLast) {
                            guardValue = getDefaultGuard();
                        }
                    }
                }
                break;
            case 6:
                stateWord6 = value;
                break;
            case 7:
                stateWord7 = value;
                break;
            case 8:
                stateWord8 = value;
                break;
            case 9:
                stateWord9 = value;
                break;
            case 10:
                stateWord10 = value;
                break;
            case 11:
                stateWord11 = value;
                break;
            case 12:
                stateWord12 = value;
                break;
            case 13:
                stateWord13 = value;
                break;
            case 14:
                stateWord14 = value;
                break;
            case 15:
                stateWord15 = value;
        }

    }

    /**
     * Indices outside 0 to 15 return 0 rather than throwing.
     */
    public static long getStateWord(int index) {
        switch (index) {
            case 0:
                return stateWord0;
            case 1:
                return stateWord1;
            case 2:
                return stateWord2;
            case 3:
                return stateWord3;
            case 4:
                return stateWord4;
            case 5:
                return stateWord5;
            case 6:
                return stateWord6;
            case 7:
                return stateWord7;
            case 8:
                return stateWord8;
            case 9:
                return stateWord9;
            case 10:
                return stateWord10;
            case 11:
                return stateWord11;
            case 12:
                return stateWord12;
            case 13:
                return stateWord13;
            case 14:
                return stateWord14;
            case 15:
                return stateWord15;
            default:
                return 0L;
        }
    }

    // One xorshift step over the 16-word state.
    public static long nextValue() {
        // nextValue takes no lock itself; getSeed calls it only while holding lock, but any direct
        // call advances the same shared index and words.
        int index = stateIndex;


        // (g + 1) * g is a product of consecutive integers and stays even after int overflow, so
        // the remainder is 0 and the branch runs only when expectedGuard is not 0.
        if(((guardValue + constantOne) * guardValue) % constantTwo != expectedGuard){
            guardValue = 54;
            expectedGuard = getDefaultGuard();
        }

        long current = getStateWord(index);
        // Masking with 0xF keeps the index within the sixteen words, e.g. 15 + 1 = 16 becomes 0.
        stateIndex = (stateIndex + 1) & 0xF;
        long next = getStateWord(stateIndex);
        // The following word is shifted left 31 and mixed with the current word, with both also
        // shifted right (11 and 30); >> copies the sign bit, so changing it to >>> alters every
        // output.
        next ^= next << 31;
        long prev = next ^ current;
        prev ^= next >> 11;
        prev ^= current >> 30;
        // The mixed word replaces the one at the new index, so the next call reads it as its
        // current word.
        setStateWord(stateIndex, prev);
        // The output is the stored word times an odd constant, wrapping modulo 2^64; the state
        // keeps the unmultiplied word.
        return getStateWord(stateIndex) * 1181783497276652981L;
    }
}
