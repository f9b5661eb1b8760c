/*
 * Converts JSON text into plain Java collections. parse reads one top-level value and, when it is
 * an object, toMap copies its entries into a HashMap, replacing array values with lists built by
 * toList. toList converts object elements with toMap and array elements with toList, keeping other
 * elements as they are, so the two methods recurse through nested arrays. Errors are swallowed at
 * each level, so callers get null from parse or partial collections instead of exceptions.
 */
package com.belrazo.binder.ui.util;

import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class JSONUtil {
    private static final String LOG_TAG = "JSONUtil";

    @SuppressWarnings({"unchecked","rawtypes"})
    private static List toList(JSONArray array) {
        List list = new ArrayList();
        
        try {
            for (int i = 0; i < array.length(); i++) {
                Object element = array.get(i);
                if (element instanceof JSONObject) {
                    element = toMap((JSONObject) element);
                } else if (element instanceof JSONArray) {
                    element = toList((JSONArray) element);
                }
                list.add(element);
            }
        } catch (Exception e) {}
        
        return list;
    }
    
    public static Map<String,Object> parse(String JSONStr){
        if(JSONStr == null)
            return null;
        
        // Logs the whole input text at debug level.
        Log.d(LOG_TAG,"parse STR="+JSONStr);
        
        Map<String,Object> result = null;
        try{
            JSONTokener tokener = new JSONTokener(JSONStr);
            Object response = tokener.nextValue();
            // A top-level array, string or number is not converted, so result stays null.
            if(response instanceof JSONObject){
                result = toMap((JSONObject)response);
            }
        }catch(Exception e){
            return null;
        }
        return result;
    }

    @SuppressWarnings({"unchecked","rawtypes"})
    private static Map toMap(JSONObject object) {
        Map map = new HashMap();
        Iterator keysItr = object.keys();
        try {
            while (keysItr.hasNext()) {
                String key = keysItr.next().toString();
                Object value = object.get(key);

                // Only arrays are converted; nested objects stay JSONObject values, and JSON null
                // stays the JSONObject.NULL marker.
                if (value instanceof JSONArray) {
                    value = toList((JSONArray) value);
                }

                map.put(key, value);
            }
        } catch (Exception e) {}
        return map;
    }
}
