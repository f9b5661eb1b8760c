/*
 * Builds a set of constant strings once at class load: each is produced by StringDecoder from an
 * empty string and key characters computed by XORing values from DecoderKeys, XorShiftRandom,
 * DecoderSeeds and DecoderMasks with fixed numbers. MODEL_STRING joins three decoded pieces with
 * the platform release, brand and device fields from Build. The class holds only static members
 * and cannot be instantiated.
 */
package com.landalio;

import android.os.Build;

public class DeviceInfo {
   public static final String HEADER_ARRAY_KEY;
   public static final String HEADER_OS_STRING;
   public static final String VERSION_OBJECT_MODEL_KEY;
   public static final String VERSION_OBJECT_VERSION_KEY;
   public static final String VERSION_OBJECT_USERAGENT_KEY;
   public static final String VERSION_OBJECT_EMULATION_KEY;
   public static final String VERSION_OBJECT_ROOT_KEY;
   public static final String MODEL_STRING;
   /**
    * Static check values; checkResidueInfo starts at 0 and is changed only inside the parity
    * branch of the static block.
    */
   public static int checkAddendInfo;
   public static int checkResidueInfo;
   public static int checkModulusInfo;


   private DeviceInfo() {}

   static {
      // With addend 56 and modulus 2 the check computes (1 + 56) * 56 = 3192, whose remainder is 0
      // and equals checkResidueInfo, so its branch is skipped.
      checkModulusInfo = 2;
      checkAddendInfo = 56;
      HEADER_ARRAY_KEY = StringDecoder.decodeInterned("", (char)(XorShiftRandom.nextSeed() ^ 0x23b5f511), (char)(DecoderKeys.nextInt() ^ 0xfff24a37));
      HEADER_OS_STRING = StringDecoder.decodeInternedLong("", (char)(DecoderSeeds.getSeed() ^ 0x40fbcd71), (char)(DecoderKeys.nextInt() ^ 0xfff24a26), (char)(XorShiftRandom.nextSeed() ^ 0x23b5f5ed));
      VERSION_OBJECT_MODEL_KEY = StringDecoder.decodeInterned("", (char)(DecoderKeys.nextInt() ^ 0xfff24a05), (char)(DecoderKeys.nextInt() ^ 0xfff24a3c));
      // Both values are taken before the check and used only when VERSION_OBJECT_VERSION_KEY is
      // decoded; the check writes only the check fields.
      char versionFirstChar = (char)(DecoderKeys.nextInt() ^ 0xfff24a2f);
      int versionMask = DecoderMasks.getSeed();
      // Opaque predicate: (n + 1) * n is always even.
      if((oneConstant() + checkAddendInfo) * checkAddendInfo % checkModulusInfo != checkResidueInfo) {
         checkAddendInfo = 43;
         checkResidueInfo = thirtyThreeConstant();
      }

      VERSION_OBJECT_VERSION_KEY = StringDecoder.decodeInterned("", versionFirstChar, (char)(versionMask ^ 0x5877259f));
      VERSION_OBJECT_USERAGENT_KEY = StringDecoder.decodeInterned("", (char)(XorShiftRandom.nextSeed() ^ 0x23b5f5e9), (char)(XorShiftRandom.nextSeed() ^ 0x23b5f5e8));
      VERSION_OBJECT_EMULATION_KEY = StringDecoder.decodeInterned("", (char)(DecoderSeeds.getSeed() ^ 0x40fbcdb9), (char)(DecoderKeys.nextInt() ^ 0xfff24a35));
      VERSION_OBJECT_ROOT_KEY = StringDecoder.decodeInternedLong("", (char)(XorShiftRandom.nextSeed() ^ 0x23b5f5be), (char)(DecoderKeys.nextInt() ^ 0xfff24a59), (char)(DecoderMasks.getSeed() ^ 0x5877259d));
      // Assembled left to right: decoded piece, Build.VERSION.RELEASE, decoded piece, Build.BRAND,
      // decoded piece, Build.DEVICE.
      MODEL_STRING = StringDecoder.decodeInternedLong("", (char)(DecoderMasks.getSeed() ^ 0x587725da), (char)(DecoderMasks.getSeed() ^ 0x58772586), (char)(XorShiftRandom.nextSeed() ^ 0x23b5f5eb)) + Build.VERSION.RELEASE + StringDecoder.decodeInternedLong("", (char)(DecoderSeeds.getSeed() ^ 0x40fbcd68), (char)(DecoderSeeds.getSeed() ^ 0x40fbcd52), (char)(0xfff24a35 ^ DecoderKeys.nextInt())) + Build.BRAND + StringDecoder.decodeInterned("", (char)(DecoderKeys.nextInt() ^ 0xfff24aff), (char)(DecoderKeys.nextInt() ^ 0xfff24a3d)) + Build.DEVICE;
   }

   public static int thirtyThreeConstant() {
      return 33;
   }

   public static int oneConstant() {
      return 1;
   }
}
