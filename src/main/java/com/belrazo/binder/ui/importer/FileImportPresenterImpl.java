/*
 * Builds the import entry list for one binder and pushes it to the attached view. When a binder id
 * is present, it loads the binder, fetches the owner's capability tags to build the organization
 * config, and only then computes entries. Without a binder id it computes right away, with
 * everything organization-enabled. Each entry must pass four filters, and then the user's saved
 * on/off state decides whether it is shown. Changes to the saved states, observed through the
 * SharedPreferences listener, recompute the list.
 */
package com.belrazo.binder.ui.importer;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.SparseBooleanArray;

import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.interactor.BinderInteractor;
import com.belrazo.binder.model.interactor.BinderInteractorImpl;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.binder.ui.importer.FileImportUtils.BinderTypeFilter;
import com.belrazo.binder.ui.importer.FileImportUtils.DefaultEntryFilter;
import com.belrazo.binder.ui.importer.FileImportUtils.EntryPrefs;
import com.belrazo.binder.ui.importer.FileImportUtils.ExtensionEntryFilter;
import com.belrazo.binder.ui.importer.FileImportUtils.OrgFileImportConfig;
import com.belrazo.feed.ChatItemKey;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FileImportPresenterImpl implements FileImportPresenter, SharedPreferences.OnSharedPreferenceChangeListener, BinderInteractor.OnBinderCallback {
    private static final String LOG_TAG = "c";
    private BinderInteractor binderInteractor;
    private final String binderId;
    /**
     * Starts all-enabled and is replaced when the owner capability response carries tags.
     */
    private OrgFileImportConfig orgConfig = new OrgFileImportConfig(null);
    private final SharedPreferences prefs;
    /**
     * Holds the entries the view lists: folder entry 0 first, then enabled entries in entryIdMap
     * key order, then More (21) last.
     */
    private final List<ChatItemKey> visibleEntries = new ArrayList();
    /**
     * Holds every entry that passes the filters, with its saved on/off state, whether or not it is
     * shown.
     */
    private final List<ChatItemKey> availableEntries = new ArrayList(20);
    private FileImportView view;
    private final BinderTypeFilter typeFilter;

    public FileImportPresenterImpl(Context context, String binderId, String binderType) {
        this.binderId = binderId;
        this.typeFilter = new BinderTypeFilter(binderType);
        // This same file holds the ids-v2 states read by EntryPrefs.
        this.prefs = context.getSharedPreferences("apps", Context.MODE_PRIVATE);
    }

    public static String getLogTag() {
        return LOG_TAG;
    }

    /**
     * Rebuilds both lists from scratch on every call, so repeated calls never duplicate entries.
     * Loading may migrate legacy ids, which writes ids-v2 and, while the listener is registered,
     * triggers another refresh.
     */
    private void refreshEntries() {
        SparseBooleanArray loadEntryStates = EntryPrefs.loadEntryStates(this.prefs);
        this.visibleEntries.clear();
        this.availableEntries.clear();
        // Entry 0 has no stored id, so it ignores user states and is shown whenever it is
        // available.
        if (isEntryAvailable(0)) {
            this.visibleEntries.add(new ChatItemKey(0, false));
        }
        int size = EntryPrefs.entryIdMap.size();
        for (int i = 0; i < size; i++) {
            int entryId = EntryPrefs.entryIdMap.keyAt(i);
            if (isEntryAvailable(entryId)) {
                boolean isEntryEnabled = EntryPrefs.isEntryEnabled(entryId, loadEntryStates);
                Object[] args = new Object[1];
                args[0] = Boolean.valueOf(isEntryEnabled);
                Log.i(LOG_TAG, "FileImport isUserEnabled = {}", args);
                ChatItemKey chatItemKey = new ChatItemKey(entryId, isEntryEnabled);
                this.availableEntries.add(chatItemKey);
                if (isEntryEnabled) {
                    // Enabled cloud entries stay in the list but are flagged not visible.
                    if (FileImportUtils.isCloudEntry(entryId)) {
                        chatItemKey.setVisible(false);
                    }
                    this.visibleEntries.add(chatItemKey);
                }
            }
        }
        // Entry 21 is not in entryIdMap either, so it is appended last and is outside user
        // control.
        if (isEntryAvailable(21)) {
            this.visibleEntries.add(ChatItemKey.ITEM_21);
        }
        // With no view attached, the lists still update and remain readable through
        // getAvailableEntries.
        FileImportView fileImportView = this.view;
        if (fileImportView != null) {
            fileImportView.setListItems(this.visibleEntries);
        }
    }

    /**
     * Does nothing before onViewCreate has created the interactor, or after cleanup. Both success
     * and error end in refreshEntries, so the list is built once the request finishes; an error
     * keeps the previous org config.
     */
    private void fetchOwnerCap() {
        BinderInteractor interactor = this.binderInteractor;
        if (interactor != null) {
            Object[] args = new Object[2];
            args[0] = MyProfileInteractorImpl.getInstance().getOrgId();
            args[1] = MyProfileInteractorImpl.getInstance().getOrgName();
            Log.i(LOG_TAG, "FileImport fetchOwnerCap getOrgId = {}, getOrgName = {}", args);
            interactor.fetchOwnerCap(new Interactor.Callback<Map<String,Object>>() {
                public void onCompleted(Map<String,Object> map) {
                    Object[] responseArgs = new Object[1];
                    responseArgs[0] = map;
                    Log.i(FileImportPresenterImpl.LOG_TAG, "FileImport fetchOwnerCap response = {}", responseArgs);
                    // Only a tags map changes the config; a response without it keeps the current
                    // one.
                    if (map.containsKey("tags")) {
                        FileImportPresenterImpl.this.orgConfig = new OrgFileImportConfig((Map) map.get("tags"));
                    }
                    FileImportPresenterImpl.this.refreshEntries();
                }

                @Override
                public void onError(int i, String str) {
                    FileImportPresenterImpl.this.refreshEntries();
                }
            });
        }
    }

    @Override
    public void onBinderMembersCreated(List<BinderMember> list) {
    }

    @Override
    public void onBinderMembersDeleted(List<BinderMember> list) {
    }

    @Override
    public void onBinderMembersUpdated(List<BinderMember> list) {
    }

    @Override
    public void onBinderMemberTyping(BinderMember binderMember, long j) {
    }

    @Override
    public void onBinderUpdated() {
    }

    @Override
    public void onBinderDeleted() {
    }

    @Override
    public void onUserEnterBinder(BinderInteractor.ReadStatus readStatus) {
    }

    @Override
    public void onBinderThumbnailUpdated() {
    }

    @Override
    public void onBinderUpToDate() {
    }

    @Override
    public void onBinderUpToDateFailed(int i, String str) {
    }

    @Override
    public void onBinderLoadSuccess(boolean z) {
        // The owner capability is fetched only after the binder loads. Load errors and failures do
        // not build the list.
        fetchOwnerCap();
    }

    @Override
    public void onBinderLoadError(int i, String str) {
    }

    @Override
    public void onBinderLoadFailed(int i, String str) {
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        Object[] args = new Object[1];
        args[0] = key;
        Log.d(LOG_TAG, "onSharedPreferenceChanged(), key={}", args);
        // Only the states key triggers a rebuild; other keys in the file are ignored.
        if ("ids-v2".equals(key)) {
            refreshEntries();
        }
    }

    @Override
    public void initialize(String str) {
        // This must run before states change for the view to follow them; cleanup unregisters the
        // listener.
        this.prefs.registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onViewCreate(FileImportView fileImportView) {
        this.view = fileImportView;
        this.visibleEntries.clear();
        // Without a binder id, the list is built at once with the default config. Otherwise the
        // binder load starts the chain onBinderLoadSuccess, fetchOwnerCap, refreshEntries.
        if (TextUtils.isEmpty(this.binderId)) {
            refreshEntries();
            return;
        }
        BinderInteractorImpl binderInteractorImpl = new BinderInteractorImpl();
        this.binderInteractor = binderInteractorImpl;
        binderInteractorImpl.init(this);
        this.binderInteractor.load(this.binderId, null);
    }

    @Override
    public void onViewDestroy() {
        // Later refreshes still rebuild the lists but push nothing to a view.
        this.view = null;
    }

    @Override
    public void cleanup() {
        // Releases the interactor so that later fetchOwnerCap calls do nothing.
        BinderInteractor interactor = this.binderInteractor;
        if (interactor != null) {
            interactor.cleanup();
            this.binderInteractor = null;
        }
        this.prefs.unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public List<ChatItemKey> getAvailableEntries() {
        // Returns the live list, which each refresh clears and refills.
        return this.availableEntries;
    }

    private boolean isEntryAvailable(int entryId) {
        Object[] args = new Object[5];
        args[0] = Integer.valueOf(entryId);
        args[1] = Boolean.valueOf(this.typeFilter.isVisible(entryId));
        args[2] = Boolean.valueOf(this.orgConfig.isEntryEnabled(entryId));
        args[3] = Boolean.valueOf(ExtensionEntryFilter.isExtEnabled(entryId));
        args[4] = Boolean.valueOf(DefaultEntryFilter.isAllowed(entryId));
        Log.i(LOG_TAG, "FileImport entryId = {} - {} - {} - {} - {}, ", args);
        // An entry is available only when all four filters agree.
        if (this.typeFilter.isVisible(entryId) && this.orgConfig.isEntryEnabled(entryId) && ExtensionEntryFilter.isExtEnabled(entryId) && DefaultEntryFilter.isAllowed(entryId)) {
            return true;
        }
        return false;
    }

    @Override
    public void removeFileImportEntry(int entryTypeId) {
        // Removes only the first entry with this type from the available list. The visible list
        // and saved states are untouched, and the next refresh brings the entry back if it still
        // passes.
        List<ChatItemKey> list = this.availableEntries;
        if (list != null) {
            Iterator<ChatItemKey> iterator = list.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                } else if (iterator.next().getItemType() == entryTypeId) {
                    iterator.remove();
                    break;
                }
            }
        }
    }
}
