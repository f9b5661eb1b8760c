/*
 * Lists the user's binders in a searchable list, lets the user pick one they can edit, and then
 * opens a folder, pages or files chooser for it; it can also create a new binder from a dialog.
 * onCreate builds the list adapter and a SelectBinderPresenterImpl. onViewCreated wires up search
 * and scrolling and then attaches itself to the presenter, which starts a load; onActivityCreated
 * starts another load. Each load comes back through updateBinders, which filters the collection
 * before filling the adapter. The fragment arguments decide which filters and which next screen
 * apply, and selectBinder forwards all of them to that screen.
 */
package com.belrazo.binderchooser;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.base.SimpleBarConfigurationFactory;
import com.belrazo.binder.ui.chooser.binder.SelectBinderPresenter;
import com.belrazo.binder.ui.chooser.binder.SelectBinderView;
import com.belrazo.binder.ui.chooser.file.SelectFilesFragment;
import com.belrazo.memberprofile.BinderListAdapter;
import com.belrazo.binder.ui.chooser.file.SelectPagesFragment;
import com.belrazo.binder.ui.common.AlertDialogFragment;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.BinderUtil;
import com.belrazo.binder.ui.util.ImageRecycler;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.vo.UserBinderVO;
import com.belrazo.binder.ui.widget.ActionBarView;
import com.belrazo.binder.ui.widget.BinderCoverContainer;
import com.belrazo.binder.ui.widget.ClearableEditText;
import com.belrazo.folderchooser.SelectFolderFragment;
import com.belrazo.mvp.PresenterFragment;
import com.belrazo.sdk.chat.model.Chat;
import com.belrazo.sdk.common.ToolKit;
import com.belrazo.sdk.common.impl.UserBinderUtils;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.parceler.Parcels;

public class SelectBinderFragment extends PresenterFragment<SelectBinderPresenter> implements SimpleBarConfigurationFactory, View.OnClickListener, View.OnFocusChangeListener, SelectBinderView {

    /**
     * Set in onCreate and nulled in onDestroy; the search and scroll listeners check for null
     * before using it.
     */
    public BinderListAdapter binderAdapter;

    private ClearableEditText searchEditText;

    /**
     * Read from the "sourceBoardId" argument in onCreate, passed to the adapter, and used by
     * updateBinders to hide that binder when the current binder is not to be shown.
     */
    private String sourceBoardId = null;

    // the binder being copied from, if any; its name prefills the create-binder dialog
    private UserBinder sourceBinder = null;

    /**
     * Runs when the right-hand Cancel text is tapped; see onClick.
     */
    private void destroyAdaptiveUi() {
        UIDevice.destroyAdaptiveUI(getActivity());
    }

    /**
     * Created and initialized in onCreate but attached to this view only in onViewCreated;
     * loadBinders and onClickPositive check it for null.
     */
    public SelectBinderPresenter presenter2;

    private String getSourceBoardId() {
        if (getArguments() == null)
            return null;

        return getArguments().getString("sourceBoardId");
    }

    private boolean shouldOnlyShowFolders() {
        if (getArguments() == null)
            return false;

        return getArguments().getBoolean("only_show_folders");
    }

    /**
     * The defaults differ: with no arguments at all this returns true, so the files chooser opens,
     * but with arguments that lack "show_files" it returns false.
     */
    private boolean shouldShowFiles() {
        if (getArguments() == null)
            return true;

        return getArguments().getBoolean("show_files", false);
    }

    /**
     * In selectBinder, pages take precedence over files, and folders-only takes precedence over
     * both.
     */
    private boolean shouldShowPages() {
        if (getArguments() == null)
            return false;

        return getArguments().getBoolean("show_pages", false);
    }

    private boolean shouldShowBinderDirectly() {
        if (getArguments() == null)
            return false;

        return getArguments().getBoolean("show_binder_directly", false);
    }

    @Override
    public SimpleBarConfiguration getBarConfiguration(boolean titleOnly) {
        return new SimpleBarConfiguration() {
            @Override
            public void configure(ActionBarView actionbar) {
                actionbar.setTitle(R.string.Select_Binder);
                actionbar.hideLeftSwitcher();
                actionbar.showRightTextOnly(R.string.Cancel);
            }
        };
    }

    /**
     * Supplies custom content only for the "create_binder_dlg" dialog and returns null for any
     * other tag. When copying from a source binder, the edit box is prefilled from its name with
     * the _s_Copy format, and all of that text is selected so typing replaces it.
     */
    @Override
    public View getView(AlertDialogFragment dlg) {
        if ("create_binder_dlg".equals(dlg.getTag())) {
            View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_with_edit, null);
            EditText edit = (EditText) view.findViewById(R.id.editText);
            if (sourceBinder != null) {
                String newTitle = getString(R.string._s_Copy, sourceBinder.getName());
                edit.setText(newTitle);
                edit.setSelection(0, newTitle.length());
            }
            return view;
        }

        return null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadBinders();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_right_text) {
            destroyAdaptiveUi();
        }
    }

    /**
     * An empty name is silently ignored, but the keyboard is hidden either way. A successful
     * create comes back through onNewBinderCreateSuccess.
     */
    @Override
    public void onClickPositive(AlertDialogFragment dlg) {
        if ("create_binder_dlg".equals(dlg.getTag())) {
            EditText edit = (EditText) dlg.getDialog().findViewById(R.id.editText);
            String binderName = edit.getText().toString();
            if (!TextUtils.isEmpty(binderName)) {
                if (presenter2 != null) {
                    presenter2.createBinder(binderName);
                }
            }

            UIDevice.hideSoftKeyboard(getActivity(), edit);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both source fields are read before the adapter is built, because the adapter is given
        // sourceBoardId right after.
        sourceBoardId = getSourceBoardId();
        sourceBinder = getSourceBinder();
        // Each new row gets a ViewHolder in its tag and is registered with ImageRecycler; the
        // images are released in onDestroy.
        binderAdapter = new BinderListAdapter(getActivity()) {
            @Override
            public View newView(Context context, final int position, ViewGroup parent, int itemType) {
                View view = LayoutInflater.from(context).inflate(R.layout.item_select_binder, null);

                ViewHolder holder = new ViewHolder();
                holder.cover = (BinderCoverContainer) view.findViewById(R.id.layout_cover);
                holder.title = (TextView) view.findViewById(R.id.title);
                holder.accessory = (ImageView) view.findViewById(R.id.accessory);
                view.setTag(holder);
                ImageRecycler.addAdapterView(this, view);
                return view;
            }

            @Override
            public void bindView(View view, Context context, int position) {
                // Editors get black titles and viewers get mxCommon5. The accessory icon shows
                // only on selectable rows, and a row whose item is null is left unbound.
                UserBinder binder = (UserBinder) super.getItem(position);
                if (binder == null)
                    return;

                ViewHolder holder = (ViewHolder) view.getTag();


                String title = BinderUtil.getDisplayTitle(binder);

                holder.title.setText(TextUtils.isEmpty(title) ? "" : title);
                holder.title.setTextColor(ApplicationDelegate.getColor(isEditor(binder) ? android.R.color.black : R.color.mxCommon5));
                holder.cover.showCover(binder);
                holder.accessory.setVisibility(isSelectable(binder) ? View.VISIBLE : View.GONE);
            }
        };

        binderAdapter.setSourceBoardId(sourceBoardId);

        setListAdapter(binderAdapter);
        presenter2 = new SelectBinderPresenterImpl();
        presenter2.initialize(null);
    }

    /**
     * If the feature flag is off, this returns false whatever the arguments say. If it is on and
     * there are no arguments, or the key is missing, it returns true.
     */
    public boolean shouldShowCurrentBinder() {
        if (!Flaggr.getInstance().isEnabled(R.bool.enable_current_on_binder_select))
            return false;

        if (getArguments() == null)
            return true;

        return getArguments().getBoolean("show_current_binder", true);
    }

    /**
     * May return null, in which case updateBinders skips chat filtering.
     */
    private ToolKit.ChatsFilter getChatsFilter() {
        return ToolKit.getSelectChatsFilter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_select_binder, container, false);
        return mRootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ImageRecycler.recycleAdapterView(binderAdapter);
        binderAdapter = null;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            AndroidUtils.hideSoftKeyboard(getActivity(), v);
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        if (position > getListAdapter().getCount())
            return;

        // The keyboard is hidden before the item is read, so it closes even when the row holds no
        // binder.
        AndroidUtils.hideSoftKeyboard(getActivity(), getView());

        UserBinder binder = (UserBinder) getListAdapter().getItem(position);
        if (binder == null)
            return;

        selectBinder(binder);
    }

    /**
     * Selectable means the same as editor (access type 200 or above).
     */
    public boolean isSelectable(UserBinder binder) {
        return isEditor(binder);
    }

    /**
     * Viewers are logged and ignored. Otherwise, every incoming argument is copied into the bundle
     * for the next fragment. At most one chooser is pushed, checked in this order: folders, pages,
     * files. For example, with only_show_folders=true and show_pages=true, the folder chooser
     * opens. If none of the three applies, nothing is pushed.
     */
    public void selectBinder(UserBinder binder) {
        if (!isSelectable(binder)) {
            Log.w("select_binder_fragment", "onBoardSelected(), you're viewer!");
            return;
        }

        Bundle param = new Bundle();
        Bundle initBundle = getArguments();
        if (initBundle != null) {
            // bring over all arguments
            param.putAll(initBundle);
        }
        // The incoming "UserBinderVO" holds the source binder read by getSourceBinder. It is
        // replaced by the chosen binder, wrapped with Parceler.
        param.remove("UserBinderVO");
        UserBinderVO binderVO = new UserBinderVO();
        binderVO.copyFrom(binder);

        param.putParcelable("UserBinderVO", Parcels.wrap(binderVO));
        boolean showAttachmentFiles = true;
        if (shouldOnlyShowFolders()) {
            SelectFolderFragment selectFolderFragment = new SelectFolderFragment();
            UIDevice.pushFragment(getActivity(), selectFolderFragment, param, true, SelectFolderFragment.TAG);
        } else if (shouldShowPages()) {
            // The pages and files choosers also receive the chosen binder's id under "binder_id";
            // the folder chooser gets only the wrapped binder.
            param.putString("binder_id", binder.getBinderId());
            SelectPagesFragment selectFilesFragment = new SelectPagesFragment();
            UIDevice.pushFragment(getActivity(), selectFilesFragment, param, showAttachmentFiles);
        } else if (shouldShowFiles()) {
            param.putString("binder_id", binder.getBinderId());
            SelectFilesFragment selectFilesFragment = new SelectFilesFragment();
            UIDevice.pushFragment(getActivity(), selectFilesFragment, param, showAttachmentFiles);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        searchEditText = (ClearableEditText) view.findViewById(R.id.et_search);
        searchEditText.setOnEventListener(new ClearableEditText.OnEventListener() {

            @Override
            public void onTextCleared() {
            }

            @Override
            public void onTextChanged(String text) {
                // The list is refiltered on every text change. When the text becomes empty, the
                // keyboard is also hidden.
                if (binderAdapter != null) {
                    binderAdapter.setFilterString(text);
                    binderAdapter.filter();

                    if (TextUtils.isEmpty(text)) {
                        UIDevice.hideSoftKeyboard(getActivity(), searchEditText);
                    }
                }
            }
        });
        searchEditText.setOnFocusChangeListener(this);

        getListView().setOnScrollListener(new AbsListView.OnScrollListener() {

            private int lastScrollState;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                lastScrollState = scrollState;
                if (binderAdapter == null)
                    return;

                // While the list moves, the adapter is told it is scrolling. On reaching idle, it
                // is told to stop and notified, so the visible rows bind again.
                if (scrollState == SCROLL_STATE_IDLE) {
                    binderAdapter.setScrolling(false);
                    binderAdapter.notifyDataSetChanged();
                } else {
                    binderAdapter.setScrolling(true);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

        // Attaches this view to the presenter, which shows progress and loads the binders.
        presenter2.onViewCreate(this);
    }

    // access type 200 and above can edit the binder
    public boolean isEditor(UserBinder binder) {
        // A null binder counts as a non-editor, so it is dropped from the list and rejected by
        // selectBinder.
        return binder != null && binder.getAccessType() >= 200;
    }

    @Override
    public void onNewBinderCreateSuccess(UserBinder binder) {
        // The new binder is opened at once, and then the list is reloaded so that it includes the
        // binder.
        selectBinder(binder);
        loadBinders();
    }

    /**
     * Nothing is shown on failure; the presenter has already hidden its progress indicator.
     */
    @Override
    public void onNewBinderCreateFailed(int errCode, String errMsg) {
    }


    @Override
    public void updateBinders(Collection binders) {
        // if the option to show binder directly is set
        if (binders != null && binders.size() == 1 && shouldShowBinderDirectly()) {
            Iterator<UserBinder> iter = binders.iterator();
            while (iter.hasNext()) {
                UserBinder binder = (UserBinder) iter.next();
                selectBinder(binder);
            }
        }

        binderAdapter.clear();

        // The passed collection is changed in place with Iterator.remove, so it must be mutable.
        // Only the first binder whose id matches a non-empty sourceBoardId is removed.
        if (!shouldShowCurrentBinder() && binders != null) {
            Iterator<UserBinder> it = binders.iterator();
            while (it.hasNext()) {
                UserBinder binder = it.next();
                if (!TextUtils.isEmpty(this.sourceBoardId) && TextUtils.equals(binder.getBinderId(), this.sourceBoardId)) {
                    it.remove();
                    break;
                }
            }
        }

        if (binders != null && binders.size() > 0) {
            // remove all the binders in which I'm just viewer.
            Iterator<UserBinder> it = binders.iterator();
            while (it.hasNext()) {
                UserBinder binder = it.next();
                if (!isEditor(binder)) {
                    it.remove();
                }
            }
        }

        ToolKit.ChatsFilter chatsFilter = getChatsFilter();
        if (chatsFilter != null) {
            Bundle filterArgu = null;
            int actionId = getActionId();
            // For action ids 180 and 115, the filter is given copy_todo=true; for any other id it
            // gets a null bundle. The binders go through the filter as chats and are converted
            // back. If the filter returns null, the unfiltered binders are kept.
            if (actionId == 180 || actionId == 115) {
                filterArgu = new Bundle();
                filterArgu.putBoolean("copy_todo", true);
            }
            List<Chat> chats = UserBinderUtils.convertUserBinders2Chats(new ArrayList(binders));
            chats = chatsFilter.filter(chats, filterArgu);
            if (chats != null) {
                binders = UserBinderUtils.convertChats2UserBinders(chats);
            }
        }
        if (binders != null) {
            binderAdapter.addAll(binders);
        }
        // Sorts after all additions and then notifies once, so the list redraws a single time per
        // update.
        binderAdapter.sort();
        binderAdapter.notifyDataSetChanged();

    }

    /**
     * Returns 0 when there are no arguments, and also when "action_id" is missing, since getInt
     * defaults to 0.
     */
    private int getActionId() {
        if (getArguments() == null)
            return 0;

        return getArguments().getInt("action_id");
    }

    /**
     * Unwraps the Parceler-wrapped "UserBinderVO" argument; returns null if the arguments or that
     * entry are absent.
     */
    private UserBinder getSourceBinder() {
        if (getArguments() == null)
            return null;

        UserBinderVO binderVO = (UserBinderVO) Parcels.unwrap(getArguments().getParcelable("UserBinderVO"));
        if (binderVO != null) {
            return binderVO.toUserBinder();
        }
        return null;
    }

    public void loadBinders() {
        // Does nothing before onCreate has created the presenter.
        if (presenter2 != null) {
            presenter2.loadBinders();
        }
    }
}
