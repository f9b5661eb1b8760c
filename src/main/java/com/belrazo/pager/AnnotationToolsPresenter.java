/*
 * Supplies the annotation tool panel with its active tools. They are loaded from a ToolsStorage
 * when the view attaches, and rebuilt from the "annotation_tools" preferences whenever their "ids"
 * entry changes. initialize must run first, since it sets the context and the storage used later.
 * onViewDestroy detaches the view and stops listening to the preferences, while cleanup releases
 * the storage.
 */
package com.belrazo.pager;

import android.content.Context;
import android.content.SharedPreferences;

import com.belrazo.annotation.ToolItem;
import com.belrazo.annotation.ToolsStorage;
import com.belrazo.binder.ui.pageview.ActionPanelPresenter;
import com.belrazo.binder.ui.pageview.ActionPanelView;
import com.belrazo.binder.ui.pageview.annotation.tools.ToolsInteractor;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.List;

import util.StringUtils2;

public class AnnotationToolsPresenter  implements ActionPanelPresenter, SharedPreferences.OnSharedPreferenceChangeListener {
    private static final String TAG = "a";
    private ToolsInteractor toolsInteractor;
    private Context context;
    private ActionPanelView view;

    @Override
    public void initialize(Context context) {
        this.context = context;
        toolsInteractor = new ToolsStorage();
        toolsInteractor.initialize(context);

        // Registers on the same preference file that onViewDestroy unregisters from; both use the
        // context kept here.
        SharedPreferences prefs = this.context.getSharedPreferences("annotation_tools", Context.MODE_PRIVATE);
        if (prefs != null) {
            prefs.registerOnSharedPreferenceChangeListener(this);
        }
    }

    @Override
    public void cleanup() {
        if (toolsInteractor != null) {
            toolsInteractor.cleanup();
            toolsInteractor = null;
        }
    }

    @Override
    public List<ToolItem> getActiveTools() {
        return toolsInteractor.load();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        Log.d(TAG, "onSharedPreferenceChanged(), key={}", key);
        // Only the "ids" key matters, and its value is a ';'-separated list of integer tool ids.
        // For "3;7" the view gets two active ToolItems, with ids 3 and 7. An empty or missing
        // value sends an empty list, which clears the active tools.
        if ("ids".equals(key)) {
            List<ToolItem> tools = new ArrayList<>();
            String ids = sharedPreferences.getString(key, "");
            if (StringUtils2.isNotEmpty(ids)) {
                String[] id_array = ids.split(";");
                if (id_array != null && id_array.length > 0) {
                    for (String id : id_array) {
                        // Each piece must parse as an integer, since Integer.valueOf throws
                        // NumberFormatException on anything else.
                        ToolItem tool = new ToolItem(Integer.valueOf(id), true);
                        tools.add(tool);
                    }
                }
            }
            if (view != null) {
                view.setActiveTools(tools);
            }
        }
    }

    @Override
    public void onViewDestroy() {
        view = null;
        SharedPreferences prefs = context.getSharedPreferences("annotation_tools", Context.MODE_PRIVATE);
        if (prefs != null) {
            prefs.unregisterOnSharedPreferenceChangeListener(this);
        }
    }

    @Override
    public void onViewCreate(ActionPanelView view) {
        this.view = view;
        SharedPreferences prefs = context.getSharedPreferences("annotation_tools", Context.MODE_PRIVATE);
        if (prefs != null) {
            prefs.registerOnSharedPreferenceChangeListener(this);
        }
        // The first list comes from the storage rather than the listener, so the view shows tools
        // before any preference changes. This needs initialize to have set toolsInteractor.
        List<ToolItem> tools = toolsInteractor.load();
        this.view.setActiveTools(tools);
    }
}
