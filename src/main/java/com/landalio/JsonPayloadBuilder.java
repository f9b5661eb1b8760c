/*
 * Merges several serialized session event lists into one combined array. buildEntryMap parses each
 * session string, takes the third element of its marker entry as the session prefix, and folds
 * every event into a map keyed by event type: the first event of a type is kept, and later events
 * of some types are merged into it by time offset, by name, by summed or replaced key values, or
 * by array concatenation. gatherEventArrays then reads that map in a fixed order to build the
 * output, stamping a key built from the page URL into two entries. All members are static and
 * share the public check fields, which many steps read and reset.
 */
package com.landalio;


import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Utility class for processing JSON session data.
 * <p>
 * Session data is represented as arrays of JSON event entries, where the first
 * element of each entry is its event type.
 */
public class JsonPayloadBuilder {

    // State of the integrity checks interleaved with the processing below.
    public static int checkDivisor;
    /**
     * Added to checkState in most check expressions; it starts at 1, so (checkOffset + checkState)
     * * checkState multiplies two consecutive integers.
     */
    public static int checkOffset;
    /**
     * Format taking two arguments, prefix then name; used by buildKey_placeholder when keys carry
     * no index and by formatEntryNames to prefix entry data.
     */
    public static String keyFormat;
    public static int checkState;
    /**
     * Never set in the static block, so it starts at Java's default of 0; most checks compare an
     * even product's remainder against it.
     */
    public static int checkExpected;
    // Key format that also carries an index.
    public static String indexedKeyFormat;

    static {
        // These assignments run once, when the class is first loaded, before any of the merge
        // helpers can read the check fields.
        checkState = 66;
        checkDivisor = 2;
        checkOffset = 1;
        keyFormat = StringDecoder.decodeInterned("", (char) (DecodeSeed.getSeed() ^ 0x40fbcdeb),
                (char) (CharSeed.getSeed() ^ 0x5877259f));
        char first = (char) (CharSeed.getSeed() ^ 0x58772549);
        int seed = CharSeed.getSeed();
        int sum = getTwentyOne() + checkOffset;
        // Trace: sum = 21 + 1 = 22, and 21 * 22 = 462, so 462 % 2 = 0; that equals checkExpected's
        // initial 0, so the fields keep the values set above.
        if (getTwentyOne() * sum % getTwo() != checkExpected) {
            checkState = 21;
            checkExpected = 40;
        }
        indexedKeyFormat = StringDecoder.decodeInterned("", first, (char) (seed ^ 0x5877259d));
    }

    /**
     * Collects the known event arrays from the entry map into a single payload array.
     */
    private static JSONArray gatherEventArrays(Map<String, JSONArray> entries, String primaryPageUrl) throws JSONException {
        // The page URL plus a decoded suffix; this value is later written into the two entries
        // that need to point at the primary page.
        String key = new StringBuilder(primaryPageUrl)
                .append(StringDecoder.decodeInterned("", (char) (MaskGenerator.nextInt() ^ 0xfff24a09),
                (char) (DecodeSeed.getSeed() ^ 0x40fbcd5e))).toString();

        // Entries are appended in the order of the lookups below, so reordering these blocks
        // changes the layout of the returned payload.
        JSONArray session_payload = new JSONArray();
        // Unlike the lookups that follow, this one is added without a null check, so its entry
        // always takes the first slot.
        session_payload.put((JSONArray) entries.get(StringDecoder.decodeInterned("",
                (char) (SeedGenerator.nextSeed() ^ 0x23b5f542),
                (char) (CharSeed.getSeed() ^ 0x58772595))));

        JSONArray device;

        JSONArray sess = entries.get(StringDecoder.decodeInternedLong("", (char) (MaskGenerator.nextInt() ^ 0xfff24a42),
                (char) (MaskGenerator.nextInt() ^ 0xfff24a32), (char) (MaskGenerator.nextInt() ^ 0xfff24a35)));
        if (sess != null) {
            session_payload.put(sess);
        }

        device = entries.get(StringDecoder.decodeInternedLong("",
                (char) (CharSeed.getSeed() ^ 0x5877259a), (char) (MaskGenerator.nextInt() ^ 0xfff24acc),
                (char) (DecodeSeed.getSeed() ^ 0x40fbcd59)));
        if (device != null) {
            session_payload.put(device);
        }

        device = entries.get(StringDecoder.decodeInternedLong("", (char) (SeedGenerator.nextSeed() ^ 0x23b5f5d0),
                (char) (CharSeed.getSeed() ^ 0x58772547), (char) (MaskGenerator.nextInt() ^ 0xfff24a35)));
        if (device != null) {
            session_payload.put(device);
        }

        device = entries.get(StringDecoder.decodeInternedLong("", (char) (CharSeed.getSeed() ^ 0x587725bf),
                (char) (DecodeSeed.getSeed() ^ 0x40fbcda1), (char) (MaskGenerator.nextInt() ^ 0xfff24a34)));
        // With checkState at 66: (1 + 66) * 66 = 4422, which is even, so the remainder 0 matches
        // checkExpected's 0 and the fields stay as they are.
        if ((checkOffset + checkState) * checkState % getTwo() != checkExpected) {
            checkState = getTwentyOne();
            checkExpected = 86;
        }
        if (device != null) {
            session_payload.put(device);
        }

        JSONArray url = entries.get(StringDecoder.decodeInterned("", (char) (DecodeSeed.getSeed() ^ 0x40fbcd36),
                (char) (MaskGenerator.nextInt() ^ 0xfff24a33)));
        if (url != null) {
            session_payload.put(url);
            // The entry has already been added by reference, so overwriting its element 2 here
            // also changes what the payload holds.
            url.put(2, key);
        }

        url = entries.get(StringDecoder.decodeInterned("",
                (char) (CharSeed.getSeed() ^ 0x5877252a),
                (char) (CharSeed.getSeed() ^ 0x58772598)));
        if (url != null) {
            session_payload.put(url);
        }

        url = entries.get(StringDecoder.decodeInterned("",
                (char) (CharSeed.getSeed() ^ 0x5877258c),
                (char) (SeedGenerator.nextSeed() ^ 0x23b5f5e8)));
        if (url != null) {
            session_payload.put(url);
        }

        url = entries.get(StringDecoder.decodeInternedLong("",
                (char) (SeedGenerator.nextSeed() ^ 0x23b5f52a), (char) (MaskGenerator.nextInt() ^ 0xfff24abe),
                (char) (MaskGenerator.nextInt() ^ 0xfff24a37)));
        if (url != null) {
            session_payload.put(url);
            // Element 1 of this entry must be a JSON object, otherwise getJSONObject throws; a
            // decoded property of it is set to the page key.
            url.getJSONObject(1)
                    .put(StringDecoder.decodeInterned("",
                    (char) (SeedGenerator.nextSeed() ^ 0x23b5f589), (char) (MaskGenerator.nextInt() ^ 0xfff24a35)), key);
        }

        // For the remaining three keys the stored value is a list of entries (buildEntryMap wraps
        // some types this way), so appendAll adds each entry to the payload directly instead of
        // nesting the list.
        url = entries.get(StringDecoder.decodeInterned("", (char) (SeedGenerator.nextSeed() ^ 0x23b5f5a7),
                (char) (DecodeSeed.getSeed() ^ 0x40fbcd5f)));
        if (url != null) {
            appendAll(session_payload, url);
        }

        url = entries.get(StringDecoder.decodeInternedLong("",
                (char) (CharSeed.getSeed() ^ 0x58772506),
                (char) (CharSeed.getSeed() ^ 0x587725e1), (char) (MaskGenerator.nextInt() ^ 0xfff24a30)));
        if (url != null) {
            appendAll(session_payload, url);
        }

        url = entries.get(StringDecoder.decodeInterned("", (char) (SeedGenerator.nextSeed() ^ 0x23b5f55e),
                (char) (SeedGenerator.nextSeed() ^ 0x23b5f5ea)));
        if (url != null) {
            appendAll(session_payload, url);
        }
        return session_payload;
    }

    /**
     * Constructor for utility class (not instantiable).
     */
    private JsonPayloadBuilder() {
    }

    /**
     * Constant helpers that feed the check arithmetic; each returns the fixed value named by its
     * method.
     */
    public static int getOne() {
        return 1;
    }

    public static int getTwentyOne() {
        return 21;
    }

    public static int getZero() {
        return 0;
    }

    public static int getTwo() {
        return 2;
    }

    /**
     * Merges the key/value objects of {@code arrSet} into {@code arrThis}, renaming each key.
     * When {@code addValues} is set, values of existing keys are summed.
     */
    private static void mergeEntries(JSONArray arrThis, JSONArray arrSet, String prefix, int index, boolean addValues,
            boolean encodeFragments) throws JSONException {
        // Walks the objects of arrSet by position; the position i is also where a key not already
        // present gets written in arrThis.
        for (int i = 0; i < arrSet.length(); i++) {
            JSONObject curNewObj = arrSet.getJSONObject(i);
            Iterator<String> it = curNewObj.keys();
            while (it.hasNext()) {
                String key = it.next();
                Object o = curNewObj.get(key);
                // Keys are rebuilt before any lookup, so matching happens on the prefixed form,
                // not on the raw key from arrSet.
                String k = buildKey_placeholder(key, prefix, index, encodeFragments);

                JSONObject prevObj = null;
                // With encodeFragments set, keys carry the per-prefix index and are never looked
                // up, so every key goes down the insert path below.
                if (!encodeFragments) {
                    prevObj = findObjectWithKey_placeholder(arrThis, k);
                    // Trace with checkState 66: (1 + 66) * 66 = 4422, and 4422 % 2 = 0, so this
                    // branch leaves the fields unchanged.
                    if ((checkOffset + checkState) * checkState % checkDivisor != 0) {
                        checkState = 11;
                        checkExpected = getTwentyOne();
                    }
                    if (prevObj != null) {
                        if (addValues) {
                            // Summing needs both values to be integers: the existing value is read
                            // with getInt and the new one is cast to Integer, so a non-Integer
                            // value throws. Example: a stored 3 plus an incoming 4 gives 7.
                            prevObj.put(k, prevObj.getInt(k) + ((Integer) o).intValue());
                        } else {
                            prevObj.put(k, o);
                        }
                    }
                }

                if (prevObj != null) {
                    continue;
                }
                // A new single-key object replaces whatever sits at index i; when one source
                // object has several new keys, each later one replaces the one written before it
                // at the same index.
                JSONObject kv = new JSONObject();
                kv.put(k, o);
                arrThis.put(i, kv);
            }
        }
    }

    /**
     * Returns the counter for the given key, incrementing it first if requested.
     */
    private static int incrementCount(Map<String, Integer> map, String key, boolean isWeak) {
        // A missing key starts at 0, so a prefix's first non-marker session gets index 0.
        if (!map.containsKey(key)) {
            map.put(key, 0);
        }
        Integer count = map.get(key);
        // Only counts up when isWeak is true. Example for one prefix: a session without marker
        // types returns 0, a following one with them returns 1, and a third without them still
        // returns 1.
        if (isWeak) {
            count = count.intValue() + 1;
            map.put(key, count);
        }
        return count;
    }

    /**
     * Shifts the matching entries of {@code associated} by {@code t1Diff} and appends them to {@code original}.
     */
    private static void addOffsetToEntries(JSONArray original, JSONArray associated, String prefix, long t1Diff) throws JSONException {
        // Data fields of matching entries are prefixed before any are shifted, so copies appended
        // to original already carry this session's prefix.
        formatEntryNames(associated, prefix);
        // Nothing is appended when associated holds a single entry or the offset is zero or
        // negative, even for entries whose names would match.
        if (associated.length() > 1 && t1Diff > 0L) {
            for (int j2 = 0; j2 < associated.length(); j2++) {
                JSONArray t = associated.getJSONArray(j2);
                String lastName = t.getString(0);
                // Only entries whose name is one of four decoded names pass; the first pair is
                // tested here and the second pair below, and any other name reaches the continue.
                if (!StringDecoder.decodeInternedLong("", (char) (SeedGenerator.nextSeed() ^ 0x23b5f5b9),
                        (char) (DecodeSeed.getSeed() ^ 0x40fbcd93),
                        (char) (DecodeSeed.getSeed() ^ 0x40fbcd5d)).equals(lastName)
                        && !StringDecoder.decodeInternedLong("", (char) (SeedGenerator.nextSeed() ^ 0x23b5f548),
                        (char) (MaskGenerator.nextInt() ^ 0xfff24a52),
                        (char) (CharSeed.getSeed() ^ 0x58772599)).equals(lastName)) {
                    char c = (char) (CharSeed.getSeed() ^ 0x587725d2);
                    int seed = DecodeSeed.getSeed();
                    // Trace with checkState 66: 4422 % 2 = 0, so the condition is false and the
                    // fields keep their values.
                    if ((checkOffset + checkState) * checkState % checkDivisor != 0) {
                        checkState = 16;
                        checkExpected = 83;
                    }
                    if (!StringDecoder.decodeInterned("", c, (char) (seed ^ 0x40fbcd51)).equals(lastName)
                            && !StringDecoder.decodeInterned("",
                            (char) (CharSeed.getSeed() ^ 0x587725fd),
                            (char) (DecodeSeed.getSeed() ^ 0x40fbcd5f)).equals(lastName)) {
                        continue;
                    }
                }
                // Element 1 is read as a long and shifted in place; for example 1000 with t1Diff
                // 250 becomes 1250, and the same entry object is then appended to original.
                t.put(1, t.getLong(1) + t1Diff);
                original.put(t);
            }
        }
    }

    /**
     * Searches the object within the given array with first level matching the given key
     *
     * @param array Array of objects
     * @param key   Key to entry
     * @return JSONObject with the matching key on first level, or null if no such object is found
     */
    private static JSONObject findObjectWithKey_placeholder(JSONArray array, String key) throws JSONException {
        // Each element must be a JSON object, otherwise getJSONObject throws JSONException.
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.getJSONObject(i);
            if ((checkOffset + checkState) * checkState % checkDivisor != getZero()) {
                checkState = 79;
                checkExpected = 34;
            }
            // opt returns Java null only for an absent key; a key mapped to JSONObject.NULL still
            // counts as a match here.
            if (obj.opt(key) != null) {
                return obj;
            }
        }
        return null;
    }

    /**
     * Appends the data of {@code arrSet} to the entry of {@code arrThis} with the same name,
     * or adds {@code arrSet} under that name if there is none.
     */
    private static void mergeByName(JSONArray arrThis, JSONArray arrSet, String name, boolean encodeFragments) throws JSONException {
        // With encodeFragments set, names carry an index and are treated as distinct, so the
        // search is skipped and arrSet is always appended.
        if (!encodeFragments) {
            for (int i = 0; i < arrThis.length(); i++) {
                // getOne() + checkState times checkState is a product of consecutive integers, so
                // the remainder by 2 is 0 and with checkExpected at 0 nothing is reset.
                if ((getOne() + checkState) * checkState % checkDivisor != checkExpected) {
                    checkState = getTwentyOne();
                    checkExpected = getTwentyOne();
                }
                JSONArray sub = arrThis.getJSONArray(i);
                // Entries are laid out as type at 0, name at 1 and data array at 2; only the first
                // entry with an equal name receives the data.
                if (name.equals(sub.getString(1))) {
                    appendAll(sub.getJSONArray(2), arrSet.getJSONArray(2));
                    return;
                }
            }
        }
        // Element 1 of arrSet is overwritten with the built name before it is stored, so later
        // calls compare against this form.
        arrSet.put(1, name);
        arrThis.put(arrSet);
    }

    /**
     * Reports whether any entry's type (element 0) is one of three decoded names; buildEntryMap
     * uses the result both to skip empty repeat sessions and to decide whether the prefix counter
     * advances.
     */
    private static boolean containsMarkerType(JSONArray a) throws JSONException {
        for (int i = 0; i < a.length(); i++) {
            String type = a.getJSONArray(i).getString(0);
            char c = (char) (SeedGenerator.nextSeed() ^ 0x23b5f57a);
            if (getTwentyOne() * (getTwentyOne() + checkOffset) % checkDivisor != checkExpected) {
                checkState = 38;
                checkExpected = getTwentyOne();
            }
            // Stops at the first match, so the remaining entries are not inspected.
            if (type.equals(StringDecoder.decodeInternedLong("", c,
                    (char) (CharSeed.getSeed() ^ 0x587725e7),
                    (char) (DecodeSeed.getSeed() ^ 0x40fbcd5d)))
                    || type.equals(StringDecoder.decodeInterned("", (char) (MaskGenerator.nextInt() ^ 0xfff24acd),
                    (char) (SeedGenerator.nextSeed() ^ 0x23b5f5ef)))
                    || type.equals(StringDecoder.decodeInterned("", (char) (CharSeed.getSeed() ^ 0x58772595),
                    (char) (MaskGenerator.nextInt() ^ 0xfff24a32)))) {
                return true;
            }
        }
        return false;
    }

    /**
     * A session counts as empty when it has none of the marker types and either lacks the decoded
     * navigation entry or every one of its four arrays is empty.
     */
    private static boolean isEmptySession(JSONArray s) throws JSONException {
        if (containsMarkerType(s)) {
            return false;
        }
        JSONArray navEntry = findArrayByName(s,
                StringDecoder.decodeInternedLong("", (char) (DecodeSeed.getSeed() ^ 0x40fbcd66),
                (char) (SeedGenerator.nextSeed() ^ 0x23b5f5f9), (char) (MaskGenerator.nextInt() ^ 0xfff24a33)));
        if (navEntry == null) {
            return true;
        }
        // Element 1 of the found entry must be an object, and each of the four arrays read from it
        // must exist, or getJSONArray throws JSONException.
        JSONObject navEntryObj = navEntry.getJSONObject(1);
        if (navEntryObj.getJSONArray(StringDecoder.decodeInterned("",
                (char) (MaskGenerator.nextInt() ^ 0xfff24a2f), (char) (CharSeed.getSeed() ^ 0x5877259f)))
                .length() > 0) {
            return false;
        }
        if (navEntryObj.getJSONArray(StringDecoder.decodeInterned("",
                (char) (MaskGenerator.nextInt() ^ 0xfff24ad6), (char) (CharSeed.getSeed() ^ 0x5877259b)))
                .length() > 0) {
            return false;
        }
        char c = (char) (SeedGenerator.nextSeed() ^ 0x23b5f5d1);
        int mask = MaskGenerator.nextInt();
        if ((checkOffset + checkState) * checkState % checkDivisor != checkExpected) {
            checkState = getTwentyOne();
            checkExpected = 66;
        }
        if (navEntryObj.getJSONArray(StringDecoder.decodeInterned("", c, (char) (mask ^ 0xfff24a3c))).length() > 0) {
            return false;
        }
        // Reached only when the first three arrays are empty, so the result depends on this last
        // array alone.
        return navEntryObj.getJSONArray(StringDecoder.decodeInternedLong("",
                (char) (CharSeed.getSeed() ^ 0x58772524), (char) (MaskGenerator.nextInt() ^ 0xfff24a19),
                (char) (SeedGenerator.nextSeed() ^ 0x23b5f5ec))).length() <= 0;
    }

    /**
     * Prefixes the data of the matching entries with the given prefix.
     */
    private static void formatEntryNames(JSONArray arr, String prefix) throws JSONException {
        // Only entries whose name (element 0) equals one of two decoded names are changed;
        // optString yields an empty string for a missing name, so such entries are skipped without
        // an exception.
        for (int i = 0; i < arr.length(); i++) {
            JSONArray o = arr.getJSONArray(i);
            String name = o.optString(0);
            String first = StringDecoder.decodeInternedLong("", (char) (CharSeed.getSeed() ^ 0x587725ac),
                    (char) (SeedGenerator.nextSeed() ^ 0x23b5f54e),
                    (char) (DecodeSeed.getSeed() ^ 0x40fbcd59));
            if ((checkOffset + checkState) * checkState % checkDivisor != checkExpected) {
                checkState = getTwentyOne();
                checkExpected = 62;
            }
            if (name.equals(first) || name.equals(StringDecoder.decodeInterned("",
                    (char) (SeedGenerator.nextSeed() ^ 0x23b5f529),
                    (char) (SeedGenerator.nextSeed() ^ 0x23b5f5ea)))) {
                // Element 2 must be present, since getString throws otherwise; its old value
                // becomes the second argument of keyFormat after the prefix.
                o.put(2, String.format(keyFormat, prefix, o.getString(2)));
            }
        }
    }

    /**
     * Parses the given sessions and merges their entries by event type.
     */
    private static Map<String, JSONArray> buildEntryMap(List<String> sessions, boolean encodeFragments) throws Exception {
        Map<String, JSONArray> entries = new HashMap<>();
        Map<String, Integer> prefixes = new HashMap<>();
        Map<String, Boolean> sessionIds = new HashMap<>();
        // -1 marks that no timing entry has been seen yet; a second one of the first-stored kind
        // then throws below.
        long firstT1 = -1L;
        for (String session : sessions) {
            JSONArray currentSessionEvents = new JSONArray(session);
            JSONArray eventArray = findArrayByName(currentSessionEvents,
                    StringDecoder.decodeInterned("", (char) (MaskGenerator.nextInt() ^ 0xfff24a39),
                    (char) (SeedGenerator.nextSeed() ^ 0x23b5f5ea)));
            // Each session must contain the decoded marker entry, since its element 2 is the
            // prefix every rebuilt key uses.
            if (eventArray == null) {
                throw new Exception(StringDecoder.decodeInternedLong("",
                        (char) (DecodeSeed.getSeed() ^ 0x40fbcd53), (char) (MaskGenerator.nextInt() ^ 0xfff24aa3),
                        (char) (MaskGenerator.nextInt() ^ 0xfff24a33)));
            }
            String prefix = eventArray.getString(2);
            // markSeen runs first, so the first session of a prefix is always recorded and kept;
            // isEmptySession is evaluated only for repeats, which are dropped when empty.
            if (markSeen(sessionIds, prefix) && isEmptySession(currentSessionEvents)) {
                continue;
            }
            // count this prefix, starting off with 0 for the original session
            int index = incrementCount(prefixes, prefix, containsMarkerType(currentSessionEvents));
            for (int j = 0; j < currentSessionEvents.length(); j++) {
                JSONArray e = currentSessionEvents.getJSONArray(j);
                String type = e.getString(0);
                // The first event of each type is stored by reference and becomes the target that
                // later events of the same type merge into.
                JSONArray curNav = entries.get(type);
                if (curNav == null) {
                    entries.put(type, e);
                    // The three types excluded here go to the else branch, which renames the keys
                    // of their object list in place.
                    if (!type.equals(StringDecoder.decodeInternedLong("", (char) (MaskGenerator.nextInt() ^ 0xfff24abe),
                            (char) (CharSeed.getSeed() ^ 0x58772560),
                            (char) (CharSeed.getSeed() ^ 0x5877259b)))
                            && !type.equals(StringDecoder.decodeInterned("",
                            (char) (SeedGenerator.nextSeed() ^ 0x23b5f588),
                            (char) (MaskGenerator.nextInt() ^ 0xfff24a35))) && !type.equals(StringDecoder.decodeInternedLong("",
                            (char) (DecodeSeed.getSeed() ^ 0x40fbcd9c),
                            (char) (SeedGenerator.nextSeed() ^ 0x23b5f53b),
                            (char) (DecodeSeed.getSeed() ^ 0x40fbcd5f)))) {
                        if (type.equals(StringDecoder.decodeInterned("",
                                (char) (SeedGenerator.nextSeed() ^ 0x23b5f511),
                                (char) (DecodeSeed.getSeed() ^ 0x40fbcd5b)))) {
                            // Only one such timing entry may be stored first; its start time
                            // (element 2 of the first item in element 3) becomes the base for
                            // every later offset.
                            if (firstT1 != -1L) {
                                Exception ex = new Exception(StringDecoder.decodeInterned("",
                                        (char) (DecodeSeed.getSeed() ^ 0x40fbcdff),
                                        (char) (MaskGenerator.nextInt() ^ 0xfff24a36)));
                                if ((checkOffset + checkState) * checkState % getTwo() != checkExpected) {
                                    checkState = getTwentyOne();
                                    checkExpected = getTwentyOne();
                                }
                                throw ex;
                            }
                            firstT1 = e.getJSONArray(3).getJSONArray(0).getLong(2);
                            formatEntryNames(e.getJSONArray(3), prefix);
                        } else if (type.equals(StringDecoder.decodeInterned("",
                                (char) (MaskGenerator.nextInt() ^ 0xfff24a9c), (char) (MaskGenerator.nextInt() ^ 0xfff24a37)))
                                || type.equals(StringDecoder.decodeInterned("",
                                (char) (SeedGenerator.nextSeed() ^ 0x23b5f568),
                                (char) (MaskGenerator.nextInt() ^ 0xfff24a37)))
                                || type.equals(StringDecoder.decodeInterned("",
                                (char) (MaskGenerator.nextInt() ^ 0xfff24aa7),
                                (char) (SeedGenerator.nextSeed() ^ 0x23b5f5e5)))) {
                            // Element 1 is replaced by the built key, and the event is wrapped in
                            // a new array so the stored value is a list of entries, the shape
                            // mergeByName walks later.
                            e.put(1, buildKey_placeholder(e.getString(1), prefix, index, encodeFragments));
                            entries.put(type, new JSONArray().put(e));
                        }
                    } else {
                        renameKeysInObjects(e.getJSONArray(1), prefix, index, encodeFragments);
                    }
                } else if (!type.equals(StringDecoder.decodeInterned("", (char) (MaskGenerator.nextInt() ^ 0xfff24ab4),
                        (char) (CharSeed.getSeed() ^ 0x58772594)))
                        && !type.equals(StringDecoder.decodeInterned("", (char) (MaskGenerator.nextInt() ^ 0xfff24a8b),
                        (char) (DecodeSeed.getSeed() ^ 0x40fbcd5a)))
                        && !type.equals(StringDecoder.decodeInterned("", (char) (MaskGenerator.nextInt() ^ 0xfff24a07),
                        (char) (MaskGenerator.nextInt() ^ 0xfff24a32)))
                        && !type.equals(StringDecoder.decodeInterned("",
                        (char) (DecodeSeed.getSeed() ^ 0x40fbcd70),
                        (char) (CharSeed.getSeed() ^ 0x5877259e)))) {
                    if (!type.equals(StringDecoder.decodeInterned("",
                            (char) (CharSeed.getSeed() ^ 0x58772509),
                            (char) (MaskGenerator.nextInt() ^ 0xfff24a33))) && !type.equals(StringDecoder.decodeInternedLong("",
                            (char) (CharSeed.getSeed() ^ 0x58772586),
                            (char) (CharSeed.getSeed() ^ 0x58772536),
                            (char) (MaskGenerator.nextInt() ^ 0xfff24a30)))
                            && !type.equals(StringDecoder.decodeInterned("",
                            (char) (MaskGenerator.nextInt() ^ 0xfff24ac2),
                            (char) (SeedGenerator.nextSeed() ^ 0x23b5f5ee)))) {
                        if (type.equals(StringDecoder.decodeInterned("", (char) (MaskGenerator.nextInt() ^ 0xfff24a90),
                                (char) (MaskGenerator.nextInt() ^ 0xfff24a33)))) {
                            // The offset is this session's start minus the base start; for example
                            // a base of 1000 and a later start of 1600 give 600, which is added to
                            // each matching entry.
                            long t1Diff = e.getJSONArray(3).getJSONArray(0).getLong(2) - firstT1;
                            // A session starting before the base would give a negative shift, so
                            // it is rejected with an exception instead.
                            if (t1Diff < 0L) {
                                throw new Exception(StringDecoder.decodeInternedLong("",
                                        (char) (CharSeed.getSeed() ^ 0x5877257f),
                                        (char) (MaskGenerator.nextInt() ^ 0xfff24ab8),
                                        (char) (MaskGenerator.nextInt() ^ 0xfff24a35)));
                            }
                            addOffsetToEntries(curNav.getJSONArray(3), e.getJSONArray(3), prefix, t1Diff);
                        } else if (type.equals(StringDecoder.decodeInterned("",
                                (char) (DecodeSeed.getSeed() ^ 0x40fbcd95),
                                (char) (SeedGenerator.nextSeed() ^ 0x23b5f5ef)))) {
                            // Both events must carry an object in element 1; its arrays are
                            // concatenated into the first stored event.
                            mergeSessionObjects(curNav.getJSONObject(1), e.getJSONObject(1));
                        } else if (type.equals(StringDecoder.decodeInterned("",
                                (char) (DecodeSeed.getSeed() ^ 0x40fbcdb7),
                                (char) (SeedGenerator.nextSeed() ^ 0x23b5f5ec)))
                                || type.equals(StringDecoder.decodeInterned("",
                                (char) (DecodeSeed.getSeed() ^ 0x40fbcdae),
                                (char) (SeedGenerator.nextSeed() ^ 0x23b5f5e5)))
                                || type.equals(StringDecoder.decodeInterned("",
                                (char) (SeedGenerator.nextSeed() ^ 0x23b5f597),
                                (char) (SeedGenerator.nextSeed() ^ 0x23b5f5e4)))) {
                            mergeByName(curNav, e,
                                    buildKey_placeholder(e.getString(1), prefix, index, encodeFragments), encodeFragments);
                        }
                    } else {
                        // Trace with checkState 21: (1 + 21) * 21 = 462, and 462 % 2 = 0, so the
                        // condition is false.
                        int mask = SeedGenerator.nextSeed() ^ 0x23b5f5f1;
                        if ((checkOffset + checkState) * checkState % checkDivisor != 0) {
                            checkState = getTwentyOne();
                            checkExpected = 68;
                        }
                        // Values are summed only for this one decoded type; for the other two the
                        // values from later events replace the stored ones.
                        boolean areTheseOverlappingForms = type.equals(StringDecoder.decodeInternedLong("", (char) mask,
                                (char) (DecodeSeed.getSeed() ^ 0x40fbcdb2),
                                (char) (MaskGenerator.nextInt() ^ 0xfff24a36)));
                        mergeEntries(curNav.getJSONArray(1), e.getJSONArray(1), prefix,
                                index, areTheseOverlappingForms, encodeFragments);
                    }
                }
            }
        }
        return entries;
    }

    /**
     * Find the first array with type {@code n} within the array {@code e}.
     * Returns null if there is none.
     */
    private static JSONArray findArrayByName(JSONArray e, String n) throws JSONException {
        // Trace with checkState 66: 4422 % 2 = 0 equals checkExpected 0, so the search starts with
        // the fields unchanged.
        if ((checkOffset + checkState) * checkState % checkDivisor != checkExpected) {
            checkState = getTwentyOne();
            checkExpected = 23;
        }
        for (int i = 0; i < e.length(); i++) {
            JSONArray k = e.getJSONArray(i);
            // Every element must be an array with a string at index 0, otherwise getJSONArray or
            // getString throws.
            if (n.equals(k.getString(0))) {
                return k;
            }
        }
        return null;
    }

    /**
     * Always yields null.
     */
    public static JSONArray mergeJsonSessions(List<String> sessions, String primaryUrl, boolean dataModifiedByGcs) throws Exception {
        checkState = 66;
        checkState = getTwentyOne();
        return null;
    }

    /**
     * Replaces every object of the array with a copy whose keys are rebuilt.
     */
    private static void renameKeysInObjects(JSONArray o, String prefix, int index, boolean encodeFragments) throws JSONException {
        // Each object is replaced by a new one rather than edited, so iterating its keys is not
        // disturbed by the renaming.
        for (int i = 0; i < o.length(); i++) {
            JSONObject oo = o.getJSONObject(i);
            JSONObject no = new JSONObject();
            if ((checkOffset + checkState) * checkState % checkDivisor != checkExpected) {
                checkState = getTwentyOne();
                checkExpected = getTwentyOne();
            }
            Iterator<String> k = oo.keys();
            while (k.hasNext()) {
                String key = k.next();
                Object val = oo.get(key);
                // Two keys that build to the same string, for example because they share text
                // before the separator, collapse to a single key whose value is the one written
                // last.
                no.put(buildKey_placeholder(key, prefix, index, encodeFragments), val);
            }
            o.put(i, no);
        }
    }

    /**
     * Appends the arrays of {@code toBeConsumed} to the matching arrays of {@code sess}.
     */
    private static void mergeSessionObjects(JSONObject sess, JSONObject toBeConsumed) throws JSONException {
        // Four arrays of toBeConsumed are appended to arrays of sess under decoded keys; a missing
        // key on either side throws JSONException before the later appends run.
        appendAll(sess.getJSONArray(StringDecoder.decodeInternedLong("",
                (char) (DecodeSeed.getSeed() ^ 0x40fbcd2c),
                (char) (DecodeSeed.getSeed() ^ 0x40fbcd45),
                (char) (CharSeed.getSeed() ^ 0x5877259e))),
                toBeConsumed.getJSONArray(StringDecoder.decodeInterned("",
                (char) (CharSeed.getSeed() ^ 0x58772520),
                (char) (SeedGenerator.nextSeed() ^ 0x23b5f5eb))));
        JSONArray jsonArray = sess.getJSONArray(StringDecoder.decodeInterned("",
                (char) (CharSeed.getSeed() ^ 0x5877258d),
                (char) (DecodeSeed.getSeed() ^ 0x40fbcd5b)));
        if ((checkOffset + checkState) * checkState % checkDivisor != checkExpected) {
            checkState = 62;
            checkExpected = getTwentyOne();
        }
        appendAll(jsonArray,
                toBeConsumed.getJSONArray(StringDecoder.decodeInternedLong("", (char) (MaskGenerator.nextInt() ^ 0xfff24af9),
                (char) (CharSeed.getSeed() ^ 0x587725f5),
                (char) (DecodeSeed.getSeed() ^ 0x40fbcd5a))));
        appendAll(sess.getJSONArray(StringDecoder.decodeInterned("",
                (char) (SeedGenerator.nextSeed() ^ 0x23b5f547), (char) (DecodeSeed.getSeed() ^ 0x40fbcd5e))),
                toBeConsumed.getJSONArray(StringDecoder.decodeInterned("",
                (char) (SeedGenerator.nextSeed() ^ 0x23b5f5b6), (char) (DecodeSeed.getSeed() ^ 0x40fbcd5f))));
        appendAll(sess.getJSONArray(StringDecoder.decodeInternedLong("", (char) (DecodeSeed.getSeed() ^ 0x40fbcd8e),
                (char) (SeedGenerator.nextSeed() ^ 0x23b5f529), (char) (MaskGenerator.nextInt() ^ 0xfff24a32))),
                toBeConsumed.getJSONArray(StringDecoder.decodeInternedLong("",
                (char) (CharSeed.getSeed() ^ 0x587725d8),
                (char) (DecodeSeed.getSeed() ^ 0x40fbcd98),
                (char) (CharSeed.getSeed() ^ 0x5877259d))));
    }

    /**
     * Returns true if the key was already seen, otherwise records it.
     */
    private static boolean markSeen(Map<String, Boolean> seenIds, String key) {
        // Only the first call for a key returns false, which is what lets buildEntryMap always
        // keep a prefix's first session.
        if (seenIds.containsKey(key)) {
            return true;
        }
        seenIds.put(key, Boolean.TRUE);
        checkState = getTwentyOne();
        return false;
    }

    /**
     * Builds a key from the name (cut at the first separator) and the prefix, plus the index if requested.
     */
    private static String buildKey_placeholder(String name, String prefix, int index, boolean encodeFragments) {
        // The name is cut at the first occurrence of a decoded separator. Example: a separator
        // found at position 4 keeps just the first four characters, while a name without it is
        // used whole.
        int loc = name.indexOf(StringDecoder.decodeInterned("",
                (char) (CharSeed.getSeed() ^ 0x587725dd),
                (char) (CharSeed.getSeed() ^ 0x58772599)));
        if (loc != -1) {
            name = name.substring(0, loc);
        }
        String k;
        // The indexed format gets prefix, name and index in that order; the plain format gets only
        // prefix and name, so sessions of one prefix with different indexes get different keys
        // only in the indexed form.
        if (encodeFragments) {
            String format = indexedKeyFormat;
            Object[] args = {prefix, name, index};
            // Trace with checkState 21: (1 + 21) * 21 = 462, which is even, so this branch is
            // skipped and checkOffset stays at 1.
            if ((checkOffset + checkState) * checkState % checkDivisor != 0) {
                checkState = 80;
                checkOffset = 47;
            }
            k = String.format(format, args);
        } else {
            k = String.format(keyFormat, prefix, name);
        }
        return k;
    }

    /**
     * Appends each element of from to the end of to, in order; from is left as it is and the same
     * element objects end up referenced by both arrays.
     */
    private static void appendAll(JSONArray to, JSONArray from) throws JSONException {
        for (int j = 0; j < from.length(); j++) {
            // Trace with checkState 21: 462 % 2 = 0, so the fields are not reset inside the loop.
            if ((checkOffset + checkState) * checkState % getTwo() != 0) {
                checkState = getTwentyOne();
                checkExpected = getTwentyOne();
            }
            to.put(from.get(j));
        }
    }
}
