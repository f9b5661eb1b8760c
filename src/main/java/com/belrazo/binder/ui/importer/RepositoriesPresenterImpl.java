/*
 * Holds the entry list for RepositoriesFragment, pushes it to the view when one attaches, and
 * writes enabled states to the private apps shared preferences on save. The view is attached in
 * onViewCreate and released in onViewDestroy, while initialize and cleanup do nothing.
 */
package com.belrazo.binder.ui.importer;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.SparseBooleanArray;

import com.belrazo.binder.ui.app.PartnerServiceFactory;
import com.belrazo.feed.ChatItemKey;

import java.util.List;

class RepositoriesPresenterImpl implements RepositoriesPresenter {

    private final Context context;

    private RepositoriesView view;

    private List<ChatItemKey> items;

    public RepositoriesPresenterImpl(Context context, List<ChatItemKey> items){
        this.context = context;
        this.items = items;
    }

    @Override
    public void initialize(PartnerServiceFactory factory) {

    }

    @Override
    public void cleanup() {

    }

    @Override
    public void onViewCreate(RepositoriesView view) {
        this.view = view;
        if(view != null) {
            view.setListItems(items);
        }
    }

    @Override
    public void onViewDestroy() {
        view = null;
    }

    /**
     * Merges instead of replacing: stored states are loaded first and only the given types are
     * overwritten. For example, stored {3:true, 9:false} plus a saved (3, false) becomes {3:false,
     * 9:false}. The list is then kept, so a later onViewCreate shows the saved states.
     */
    @Override
    public void save(List<ChatItemKey> items) {
        SharedPreferences prefs = context.getSharedPreferences("apps", Context.MODE_PRIVATE);
        SparseBooleanArray states = FileImportUtils.EntryPrefs.loadEntryStates(prefs);
        for (ChatItemKey entry : items) {
            states.put(entry.getItemType(), entry.isEnabled());
        }
        FileImportUtils.EntryPrefs.saveEntryStates(prefs, states);
        this.items = items;
    }
}
