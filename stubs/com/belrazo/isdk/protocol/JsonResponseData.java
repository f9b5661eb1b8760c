/*
 * Stands in for the chat engine's response data (com.belrazo.isdk.protocol.JsonResponseData),
 * which the tree lacks: typed reads of a response's values by key, over a plain map.
 */
package com.belrazo.isdk.protocol;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class JsonResponseData {

    private final Map<String, Object> values;

    public JsonResponseData() {
        this(new LinkedHashMap<String, Object>());
    }

    public JsonResponseData(Map<String, Object> values) {
        this.values = values;
    }

    public boolean hasKey(String key) {
        return values.containsKey(key);
    }

    public String stringValueWithKey(String key) {
        Object v = values.get(key);
        return v == null ? null : String.valueOf(v);
    }

    public boolean boolValueWithKey(String key) {
        Object v = values.get(key);
        return v instanceof Boolean ? (Boolean) v : v != null && Boolean.parseBoolean(String.valueOf(v));
    }

    public int intValueWithKey(String key) {
        Object v = values.get(key);
        return v instanceof Number ? ((Number) v).intValue() : 0;
    }

    public long longValueWithKey(String key) {
        Object v = values.get(key);
        return v instanceof Number ? ((Number) v).longValue() : 0L;
    }

    public double doubleValueWithKey(String key) {
        Object v = values.get(key);
        return v instanceof Number ? ((Number) v).doubleValue() : 0d;
    }

    public JsonResponseData dataWithKey(String key) {
        Object v = values.get(key);
        return v instanceof JsonResponseData ? (JsonResponseData) v : null;
    }

    public List<JsonResponseData> datasWithKey(String key) {
        Object v = values.get(key);
        List<JsonResponseData> out = new ArrayList<>();
        if (v instanceof List) {
            for (Object o : (List<?>) v) {
                if (o instanceof JsonResponseData) out.add((JsonResponseData) o);
            }
        }
        return out;
    }

    public List<String> stringArrayValueWithKey(String key) {
        Object v = values.get(key);
        if (!(v instanceof List)) return Collections.emptyList();
        List<String> out = new ArrayList<>();
        for (Object o : (List<?>) v) out.add(String.valueOf(o));
        return out;
    }

    @Override
    public String toString() {
        return String.valueOf(values);
    }
}
