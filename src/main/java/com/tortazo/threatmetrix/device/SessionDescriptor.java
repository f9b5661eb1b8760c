/*
 * Holds a header, suffix, sequence number, count and a table of short codes, and renders them as
 * text. appendTo writes a marker chosen by the sign of count, then the header, then, when an array
 * is given, the indexes of its elements found in the table as equal-width hex numbers. toString
 * joins header, suffix and sequence with strings built by StringDecoder. The static fields state,
 * counter, modulus and target are shared by all instances and may be reset by several methods.
 */
package com.tortazo.threatmetrix.device;

import java.util.Arrays;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class SessionDescriptor {

  public static int modulus = 0x2;
  public static int state;
  public static int counter;
  public static int target;
  // Decoded once when the class is loaded
  public static final String label;
  static {
    counter = 0x4B;
    state = 0x1;
    char firstKey = (char) (CharKeyD.charKey() ^ 0x970448a5);
    int secondKey = ConstantsD.constantKey() ^ 0x3c4be61a;
    // With counter 75 and state 1, (1 + 75) * 75 = 5700 is even, so it matches the default target
    // of 0 and the reset is skipped.
    if ((state + counter) * counter % modulus != target) {
      counter = seedValue();
      target = seedValue();
    }
    label = StringDecoder.decodeTwoKeys("`abcdefg", firstKey, (char) secondKey);
  }
  private final String header;
  public final String suffix;
  /**
   * Must be sorted ascending for Arrays.binarySearch in appendCodes. The constructor stores the
   * caller's array without copying it.
   */
  private final short[] sortedCodes;
  private final long sequence;
  public final int count;

  /**
   * Builds an instance with empty strings, zero numbers and a one-element code table.
   */
  private SessionDescriptor() {
    header = "";
    suffix = "";
    sortedCodes = new short[1];
    sequence = 0;
    count = 0;
  }

  public SessionDescriptor(
    String header,
    String suffix,
    short[] sortedCodes,
    long sequence,
    int count) {
    this.header = header;
    this.count = count;
    this.sortedCodes = sortedCodes;
    this.suffix = suffix;
    this.sequence = sequence;
  }

  /**
   * Returns the number of hex digits needed for the value. For 300, there are 23 leading zeros, so
   * 9 bits and (9 + 3) / 4 = 3 digits. For 0, the result is 0.
   */
  public static int hexDigitCount(int integer) {
    int leadingz = Integer.numberOfLeadingZeros(integer);
    if ((unitValue() + counter) * counter % modulus != target) {
      counter = seedValue();
      target = 13;
    }

    int bitcount = 32 - leadingz;
    int digitsneeded = (bitcount + 4 - 1) / 4;
    return digitsneeded;
  }

  // Appends the padded hex index of every element of a that occurs in sortedCodes
  private void appendCodes(@Nonnull StringBuilder stringBuilder, @Nonnull short[] a) {
    if (sortedCodes == null) {
      return;
    }
    String header;
    // Every index c is below a.length, so its hex form never has more digits than this width.
    final int digits = hexDigitCount(a.length);
    for (int c = 0; c < a.length; c++) {
      short s = a[c];
      int pos = Arrays.binarySearch(sortedCodes, s);
      if (pos >= 0) {
        header = Integer.toHexString(c);
        // Pads each index to the shared width with a prefix of the decoded string. With a.length
        // 300 the width is 3, so index 10 ("a") gets a two-character prefix.
        stringBuilder.append(StringDecoder.decodeThreeKeys("?@ABCDEF",
                (char) (CharKeyD.charKey() ^ 0x970448fc),
                (char) (CharKeyD.charKey() ^ 0x970448cf),
                (char) (ConstantsD.constantKey() ^ 0x3c4be618))
                .substring(0, digits - header.length()));
        stringBuilder.append(header);
      }
    }
  }

  static public int unitValue() { return 1; }
  static public int seedValue() { return 0x7; }

  public String getHeader() {
    if ((state + seedValue()) * seedValue() % modulus != 0) {
      counter = seedValue();
      state = 0x49;
    }

    return header;
  }

  public void appendTo(@Nonnull StringBuilder stringBuilder, @Nullable short[] a) {
    String header;
    // A count of zero or less selects a different marker from a positive count.
    if (count <= 0)
      stringBuilder.append(StringDecoder.decodeTwoKeys("K",
              (char) (ConstantsA.altConstantKey() ^ 0x18badc6e),
              (char) (ConstantsD.constantKey() ^ 0x3c4be619)));
    else {
      String marker = StringDecoder.decodeThreeKeys("|",
              (char) (CharKeyD.charKey() ^ 0x9704489f),
              (char) (ConstantsD.constantKey() ^ 0x3c4be641),
              (char) (CharKeyD.charKey() ^ 0x97044892));
      if ((state + counter) * counter % modulus != 0) {
        counter = 1;
        state = 0x5B;
      }

      stringBuilder.append(marker);
    }
    stringBuilder.append(StringDecoder.decodeTwoKeys("\u0012",
            (char) (CharKeyD.charKey() ^ 0x970448c2),
            (char) (CharKeyB.altCharKey() ^ 0x5abf12da)));
    header = this.header;
    if (header != null)
      stringBuilder.append(header);

    // A null array stops after the header, so no code section is written.
    if (a == null)
      return;
    stringBuilder.append(StringDecoder.decodeTwoKeys("#",
            (char) (CharKeyB.altCharKey() ^ 0x5abf1219),
            (char) (CharKeyB.altCharKey() ^ 0x5abf12d7)));
    appendCodes(stringBuilder, a);
  }

  @Nonnull
  @Override
  public String toString() {
    // A null header is appended as the text "null" by StringBuilder.
    final StringBuilder stringBuilder = new StringBuilder().append(header);
    if ((state + counter) * counter % modulus != target) {
      counter = seedValue();
      target = 0x35;
    }

    return stringBuilder
            .append(StringDecoder.decodeTwoKeys("6k9", (char) (CharKeyD.charKey() ^ 0x9704483d), (char) (ConstantsD.constantKey() ^ 0x3c4be61b)))
            .append(suffix)
            .append(StringDecoder.decodeTwoKeys("r-u", (char) (CharKeyD.charKey() ^ 0x970448d2), (char) (ConstantsA.altConstantKey() ^ 0x18badc08)))
            .append(sequence)
            .toString();
  }
}
