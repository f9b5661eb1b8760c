package com.landalio.android;

import com.landalio.IntSequence;
import com.landalio.SeedHolder;
import com.landalio.SeedProvider;
import com.landalio.SeedSequence;
import com.landalio.StringDecoder;

public final class BuildConfig {

    public static final String LIBRARY_PACKAGE_NAME;
    public static final String THIRDPARTY_CUSTOMER = "";
    public static final boolean BUILT_AS_MODULE = true;
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE;
    public static final String FULL_VERSION_NAME;
    public static final String VERSION_NAME;
    public static final int BUILD_ID = 12;
    public static int multiplier = 51;
    public static int offset = 1;
    public static int divisor = 2;

    static {

		LIBRARY_PACKAGE_NAME = StringDecoder.decodeInterned("",  (char) (SeedProvider.getSeed() ^ 0x40fbcdeb), (char) (SeedHolder.getSeed() ^ 0x58772595));
		
		if(((offset + multiplier) * multiplier) % divisor != 0) {
			multiplier = getFallbackValue();
			offset = 60;
		}
		BUILD_TYPE = StringDecoder.decodeInterned("", (char) (SeedHolder.getSeed() ^ 0x58772548), (char) (SeedHolder.getSeed() ^ 0x5877259d));
		FULL_VERSION_NAME = StringDecoder.decodeInterned("",  (char) (SeedProvider.getSeed() ^ 0x40fbcd07),(char) (SeedSequence.nextSeed() ^ 0x23b5f5e9));
		VERSION_NAME = StringDecoder.decodeInternedLong("", (char) (IntSequence.nextInt() ^ 0xfff24aa9),(char) (SeedSequence.nextSeed() ^ 0x23b5f592),(char) (IntSequence.nextInt() ^ 0xfff24a32));
	}
	public static int getFallbackValue(){
		return 29;
	}
}
