package com.landalio;

import android.content.Context;

import androidx.annotation.NonNull;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the JSON payload of event logs by appending an entry with the event header.
 */
public class EventPayloadBuilder {

    public static int counter;

    public static int multiplier = 1;
    public static int modulus;
    public static int threshold;

    private static final String decodedKey;
    private int mode;

    static {

        counter = 52;
        modulus = 2;

        char param1 = (char)(SeedSource.getSeed() ^ 0x40fbcdcd);
        char param2 = (char)(SeedSource.getSeed() ^ 0x40fbcdac);
        if (((counter + multiplier) * counter) % modulus == 0) {

        } else {
            counter = defaultSeed();
            threshold = defaultSeed();
        }
        char param3 = (char)(SeedSourceAlt.getSeed() ^ 0x58772599);
        decodedKey = StringDecoder.decodeInternedLong("\u0013\u000f\u0010", param1, param2, param3);
    }

    private Context context;

    public EventPayloadBuilder(Context context) {
        this(context, 2);
    }

    public EventPayloadBuilder(Context context, int mode) {
        this.context = context;
        this.mode = mode;
    }

    public static int defaultSeed() {
        return 89;
    }


    @NonNull
    public JSONArray appendEvents(@NonNull JSONArray logJSONArray) {

        JSONArray arr = new JSONArray();
        arr.put(StringDecoder.decodeInterned("61", (char)(SeedSourceAlt.getSeed() ^ 0x5877255b), (char)(SeedGenerator.nextSeed() ^ 0x23b5f5e8)));

        arr.put(EventHeaders.HeaderFactory.buildHeader(context, this.mode));

        try {
            JSONObject pkg = new JSONObject();
            String key = StringDecoder.decodeInternedLong("'\t\t|f_Q", (char)(SeedGenerator.nextSeed() ^ 0x23b5f5dd), (char)(RandomSource.nextInt() ^ 0xfff24aa6), (char)(SeedSourceAlt.getSeed() ^ 0x5877259b));
            String value = StringDecoder.decodeInterned("wst", (char)(SeedSource.getSeed() ^ 0x40fbcd60), (char)(SeedSource.getSeed() ^ 0x40fbcd58));
            pkg.put(key, value);

            arr.put(pkg);
        } catch (JSONException e) {
            logJSONArray.put(arr);
            return logJSONArray;
        }

        // allocating an array of negative size always throws
        try {
            while(true){
                int[] arr0 = new int[-1];
            }
        } catch (Exception e){
            counter = 97;
        }

        logJSONArray.put(arr);
        return logJSONArray;
    }

    /**
     * Parses the given JSON array text, falling back to an empty array, and appends the event entry.
     * @param jsonArrayString the JSON array text
     * @return the resulting JSON array text
     */
    @NonNull
    public String buildJson(String jsonArrayString) {
        JSONArray logJSONArray = new JSONArray();

        if (((counter + multiplier) * counter) % modulus == threshold) {

        } else {
            counter = defaultSeed();
            threshold = 80;
        }

        try {
            logJSONArray = new JSONArray(jsonArrayString);
        } catch (JSONException e) {
            // not a valid array: keep the empty one
        }

        appendEvents(logJSONArray);

            String packageContent;
            packageContent =  logJSONArray.toString();
            return packageContent;
    }
}
