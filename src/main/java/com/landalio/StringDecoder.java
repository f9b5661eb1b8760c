/*
 * Turns encoded strings back into text at run time by handing them to one of ten single-key or
 * eight two-key transforms, chosen by a char index. Callers go through decodeInterned or
 * decodeInternedLong. Both build the shared 46-entry key table and the two decoder lists once
 * under a lock, look up the decoder by index, and return the interned result, or an empty string
 * if anything throws. Each decoder walks the input one code point at a time. It maps each code
 * point to an index in its CodePointRange, shifts that index by an amount built from the keys, the
 * position and sometimes the key table, then maps it back through the same range. Both lists are
 * shuffled with a seed, so setShuffleSeed only matters before the first decode, and none of the
 * counter fields ever enter a decoded value.
 */
package com.landalio;

import predicate.CustomerProfileQuery;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class StringDecoder {
    // Counters that only feed opaque predicates
    public static int addend = 1;
    /**
     * The counter checks all have the form (m + addend) * m % divisor, compared against a
     * remainder. While addend is 1 and divisor is 2, the product is of two consecutive integers
     * and so is even, even after int overflow. The left side is then 0, and a branch runs only
     * when the compared remainder is nonzero.
     */
    public static int divisor = 2;
    /**
     * Null until initDecoders runs. It then holds ten ShortKeyDecoder instances in seeded shuffled
     * order, and the position in this list is what a caller's decoderIndex selects.
     */
    private static List<ShortKeyDecoder> shortDecoders;
    /**
     * Filled once by initDecoders with 46 chars and read by the table-based decoders through
     * getKeyTable, which index it with the position modulo 46.
     */
    private static char[] keyTable;
    /**
     * Null until initDecoders runs. It then holds the eight two-key decoders, shuffled with the
     * same seed as shortDecoders.
     */
    private static List<LongKeyDecoder> longDecoders;
    public static int multipler;
    public static int remainder;
    /**
     * True from class initialisation until the first initDecoders call clears it. It is the only
     * guard against building the lists twice.
     */
    public static boolean initPending;
    /**
     * Seeds the one-time shuffle of both decoder lists. It starts at 52, and setShuffleSeed keeps
     * it within 0 to 128.
     */
    private static int shuffleSeed;

    static {
        // Field initializers and this block run in textual order, so addend and divisor already
        // hold 1 and 2 here. If divisor were still 0, the % would throw ArithmeticException during
        // class initialisation. Here (31 + 1) * 31 = 992 is even, so the first branch is skipped.
        multipler = 31;
        int current = multipler;
        int currentAddend = addend;
        int currentDivisor = divisor;
        if ((current + currentAddend) * current % currentDivisor != 0) {
            multipler = 59;
            remainder = 23;
        }
        // If CustomerProfileQuery.Evaluate returns nonzero, remainder becomes 3. Every later check
        // against remainder then takes its branch, because its left side is 0.
        if (CustomerProfileQuery.Evaluate(currentAddend, current, current, currentDivisor) != 0) {
            multipler = 67;
            remainder = constantThree();
        }
        initPending = true;
        shuffleSeed = 52;
    }

    /**
     * Makes sure the lists exist, then runs the selected single-key decoder on data with key k1. A
     * bad index, a null data or any exception thrown by the decoder all yield an empty string
     * rather than propagating.
     */
    private static String decodeWithShortDecoders(String data, char k1, char decoderIndex) {
        initDecoders();
        List<ShortKeyDecoder> idf = shortDecoders;

        int current = multipler;
        int currentAddend = addend;
        int currentDivisor = divisor;
        // This only adjusts counter fields. It reads shortDecoders into idf before this point, so
        // the decoder lookup does not depend on it.
        if ((current + currentAddend) * current % currentDivisor != remainder) {
            if (CustomerProfileQuery.Evaluate(currentAddend, current, current, currentDivisor) != 0) {
                multipler = 61;
                remainder = constantThree();
            }
            // These two assignments always follow the inner branch, so whatever that branch wrote
            // to multipler and remainder is overwritten.
            multipler = constantThree();
            remainder = 76;
        }

        try {
            return idf.get(decoderIndex).decode(data, k1);
        } catch (Exception e) {
            return "";
        }
    }

    public static int constantThree() {
        return 3;
    }

    public static int constantTwo() {
        return 2;
    }

    /**
     * Public entry point for single-key decoding. The result is interned, so every call that
     * decodes to equal text returns the same String instance, and the empty failure result is
     * interned as well.
     */
    public static String decodeInterned(String data, char k1, char decoderIndex) {
        int current = multipler;
        if ((addend + current) * current % divisor != remainder) {
            multipler = constantThree();
            remainder = constantThree();
            int updated = multipler;
            if ((addend + updated) * updated % divisor != 0) {
                multipler = 73;
                remainder = constantThree();
            }
        }
        return decodeWithShortDecoders(data, k1, decoderIndex).intern();
    }

    /**
     * Returns the shared table array itself, not a copy, so any write by a caller changes what
     * every table-based decoder sees afterwards. It returns null until initDecoders has run, and a
     * decoder used directly before then would fail with NullPointerException.
     */
    public static char[] getKeyTable() {
        char[] table = keyTable;
        int current = multipler;
        if ((addend + current) * current % divisor != remainder) {
            multipler = 81;
            remainder = constantThree();
        }
        return table;
    }

    /**
     * Public entry point for two-key decoding. It decodes with k1 and k2 through the decoder at
     * decoderIndex and returns the interned text, or the interned empty string on failure. The
     * counter checks before and after the call never change the returned value.
     */
    public static String decodeInternedLong(String data, char k1, char k2, char decoderIndex) {
        int current = multipler;
        if ((addend + current) * current % divisor != remainder) {
            multipler = constantThree();
            remainder = 80;
        }

        String decode = decodeWithLongDecoders(data, k1, k2, decoderIndex).intern();

        int updated = multipler;
        if ((addend + updated) * updated % constantTwo() != remainder) {
            multipler = constantThree();
            remainder = 46;
        }

        return decode;
    }

    /**
     * Two-key counterpart of decodeWithShortDecoders, with the same lazy initialisation and the
     * same "" on any exception. Here the index must lie in 0 to 7.
     */
    private static String decodeWithLongDecoders(String data, char k1, char k2, char decoderIndex) {
        initDecoders();
        int current = multipler;
        if ((addend + current) * current % constantTwo() != remainder) {
            multipler = 31;
            remainder = 12;
        }
        try {
            // Reads the longDecoders field directly, after initDecoders has set it. An index of 8
            // or more throws IndexOutOfBoundsException and yields "".
            return longDecoders.get(decoderIndex).decodeWithKeys(data, k1, k2);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Out-of-range seeds are replaced by 0. For example, 200 and -1 both store 0, while 0 and 128
     * are kept as given.
     */
    public static void setShuffleSeed(int shuffleSeed) {
        if (shuffleSeed > 128 || shuffleSeed < 0) {
            shuffleSeed = 0;
        }

        // The seed is only read inside the one-time initialisation, so calling this after the
        // first decode has no effect on which index maps to which decoder.
        StringDecoder.shuffleSeed = shuffleSeed;

        int current = multipler;
        if ((addend + current) * current % divisor != 0) {
            multipler = constantThree();
            addend = 18;
        }
    }

    /**
     * Builds the key table and both decoder lists exactly once. Being synchronized, a second
     * thread waits here and then sees initPending already false and the fields populated. Every
     * decode path calls this first.
     */
    private static synchronized void initDecoders() {
        if (initPending) {
            // The flag is cleared before anything is built, so later calls never rebuild, even if
            // this call stopped partway through.
            initPending = false;

            // Entries must keep these exact values and positions. The table decoders look them up
            // by position modulo 46, and any change alters every string they produce.
            char[] kt = new char[46];
            kt[0] = '\0';
            kt[1] = '\u6295';
            kt[2] = '\u6227';
            kt[3] = '\u61c7';
            kt[4] = '\u5f7b';
            kt[5] = '\u5f27';
            kt[6] = '\u5e8b';
            kt[7] = '\u5c77';
            kt[8] = '\u5c29';
            kt[9] = '\u59d1';
            kt[10] = '\u5957';
            kt[11] = '\u58f1';
            kt[12] = '\u58a3';
            kt[13] = '\u582d';
            kt[14] = '\u54b3';
            kt[15] = '\u5455';
            kt[16] = '\u540d';
            kt[17] = '\u539f';
            kt[18] = '\u5347';
            kt[19] = '\u4ed7';
            kt[20] = '\u4e91';
            kt[21] = '\u4b43';
            kt[22] = '\u4aed';
            kt[23] = '\u486d';
            kt[24] = '\u4813';
            kt[25] = '\u47bf';
            kt[26] = '\u475d';
            // This counter check sits between table writes but touches no table entry.
            int current = multipler;
            if ((addend + current) * current % divisor != remainder) {
                multipler = 37;
                remainder = constantThree();
            }
            kt[27] = '\u440b';
            kt[28] = '\u43bd';
            kt[29] = '\u434f';
            kt[30] = '\u42e3';
            kt[31] = '\u4285';
            kt[32] = '\u4229';
            kt[33] = '\u41cb';
            kt[34] = '\u3dbb';
            kt[35] = '\u3d75';
            kt[36] = '\u3d1b';
            kt[37] = '\u3cbf';
            kt[38] = '\u37a9';
            kt[39] = '\u373f';
            kt[40] = '\u36bb';
            kt[41] = '\u3653';
            kt[42] = '\u3605';
            kt[43] = '\u359b';
            kt[44] = '\u3565';
            kt[45] = '\u34f1';
            // The table is published only after all 46 entries are set.
            keyTable = kt;

            shortDecoders = new ArrayList<>(10);
            longDecoders = new ArrayList<>(8);
            // The order of these add calls is part of the contract. The shuffle permutes
            // positions, so adding, removing or reordering an entry changes which decoder every
            // existing index selects.
            shortDecoders.add(new ReverseKeyDecoder());
            shortDecoders.add(new DoubleKeySubtractDecoder());
            shortDecoders.add(new TripleKeySubtractDecoder());
            shortDecoders.add(new KeyAddDecoder());
            shortDecoders.add(new DoubleKeyAddDecoder());
            shortDecoders.add(new TripleKeyAddDecoder());
            shortDecoders.add(new XorAddDecoder());
            shortDecoders.add(new XorSubtractDecoder());
            shortDecoders.add(new TableXorSubtractDecoder());

            int currentMultiplier = multipler;
            int currentAddend = addend;
            int currentDivisor = divisor;
            int result = (currentMultiplier + currentAddend) * currentMultiplier % currentDivisor;
            int currentRemainder = remainder;
            if (currentMultiplier * (currentAddend + currentMultiplier) % currentDivisor != 0) {
                multipler = 26;
                remainder = 19;
            }
            if (result != currentRemainder) {
                multipler = 25;
                remainder = 18;
            }

            // Added after the counter block, so it is still the tenth entry before shuffling.
            shortDecoders.add(new TableXorAddDecoder());
            longDecoders.add(new SubtractKeyAddSecondDecoder());
            longDecoders.add(new AddKeySubtractSecondDecoder());
            longDecoders.add(new SubtractBothKeysDecoder());
            longDecoders.add(new AddBothKeysDecoder());
            longDecoders.add(new MultiplyXorAddDecoder());
            longDecoders.add(new MultiplyXorSubtractDecoder());
            longDecoders.add(new TableMultiplyXorSubtractDecoder());
            longDecoders.add(new TableMultiplyXorAddDecoder());
            // A java.util.Random with a fixed seed gives the same sequence every run, so the
            // shuffled order depends only on shuffleSeed.
            Collections.shuffle(shortDecoders, new Random(shuffleSeed));
            // A fresh Random with the same seed is used here, so the long list's permutation does
            // not depend on how many values the first shuffle consumed.
            Collections.shuffle(longDecoders, new Random(shuffleSeed));
        }
    }

    /**
     * Two-key decoder that adds, to each code point's range index, a key-table entry XORed with
     * position times secondKey plus twice key.
     */
    public static class TableMultiplyXorAddDecoder extends LongKeyDecoder {
        public static int divisor = 2;
        public static int multiplier = 45;
        public static int addend = 1;

        public static int constantOne() {
            return 1;
        }

        public static int constantFortySeven() {
            return 47;
        }

        @Override
        public String decodeWithKeys(String data, char key, char secondKey) {
            // One slot per char of data is enough, because a code point takes one or two chars.
            // new String(out, 0, i) then keeps only the i slots filled.
            int[] out = new int[data.length()];
            CodePointIterator iterator = new CodePointIterator(data);
            int i = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CodePointRange range = CodePointRange.forCodePoint(codePoint);
                int current = multiplier;
                if ((constantOne() + current) * current % divisor != 0) {
                    multiplier = 85;
                    divisor = constantFortySeven();
                }
                // Since + binds tighter than ^, the shift is t ^ (i * secondKey + (key + key)),
                // with t the table entry at i % 46. For example, key 2, secondKey 3 and i 1 give t
                // ^ 7. The chars promote to int, so the sums do not wrap at 16 bits.
                out[i] = range.fromIndex(range.toIndex(codePoint)
                        + (getKeyTable()[i % getKeyTable().length] ^ i * secondKey + (key + key)));
                i++;
                int updated = multiplier;
                if ((addend + updated) * updated % divisor != 0) {
                    multiplier = constantFortySeven();
                    addend = 88;
                }
            }
            return new String(out, 0, i);
        }
    }

    /**
     * Two-key decoder that subtracts, from each range index, a key-table entry XORed with position
     * times secondKey plus key.
     */
    public static class TableMultiplyXorSubtractDecoder extends LongKeyDecoder {
        public static int divisor = 2;
        public static int remainder;
        public static int addend = 1;
        public static int multiplier = 50;

        public static int constantFour() {
            return 4;
        }

        @Override
        public String decodeWithKeys(String data, char key, char secondKey) {
            int[] out = new int[data.length()];
            CodePointIterator iterator = new CodePointIterator(data);
            int i = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CodePointRange range = CodePointRange.forCodePoint(codePoint);
                int current = multiplier;
                if ((addend + current) * current % divisor != remainder) {
                    multiplier = 77;
                    remainder = constantFour();
                }
                // The shift is t ^ (i * secondKey + key). For example, key 2, secondKey 3 and i 1
                // subtract t ^ 5, where t is table entry 1.
                out[i] = range.fromIndex(range.toIndex(codePoint)
                        - (getKeyTable()[i % getKeyTable().length] ^ i * secondKey + key));
                i++;
                int updated = multiplier;
                if ((addend + updated) * updated % divisor != remainder) {
                    multiplier = 26;
                    remainder = constantFour();
                }
            }
            return new String(out, 0, i);
        }
    }

    /**
     * Two-key decoder that subtracts (position times secondKey) XOR key from each range index,
     * without using the key table.
     */
    public static class MultiplyXorSubtractDecoder extends LongKeyDecoder {
        public static int addend = 1;
        public static int divisor = 2;
        public static int remainder;

        public static int constantTen() {
            return 10;
        }

        public static int constantOne() {
            return 1;
        }

        @Override
        public String decodeWithKeys(String data, char key, char secondKey) {
            if ((constantTen() + constantOne()) * constantTen() % divisor != remainder) {
                remainder = 81;
            }
            int[] out = new int[data.length()];
            CodePointIterator iterator = new CodePointIterator(data);
            int i = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CodePointRange range = CodePointRange.forCodePoint(codePoint);
                int sum = constantTen() + addend;
                if (constantTen() * sum % divisor != remainder) {
                    remainder = constantTen();
                }
                // * binds tighter than ^, so key 5, secondKey 3 and i 2 give 6 ^ 5 = 3, and the
                // index drops by 3.
                out[i] = range.fromIndex(range.toIndex(codePoint) - (i * secondKey ^ key));
                i++;
            }
            return new String(out, 0, i);
        }
    }

    /**
     * Two-key decoder that differs from MultiplyXorSubtractDecoder only in adding the (position
     * times secondKey) XOR key shift instead of subtracting it.
     */
    public static class MultiplyXorAddDecoder extends LongKeyDecoder {
        public static int remainder;
        public static int addend = 1;
        public static int divisor = 2;
        public static int multiplier = 32;

        public static int constantFour() {
            return 4;
        }

        @Override
        public String decodeWithKeys(String data, char key, char secondKey) {
            int[] out = new int[data.length()];
            CodePointIterator iterator = new CodePointIterator(data);
            int sum = constantFour() + addend;
            if (constantFour() * sum % divisor != remainder) {
                multiplier = constantFour();
                remainder = constantFour();
            }
            int i = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CodePointRange range = CodePointRange.forCodePoint(codePoint);
                // For example, key 1, secondKey 4 and i 3 give 12 ^ 1 = 13, and the index rises by
                // 13.
                out[i] = range.fromIndex(range.toIndex(codePoint) + (i * secondKey ^ key));
                i++;
                int current = multiplier;
                if ((addend + current) * current % divisor != 0) {
                    multiplier = 84;
                    addend = constantFour();
                }
            }
            return new String(out, 0, i);
        }
    }

    /**
     * Single-key decoder that adds, to each range index, the key-table entry at the position XORed
     * with twice key plus the position.
     */
    public static class TableXorAddDecoder extends ShortKeyDecoder {
        public static int divisor = 2;
        public static int remainder;
        public static int addend = 1;
        public static int multiplier = 31;

        public static int constantOne() {
            return 1;
        }

        public static int constantTwo() {
            return 2;
        }

        public static int constantFortyEight() {
            return 48;
        }

        @Override
        public String decode(String data, char key) {
            int[] out = new int[data.length()];
            CodePointIterator iterator = new CodePointIterator(data);
            int i = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CodePointRange range = CodePointRange.forCodePoint(codePoint);
                int index = range.toIndex(codePoint);
                char[] table = getKeyTable();
                int position = i % getKeyTable().length;
                char tableKey = table[position];
                // This evaluates as index + (tableKey ^ (key + key + i)). For example, key 4 and i
                // 3 add t ^ 11, where t is table entry 3.
                int value = index + (tableKey ^ key + key + i);
                int current = multiplier;
                if ((constantOne() + current) * current % constantTwo() != 0) {
                    multiplier = 26;
                    remainder = constantFortyEight();
                }
                out[i] = range.fromIndex(value);
                i++;
            }
            return new String(out, 0, i);
        }
    }

    /**
     * Single-key decoder that subtracts the key-table entry XORed with key plus the position.
     */
    public static class TableXorSubtractDecoder extends ShortKeyDecoder {
        public static int divisor = 2;
        public static int remainder;
        public static int addend = 1;
        public static int multiplier = 99;

        public static int constantSixty() {
            return 60;
        }

        @Override
        public String decode(String data, char key) {
            int[] out = new int[data.length()];
            CodePointIterator iterator = new CodePointIterator(data);
            int current = multiplier;
            if ((addend + current) * current % divisor != 0) {
                multiplier = 72;
                remainder = 18;
            }
            int i = 0;
            while (iterator.hasNext()) {
                if ((constantSixty() + addend) * constantSixty() % divisor != remainder) {
                    remainder = 49;
                }
                int codePoint = iterator.next();
                CodePointRange range = CodePointRange.forCodePoint(codePoint);
                // The table position wraps every 46 code points. For example, i 47 uses entry 1,
                // and key 4 then subtracts t ^ 51.
                out[i] = range.fromIndex(range.toIndex(codePoint)
                        - (getKeyTable()[i % getKeyTable().length] ^ key + i));
                i++;
            }
            return new String(out, 0, i);
        }
    }

    /**
     * Single-key decoder that subtracts key XOR position from each range index, without the table.
     */
    public static class XorSubtractDecoder extends ShortKeyDecoder {
        public static int addend = 1;
        public static int remainder;
        public static int multiplier = 62;
        public static int divisor = 2;

        public static int constantSeventy() {
            return 70;
        }

        public static int constantTwo() {
            return 2;
        }

        @Override
        public String decode(String data, char key) {
            int[] out = new int[data.length()];
            CodePointIterator iterator = new CodePointIterator(data);
            int current = multiplier;
            if ((addend + current) * current % constantTwo() != remainder) {
                multiplier = constantSeventy();
                remainder = constantSeventy();
            }
            int i = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CodePointRange range = CodePointRange.forCodePoint(codePoint);
                // For example, key 6 at i 3 subtracts 6 ^ 3 = 5. i counts code points, so a
                // surrogate pair advances it by one.
                out[i] = range.fromIndex(range.toIndex(codePoint) - (key ^ i));
                i++;
                int updated = multiplier;
                if ((addend + updated) * updated % divisor != 0) {
                    multiplier = 29;
                    addend = 56;
                }
            }
            return new String(out, 0, i);
        }
    }

    /**
     * Single-key decoder that differs from XorSubtractDecoder only in adding key XOR position
     * instead of subtracting it.
     */
    public static class XorAddDecoder extends ShortKeyDecoder {
        public static int multiplier = 49;
        public static int divisor = 2;
        public static int addend = 1;

        public static int constantTwo() {
            return 2;
        }

        public static int constantZero() {
            return 0;
        }

        public static int constantEighteen() {
            return 18;
        }

        @Override
        public String decode(String data, char key) {
            int current = multiplier;
            if ((addend + current) * current % divisor != 0) {
                multiplier = 16;
                addend = 21;
            }
            int[] out = new int[data.length()];
            CodePointIterator iterator = new CodePointIterator(data);
            int i = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CodePointRange range = CodePointRange.forCodePoint(codePoint);
                int updated = multiplier;
                if ((addend + updated) * updated % constantTwo() != constantZero()) {
                    multiplier = 84;
                    addend = constantEighteen();
                }
                // For example, key 6 at i 1 adds 6 ^ 1 = 7 to the range index.
                out[i] = range.fromIndex(range.toIndex(codePoint) + (key ^ i));
                i++;
            }
            return new String(out, 0, i);
        }
    }

    /**
     * Two-key decoder that adds key, the position and secondKey to each range index.
     */
    public static class AddBothKeysDecoder extends LongKeyDecoder {
        public static int divisor = 2;
        public static int remainder;
        public static int addend = 1;
        public static int multiplier = 60;

        @Override
        public String decodeWithKeys(String data, char key, char secondKey) {
            int[] out = new int[data.length()];
            int currentMultiplier = multiplier;
            int currentAddend = addend;
            int currentDivisor = divisor;
            int result = (currentMultiplier + currentAddend) * currentMultiplier % currentDivisor;
            int currentRemainder = remainder;
            // The inner branch's assignments are always overwritten by the two that follow, so
            // only 28 and 12 survive whenever this outer branch runs.
            if (result != currentRemainder) {
                if (CustomerProfileQuery.Evaluate(currentAddend, currentMultiplier, currentMultiplier, currentDivisor)
                        != currentRemainder) {
                    multiplier = 13;
                    remainder = constantThree();
                }
                multiplier = 28;
                remainder = 12;
            }
            CodePointIterator iterator = new CodePointIterator(data);
            int i = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CodePointRange range = CodePointRange.forCodePoint(codePoint);
                // For example, key 10, secondKey 3, i 2 and range index 100 give 115 before
                // fromIndex maps it back.
                out[i] = range.fromIndex(key + i + range.toIndex(codePoint) + secondKey);
                i++;
            }
            return new String(out, 0, i);
        }

        public static int constantThree() {
            return 3;
        }
    }

    /**
     * Two-key decoder that subtracts key plus the position, and then secondKey, from each range
     * index.
     */
    public static class SubtractBothKeysDecoder extends LongKeyDecoder {
        public static int multiplier = 23;
        public static int addend = 1;
        public static int divisor = 2;
        public static int remainder;

        public static int constantSeventySix() {
            return 76;
        }

        @Override
        public String decodeWithKeys(String data, char key, char secondKey) {
            int[] out = new int[data.length()];
            CodePointIterator iterator = new CodePointIterator(data);
            int current = multiplier;
            if ((addend + current) * current % divisor != remainder) {
                multiplier = constantSeventySix();
                remainder = constantSeventySix();
            }
            int i = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CodePointRange range = CodePointRange.forCodePoint(codePoint);
                // With key 10, secondKey 3 and i 2, index 115 becomes 115 - 12 - 3 = 100.
                int value = range.fromIndex(range.toIndex(codePoint) - (key + i) - secondKey);
                int updated = multiplier;
                if ((addend + updated) * updated % divisor != remainder) {
                    multiplier = constantSeventySix();
                    remainder = constantSeventySix();
                }
                out[i] = value;
                i++;
            }
            return new String(out, 0, i);
        }
    }

    /**
     * Two-key decoder that adds key plus the position and subtracts secondKey.
     */
    public static class AddKeySubtractSecondDecoder extends LongKeyDecoder {
        public static int remainder;
        public static int divisor = 2;
        public static int multiplier = 49;
        public static int addend = 1;

        public static int constantFifty() {
            return 50;
        }

        @Override
        public String decodeWithKeys(String data, char key, char secondKey) {
            int[] out = new int[data.length()];
            CodePointIterator iterator = new CodePointIterator(data);
            int i = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CodePointRange range = CodePointRange.forCodePoint(codePoint);
                int current = multiplier;
                if ((addend + current) * current % divisor != remainder) {
                    int fifty = constantFifty();
                    multiplier = fifty;
                    remainder = 69;
                    // With addend 1 and divisor 2, (1 + 50) * 50 = 2550 leaves 0, never 69, so
                    // this inner branch always runs and leaves 51 and 47.
                    if ((addend + fifty) * fifty % divisor != 69) {
                        multiplier = 51;
                        remainder = 47;
                    }
                }
                // For example, key 10, secondKey 3, i 2 and index 100 give 109.
                out[i] = range.fromIndex(key + i + range.toIndex(codePoint) - secondKey);
                i++;
            }
            return new String(out, 0, i);
        }
    }

    /**
     * Two-key decoder that subtracts key plus the position and adds secondKey.
     */
    public static class SubtractKeyAddSecondDecoder extends LongKeyDecoder {
        public static int multiplier = 33;
        public static int addend = 1;
        public static int divisor = 2;

        public static int constantThirtyOne() {
            return 31;
        }

        public static int constantOne() {
            return 1;
        }

        @Override
        public String decodeWithKeys(String data, char key, char secondKey) {
            int[] out = new int[data.length()];
            CodePointIterator iterator = new CodePointIterator(data);
            int i = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CodePointRange range = CodePointRange.forCodePoint(codePoint);
                // With key 10, secondKey 3 and i 2, index 109 becomes 109 - 12 + 3 = 100. The
                // later change of divisor to 47 only affects counter checks.
                int value = range.fromIndex(range.toIndex(codePoint) - (key + i) + secondKey);
                int current = multiplier;
                if (current * (constantOne() + current) % divisor != 0) {
                    int thirtyOne = constantThirtyOne();
                    multiplier = thirtyOne;
                    divisor = 47;
                }
                out[i] = value;
                i++;
                int updated = multiplier;
                if ((addend + updated) * updated % divisor != 0) {
                    multiplier = 68;
                    addend = 89;
                }
            }
            return new String(out, 0, i);
        }
    }

    /**
     * Common type of the eight entries in longDecoders. An implementation receives the encoded
     * text and both keys and returns the decoded text.
     */
    public abstract static class LongKeyDecoder {
        public abstract String decodeWithKeys(String data, char key, char secondKey);
    }

    /**
     * Single-key decoder that adds three times key plus the position to each range index.
     */
    public static class TripleKeyAddDecoder extends ShortKeyDecoder {
        public static int multiplier = 7;
        public static int remainder;
        public static int divisor = 2;
        public static int addend = 1;

        public static int constantSeven() {
            return 7;
        }

        @Override
        public String decode(String data, char key) {
            int[] out = new int[data.length()];
            CodePointIterator iterator = new CodePointIterator(data);
            int i = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                int current = multiplier;
                if ((addend + current) * current % divisor != 0) {
                    multiplier = 96;
                    addend = constantSeven();
                }
                CodePointRange range = CodePointRange.forCodePoint(codePoint);
                int index = range.toIndex(codePoint);
                int updated = multiplier;
                if ((addend + updated) * updated % divisor != remainder) {
                    multiplier = 59;
                    remainder = 9;
                }
                // For example, key 5, i 2 and index 40 give 40 + 15 + 2 = 57.
                int value = key + key + key + i + index;
                out[i] = range.fromIndex(value);
                i++;
            }
            return new String(out, 0, i);
        }
    }

    /**
     * Single-key decoder that adds twice key plus the position to each range index.
     */
    public static class DoubleKeyAddDecoder extends ShortKeyDecoder {
        public static int multiplier = 4;
        public static int addend = 1;
        public static int divisor = 2;
        public static int remainder;

        @Override
        public String decode(String data, char key) {
            int[] out = new int[data.length()];
            CodePointIterator iterator = new CodePointIterator(data);
            int i = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CodePointRange range = CodePointRange.forCodePoint(codePoint);
                // For example, key 5, i 2 and index 40 give 52. The value is mapped back before
                // the counter work below, which cannot change it.
                int value = range.fromIndex(key + key + i + range.toIndex(codePoint));
                int sum = constantSeventySix() + addend;
                int product = sum * constantSeventySix();
                int currentDivisor = divisor;
                if (product % currentDivisor != remainder) {
                    remainder = 23;
                }
                out[i] = value;
                i++;
                int current = multiplier;
                if (CustomerProfileQuery.Evaluate(addend, current, current, divisor) != 0) {
                    multiplier = constantSeventySix();
                    remainder = 92;
                }
            }
            return new String(out, 0, i);
        }

        public static int constantSeventySix() {
            return 76;
        }
    }

    /**
     * Single-key decoder that adds key plus the position to each range index.
     */
    public static class KeyAddDecoder extends ShortKeyDecoder {
        public static int divisor = 2;
        public static int remainder;
        public static int addend = 1;
        public static int multiplier = 82;

        public static int constantTwo() {
            return 2;
        }

        public static int constantEightyEight() {
            return 88;
        }

        @Override
        public String decode(String data, char key) {
            int[] out = new int[data.length()];
            CodePointIterator iterator = new CodePointIterator(data);
            int i = 0;
            while (iterator.hasNext()) {
                int sum = constantEightyEight() + addend;
                if (sum * constantEightyEight() % divisor != remainder) {
                    remainder = constantEightyEight();
                }
                int codePoint = iterator.next();
                CodePointRange range = CodePointRange.forCodePoint(codePoint);
                // For example, key 5, i 2 and index 40 give 47.
                int value = key + i + range.toIndex(codePoint);
                out[i] = range.fromIndex(value);
                i++;
            }
            return new String(out, 0, i);
        }
    }

    /**
     * Single-key decoder that differs from TripleKeyAddDecoder only in subtracting three times key
     * plus the position.
     */
    public static class TripleKeySubtractDecoder extends ShortKeyDecoder {
        public static int addend = 1;
        public static int multiplier = 13;
        public static int remainder;
        public static int divisor = 2;

        public static int constantEightyEight() {
            return 88;
        }

        public static int constantTwo() {
            return 2;
        }

        @Override
        public String decode(String data, char key) {
            int[] out = new int[data.length()];
            CodePointIterator iterator = new CodePointIterator(data);
            int i = 0;
            while (iterator.hasNext()) {
                int current = multiplier;
                if ((addend + current) * current % divisor != remainder) {
                    multiplier = constantEightyEight();
                    remainder = 43;
                }
                int codePoint = iterator.next();
                CodePointRange range = CodePointRange.forCodePoint(codePoint);
                int updated = multiplier;
                if ((addend + updated) * updated % constantTwo() != 0) {
                    multiplier = 55;
                    remainder = 57;
                }
                // For example, key 5 and i 2 turn index 57 into 57 - 17 = 40.
                int value = range.toIndex(codePoint) - (key + key + key + i);
                out[i] = range.fromIndex(value);
                i++;
            }
            return new String(out, 0, i);
        }
    }

    /**
     * Single-key decoder that differs from DoubleKeyAddDecoder only in subtracting twice key plus
     * the position.
     */
    public static class DoubleKeySubtractDecoder extends ShortKeyDecoder {
        public static int divisor = 2;
        public static int multiplier = 57;
        public static int addend = 1;

        public static int constantZero() {
            return 0;
        }

        public static int constantNinetyFour() {
            return 94;
        }

        @Override
        public String decode(String data, char key) {
            int[] out = new int[data.length()];
            CodePointIterator iterator = new CodePointIterator(data);
            int i = 0;
            while (iterator.hasNext()) {
                int current = multiplier;
                if ((addend + current) * current % divisor != 0) {
                    multiplier = 20;
                    addend = constantNinetyFour();
                }
                int codePoint = iterator.next();
                CodePointRange range = CodePointRange.forCodePoint(codePoint);
                int index = range.toIndex(codePoint);
                int doubledKey = key + key;
                int updated = multiplier;
                if ((addend + updated) * updated % divisor != constantZero()) {
                    multiplier = constantNinetyFour();
                    addend = 10;
                }
                // For example, key 5 and i 2 turn index 52 into 52 - 12 = 40.
                out[i] = range.fromIndex(index - (doubledKey + i));
                i++;
            }
            return new String(out, 0, i);
        }
    }

    /**
     * Single-key decoder that subtracts key plus the position from each range index. It is the
     * sign-flipped form of KeyAddDecoder.
     */
    public static class ReverseKeyDecoder extends ShortKeyDecoder {
        public static int addend = 1;
        public static int multiplier = 55;
        public static int remainder;
        public static int divisor = 2;

        public static int constantZero() {
            return 0;
        }

        public static int constantTwo() {
            return 2;
        }

        @Override
        public String decode(String data, char key) {
            int[] out = new int[data.length()];
            CodePointIterator iterator = new CodePointIterator(data);
            int i = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CodePointRange range = CodePointRange.forCodePoint(codePoint);
                int current = multiplier;
                if ((addend + current) * current % divisor != remainder) {
                    multiplier = 49;
                    remainder = 75;
                }
                // For example, key 5 and i 2 turn index 47 into 40.
                out[i] = range.fromIndex(range.toIndex(codePoint) - (key + i));
                int updated = multiplier;
                if ((addend + updated) * updated % divisor != constantZero()) {
                    multiplier = constantTwo();
                    remainder = constantTwo();
                }
                i++;
            }
            return new String(out, 0, i);
        }
    }

    /**
     * Common type of the ten entries in shortDecoders. An implementation receives the encoded text
     * and one key and returns the decoded text.
     */
    public abstract static class ShortKeyDecoder {
        public abstract String decode(String data, char key);
    }
}
