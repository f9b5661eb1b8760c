/*
 * Builds the strip of add-file entries for a chat binder or a meeting, shown either inline or as a
 * bottom dialog. newInstance packs the listener, the dialog flag and the binder id. onCreate reads
 * REQUEST_FROM, which newInstance never sets, creates the presenter and looks up either the meet
 * session controller or the chat controller. onViewCreated sets up a horizontal RecyclerView and
 * hands this view to the presenter. setListItems then sorts the keys by type, turns them into
 * ImportEntry rows, filters them against the controller's configuration and appends configured
 * extra entries. Clicks post ActionEvent 120 on the bus and pass an action id to the
 * OnFileImportEntryListener.
 */
package com.belrazo.binder.ui.importer;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupMenu;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.meet.LiveMeetObjects;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.eventbus.ActionEvent;
import com.belrazo.binder.ui.eventbus.BusProvider;
import com.belrazo.binder.ui.vo.BinderFolderVO;
import com.belrazo.feed.ChatItemKey;
import com.belrazo.sdk.chat.controller.ChatConfig;
import com.belrazo.sdk.chat.impl.ChatControllerImpl;
import com.belrazo.sdk.common.ActionListener;
import com.belrazo.sdk.common.impl.ActionListenerManager;
import com.belrazo.sdk.meet.impl.MeetSessionControllerImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.parceler.Parcels;

public class FileImportFragment extends DialogFragment implements FileImportView {

    private RecyclerView recyclerView;
    private FileImportListAdapter adapter;
    private FileImportPresenter presenter;
    /**
     * Each entry click copies this folder into the arguments as a BinderFolderVO.
     */
    private BinderFolder binderFolder = null;
    /**
     * initControllers looks up only one of these two controllers, chosen by requestFrom, and the
     * other stays null. That choice decides which configuration filterEntries and the location and
     * to-do checks read.
     */
    private ChatControllerImpl chatController = null;
    private MeetSessionControllerImpl meetSessionController;
    private String requestFrom;

    /**
     * Held only in this field, not in the arguments, so it is present only when set through
     * newInstance or setEntryListener on this instance.
     */
    private OnFileImportEntryListener entryListener;

    public void setBinderFolder(BinderFolder binderFolder) {
        this.binderFolder = binderFolder;
    }

    public void setEntryListener(OnFileImportEntryListener entryListener) {
        this.entryListener = entryListener;
    }

    public void scrollToTop() {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setStyle has to run before the dialog is created, which is why it is called in onCreate.
        if (isShowAsDialog()) {
            //set stype for fragment.
            setStyle(STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog);
        }

        // getArguments() must be non-null here, and newInstance always sets it. Unless the caller
        // adds REQUEST_FROM, this is null and the chat-controller path is taken.
        requestFrom = getArguments().getString("REQUEST_FROM");
        presenter = new FileImportPresenterImpl(ApplicationDelegate.getContext(), getCurrentBinderId(), requestFrom);
        presenter.initialize(requestFrom);
        // This runs after requestFrom is read because the controller choice depends on it.
        initControllers();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_file_import, container, false);
        if (isShowAsDialog()) {
            applyDialogGravity();
        }
        return view;
    }

    @Override
    public void onDestroy() {
        // onDestroyView has already told the presenter that the view is gone. Here cleanup
        // releases it, and the field is nulled so later calls skip it.
        if (presenter != null) {
            presenter.cleanup();
            presenter = null;
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.onViewDestroy();
        }
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (isShowAsDialog()) {
            // The dialog window gets a 0.6 dim behind it, full width, a height fitted to its
            // content, a transparent background and the DialogAnimation style.
            Window window = getDialog().getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.dimAmount = 0.6f;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setWindowAnimations(R.style.DialogAnimation);
        }

        if (recyclerView != null) {
            // scroll back to the first entry after a short delay
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    recyclerView.scrollToPosition(0);
                }
            }, 600);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = (RecyclerView) view.findViewById(R.id.add_file_recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new FileImportListAdapter(getActivity());
        recyclerView.setAdapter(adapter);

        if (presenter != null) {
            // The presenter receives the view only after the adapter exists, so setListItems has
            // somewhere to put the entries.
            presenter.onViewCreate(this);
        }
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void showError(String message) {
    }

    @Override
    public void setListItems(List<ChatItemKey> itemKeyList) {
        // Sorts the caller's list in place by ascending item type, e.g. types 9, 2, 3 become 2, 3,
        // 9.
        Collections.sort(itemKeyList, fileComparator);

        // Without an adapter, because the view is not created yet, the keys are dropped.
        if (adapter != null) {
            final List<ImportEntry> entries = buildEntries(itemKeyList);
            // Filtering runs after building, so the configured extra entries it appends come after
            // the built-in ones.
            filterEntries(entries);

            adapter.setEntries(entries.toArray(new ImportEntry[0]));
            adapter.notifyDataSetChanged();
        }
    }

    private List<ImportEntry> buildEntries(List<ChatItemKey> list) {
        List<ImportEntry> entries = new ArrayList<ImportEntry>(list.size());

        for (ChatItemKey key : list) {
            // The item type serves as the entry id and picks the icon, the label and the click
            // behaviour.
            int entryId = key.getItemType();
            int icon = FileImportUtils.EntryResources.getIconRes(entryId);
            int title = FileImportUtils.EntryResources.getLabelRes(entryId);
            ImportEntry entry = new ImportEntry(entryId,
                    ApplicationDelegate.getString(title),
                    icon,new ImportEntryClickListener(entryId));
            entries.add(entry);
        }
        return entries;
    }

    public class ImportEntryClickListener implements View.OnClickListener {
        private final int entryId;

        public ImportEntryClickListener(int id) {
            entryId = id;
        }

        @Override
        public void onClick(final View view) {
            // args is the fragment's own arguments bundle, so the folder written here is also what
            // the popup handlers read back through getArguments().
            final Bundle args = getArguments();
            // The folder entry is refreshed on every click: it is removed, then re-added as a
            // fresh copy only when binderFolder is set, so a folder that has since been cleared is
            // not carried over.
            if (args.containsKey("BinderFolderVO")) {
                args.remove("BinderFolderVO");
            }
            if (binderFolder != null) {
                BinderFolderVO binderFolderVO = new BinderFolderVO();
                binderFolderVO.copyFrom(binderFolder);
                args.putParcelable("BinderFolderVO", Parcels.wrap(binderFolderVO));
            }
            switch (entryId) {
                // Entry 2 opens the gallery menu. The chosen item maps to action 16 for photo, 17
                // for video, or 0 for anything else.
                case 2:
                    PopupMenu popup = new PopupMenu(getActivity(), view);
                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            // The bus event is posted when an item is chosen, not when the menu
                            // opens, so dismissing the popup posts nothing.
                            final ActionEvent event = new ActionEvent(120);
                            event.setArguments(getArguments());
                            BusProvider.getInstance().post(event);
                            if (entryListener != null) {
                                int id = item.getItemId();
                                int action = 0;
                                if (id == R.id.photo) {
                                    action = 16;
                                } else if (id == R.id.video) {
                                    action = 17;
                                }
                                entryListener.onFileEntryClick(action, view, getArguments());
                            }
                            return false;
                        }
                    });
                    popup.inflate(R.menu.menu_addview_gallery);
                    popup.show();
                    break;
                // Entry 3 opens the camera menu, mapping take photo to 18, take video to 19 and
                // anything else to 0.
                case 3:
                    PopupMenu popup0 = new PopupMenu(getActivity(), view);
                    popup0.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            final ActionEvent event = new ActionEvent(120);
                            event.setArguments(getArguments());
                            BusProvider.getInstance().post(event);
                            if (entryListener != null) {
                                int id = item.getItemId();
                                int action = 0;

                                if (id == R.id.take_photo) {
                                    action = 18;
                                } else if (id == R.id.take_video) {
                                    action = 19;
                                }
                                entryListener.onFileEntryClick(action, view, getArguments());
                            }
                            return false;
                        }
                    });
                    popup0.inflate(R.menu.menu_addview_camera);
                    popup0.show();
                    break;
                default:
                    // Entry 21 posts no bus event. Instead it passes the presenter's remaining
                    // entries, joined into one string, under available-entries.
                    if (entryId != 21) {
                        final ActionEvent event = new ActionEvent(120);
                        event.setArguments(args);
                        BusProvider.getInstance().post(event);
                    } else {
                        args.putString("available-entries", RepositoriesFragment.serializeEntries(presenter.getAvailableEntries()));
                    }

                    if (entryListener != null) {
                        entryListener.onFileEntryClick(entryId, view, args);
                    }
                    break;
            }
        }
    }

    /**
     * Orders keys by ascending getItemType; a null first argument sorts before the other.
     */
    private final Comparator<ChatItemKey> fileComparator = new Comparator<ChatItemKey>() {
        @Override
        public int compare(ChatItemKey o1, ChatItemKey o2) {
            return compareEntries(o1, o2);
        }

        private int compareEntries(ChatItemKey o1, ChatItemKey o2) {
            if (o1 == null) return -1;
            if (o2 == null) return 1;

            int type1 = o1.getItemType();
            int type2 = o2.getItemType();

            if (type1 > type2) return 1;
            else if (type1 < type2) return -1;

            return 0;
        }
    };


    /**
     * binderId is stored only when it is non-empty, so for null or empty input getCurrentBinderId
     * returns null and no chat controller is looked up.
     */
    public static FileImportFragment newInstance(OnFileImportEntryListener listener, String binderId, boolean isShowAsDialog) {
        FileImportFragment instance = new FileImportFragment();

        instance.setEntryListener(listener);

        Bundle args = new Bundle();
        args.putBoolean("show_as_dialog", isShowAsDialog);
        if (!TextUtils.isEmpty(binderId)) {
            args.putString("current_binder_id", binderId);
        }
        instance.setArguments(args);
        return instance;
    }

    public interface OnFileImportEntryListener {
        void onFileEntryClick(int entryId, View view, Bundle arguments);
    }

    private boolean isShowAsDialog() {
        // Without arguments, the fragment is treated as inline.
        if (getArguments() == null) return false;
        return getArguments().getBoolean("show_as_dialog");
    }

    private void applyDialogGravity() {
        Window window = getDialog().getWindow();

        // Anchors the dialog at the bottom centre; setting the attributes back applies the change
        // to the window.
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER);
        window.setAttributes(window.getAttributes());
    }

    private boolean isLocationEnabled() {
        // In a meeting, the meet config can enable location. Otherwise the chat config decides,
        // and with no controller the entry is hidden. In MEET mode chatController is null, so a
        // disabled meet setting gives false.
        if (TextUtils.equals(requestFrom, "MEET") && meetSessionController != null) {
            if (meetSessionController.getMeetSessionConfig().isLocationEnabled()) {
                return true;
            }
        }

        if (chatController != null && chatController.getChatConfig() != null) {
            return chatController.getChatConfig().isLocationEnabled();
        }
        return false;
    }

    /**
     * Only the chat config can enable the to-do entry, so in MEET mode it is always hidden.
     */
    private boolean isTodoEnabled() {
        if (chatController != null && chatController.getChatConfig() != null) {
            return chatController.getChatConfig().isTodoEnabled();
        }
        return false;
    }

    private String getCurrentBinderId() {
        if (getArguments() == null) return null;
        return getArguments().getString("current_binder_id");
    }

    private void initControllers() {
        // MEET takes the session controller from the live-meet registry; otherwise a non-empty
        // binder id keys the chat controller lookup.
        if (TextUtils.equals(requestFrom, "MEET")) {
            meetSessionController = (MeetSessionControllerImpl) LiveMeetObjects.getMeetObject(ActionListenerManager.getInstance(), "MeetSessionController");
        } else if (!TextUtils.isEmpty(getCurrentBinderId())) {
            chatController = (ChatControllerImpl) ActionListenerManager.getInstance().getObject(getCurrentBinderId(), "ChatController");
        }
    }

    private void filterEntries(List<ImportEntry> entries) {
        // When the provider's user agent equals the literal compared here, filtering is skipped:
        // every built entry stays and no extras are added.
        if (entries == null || TextUtils.equals("Belrazo Android", ApplicationDelegate.getInstance().getBizServerFactory().getProvider().getUserAgent())) {
            return;
        }

        FileImportUtils.FeatureMask mask = null;
        List<ChatConfig.AddFileEntry> extraEntryList = null;
        ActionListener<Void> actionListener = null;
        // The extra entries and the more-files listener come from the meet config in MEET mode and
        // from the chat config otherwise.
        if (TextUtils.equals(requestFrom, "MEET") && meetSessionController != null) {
            if(meetSessionController.getMeetSessionConfig().getExtraAddFileEntries() != null){
                extraEntryList = meetSessionController.getMeetSessionConfig().getExtraAddFileEntries();
            }
            actionListener = meetSessionController.getMoreFilesActionListener();
        } else if (chatController != null && chatController.getChatConfig() != null) {
            if(chatController.getChatConfig().getExtraAddFileEntries() != null){
                extraEntryList = chatController.getChatConfig().getExtraAddFileEntries();
            }
            actionListener = chatController.getMoreFilesActionListener();
        }

        // The mask is read only from the chat config, and only when its value differs from
        // 0xfffff. Without a mask, no entry is removed by mask.
        if (chatController != null && chatController.getChatConfig() != null && chatController.getChatConfig().getAddFileEntryConfig() != 0xfffff) {
            mask = new FileImportUtils.FeatureMask(chatController.getChatConfig().getAddFileEntryConfig());
        }

        Iterator iter = entries.iterator();
        while (iter.hasNext()) {
            ImportEntry entry = (ImportEntry) iter.next();
            // The rules apply in order: entry 9 needs location, entry 8 needs to-do, entry 21
            // needs a more-files listener, and any other entry must pass the mask. Each removal is
            // also reported to the presenter through removeFileImportEntry.
            if (entry.getId() == 9 && !isLocationEnabled()) {
                iter.remove();
                if (presenter != null) {
                    presenter.removeFileImportEntry(entry.getId());
                }
            } else if (entry.getId() == 8 && !isTodoEnabled()) {
                iter.remove();
                if (presenter != null) {
                    presenter.removeFileImportEntry(entry.getId());
                }
            } else if (entry.getId() == 21 && actionListener == null) {
                iter.remove();
                if (presenter != null) {
                    presenter.removeFileImportEntry(entry.getId());
                }
            } else if (mask != null && !mask.isEnabled(entry.getId())) {
                iter.remove();
                if (presenter != null) {
                    presenter.removeFileImportEntry(entry.getId());
                }
            }
        }
        // Extras are appended after filtering, so the mask never removes them. Each click posts
        // ActionEvent 120 with the current arguments before running the entry's own listener.
        if(extraEntryList != null){
            for (final ChatConfig.AddFileEntry entrya : extraEntryList) {
                View.OnClickListener clickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final ActionEvent event = new ActionEvent(120);
                        event.setArguments(getArguments());
                        BusProvider.getInstance().post(event);

                        entrya.getOnClickListener().onClick(v);
                    }
                };
                entries.add(new ImportEntry(ApplicationDelegate.getString(entrya.getLabelStringRes()), entrya.getIconDrawableRes(), clickListener));
            }
        }

    }
}
