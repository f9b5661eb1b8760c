/*
 * Stores which annotation tools are enabled in the private preferences file "annotation_tools", as
 * a semicolon-separated list of type numbers under "ids". load builds one disabled item per
 * default type, in type order, then enables those listed. An empty or missing value falls back to
 * enabling types 3, 2, 0, 1 and 4. initialize must supply a context before load or save, and
 * cleanup clears it.
 */
package com.belrazo.annotation;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.SparseBooleanArray;

import com.belrazo.binder.ui.pageview.annotation.tools.ToolsInteractor;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 注释工具存储
 *
 * Class Tools Storage
 */
public class ToolsStorage implements ToolsInteractor {
    private static final String TAG = "c";

    /**
     * Null before initialize and after cleanup; load and save dereference it.
     */
    private Context context;



    private List items = new ArrayList();
    /**
     * Shared by all instances; each constructor re-puts the same true entries, so repeated
     * construction leaves the same eleven keys 0 to 10.
     */
    private static SparseBooleanArray defaultStates = new SparseBooleanArray();


    public ToolsStorage() {
        defaultStates.put(0, true);
        defaultStates.put(1, true);
        defaultStates.put(2, true);
        defaultStates.put(3, true);
        defaultStates.put(4, true);
        defaultStates.put(5, true);
        defaultStates.put(6, true);
        defaultStates.put(7, true);
        defaultStates.put(8, true);
        defaultStates.put(9, true);
        defaultStates.put(10, true);
    }



    @Override
    public void cleanup() {
        this.context = null;
    }



    @Override
    public void initialize(Context context) {
        this.context = context;
    }



    /**
     * 加载注释工具，未保存使用默认值
     * Load Annotation Tools
     * 如果未保存，使用默认值
     * If not saved, use default value
     */
    @Override
    public List load() {
        List<ToolItem> items = new ArrayList<>();

        // Keys are the contiguous 0 to 10, so index i and key i coincide and get(i) reads the
        // entry's own value.
        for (int i = 0; i < defaultStates.size(); i++) {
            if (defaultStates.get(i)) {
                items.add(new ToolItem(defaultStates.keyAt(i), false));
            }
        }

        SharedPreferences prefs = context.getSharedPreferences("annotation_tools", Context.MODE_PRIVATE);

        if (prefs != null) {
            String ids = prefs.getString("ids", "");
            if (TextUtils.isEmpty(ids)) {
                // With no saved value this enables Arrow, Rectangle, Pen, Text and Eraser; the
                // order of ids does not affect list order.
                ids = "3;2;0;1;4;";
            }
            String[] array = ids.split(";");

            if (array.length > 0) {
                for (String id : array) {
                    for (ToolItem item : items) {
                        // Each id must parse as an integer or this throws; "-1" matches no type,
                        // so a saved "-1" leaves every tool disabled.
                        if (item.getType() == Integer.valueOf(id)) {
                            item.setEnabled(true);
                            break;
                        }
                    }
                }
            }
        }

        return items;
    }



    /**
     * 保存注释工具
     * Save Annotation Tool
     */
    @Override
    public void save(List items) {
        SharedPreferences prefs = context.getSharedPreferences("annotation_tools", Context.MODE_PRIVATE);

        if (prefs != null && items != null) {
            SharedPreferences.Editor editor = prefs.edit();

            StringBuffer ids = new StringBuffer();
            for (Iterator iterator = items.iterator(); iterator.hasNext();) {
                ToolItem item = (ToolItem) iterator.next();

                // Only enabled types are written, e.g. enabled Pen and Arrow give "0;3;".
                if (item.isEnabled()) {
                    ids.append(item.getType());
                    ids.append(";");
                }
            }

            Log.d(TAG, "save(), ids = " + ids);

            // An empty list stores "-1", so load sees a non-empty value and enables nothing
            // instead of the defaults. A non-empty list with no enabled items writes an empty
            // string, which load treats as unsaved.
            if (items.isEmpty()) {
                ids.append(-1);
            }

            editor.putString("ids", ids.toString());
            // commit writes synchronously, so a load right after sees the new value.
            editor.commit();
        }
    }
}
