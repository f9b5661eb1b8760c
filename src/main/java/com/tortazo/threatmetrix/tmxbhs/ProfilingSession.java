/*
 * Holds the settings of one profiling session as public fields, which applyParameters fills from a
 * map of named values and which isReady then checks before the session is used. applyParameters
 * walks a fixed list of keys. Each key that is present overwrites its field after a type test, and
 * each absent key leaves its field as it was. readInt turns a missing or non-Integer value into 0.
 * The static seed fields are shared by all instances, and only the small arithmetic blocks read
 * and write them; those blocks touch no session field.
 */
package com.tortazo.threatmetrix.tmxbhs;

import android.app.Activity;

import com.tortazo.threatmetrix.TMXProfilingConnectionsInterface;

import java.util.Map;
import java.util.Set;

import javax.annotation.Nonnull;

/**
 * Every setting is a public mutable field, written by applyParameters without locking, so a caller
 * that shares one instance across threads must order its calls to applyParameters and isReady
 * itself.
 */
public final class ProfilingSession {

    // Obfuscation counters, only touched by the opaque predicates below.
    public static int seedA = 27;
    public static int seedOffset = 1;
    public static int seedModulus = 2;
    /**
     * Defaults to 0, and the remainder checks compare against it; the blocks assign it only inside
     * their own branches.
     */
    public static int seedD;

    /**
     * Each key is built once when the class initializes, from characters that come from XORing a
     * mask method result with a fixed constant. An exception thrown by a mask method or by
     * StringDecoder here makes class initialization fail.
     */
    public static final String KEY_01 = StringDecoder.decodeThree("", (char) (ProcessMask.intProcess() ^ 0xb077b7ec), (char) (RefMask.getRefKey() ^ 0xb5921c1c), (char) (ProcessMask.intProcess() ^ 0xb077b7b6));
    public static final String KEY_02 = StringDecoder.decodeTwo  ("", (char) (LongMask.intLong()    ^ 0x7fea28d5), (char) (ProcessMask.intProcess() ^ 0xb077b7b4));
    public static final String KEY_03 = StringDecoder.decodeThree("", (char) (LongMask.intLong()    ^ 0x7fea286b), (char) (ProgramMask.intProgram() ^ 0xb54af575), (char) (ProgramMask.intProgram() ^ 0xb54af589));
    public static final String KEY_04 = StringDecoder.decodeTwo  ("", (char) (ProcessMask.intProcess() ^ 0xb077b781), (char) (RefMask.getRefKey() ^ 0xb5921c90));
    public static final String KEY_05 = StringDecoder.decodeTwo  ("", (char) (ProcessMask.intProcess() ^ 0xb077b791), (char) (RefMask.getRefKey() ^ 0xb5921c9f));
    public static final String KEY_06 = StringDecoder.decodeThree("", (char) (ProgramMask.intProgram() ^ 0xb54af5af), (char) (ProgramMask.intProgram() ^ 0xb54af562), (char) (ProgramMask.intProgram() ^ 0xb54af58d));
    public static final String KEY_07 = StringDecoder.decodeTwo  ("", (char) (RefMask.getRefKey() ^ 0xb5921c44), (char) (RefMask.getRefKey() ^ 0xb5921c91));
    public static final String KEY_08 = StringDecoder.decodeTwo  ("", (char) (ProcessMask.intProcess() ^ 0xb077b7f9), (char) (RefMask.getRefKey() ^ 0xb5921c9a));
    public static final String KEY_09 = StringDecoder.decodeTwo  ("", (char) (ProgramMask.intProgram() ^ 0xb54af5c6), (char) (ProgramMask.intProgram() ^ 0xb54af58a));
    public static final String KEY_10 = StringDecoder.decodeTwo  ("", (char) (RefMask.getRefKey() ^ 0xb5921ca9), (char) (ProgramMask.intProgram() ^ 0xb54af58c));
    public static final String KEY_11 = StringDecoder.decodeThree("", (char) (LongMask.intLong()    ^ 0x7fea2891), (char) (LongMask.intLong()    ^ 0x7fea28a8), (char) (RefMask.getRefKey() ^ 0xb5921c99));
    public static final String KEY_12 = StringDecoder.decodeTwo  ("", (char) (ProgramMask.intProgram() ^ 0xb54af5ed), (char) (LongMask.intLong()    ^ 0x7fea2843));
    public static final String KEY_13 = StringDecoder.decodeTwo  ("", (char) (LongMask.intLong()    ^ 0x7fea283d), (char) (ProgramMask.intProgram() ^ 0xb54af58e));
    public static final String KEY_14 = StringDecoder.decodeTwo  ("", (char) (ProgramMask.intProgram() ^ 0xb54af596), (char) (RefMask.getRefKey() ^ 0xb5921c9f));
    public static final String KEY_15 = StringDecoder.decodeTwo  ("", (char) (ProgramMask.intProgram() ^ 0xb54af52c), (char) (ProgramMask.intProgram() ^ 0xb54af58d));
    static {
     // Worked example at class load: seedA is 27 and seedOffset is 1, so the product is 28 * 27 =
     // 756, and 756 % 2 is 0. The branch therefore does not run, and seedA and seedD keep 27 and
     // 0.
     int current = seedA;
     if ((((seedOffset + current) * current) % seedModulus) != 0) {
       seedA = seedValueA();
       seedD = seedValueA();
     }
    }
    /**
     * Returns a fixed 26. seedValueB returns a fixed 2, which the checks in isReady and
     * applyParameters use as their modulus.
     */
    public static int seedValueA() {return 26;}
    public static int seedValueB() {return 2;}
    /**
     * Static initializers run in source order, so these keys are built after the static block
     * above has run.
     */
    public static final String KEY_16 = StringDecoder.decodeTwo  ("", (char) (RefMask.getRefKey() ^ 0xb5921c86), (char) (LongMask.intLong()    ^ 0x7fea2841));
    public static final String KEY_17 = StringDecoder.decodeTwo  ("", (char) (LongMask.intLong()    ^ 0x7fea280b), (char) (RefMask.getRefKey() ^ 0xb5921c9b));
    public static final String KEY_18 = StringDecoder.decodeTwo  ("", (char) (RefMask.getRefKey() ^ 0xb5921c93), (char) (LongMask.intLong()    ^ 0x7fea2845));
    public static final String KEY_19 = StringDecoder.decodeTwo  ("", (char) (LongMask.intLong()    ^ 0x7fea2830), (char) (ProcessMask.intProcess() ^ 0xb077b7b3));
    public static final String KEY_20 = StringDecoder.decodeTwo  ("", (char) (LongMask.intLong()    ^ 0x7fea2889), (char) (LongMask.intLong()    ^ 0x7fea2842));
    public static final String KEY_21 = StringDecoder.decodeTwo  ("", (char) (ProgramMask.intProgram() ^ 0xb54af537), (char) (ProgramMask.intProgram() ^ 0xb54af58d));
    public static final String KEY_22 = StringDecoder.decodeTwo  ("", (char) (ProcessMask.intProcess() ^ 0xb077b7b3), (char) (LongMask.intLong()    ^ 0x7fea2841));
    public static final String KEY_23 = StringDecoder.decodeTwo  ("", (char) (LongMask.intLong()    ^ 0x7fea2831), (char) (ProgramMask.intProgram() ^ 0xb54af589));
    public static final String KEY_24 = StringDecoder.decodeTwo  ("", (char) (ProgramMask.intProgram() ^ 0xb54af5e3), (char) (ProgramMask.intProgram() ^ 0xb54af581));
    public static final String KEY_25 = StringDecoder.decodeThree("", (char) (RefMask.getRefKey() ^ 0xb5921c49), (char) (LongMask.intLong()    ^ 0x7fea28d0), (char) (LongMask.intLong()    ^ 0x7fea2840));

     /**
      * applyParameters sets this from a Boolean value, and isReady returns false at once while it
      * is false.
      */
     public boolean ready = false;
	public boolean enabled = false;
	/**
	 * Filled only from a Long value. An Integer or any other type stores 0 instead.
	 */
	public long timestamp = 0;
	public int retryCount = 0;
	/**
	 * The default of 60 survives only while its key is absent. If the key maps to a non-Integer,
	 * such as 30L, readInt stores 0.
	 */
	public int timeoutSeconds = 60;
	/**
	 * The same rule applies here: the default 500 is replaced by 0 when the key is present but its
	 * value is not an Integer.
	 */
	public int maxRecords = 500;
	/**
	 * Default 6, replaced through readInt, so a present but wrongly typed value gives 0.
	 */
	public int mode = 6;
	/**
	 * Starts with the low 16 bits set, and is replaced through readInt like the other int
	 * settings.
	 */
	public int mask = 0xFFFF;
	/**
	 * flagsA through flagsI start at 0 and are only written through readInt, so they stay 0 unless
	 * the map supplies an Integer.
	 */
	public int flagsA = 0;
	public int flagsB = 0;
	public int flagsC = 0;
	public int flagsD = 0;
	public int flagsE = 0;
	public int flagsF = 0;
	public int flagsG = 0;
	public int flagsH = 0;
	public int flagsI = 0;
	/**
	 * isReady passes it to StringChecks.isAllowed. applyParameters casts the map value directly,
	 * so a value that is neither null nor a String throws ClassCastException.
	 */
	public String profileKey = null;
	/**
	 * isReady requires this map to be non-empty and to contain one particular decoded key.
	 */
	public Map<String, String> attributes = null;
	/**
	 * isReady requires this map to be non-null and non-empty.
	 */
	public Map<String, String> metadata = null;
	/**
	 * activeSetA and activeSetB are replaced only by a non-empty Set. An empty Set or a value of
	 * another type keeps the previous contents.
	 */
	public Set<String> activeSetA = null;
	public Set<String> activeSetB = null;
	/**
	 * Unlike metadata, this keeps its previous value when the map value is not an Activity.
	 */
	public Activity activity = null;
	/**
	 * Set by a direct cast. A null value is accepted, and isReady then returns false.
	 */
	public TMXProfilingConnectionsInterface connections = null;

    /**
     * Returns true only when every check below passes, taken in order. Each failing check returns
     * false at once, so later checks can rely on earlier ones, for example the non-null attributes
     * map used by containsKey.
     */
    public boolean isReady() {
        if (!ready) return false;
        if (!StringChecks.isAllowed(profileKey)) return false;
        if (connections == null) return false;
        // A Map size is never negative, so size() <= 0 here means the map is empty.
        if ((metadata == null) || (metadata.size() <= 0)) return false;
        if ((attributes == null) || (attributes.size() <= 0)) return false;
        // The required attribute key is decoded again on every call rather than kept in a field.
        String key = StringDecoder.decodeThree("", (char) (RefMask.getRefKey() ^ 0xb5921cbf), (char) (ProgramMask.intProgram() ^ 0xb54af5d9), (char) (ProgramMask.intProgram() ^ 0xb54af588));
        {int current = seedA;
         // (seedA + 1) * seedA is a product of two consecutive ints, so it is even even after int
         // overflow, and % 2 gives 0. While seedD is 0 the branch is skipped, and in any case it
         // writes only seed fields, never the checked state.
         if ((((seedOffset + current) * current) % seedValueB()) != seedD) {
           seedA = seedValueA();
           seedD = seedValueA();
       }}
        // This call cannot throw on a null attributes map, because the check two steps above has
        // already returned on null.
        if (!attributes.containsKey(key)) return false;
        return true;
    }

    /**
     * A null map returns at once and leaves every field unchanged. Otherwise each key is tested
     * with containsKey and then read with get, so a key that maps to null still counts as present
     * and resets its field to 0, null or false.
     */
    public void applyParameters(Map<String, Object> parameters) {
        if (parameters == null) return;

        if (parameters.containsKey(StringDecoder.decodeTwo("", (char) (RefMask.getRefKey() ^ 0xb5921c82), (char) (ProcessMask.intProcess() ^ 0xb077b7b3)))) {
            Object obj = parameters.get(StringDecoder.decodeThree("", (char) (LongMask.intLong() ^ 0x7fea287a), (char) (RefMask.getRefKey() ^ 0xb5921c60), (char) (RefMask.getRefKey() ^ 0xb5921c9f)));
            // The value is not widened: an Integer such as 5 fails the Long test and stores 0.
            timestamp = (obj instanceof Long) ? ((Long) obj).longValue() : 0;
        }
        if (parameters.containsKey(StringDecoder.decodeTwo("", (char) (ProgramMask.intProgram() ^ 0xb54af567), (char) (ProcessMask.intProcess() ^ 0xb077b7b7)))) {
            timeoutSeconds = readInt(parameters, StringDecoder.decodeThree("", (char) (ProcessMask.intProcess() ^ 0xb077b7e3), (char) (RefMask.getRefKey() ^ 0xb5921c5e), (char) (RefMask.getRefKey() ^ 0xb5921c9d)));
        }
        if (parameters.containsKey(StringDecoder.decodeTwo("", (char) (ProgramMask.intProgram() ^ 0xb54af5ba), (char) (ProgramMask.intProgram() ^ 0xb54af58c)))) {
            maxRecords = readInt(parameters, StringDecoder.decodeTwo("", (char) (ProcessMask.intProcess() ^ 0xb077b71b), (char) (ProcessMask.intProcess() ^ 0xb077b7b7)));
        }
        if (parameters.containsKey(StringDecoder.decodeTwo("", (char) (ProgramMask.intProgram() ^ 0xb54af5dc), (char) (ProgramMask.intProgram() ^ 0xb54af58f)))) {
            mode = readInt(parameters, StringDecoder.decodeTwo("", (char) (LongMask.intLong() ^ 0x7fea2830), (char) (RefMask.getRefKey() ^ 0xb5921c9f)));
        }
        if (parameters.containsKey(StringDecoder.decodeTwo("", (char) (ProcessMask.intProcess() ^ 0xb077b7f6), (char) (RefMask.getRefKey() ^ 0xb5921c91)))) {
            mask = readInt(parameters, StringDecoder.decodeTwo("", (char) (RefMask.getRefKey() ^ 0xb5921cce), (char) (LongMask.intLong() ^ 0x7fea2841)));
        }
        if (parameters.containsKey(StringDecoder.decodeTwo("", (char) (ProgramMask.intProgram() ^ 0xb54af5de), (char) (RefMask.getRefKey() ^ 0xb5921c9e)))) {
            flagsA = readInt(parameters, StringDecoder.decodeTwo("", (char) (LongMask.intLong() ^ 0x7fea283b), (char) (ProgramMask.intProgram() ^ 0xb54af58c)));
        }
        if (parameters.containsKey(StringDecoder.decodeTwo("", (char) (ProgramMask.intProgram() ^ 0xb54af5c8), (char) (LongMask.intLong() ^ 0x7fea2845)))) {
            flagsB = readInt(parameters, StringDecoder.decodeTwo("", (char) (ProgramMask.intProgram() ^ 0xb54af588), (char) (ProgramMask.intProgram() ^ 0xb54af580)));
        }
        if (parameters.containsKey(StringDecoder.decodeThree("", (char) (LongMask.intLong() ^ 0x7fea288c), (char) (ProcessMask.intProcess() ^ 0xb077b75a), (char) (ProgramMask.intProgram() ^ 0xb54af58c)))) {
            flagsC = readInt(parameters, StringDecoder.decodeTwo("", (char) (ProgramMask.intProgram() ^ 0xb54af5ab), (char) (LongMask.intLong() ^ 0x7fea2840)));
        }
        if (parameters.containsKey(StringDecoder.decodeTwo("", (char) (ProgramMask.intProgram() ^ 0xb54af5c6), (char) (LongMask.intLong() ^ 0x7fea2840)))) {
            {int current = seedA;
             // Same parity rule as in isReady: the product is even, so the remainder is 0 and this
             // branch is skipped. It changes only seedA and seedD, not flagsD.
             if ((((seedOffset + current) * current) % seedModulus) != 0) {
               seedA = 44;
               seedD = 72;
           }}
            flagsD = readInt(parameters, StringDecoder.decodeTwo("", (char) (ProcessMask.intProcess() ^ 0xb077b759), (char) (ProgramMask.intProgram() ^ 0xb54af58d)));
        }
        if (parameters.containsKey(StringDecoder.decodeTwo("", (char) (LongMask.intLong() ^ 0x7fea2829), (char) (ProcessMask.intProcess() ^ 0xb077b7b0)))) {
            flagsE = readInt(parameters, StringDecoder.decodeTwo("", (char) (LongMask.intLong() ^ 0x7fea28db), (char) (RefMask.getRefKey() ^ 0xb5921c9f)));
        }

        if (parameters.containsKey(StringDecoder.decodeTwo("", (char) (ProgramMask.intProgram() ^ 0xb54af554), (char) (ProgramMask.intProgram() ^ 0xb54af58c)))) {
            profileKey = (String) parameters.get(StringDecoder.decodeTwo("", (char) (ProgramMask.intProgram() ^ 0xb54af5b5), (char) (ProgramMask.intProgram() ^ 0xb54af58f)));
        }
        if (parameters.containsKey(StringDecoder.decodeTwo("", (char) (ProcessMask.intProcess() ^ 0xb077b77d), (char) (RefMask.getRefKey() ^ 0xb5921c90)))) {
            Object obj = parameters.get(StringDecoder.decodeTwo("", (char) (LongMask.intLong() ^ 0x7fea28dc), (char) (ProcessMask.intProcess() ^ 0xb077b7b1)));
            // The cast is unchecked. A Map whose entries are not Strings is stored as is, and the
            // problem shows up only when an entry is later read as a String.
            metadata = (obj instanceof Map) ? (Map<String, String>) obj : null;
        }
        if (parameters.containsKey(StringDecoder.decodeTwo("", (char) (RefMask.getRefKey() ^ 0xb5921cdf), (char) (ProgramMask.intProgram() ^ 0xb54af58a)))) {
            Object obj = parameters.get(StringDecoder.decodeThree("", (char) (LongMask.intLong() ^ 0x7fea281d), (char) (ProcessMask.intProcess() ^ 0xb077b749), (char) (ProcessMask.intProcess() ^ 0xb077b7b5)));
            // A non-Map value clears attributes to null, which makes isReady return false.
            if (obj instanceof Map) {
                {int current = seedA;
                 // While seedD is 0 the remainder equals it and the block is skipped. It runs
                 // before the assignment and does not affect which map is stored.
                 if ((((seedOffset + current) * current) % seedModulus) != seedD) {
                   seedA = 4;
                   seedD = seedValueA();
               }}
                attributes = (Map<String, String>) obj;
            } else {
                attributes = null;
            }
        }
        if (parameters.containsKey(StringDecoder.decodeThree("", (char) (RefMask.getRefKey() ^ 0xb5921cb7), (char) (RefMask.getRefKey() ^ 0xb5921c40), (char) (LongMask.intLong() ^ 0x7fea2842)))) {
            // The direct cast throws ClassCastException for a non-null value of another type,
            // leaving the fields after this point in the list unset.
            connections = (TMXProfilingConnectionsInterface) parameters.get(StringDecoder.decodeTwo("", (char) (ProcessMask.intProcess() ^ 0xb077b7d9), (char) (LongMask.intLong() ^ 0x7fea2844)));
        }
        if (parameters.containsKey(StringDecoder.decodeTwo("", (char) (ProcessMask.intProcess() ^ 0xb077b7cc), (char) (ProcessMask.intProcess() ^ 0xb077b7bc)))) {
            flagsF = readInt(parameters, StringDecoder.decodeThree("", (char) (ProcessMask.intProcess() ^ 0xb077b747), (char) (LongMask.intLong() ^ 0x7fea2851), (char) (RefMask.getRefKey() ^ 0xb5921c9d)));
        }
        if (parameters.containsKey(StringDecoder.decodeThree("", (char) (RefMask.getRefKey() ^ 0xb5921ced), (char) (ProgramMask.intProgram() ^ 0xb54af5f5), (char) (LongMask.intLong() ^ 0x7fea2845)))) {
            flagsG = readInt(parameters, StringDecoder.decodeThree("", (char) (ProcessMask.intProcess() ^ 0xb077b771), (char) (RefMask.getRefKey() ^ 0xb5921c16), (char) (ProcessMask.intProcess() ^ 0xb077b7b2)));
        }
        if (parameters.containsKey(StringDecoder.decodeThree("", (char) (ProgramMask.intProgram() ^ 0xb54af507), (char) (ProcessMask.intProcess() ^ 0xb077b799), (char) (RefMask.getRefKey() ^ 0xb5921c9d)))) {
            flagsH = readInt(parameters, StringDecoder.decodeThree("", (char) (LongMask.intLong() ^ 0x7fea2802), (char) (RefMask.getRefKey() ^ 0xb5921cb5), (char) (ProgramMask.intProgram() ^ 0xb54af58d)));
        }
        if (parameters.containsKey(StringDecoder.decodeThree("", (char) (LongMask.intLong() ^ 0x7fea2888), (char) (RefMask.getRefKey() ^ 0xb5921cee), (char) (RefMask.getRefKey() ^ 0xb5921c9e)))) {
            flagsI = readInt(parameters, StringDecoder.decodeThree("", (char) (ProcessMask.intProcess() ^ 0xb077b7ff), (char) (RefMask.getRefKey() ^ 0xb5921c65), (char) (RefMask.getRefKey() ^ 0xb5921c9d)));
        }
        if (parameters.containsKey(StringDecoder.decodeThree("", (char) (LongMask.intLong() ^ 0x7fea282a), (char) (LongMask.intLong() ^ 0x7fea28b6), (char) (LongMask.intLong() ^ 0x7fea2845)))) {
            retryCount = readInt(parameters, StringDecoder.decodeTwo("", (char) (ProcessMask.intProcess() ^ 0xb077b7c2), (char) (LongMask.intLong() ^ 0x7fea2845)));
        }
        if (parameters.containsKey(StringDecoder.decodeThree("", (char) (ProgramMask.intProgram() ^ 0xb54af5e5), (char) (ProcessMask.intProcess() ^ 0xb077b724), (char) (RefMask.getRefKey() ^ 0xb5921c9d)))) {
            Object obj = parameters.get(StringDecoder.decodeTwo("", (char) (ProgramMask.intProgram() ^ 0xb54af5d1), (char) (RefMask.getRefKey() ^ 0xb5921c9e)));
            if (obj instanceof Activity) {
                activity = (Activity) obj;
            }
        }
        if (parameters.containsKey(StringDecoder.decodeTwo("", (char) (RefMask.getRefKey() ^ 0xb5921cff), (char) (ProgramMask.intProgram() ^ 0xb54af581)))) {
            Object obj = parameters.get(StringDecoder.decodeThree("", (char) (ProcessMask.intProcess() ^ 0xb077b7dd), (char) (ProgramMask.intProgram() ^ 0xb54af58e), (char) (ProgramMask.intProgram() ^ 0xb54af58f)));
            if (obj instanceof Set) {
                // An empty Set is ignored, so a caller cannot clear activeSetA this way once it
                // holds values.
                if (!((Set) obj).isEmpty()) {
                    // The value is read from the map a second time rather than reusing obj.
                    activeSetA = (Set<String>) parameters.get(StringDecoder.decodeTwo("", (char) (LongMask.intLong() ^ 0x7fea286d), (char) (RefMask.getRefKey() ^ 0xb5921c9b)));
                }
            }
        }
        if (parameters.containsKey(StringDecoder.decodeTwo("", (char) (ProcessMask.intProcess() ^ 0xb077b712), (char) (LongMask.intLong() ^ 0x7fea2845)))) {
            Object obj = parameters.get(StringDecoder.decodeTwo("", (char) (ProcessMask.intProcess() ^ 0xb077b73c), (char) (ProgramMask.intProgram() ^ 0xb54af581)));
            if (obj instanceof Set) {
                if (!((Set) obj).isEmpty()) {
                    activeSetB = (Set<String>) parameters.get(StringDecoder.decodeTwo("", (char) (ProcessMask.intProcess() ^ 0xb077b713), (char) (ProcessMask.intProcess() ^ 0xb077b7b3)));
                }
            }
        }
        if (parameters.containsKey(StringDecoder.decodeTwo("", (char) (RefMask.getRefKey() ^ 0xb5921c67), (char) (LongMask.intLong() ^ 0x7fea2840)))) {
            Object obj = parameters.get(StringDecoder.decodeThree("", (char) (RefMask.getRefKey() ^ 0xb5921c8f), (char) (ProgramMask.intProgram() ^ 0xb54af59e), (char) (RefMask.getRefKey() ^ 0xb5921c9f)));
            // Only Boolean.TRUE sets ready. Boolean.FALSE, null or any other type sets it to
            // false, so a later call can take a session out of the ready state.
            if ((obj instanceof Boolean) && (Boolean) obj) {
                {int current = seedA;
                 if ((((seedOffset + current) * current) % seedValueB()) != seedD) {
                   seedA = 70;
                   seedD = seedValueA();
               }}
                ready = true;
            } else {
                ready = false;
            }
        }
        if (parameters.containsKey(StringDecoder.decodeTwo("", (char) (LongMask.intLong() ^ 0x7fea28bf), (char) (ProgramMask.intProgram() ^ 0xb54af58f)))) {
            Object obj = parameters.get(StringDecoder.decodeThree("", (char) (ProgramMask.intProgram() ^ 0xb54af53d), (char) (LongMask.intLong() ^ 0x7fea2829), (char) (LongMask.intLong() ^ 0x7fea2847)));
            // Same rule as ready: enabled ends up true only for a Boolean true value, and false
            // otherwise.
            enabled = (obj instanceof Boolean) && (Boolean) obj;
        }
    }

    /**
     * Returns the value only when it is an Integer. A missing key (get returns null), a null value
     * or another numeric type such as Long all give 0, which the caller then stores over the
     * field's default.
     */
    private int readInt(@Nonnull Map<String, Object> data, String key) {
        Object value = data.get(key);
        return (value instanceof Integer) ? (Integer) value : 0;
    }
}
