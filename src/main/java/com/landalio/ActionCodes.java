/*
 * Converts between action names and the integer action codes 0 to 20, and reports whether a code
 * or a name is in one of the recognised sets. Every name used in a comparison or returned is built
 * at call time: characters come from the low 16 bits of a key-source value XORed with a constant,
 * and those characters are passed to StringDecoder.decode. Nothing is cached between calls. All
 * state is a set of public static guard fields that the static initializer and the lookup methods
 * read and sometimes overwrite. The static initializer runs first and sets guardSeed before any
 * guard check reads it.
 */
package com.landalio;

/**
 * Maps action names to integer codes and back.
 */
public class ActionCodes {
	
	/**
	 * Twenty-one action codes, each holding the number in its own name. They are declared out of
	 * numeric order, but every method compares by value, so their order has no effect. Because
	 * they are static final ints set from literals, they are compile-time constants, which the
	 * switch statements in isValidActionCode require.
	 */
	public static final int CODE_9 = 9;
	public static final int CODE_1 = 1;
	public static final int CODE_17 = 17;
	public static final int CODE_5 = 5;
	public static final int CODE_13 = 13;
	public static final int CODE_7 = 7;
	public static final int CODE_15 = 15;
	public static final int CODE_3 = 3;
	public static final int CODE_19 = 19;
	public static final int CODE_11 = 11;
	public static final int CODE_8 = 8;
	public static final int CODE_0 = 0;
	public static final int CODE_16 = 16;
	public static final int CODE_4 = 4;
	public static final int CODE_20 = 20;
	public static final int CODE_12 = 12;
	public static final int CODE_6 = 6;
	public static final int CODE_14 = 14;
	public static final int CODE_2 = 2;
	public static final int CODE_18 = 18;
	public static final int CODE_10 = 10;
	/**
	 * guardModulus and guardOffset feed the guard formula (guardOffset + seed) * seed %
	 * guardModulus. With offset 1 and modulus 2, the formula multiplies two consecutive integers,
	 * and that product is always even, so the formula gives 0. Int overflow wraps modulo 2^32,
	 * which keeps the parity, so the result is 0 for every seed as long as these two fields keep
	 * their initial values.
	 */
	public static int guardModulus = 2;
	public static int guardOffset = 1;
	/**
	 * guardSeed is set to 62 in the static initializer and later may be set to guardReset()'s 38.
	 * guardExpected starts at the int default 0. The checks that compare the guard formula with
	 * guardExpected pass only while it stays 0.
	 */
	public static int guardSeed;
	public static int guardExpected;
	/**
	 * The labels are blank finals. Java requires each one to be assigned exactly once in the
	 * static initializer. If any decode call throws there, class initialization fails with
	 * ExceptionInInitializerError and the class cannot be used.
	 */
	public static final String LABEL_1;
	public static final String LABEL_2;
	public static final String LABEL_3;
	public static final String LABEL_4;
	public static final String LABEL_5;
	public static final String LABEL_6;
	public static final String LABEL_7;
	public static final String LABEL_8;
	public static final String LABEL_9;
	public static final String LABEL_10;
	public static final String LABEL_11;
	public static final String LABEL_12;
	public static final String LABEL_13;
	public static final String LABEL_14;
	public static final String LABEL_15;
	public static final String LABEL_16;
	public static final String LABEL_17;
	public static final String LABEL_18;
	public static final String LABEL_19;
	public static final String LABEL_20;
	public static final String LABEL_21;
	public static final String LABEL_22;
	public static final String LABEL_23;
	
	static {
		// guardSeed must be set before the check below reads it. Worked through: (1 + 62) * 62 =
		// 3906, and 3906 % 2 = 0.
		guardSeed = 62;
		// Each argument is the XOR of a fresh key-source call with a constant, cast to char. The
		// cast keeps only the low 16 bits.
		LABEL_1 = StringDecoder.decode("", (char) (KeySourceFff24a.value() ^ 0xfff24a50),
				(char) (KeySourceFff24a.value() ^ 0xfff24a30));
		LABEL_2 = StringDecoder.decode("", (char) (KeySource23b5.value() ^ 0x23b5f517),
				(char) (KeySource5877.value() ^ 0x587725ed),
				(char) (KeySource5877.value() ^ 0x5877259f));
		LABEL_3 = StringDecoder.decode("", (char) (KeySource5877.value() ^ 0x587725e9),
				(char) (KeySource23b5.value() ^ 0x23b5f594), (char) (KeySource23b5.value() ^ 0x23b5f5e8));
		LABEL_4 = StringDecoder.decode("", (char) (KeySourceFff24a.value() ^ 0xfff24afe),
				(char) (KeySource40fb.value() ^ 0x40fbcd58));
		LABEL_5 = StringDecoder.decode("", (char) (KeySource40fb.value() ^ 0x40fbcd8b),
				(char) (KeySource23b5.value() ^ 0x23b5f5ee));
		LABEL_6 = StringDecoder.decode("", (char) (KeySourceFff24a.value() ^ 0xfff24a05),
				(char) (KeySource40fb.value() ^ 0x40fbcd84),
				(char) (KeySource40fb.value() ^ 0x40fbcd58));
		LABEL_7 = StringDecoder.decode("", (char) (KeySourceFff24a.value() ^ 0xfff24ae8),
				(char) (KeySourceFff24a.value() ^ 0xfff24a33));
		LABEL_8 = StringDecoder.decode("", (char) (KeySource23b5.value() ^ 0x23b5f5cc),
				(char) (KeySource5877.value() ^ 0x58772549),
				(char) (KeySource5877.value() ^ 0x5877259c));
		LABEL_9 = StringDecoder.decode("", (char) (KeySource5877.value() ^ 0x5877257c),
				(char) (KeySourceFff24a.value() ^ 0xfff24a3c));
		// These three values for LABEL_10 are computed before the guard check and used after it.
		// The guard writes only guardSeed and guardExpected, and neither of these values reads
		// those fields.
		char first = (char) (KeySourceFff24a.value() ^ 0xfff24a10);
		char second = (char) (KeySource40fb.value() ^ 0x40fbcdf5);
		int third = 0x40fbcd58 ^ KeySource40fb.value();
		int seed = guardSeed;
		// integrity guard: updates the guard state when the check fails
		if ((guardOffset + seed) * seed % guardModulus != guardExpected) {
			guardSeed = guardReset();
			guardExpected = 95;
		}
		LABEL_10 = StringDecoder.decode("", first, second, (char) third);
		LABEL_11 = StringDecoder.decode("", (char) (KeySource5877.value() ^ 0x587725fa),
				(char) (KeySourceFff24a.value() ^ 0xfff24aed), (char) (KeySource5877.value() ^ 0x5877259e));
		LABEL_12 = StringDecoder.decode("", (char) (KeySource23b5.value() ^ 0x23b5f58c),
				(char) (KeySource40fb.value() ^ 0x40fbcd5a));
		LABEL_13 = StringDecoder.decode("", (char) (KeySource23b5.value() ^ 0x23b5f583),
				(char) (KeySource40fb.value() ^ 0x40fbcdbc),
				(char) (KeySource5877.value() ^ 0x5877259e));
		LABEL_14 = StringDecoder.decode("", (char) (KeySource23b5.value() ^ 0x23b5f542),
				(char) (KeySource5877.value() ^ 0x58772577),
				(char) (KeySource40fb.value() ^ 0x40fbcd5f));
		LABEL_15 = StringDecoder.decode("", (char) (KeySource23b5.value() ^ 0x23b5f512),
				(char) (KeySource5877.value() ^ 0x587725a3),
				(char) (KeySource5877.value() ^ 0x58772598));
		LABEL_16 = StringDecoder.decode("", (char) (KeySourceFff24a.value() ^ 0xfff24a20),
				(char) (KeySource40fb.value() ^ 0x40fbcd59));
		LABEL_17 = StringDecoder.decode("", (char) (KeySourceFff24a.value() ^ 0xfff24a00),
				(char) (KeySource23b5.value() ^ 0x23b5f5b4),
				(char) (0x5877259e ^ KeySource5877.value()));
		LABEL_18 = StringDecoder.decode("", (char) (KeySourceFff24a.value() ^ 0xfff24a33),
				(char) (KeySource5877.value() ^ 0x5877259c));
		LABEL_19 = StringDecoder.decode("", (char) (KeySource5877.value() ^ 0x58772524),
				(char) (KeySource40fb.value() ^ 0x40fbcd51));
		LABEL_20 = StringDecoder.decode("", (char) (KeySource23b5.value() ^ 0x23b5f571),
				(char) (KeySource40fb.value() ^ 0x40fbcdf0), (char) (KeySource23b5.value() ^ 0x23b5f5eb));
		LABEL_21 = StringDecoder.decode("", (char) (KeySourceFff24a.value() ^ 0xfff24ab7),
				(char) (KeySource40fb.value() ^ 0x40fbcd74), (char) (KeySourceFff24a.value() ^ 0xfff24a32));
		LABEL_22 = StringDecoder.decode("", (char) (KeySource40fb.value() ^ 0x40fbcdb7),
				(char) (KeySource40fb.value() ^ 0x40fbcd50));
		LABEL_23 = StringDecoder.decode("", (char) (KeySource23b5.value() ^ 0x23b5f512),
				(char) (KeySource23b5.value() ^ 0x23b5f5b4), (char) (KeySourceFff24a.value() ^ 0xfff24a37));
	}
	
	/**
	 * The private constructor prevents instances from being created. Every member is static.
	 */
	@SuppressWarnings("unused")
	private ActionCodes() {}
	
	/**
	 * Given an action name, returns the matching integer code.
	 * 
	 * @param actionName the action name
	 * @return the matching code, or -1 if the name is not recognised
	 */
	public static int parseActionCode(String actionName) throws IllegalArgumentException
	{
		// Compares the name against one decoded name per code, in a fixed order, and returns the
		// first match. The 21 comparisons cover every code from 0 to 20. A null actionName throws
		// NullPointerException at the first equals call. Each call decodes every name it reaches
		// again.
		char first = (char) (KeySource5877.value() ^ 0x58772539);
		char second = (char) (KeySource23b5.value() ^ 0x23b5f5ea);
		if(actionName.equals(StringDecoder.decode("", first, second))) return CODE_4;
		
		if(actionName.equals(StringDecoder.decode("", (char) (KeySource23b5.value() ^ 0x23b5f563),
				(char) (KeySourceFff24a.value() ^ 0xfff24a3d)))) return CODE_5;
		
		if(actionName.equals(StringDecoder.decode("", (char) (KeySource5877.value() ^ 0x5877250b),
				(char) (KeySource40fb.value() ^ 0x40fbcd51)))) {
			// Matching CODE_6 has a side effect: guardSeed becomes 38. Worked through: (1 + 38) *
			// 38 = 1482, and 1482 % 2 = 0, so later guard checks still see 0.
			guardSeed = guardReset();
			return CODE_6;
		}
		
		if(actionName.equals(StringDecoder.decode("", (char) (KeySource5877.value() ^ 0x58772528),
				(char) (KeySource5877.value() ^ 0x5877259c)))) return CODE_7;
		
		if(actionName.equals(StringDecoder.decode("", (char) (KeySource40fb.value() ^ 0x40fbcd2b),
				(char) (KeySourceFff24a.value() ^ 0xfff24a30)))) return CODE_8;
		
		if(actionName.equals(StringDecoder.decode("", (char) (KeySource23b5.value() ^ 0x23b5f5dd),
				(char) (KeySource5877.value() ^ 0x5877259f)))) return CODE_9;
		
		if(actionName.equals(StringDecoder.decode("", (char) (KeySourceFff24a.value() ^ 0xfff24ae8),
				(char) (KeySourceFff24a.value() ^ 0xfff24a36)))) return CODE_11;
		
		if(actionName.equals(StringDecoder.decode("", (char) (KeySource23b5.value() ^ 0x23b5f537),
				(char) (KeySourceFff24a.value() ^ 0xfff24a84),
				(char) (KeySource40fb.value() ^ 0x40fbcd5f)))) return CODE_10;
		
		if(actionName.equals(StringDecoder.decode("", (char) (KeySource5877.value() ^ 0x587725ad),
				(char) (KeySource40fb.value() ^ 0x40fbcd59)))) return CODE_12;
		
		if(actionName.equals(StringDecoder.decode("", (char) (KeySource5877.value() ^ 0x58772555),
				(char) (KeySourceFff24a.value() ^ 0xfff24a35),
				(char) (KeySource40fb.value() ^ 0x40fbcd5f)))) return CODE_0;
		
		if(actionName.equals(StringDecoder.decode("", (char) (KeySource23b5.value() ^ 0x23b5f592),
				(char) (KeySource40fb.value() ^ 0x40fbcd90),
				(char) (KeySource40fb.value() ^ 0x40fbcd5e)))) return CODE_1;
		
		if(actionName.equals(StringDecoder.decode("", (char) (KeySource23b5.value() ^ 0x23b5f52d),
				(char) (KeySource40fb.value() ^ 0x40fbcd5d)))) return CODE_2;
		
		if(actionName.equals(StringDecoder.decode("", (char) (KeySource5877.value() ^ 0x5877258c),
				(char) (KeySourceFff24a.value() ^ 0xfff24a3c)))) return CODE_3;
		
		if(actionName.equals(StringDecoder.decode("", (char) (KeySource5877.value() ^ 0x5877258e),
				(char) (KeySource23b5.value() ^ 0x23b5f5ea),
				(char) (KeySource5877.value() ^ 0x5877259b)))) return CODE_13;
		
		// The key is read once here and reused for the character that the CODE_14 comparison
		// needs.
		int key = KeySource40fb.value();
		char third = (char) (key ^ 0x40fbcdc5);
		int seed = guardSeed;
		// integrity guard: updates the guard state when the check fails
		if ((guardOffset + seed) * seed % guardModulus != 0) {
			guardSeed = guardReset();
			guardExpected = 63;
		}
		if(actionName.equals(StringDecoder.decode("", third,
				(char) (KeySource40fb.value() ^ 0x40fbcd5c)))) return CODE_14;
		
		if(actionName.equals(StringDecoder.decode("", (char) (KeySourceFff24a.value() ^ 0xfff24a0d),
				(char) (KeySourceFff24a.value() ^ 0xfff24a8e),
				(char) (KeySourceFff24a.value() ^ 0xfff24a35)))) return CODE_15;
		
		if(actionName.equals(StringDecoder.decode("", (char) (KeySourceFff24a.value() ^ 0xfff24a24),
				(char) (KeySource40fb.value() ^ 0x40fbcd51)))) return CODE_16;
		
		if(actionName.equals(StringDecoder.decode("", (char) (KeySource5877.value() ^ 0x58772523),
				(char) (KeySource40fb.value() ^ 0x40fbcd5f)))) return CODE_17;
		
		if(actionName.equals(StringDecoder.decode("", (char) (KeySource23b5.value() ^ 0x23b5f585),
				(char) (KeySource23b5.value() ^ 0x23b5f5ea)))) return CODE_18;
		
		if(actionName.equals(StringDecoder.decode("", (char) (KeySource40fb.value() ^ 0x40fbcdb1),
				(char) (KeySource5877.value() ^ 0x587725e3),
				(char) (KeySource5877.value() ^ 0x5877259e)))) return CODE_19;
		
		if(actionName.equals(StringDecoder.decode("", (char) (KeySource5877.value() ^ 0x587725f6),
				(char) (KeySource5877.value() ^ 0x5877259c)))) return CODE_20;
		
		// The value -1 lies outside 0 to 20, so isValidActionCode(-1) returns false.
		return -1;
	}
	
	/**
	 * Returns 'true' if the specified action code is valid and handled.
	 * Returns 'false' otherwise.
	 * 
	 * @param actionCode one of the integer constants in this class
	 * 
	 */
	public static boolean isValidActionCode(int actionCode)
	{
		// Codes 0 to 16 return true here, before any guard state is read or written.
		switch (actionCode) {
		case CODE_0:
		case CODE_1:
		case CODE_2:
		case CODE_3:
		case CODE_4:
		case CODE_5:
		case CODE_6:
		case CODE_7:
		case CODE_8:
		case CODE_9:
		case CODE_10:
		case CODE_11:
		case CODE_12:
		case CODE_13:
		case CODE_14:
		case CODE_15:
		case CODE_16:
			return true;
		default:
			break;
		}
		// Only codes outside 0 to 16 reach this point. If the branch runs, it sets both guard
		// fields to 38.
		int seed = guardSeed;
		// integrity guard: updates the guard state when the check fails
		if ((guardOffset + seed) * seed % guardModulus != 0) {
			guardSeed = guardReset();
			guardExpected = guardReset();
		}
		// Codes 17 to 20 return true here, and everything else returns false, including -1.
		// Overall, the method returns true for exactly the codes 0 to 20.
		switch (actionCode) {
		case CODE_17:
		case CODE_18:
		case CODE_19:
		case CODE_20:
			return true;
		default:
			return false;
		}
	}
	
	/**
	 * Given an action code, returns the matching action name.
	 * 
	 * @param actionCode the action code
	 * 
	 * @return the matching action name. If the specified integer does
	 * not correspond to any action, an empty string is returned.
	 * 
	 */
	public static String getActionName(int actionCode) throws IllegalArgumentException
	{
		
		// This empty string, not null, is returned when no branch matches, for example for -1 or
		// 21.
		String type = "";
		
		// The chain does not test the codes in numeric order. Every constant is distinct, so at
		// most one branch matches, and reordering the branches would not change the result.
		if(actionCode == CODE_4) type = StringDecoder.decode("", (char) (KeySource40fb.value() ^ 0x40fbcd77),
				(char) (KeySource5877.value() ^ 0x587725d0), (char) (KeySourceFff24a.value() ^ 0xfff24a36));
		
		else if(actionCode == CODE_5) {
			// The first character and the key are read before the guard check. The key is reused
			// to build the second character.
			char first = (char) (KeySource40fb.value() ^ 0x40fbcd96);
			int key = KeySource40fb.value();
			int seed = guardSeed;
			// integrity guard: updates the guard state when the check fails
			if ((guardOffsetValue() + seed) * guardSeed % guardModulus != guardExpectedValue()) {
				guardSeed = guardReset();
				guardExpected = 77;
			}
			type = StringDecoder.decode("", first, (char) (key ^ 0x40fbcd73),
					(char) (KeySourceFff24a.value() ^ 0xfff24a37));
		}
		
		else if(actionCode == CODE_6) type = StringDecoder.decode("", (char) (KeySource23b5.value() ^ 0x23b5f5e0),
				(char) (KeySource5877.value() ^ 0x5877259a));
		
		else if(actionCode == CODE_7) type = StringDecoder.decode("", (char) (KeySource5877.value() ^ 0x58772556),
				(char) (KeySourceFff24a.value() ^ 0xfff24a55), (char) (0x40fbcd5d ^ KeySource40fb.value()));
		
		else if(actionCode == CODE_8) type = StringDecoder.decode("", (char) (KeySource5877.value() ^ 0x587725d8),
				(char) (KeySourceFff24a.value() ^ 0xfff24ad1), (char) (KeySource5877.value() ^ 0x5877259b));
		
		else if(actionCode == CODE_9) type = StringDecoder.decode("", (char) (KeySource5877.value() ^ 0x587725a0),
				(char) (KeySource5877.value() ^ 0x58772546), (char) (KeySourceFff24a.value() ^ 0xfff24a31));
		
		else if(actionCode == CODE_11) type = StringDecoder.decode("", (char) (KeySourceFff24a.value() ^ 0xfff24a58),
				(char) (KeySourceFff24a.value() ^ 0xfff24a31));
		
		else if(actionCode == CODE_10) type = StringDecoder.decode("", (char) (KeySourceFff24a.value() ^ 0xfff24a27),
				(char) (KeySource40fb.value() ^ 0x40fbcd51));
		
		else if(actionCode == CODE_12) {
			// The key is read once, before the guard check, and used for the first character after
			// it.
			int key = KeySource5877.value();
			int seed = guardSeed;
			// integrity guard: updates the guard state when the check fails
			if ((guardOffset + seed) * seed % guardModulus != guardExpected) {
				guardSeed = guardReset();
				guardExpected = guardReset();
			}
			type = StringDecoder.decode("", (char) (key ^ 0x58772519),
					(char) (KeySource23b5.value() ^ 0x23b5f5e4));
		}
		
		else if(actionCode == CODE_0) type = StringDecoder.decode("", (char) (KeySourceFff24a.value() ^ 0xfff24a89),
				(char) (KeySource5877.value() ^ 0x58772528), (char) (KeySource5877.value() ^ 0x5877259f));
		
		else if(actionCode == CODE_1) type = StringDecoder.decode("", (char) (KeySource5877.value() ^ 0x5877253a),
				(char) (KeySource5877.value() ^ 0x58772598));
		
		else if(actionCode == CODE_2) type = StringDecoder.decode("", (char) (KeySourceFff24a.value() ^ 0xfff24a13),
				(char) (KeySourceFff24a.value() ^ 0xfff24a33));
		
		else if(actionCode == CODE_3) type = StringDecoder.decode("", (char) (KeySourceFff24a.value() ^ 0xfff24af1),
				(char) (KeySource23b5.value() ^ 0x23b5f5ef));
		
		else if(actionCode == CODE_13) type = StringDecoder.decode("", (char) (KeySourceFff24a.value() ^ 0xfff24a02),
				(char) (KeySource40fb.value() ^ 0x40fbcdf8), (char) (KeySourceFff24a.value() ^ 0xfff24a33));
		
		else if(actionCode == CODE_14) type = StringDecoder.decode("", (char) (KeySource40fb.value() ^ 0x40fbcdfc),
				(char) (KeySource5877.value() ^ 0x587725ec), (char) (KeySource40fb.value() ^ 0x40fbcd5f));
		
		else if(actionCode == CODE_15) type = StringDecoder.decode("", (char) (KeySource23b5.value() ^ 0x23b5f5b7),
				(char) (KeySource23b5.value() ^ 0x23b5f5c2), (char) (KeySourceFff24a.value() ^ 0xfff24a34));
		
		else if(actionCode == CODE_16) type = StringDecoder.decode("", (char) (KeySource40fb.value() ^ 0x40fbcd29),
				(char) (KeySource5877.value() ^ 0x587725fb), (char) (KeySource23b5.value() ^ 0x23b5f5e8));
		
		else if(actionCode == CODE_17) type = StringDecoder.decode("", (char) (KeySource40fb.value() ^ 0x40fbcdd8),
				(char) (KeySource23b5.value() ^ 0x23b5f5e8));
		
		else if(actionCode == CODE_18) type = StringDecoder.decode("", (char) (KeySource5877.value() ^ 0x58772574),
				(char) (KeySource23b5.value() ^ 0x23b5f58c), (char) (0x40fbcd5d ^ KeySource40fb.value()));
		
		else if(actionCode == CODE_19) type = StringDecoder.decode("", (char) (KeySource5877.value() ^ 0x587725f3),
				(char) (KeySource5877.value() ^ 0x587725f2), (char) (KeySource23b5.value() ^ 0x23b5f5ed));
		
		else if(actionCode == CODE_20) type = StringDecoder.decode("", (char) (KeySource23b5.value() ^ 0x23b5f565),
				(char) (KeySource23b5.value() ^ 0x23b5f5e4));
		
		// Every branch only assigns type, so this single return covers every code, matched or not.
		return type;
	}

	
	/**
	 * Returns true when actionName equals any of 21 decoded names: 10 in the first group and 11 in
	 * the second. Because || short-circuits, decoding stops at the first match. A null actionName
	 * throws NullPointerException at the first equals call. The guard check runs only when no name
	 * in the first group matches.
	 */
	public static boolean isUnknownActionName(String actionName)
	{
		
		if(
			actionName.equals(StringDecoder.decode("", (char) (KeySource23b5.value() ^ 0x23b5f536),
					(char) (KeySourceFff24a.value() ^ 0xfff24a30))) ||
			actionName.equals(StringDecoder.decode("", (char) (KeySource23b5.value() ^ 0x23b5f558),
					(char) (KeySource5877.value() ^ 0x58772595))) ||
			actionName.equals(StringDecoder.decode("", (char) (KeySource40fb.value() ^ 0x40fbcdde),
					(char) (KeySource23b5.value() ^ 0x23b5f5ed))) ||
			actionName.equals(StringDecoder.decode("", (char) (KeySourceFff24a.value() ^ 0xfff24a85),
					(char) (KeySource23b5.value() ^ 0x23b5f5e4))) ||
			actionName.equals(StringDecoder.decode("", (char) (KeySourceFff24a.value() ^ 0xfff24a1b),
					(char) (KeySource40fb.value() ^ 0x40fbcd5e))) ||
			actionName.equals(StringDecoder.decode("", (char) (KeySource5877.value() ^ 0x58772532),
					(char) (KeySource40fb.value() ^ 0x40fbcd37), (char) (KeySource23b5.value() ^ 0x23b5f5eb))) ||
			actionName.equals(StringDecoder.decode("", (char) (KeySource5877.value() ^ 0x587725b0),
					(char) (KeySource5877.value() ^ 0x5877259b))) ||
			actionName.equals(StringDecoder.decode("", (char) (KeySourceFff24a.value() ^ 0xfff24a21),
					(char) (KeySourceFff24a.value() ^ 0xfff24a5d), (char) (KeySource23b5.value() ^ 0x23b5f5ec))) ||
			actionName.equals(StringDecoder.decode("", (char) (KeySource40fb.value() ^ 0x40fbcd8f),
					(char) (KeySource23b5.value() ^ 0x23b5f5ee))) ||
			actionName.equals(StringDecoder.decode("", (char) (KeySource5877.value() ^ 0x5877257d),
					(char) (KeySourceFff24a.value() ^ 0xfff24a33)))
		)
			return true;

		// The guard sits between the two groups of names. It does not change which names match.
		int seed = guardSeed;
		// integrity guard: updates the guard state when the check fails
		if ((guardOffset + seed) * seed % guardModulus != guardExpected) {
			guardSeed = guardReset();
			guardExpected = guardReset();
		}

		if(
			actionName.equals(StringDecoder.decode("", (char) (KeySource5877.value() ^ 0x5877259d),
					(char) (KeySourceFff24a.value() ^ 0xfff24a33))) ||
			actionName.equals(StringDecoder.decode("", (char) (KeySource5877.value() ^ 0x587725df),
					(char) (KeySource23b5.value() ^ 0x23b5f5eb))) ||
			actionName.equals(StringDecoder.decode("", (char) (KeySourceFff24a.value() ^ 0xfff24af0),
					(char) (KeySource23b5.value() ^ 0x23b5f5e5))) ||
			actionName.equals(StringDecoder.decode("", (char) (KeySource5877.value() ^ 0x58772538),
					(char) (KeySourceFff24a.value() ^ 0xfff24a3d))) ||
			actionName.equals(StringDecoder.decode("", (char) (KeySourceFff24a.value() ^ 0xfff24aea),
					(char) (KeySourceFff24a.value() ^ 0xfff24a3c), (char) (0x40fbcd5e ^ KeySource40fb.value()))) ||
			actionName.equals(StringDecoder.decode("", (char) (KeySource23b5.value() ^ 0x23b5f5d5),
					(char) (KeySource23b5.value() ^ 0x23b5f5ea))) ||
			actionName.equals(StringDecoder.decode("", (char) (KeySource5877.value() ^ 0x587725ca),
					(char) (KeySource23b5.value() ^ 0x23b5f52c), (char) (KeySource5877.value() ^ 0x58772598))) ||
			actionName.equals(StringDecoder.decode("", (char) (KeySource5877.value() ^ 0x58772531),
					(char) (KeySource40fb.value() ^ 0x40fbcd30), (char) (KeySource23b5.value() ^ 0x23b5f5e9))) ||
			actionName.equals(StringDecoder.decode("", (char) (KeySource40fb.value() ^ 0x40fbcd32),
					(char) (KeySource40fb.value() ^ 0x40fbcd58))) ||
			actionName.equals(StringDecoder.decode("", (char) (KeySource40fb.value() ^ 0x40fbcda7),
					(char) (KeySource40fb.value() ^ 0x40fbcd5f))) ||
			actionName.equals(StringDecoder.decode("", (char) (KeySource40fb.value() ^ 0x40fbcd01),
					(char) (KeySourceFff24a.value() ^ 0xfff24a89), (char) (KeySource5877.value() ^ 0x5877259b)))
		)
			return true;

		// This is reached only when none of the 21 names matched.
		return false;
	}

	/**
	 * Returns 0, the same as guardExpected's default. getActionName compares against this value in
	 * place of the field.
	 */
	public static int guardExpectedValue() {
		return 0;
	}

	/**
	 * Returns 1, the same as guardOffset's initial value, and is used in getActionName in place of
	 * that field.
	 */
	public static int guardOffsetValue() {
		return 1;
	}

	/**
	 * 38 is the value written into guardSeed, and sometimes guardExpected, by the guard branches
	 * and by the CODE_6 match. Worked through: (1 + 38) * 38 = 1482, which is even, so it keeps
	 * the guard formula at 0.
	 */
	public static int guardReset() {
		return 38;
	}
}
