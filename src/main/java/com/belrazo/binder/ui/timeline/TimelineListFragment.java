/*
 * Shows the user's binders as a timeline list, with a filter dropdown, an add menu, a network
 * indicator and ways into meetings. onCreate builds a TimelinePresenterImpl and a
 * TimelineListAdapter that reads from it, before any view exists. onViewCreated binds the widgets
 * and only then hands the fragment to the presenter as its TimelineView. From then on the
 * presenter pushes data through setListItems and the notifyItems* methods, and asks for screens
 * through openBinder, showBinderSettings, showFilters and the meet callbacks. A DataSetObserver
 * keeps the filter header in step with every adapter change; onDestroy nulls the adapter, so most
 * later callbacks check it first.
 */
package com.belrazo.binder.ui.timeline;

import android.app.Activity;
import android.content.Intent;
import android.database.DataSetObserver;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.cpiz.android.bubbleview.BubblePopupWindow;
import com.cpiz.android.bubbleview.RelativePos;
import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.entity.UserCategory;
import com.belrazo.binder.model.vo.InviteesVO;
import com.belrazo.binder.sdk.MXUICustomizer;
import com.belrazo.binder.ui.base.MvpFragment;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.branding.OrgBranding;
import com.belrazo.binder.ui.call.mxaudio.MXAudioCallManager;
import com.belrazo.binder.ui.calendar.MeetJoinFragment;
import com.belrazo.binder.ui.common.AlertDialogFragment;
import com.belrazo.binder.ui.common.MXProgressHUD;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.conversation.settings.BinderSettingsBaseFragment;
import com.belrazo.binder.ui.conversation.settings.BinderSettingsFragment;
import com.belrazo.binder.ui.conversation.settings.IndividualBinderSettingsFragment;
import com.belrazo.binder.ui.home.MainActivity;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.notification.MXNotificationHelper;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.BinderUtil;
import com.belrazo.binder.ui.util.ImageRecycler;
import com.belrazo.binder.ui.util.L;
import com.belrazo.binder.ui.util.MXAlertDialog;
import com.belrazo.binder.ui.util.SPUtils;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.vo.UserBinderVO;
import com.belrazo.binder.ui.widget.FteBubble;
import com.belrazo.call2.CallSession;
import com.belrazo.category.CategoryFilterAdapter;
import com.belrazo.core.webapp.SortedSubscriptionAppManager;
import com.belrazo.core.webapp.WebAppManagerFactory;
import com.belrazo.meetfloating.MeetFloatingManager;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.impl.UserImpl;
import com.belrazo.sdk.meet.impl.MeetImpl;
import com.belrazo.util.Log;

import bundles.BundleBuilder;
import eventbus.EventBusHelper;
import icepick.State;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.parceler.Parcels;

/**
 * The fragment is its own click, long-click, item-click and meet listener, so onClick, onLongClick
 * and onItemClick serve every wired view and tell them apart by view id; it is also passed as the
 * positive-button listener of the confirm dialog.
 */
public class TimelineListFragment extends MvpFragment<TimelinePresenter>
        implements TimelineView, AdapterView.OnItemClickListener, View.OnClickListener, Observer,
        View.OnLongClickListener, TimelineListAdapter.TimeLineMeetListener {
    private static final String TAG = "TimelineListFragment";
    private Handler handler = new Handler();
    private ImageView logoView;
    private ImageButton createConversationButton;
    private TextView emptyTitle;
    private TextView emptyDescribe;
    private ImageButton globalSearchButton;
    private TextView filterButton;
    private ImageView dropdownArrow;
    private ListView filterList;
    private TimelineListAdapter adapter;
    private CategoryFilterAdapter filterAdapter;
    @State
    public String mSelectedBinderId;
    /**
     * Starts as the filter adapter's default category, so filter mode 3 always has a category to
     * label. Every pick in onFilterItemSelected replaces it, including the fixed All, Favorites
     * and Unread rows.
     */
    private UserCategory selectedCategory = CategoryFilterAdapter.defaultCategory;
    private ViewGroup filterLayout;
    private ListView binderListView;
    private View emptyView;
    private ImageView emptyImage;
    private View headerView;
    private ViewFlipper networkFlipper;
    private RelativeLayout listDataLayout;

    /**
     * Built on the first tap of the create button and reused afterwards, so its row listeners are
     * attached only once.
     */
    private PopupWindow addMenuPopup;

    /**
     * Fetched from the shared factory when the fragment is constructed, then handed to the
     * presenter in onCreate.
     */
    private final SortedSubscriptionAppManager subscriptionAppManager = WebAppManagerFactory
            .getInstance().getSortedSubscriptionAppManager();
    /**
     * Kept so that onDestroy unregisters exactly the observer that onCreate registered.
     */
    private DataSetObserver adapterObserver;
    /**
     * Set by the host through setActionListener; while it is null, openSubscriptionList does
     * nothing.
     */
    private ActionListener actionListener;

    public interface ActionListener {
        void onSwitchToSubscriptionList();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        EventBusHelper.register(this);
        // The presenter must exist before the adapter, which takes it twice: once cast to
        // TimelineProvider as its data source and once as its presenter. The cast needs the
        // presenter to implement both types.
        mPresenter = new TimelinePresenterImpl(subscriptionAppManager);
        mPresenter.initialize(null);
        adapter = new TimelineListAdapter(getActivity(), (TimelineProvider) mPresenter, mPresenter);
        adapter.setMeetListener(this);
        // Both notifications go through the static refreshFilterHeader, so every refill, refilter
        // or removal in the adapter re-syncs the filter label and the arrow.
        adapterObserver = new DataSetObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                refreshFilterHeader(TimelineListFragment.this);
            }

            @Override
            public void onInvalidated() {
                super.onInvalidated();
                refreshFilterHeader(TimelineListFragment.this);
            }
        };
        adapter.registerDataSetObserver(adapterObserver);
        filterAdapter = new CategoryFilterAdapter(getActivity());
        Log.d(TAG, "onCreate done");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_timeline_list, container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // When branding customises the nav bar, the layout's background drawable is cleared first
        // so that the branded colour fully replaces it.
        headerView = view.findViewById(R.id.header_view);
        if (OrgBranding.getInstance().isNavCustomizeEnabled()) {
            headerView.setBackgroundDrawable(null);
            headerView.setBackgroundColor(OrgBranding.getInstance().getNavBgColor());
        }

        logoView = (ImageView) view.findViewById(R.id.iv_logo);
        networkFlipper = (ViewFlipper) view.findViewById(R.id.flipper_network);
        // Child 2 is the child that updateConnectionStatus shows for status 1, so the indicator
        // starts in that state until the presenter reports a status.
        networkFlipper.setDisplayedChild(2);
        ImageView networkIndicator = (ImageView) view.findViewById(R.id.iv_network_indicator);
        // The indicator may be missing from the layout, so listeners are attached only when it is
        // found; a long press on it mails logs, the same as on the create button.
        if (networkIndicator != null) {
            networkIndicator.setOnClickListener(this);
            networkIndicator.setOnLongClickListener(this);
        }

        createConversationButton = (ImageButton) view.findViewById(R.id.create_conversation_button);
        createConversationButton.setOnLongClickListener(this);
        createConversationButton.setOnClickListener(this);

        globalSearchButton = (ImageButton) view.findViewById(R.id.global_search_button);
        // Global search is hidden in two-pane mode and shown otherwise.
        globalSearchButton.setVisibility(AndroidUtils.isTwoPaneMode(getContext()) ? View.GONE : View.VISIBLE);
        globalSearchButton.setOnClickListener(this);
        filterButton = (TextView) view.findViewById(R.id.binder_filter);
        filterButton.setOnClickListener(this);

        // Restores the label from the adapter's filter mode, which outlives the view because the
        // adapter is built in onCreate. For example, mode 3 with the default category shows
        // Default_Category, and any other category shows its own name.
        if (null != adapter) {
            switch (adapter.getFilterMode()) {
                case 0:
                    filterButton.setText(R.string.All);
                    break;
                case 1:
                    filterButton.setText(R.string.Favorites);
                    break;
                case 2:
                    filterButton.setText(R.string.Unread);
                    break;
                case 3:
                    if (selectedCategory != null) {
                        if (selectedCategory.isDefault()) {
                            filterButton.setText(R.string.Default_Category);
                        } else {
                            filterButton.setText(selectedCategory.getName());
                        }
                    }
                    break;
                default:
                    break;
            }
        }
        dropdownArrow = (ImageView) view.findViewById(R.id.iv_binder_dropdown);
        dropdownArrow.setOnClickListener(this);

        filterList = (ListView) view.findViewById(R.id.filter_list);
        // Filter rows are handled by onFilterItemSelected, which maps each row's view type to a
        // filter mode.
        filterList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                onFilterItemSelected(adapterView, view, i, l);
            }
        });
        filterLayout = (ViewGroup) view.findViewById(R.id.filter_layout);
        // A tap on the area around the filter list closes it, detaches its adapter and turns the
        // arrow back by -180 degrees from where it stands; updateDropdownArrow instead sets the
        // rotation absolutely.
        filterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterLayout.setVisibility(View.GONE);
                filterList.setAdapter(null);
                if (getDropdownArrow(TimelineListFragment.this) != null) {
                    getDropdownArrow(TimelineListFragment.this).animate().rotationBy(-180).start();
                }
            }
        });

        binderListView = (ListView) view.findViewById(android.R.id.list);

        // Set the empty view
        emptyView = view.findViewById(R.id.empty);
        emptyImage = (ImageView) view.findViewById(R.id.iv_binder);
        emptyTitle = (TextView) view.findViewById(R.id.empty_title);
        emptyDescribe = (TextView) view.findViewById(R.id.empty_describe);

        // Long presses on binder rows build their menu in onCreateContextMenu.
        binderListView.setOnCreateContextMenuListener(TimelineListFragment.this);

        binderListView.setRecyclerListener(new AbsListView.RecyclerListener() {
            @Override
            public void onMovedToScrapHeap(View view) {
            }
        });
        listDataLayout = (RelativeLayout) view.findViewById(R.id.list_data_layout);
        binderListView.setSelector(R.drawable.time_line_list_selector);
        binderListView.setOnItemClickListener(TimelineListFragment.this);
        // The adapter already holds its filter mode and any data from before the view was
        // recreated, because it lives with the fragment rather than the view.
        binderListView.setAdapter(adapter);

        AndroidUtils.isTablet(getActivity());

        // The presenter gets the view only after every widget is bound, because view methods such
        // as setListItems and updateConnectionStatus touch those widgets.
        if (null != mPresenter) {
            mPresenter.onViewCreate(this);
        }

        updateFilterHeader();
        // On tablets a restored selection id is pushed back into the adapter and the list is
        // redrawn, so the highlighted row survives recreation.
        if (AndroidUtils.isTablet(getActivity()) && null != mSelectedBinderId) {
            adapter.setSelectedBinderId(mSelectedBinderId);
            adapter.notifyDataSetChanged();
        }
        // The preference defaults to true and is set to false only when the tip bubble is
        // dismissed, so the tip comes back on each view creation until the user closes it once.
        boolean tips = (boolean) SPUtils.get(ApplicationDelegate.getContext(), "start_the_conversation_tips", true);
        if (tips) {
            // The bubble is posted 200 ms later rather than shown inline. It is anchored to the
            // create button, which it reads through the static accessor.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {

                    showTipsOn(TimelineListFragment.this, getCreateConversationButton(TimelineListFragment.this));
                }

            }, 200);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        EventBusHelper.unregister(this);
    }

    @Override
    public void onDestroy() {
        // The observer is unregistered before the adapter is dropped so that it stops calling back
        // into this fragment; after this, every callback that checks the adapter for null returns
        // early.
        super.onDestroy();
        if (adapter != null) {
            adapter.unregisterDataSetObserver(adapterObserver);
            ImageRecycler.recycleAdapterView(adapter);
            adapter = null;
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // Falls back to the default menu while there is no list or adapter.
        if ((binderListView == null) || (adapter == null)) {
            super.onCreateContextMenu(menu, v, menuInfo);
            return;
        }
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
        UserBinder binderVO = (UserBinder) adapter.getItem(info.position);
        // Meets, rows with status 10, subscription rows and positions with no item get no custom
        // menu.
        if (binderVO == null || binderVO.isMeet() || binderVO.getStatus() == 10
                || binderVO instanceof SubscriptionsUserBinder) {
            super.onCreateContextMenu(menu, v, menuInfo);
            return;
        }

        menu.setHeaderTitle(BinderUtil.getDisplayTitle(binderVO));
        // All custom items share group 16 so that onContextItemSelected can pick them out. Mark as
        // read appears only when the unread feed count is above zero, and the favorite label
        // follows the current state: a favorite shows Unfavorite.
        if (binderVO.getUnreadFeedCount() > 0) {
            menu.add(16, 3, 0, R.string.Mark_As_Read);
        }
        menu.add(16, 5, 0, binderVO.isFavorite() ? R.string.Unfavorite : R.string.Favorite);
        menu.add(16, 4, 0, R.string.Settings);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Only group 16 items are dispatched here, but super is still called for every item and
        // its result is returned.
        if (item.getGroupId() == 16) {
            handleContextMenuItem(item);
        }
        return super.onContextItemSelected(item);
    }

    /**
     * Item ids match those set in onCreateContextMenu: 3 marks as read, 4 opens settings, 5
     * toggles favorite. Each branch looks up the binder at the menu info position and needs a live
     * adapter and presenter.
     */
    private void handleContextMenuItem(MenuItem item) {
        AdapterView.AdapterContextMenuInfo info;
        switch (item.getItemId()) {
            case 0:
            case 1:
                //confirm delete
                info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
                if (adapter != null) {
                    UserBinder binderVO = (UserBinder) adapter.getItem(info.position);
                    confirmDeleteOrLeave(binderVO);
                }
                break;
            case 3:
                info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
                if (adapter != null) {
                    //mark as read
                    UserBinder binderVO = (UserBinder) adapter.getItem(info.position);
                    if (mPresenter != null) {
                        mPresenter.markAsRead(binderVO);
                        // The binder's system notifications are cleared as well, so none are left
                        // showing for a binder that is now read.
                        MXNotificationHelper.clearNotificationByBinderId(binderVO.getBinderId());
                    }
                }
                break;
            case 4:
                info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
                if (adapter != null) {
                    //binder settings
                    UserBinder binderVO = (UserBinder) adapter.getItem(info.position);
                    if (mPresenter != null) {
                        mPresenter.onMenuSettings(binderVO);
                    }
                }
                break;
            case 5:
                info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
                if (adapter != null) {
                    //mark as favorite
                    UserBinder binderVO = (UserBinder) adapter.getItem(info.position);
                    if (mPresenter != null) {
                        // Passes the inverse of the current flag, so the one menu item both adds
                        // and removes the favorite.
                        mPresenter.markAsFavorite(binderVO, !binderVO.isFavorite());
                    }
                }
                break;
            case 6:
                info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
                if (adapter != null) {
                    UserBinder binderVO = (UserBinder) adapter.getItem(info.position);
                    if (mPresenter != null) {
                        mPresenter.mute(binderVO, !binderVO.isNotificationOff());
                    }
                }
                break;
            default:
                break;
        }

    }

    private void updateDropdownArrow() {
        // The rotation is absolute: 180 degrees while the filter overlay is visible and 0
        // otherwise, so repeated calls leave the arrow where it is.
        boolean down = filterLayout != null && filterLayout.getVisibility() == View.VISIBLE;
        if (dropdownArrow != null) {
            dropdownArrow.setVisibility(View.VISIBLE);
            dropdownArrow.animate().rotation(down ? 180 : 0).start();
        }
    }

    /**
     * Needs the adapter alive and filterButton and dropdownArrow bound by onViewCreated. Only mode
     * 0 has its label rewritten here; the other modes keep the text set when the filter was
     * picked. Compound drawables on the label are cleared, and the label is made clickable again.
     */
    private void updateFilterHeader() {
        if (adapter.getFilterMode() == 0) {
            filterButton.setText(R.string.All);
        }
        filterButton.setClickable(true);
        filterButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        dropdownArrow.setVisibility(View.VISIBLE);
        updateDropdownArrow();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only request 133 with RESULT_OK. The meet is unwrapped from the parceled
        // "arg_meet_from_calendar" extra and joined through onJoinMeet.
        if (requestCode == 133 && resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getExtras();
            if (mPresenter != null) {
                UserBinderVO meet = Parcels.unwrap(bundle.getParcelable("arg_meet_from_calendar"));
                if (meet != null) {
                    onJoinMeet(meet.toUserBinder());
                }
            }
        }
    }

    @Override
    public boolean onLongClick(View v) {
        boolean processed = false;
        int id = v.getId();
        // A long press on either view sends logs and consumes the event; any other view returns
        // false, so normal handling goes on.
        if (id == R.id.iv_network_indicator || id == R.id.create_conversation_button) {
            sendProductionLogs();
            processed = true;
        }
        return processed;
    }

    private void sendProductionLogs() {
        // The subject carries a timestamp to the millisecond. The body lists app name, version,
        // build number, device model and OS release, one per line.
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy HH:mm:ss.SSS");
        L.sendLogs(getActivity(), "Belrazo Production Logs At: " + sdf.format(Long.valueOf(System.currentTimeMillis())),
                String.format("Product Name: [%s]\n", ApplicationDelegate.getString(R.string.belrazo_app_name)) +
                        String.format("Product Version: [%s]\n", "5.0.63.0808") +
                        String.format("Product Build Number: [%s]\n", 240808) +
                        String.format("Device: [%s]\n", android.os.Build.MODEL) +
                        String.format("OS Version: [%s]\n", Build.VERSION.RELEASE));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.create_conversation_button) {
            showAddMenu(v);
        } else if (id == R.id.binder_filter || id == R.id.iv_binder_dropdown) {
            // The filter label and the arrow both toggle the overlay. An open overlay is closed
            // and the header refreshed here; a closed one is handed to the presenter through
            // onFilterButtonClick.
            if (filterLayout != null && filterLayout.getVisibility() == View.VISIBLE) {
                filterLayout.setVisibility(View.GONE);
                updateFilterHeader();
            } else {
                mPresenter.onFilterButtonClick();
            }
        } else if (id == R.id.global_search_button) {
            Navigator.navigateToGlobalSearch(getActivity());
        } else if (id == R.id.item_add_group_conversation) {
            // Each add-menu row dismisses the shared popup before acting, and its dismiss listener
            // restores the window alpha.
            addMenuPopup.dismiss();
            showInviteUI();
        } else if (id == R.id.item_add_direct_message) {
            addMenuPopup.dismiss();
            noop();
        } else if (id == R.id.item_meet_now) {
            addMenuPopup.dismiss();
            showCalendar();
        } else if (id == R.id.iv_network_indicator) {
            MXAlertDialog.showAlert(getContext(), getString(R.string.No_Connection), getString(R.string.Connection_Lost),
                    android.R.string.ok, null);
        }
    }

    private void showAddMenu(View anchorView) {
        if (addMenuPopup == null) {
            LayoutInflater layoutInflater = getActivity().getLayoutInflater();
            View header = layoutInflater.inflate(R.layout.layout_time_line_add_menu, null);

            addMenuPopup = new PopupWindow(header, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            // A non-null background lets the popup close on outside touches, and the fully
            // transparent colour keeps that background invisible.
            addMenuPopup.setBackgroundDrawable(new ColorDrawable(0x00000000));
            header.findViewById(R.id.item_add_group_conversation).setOnClickListener(this);
            header.findViewById(R.id.item_add_direct_message).setOnClickListener(this);
            header.findViewById(R.id.item_meet_now).setOnClickListener(this);
            addMenuPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    AndroidUtils.backgroundAlpha(getActivity(), 1);
                }
            });
        }
        // The window is dimmed to half alpha before the popup shows. The dismiss listener sets it
        // back to 1, so every way of closing the popup undoes the dim.
        AndroidUtils.backgroundAlpha(getActivity(), 0.5f);
        addMenuPopup.showAsDropDown(anchorView);
    }

    private void showInviteUI() {
        Bundle bundle = BundleBuilder.create("invite_type", 1);
        UIDevice.showAdaptiveUI(getActivity(), Navigator.getActivity(3),
                bundle);
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // What a row tap does is left to the presenter; once onDestroy has dropped the adapter,
        // taps are ignored.
        if (adapter == null)
            return;
        UserBinder binderVO = (UserBinder) adapter.getItem(position);
        if (mPresenter != null) {
            mPresenter.onItemClick(binderVO);
        }
    }

    private void selectCategory(UserCategory category) {
        // Updates both the remembered category, which labels the button and preselects the filter
        // list row, and the adapter's category filter.
        selectedCategory = category;
        adapter.setCategory(category);
    }

    @Override
    public void setListItems(List<UserBinder> binderVOList) {
        if (null != filterAdapter) {
            filterAdapter.setItems(binderVOList);
        }

        if (adapter != null) {
            adapter.setNotifyOnChange(false);
            adapter.clear();
            adapter.addAll(binderVOList);
            adapter.filter();
        }
        // The empty view is attached only here, so the empty-state art shows after the first data
        // arrives rather than before any list is delivered.
        binderListView.setEmptyView(emptyView);
    }

    @Override
    public void notifyItemsAdded(List<UserBinder> binderVOList) {
        if (adapter == null) {
            return;
        }

        // Null or empty additions are ignored; otherwise the binders are appended and the current
        // filter is applied again over the whole set.
        if (null == binderVOList || binderVOList.isEmpty()) {
            return;
        }

        adapter.setNotifyOnChange(false);
        adapter.addAll(binderVOList);
        adapter.filter();
    }

    @Override
    public void notifyItemsUpdated(List<UserBinder> binderVOList) {
        // Re-applies the adapter's filter so that updated binders are checked again against the
        // current filter mode.
        if (adapter != null) {
            adapter.filter();
        }
    }

    @Override
    public void notifySubscriptionsUpdated() {
        adapter.filter();
    }

    @Override
    public void notifyItemsDeleted(List<UserBinder> binderVOList) {
        if (adapter == null) {
            return;
        }

        if (null == binderVOList || binderVOList.isEmpty()) {
            return;
        }

        // Each binder is removed with notifications paused, then one notifyDataSetChanged covers
        // the whole batch; unlike additions, no refilter is run.
        adapter.setNotifyOnChange(false);
        for (UserBinder binderVO : binderVOList) {
            adapter.remove(binderVO);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showBinderSettings(UserBinder binderVO) {
        // Conversations open the individual settings fragment and other binders the general one.
        // Both use Navigator screen 8 with the same arguments and differ only in fragment class
        // and tag.
        Bundle bundle = BinderSettingsBaseFragment.newArguments(binderVO);
        if (binderVO.isConversation()) {
            UIDevice.showAdaptiveUI(getActivity(), Navigator.getActivity(8),
                    IndividualBinderSettingsFragment.class.getName(), bundle, "conversation_settings");
        } else {
            UIDevice.showAdaptiveUI(getActivity(), Navigator.getActivity(8),
                    BinderSettingsFragment.class.getName(), bundle, "binder_settings");
        }
    }

    @Override
    public void showFilters(final List<UserCategory> categories) {
        if (adapter == null) {
            Log.e(TAG, "binderFilterPressed(), adapter is null");
            return;
        }
        if (filterLayout != null) {
            if (filterLayout.getVisibility() == View.GONE) {
                if (null != filterAdapter) {
                    if (adapter.getOriginalValues() != null) {
                        filterAdapter.setItems(adapter.getOriginalValues());
                    } else {
                        filterAdapter.setItems(adapter.getObjects());
                    }
                    filterAdapter.setSelectedCategory(selectedCategory);
                    filterAdapter.addAll(categories);
                }
                filterList.setAdapter(filterAdapter);
                filterLayout.setVisibility(View.VISIBLE);
            } else {
                filterLayout.setVisibility(View.GONE);
            }
        }
        updateFilterHeader();
    }

    public static String getLogTag() {
        return TAG;
    }

    /**
     * These static methods let other classes reach private members of a given fragment;
     * refreshFilterHeader is also the path the adapter observer uses.
     */
    public static void forwardFilterItemSelected(TimelineListFragment tabsFragment, AdapterView<?> adapterView, View view, int i, long l) {
        tabsFragment.onFilterItemSelected(adapterView, view, i, l);
    }

    /**
     * Closes the overlay and stores the picked row as selectedCategory, then switches on the row's
     * view type. Types 0, 1 and 2 set filter modes 0, 1 and 2 and swap the empty-state content.
     * Type 5 is the default category, and types 3, 4 and 6 are named categories; all four use mode
     * 3. For example, a type-4 row named "Work" sets the label to "Work" and the mode to 3.
     */
    private void onFilterItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        if (filterLayout != null) {
            filterLayout.setVisibility(View.GONE);
        }
        UserCategory filterItem = (UserCategory) adapterView.getItemAtPosition(i);
        UserCategory item = filterItem;
        selectedCategory = item;
        int viewType = adapterView.getAdapter().getItemViewType(i);
        switch (viewType) {
            case 0:
                filterButton.setText(R.string.All);
                updateEmptyState(viewType);
                adapter.setFilterMode(0);
                break;
            case 1:
                filterButton.setText(R.string.Favorites);
                updateEmptyState(viewType);
                adapter.setFilterMode(1);
                break;
            case 2:
                filterButton.setText(R.string.Unread);
                updateEmptyState(viewType);
                adapter.setFilterMode(2);
                break;
            case 5:
                // default category
                selectCategory(item);
                filterButton.setText(R.string.Default_Category);
                adapter.setFilterMode(3);
                break;
            case 3:
            case 4:
            case 6:
                selectCategory(item);
                filterButton.setText(item.getName());
                adapter.setFilterMode(3);
                break;
            default:
                break;
        }
        updateFilterHeader();
    }

    /**
     * Only the All, Favorites and Unread view types have their own empty-state image and text;
     * choosing a category leaves whichever empty state was last set.
     */
    private void updateEmptyState(int viewType) {
        switch (viewType) {
            case 0:
                if (emptyImage != null) {
                    emptyImage.setImageResource(R.drawable.image_binder_empty);
                }
                if (emptyTitle != null) {
                    emptyTitle.setText(ApplicationDelegate.getString(R.string.Create_a_Binder));
                }
                if (emptyDescribe != null) {
                    emptyDescribe.setText(ApplicationDelegate.getString(R.string.Binders_help_keep_your_files_to_dos_and_conversations_neatly_orgainized));
                }
                break;
            case 1:
                if (emptyImage != null) {
                    emptyImage.setImageResource(R.drawable.image_favorite_empty);
                }
                if (emptyTitle != null) {
                    emptyTitle.setText(ApplicationDelegate.getString(R.string.No_Favorites));
                }
                if (emptyDescribe != null) {
                    emptyDescribe.setText(ApplicationDelegate.getString(R.string.Swipe_left_on_any_conversation_to_add_it_here_for_quick_access));
                }
                break;
            case 2:
                if (emptyImage != null) {
                    emptyImage.setImageResource(R.drawable.image_unread_empty);
                }
                if (emptyTitle != null) {
                    emptyTitle.setText(ApplicationDelegate.getString(R.string.No_Unread_Messages));
                }
                if (emptyDescribe != null) {
                    emptyDescribe.setText(ApplicationDelegate.getString(R.string.You_all_caught_up));
                }
                break;
            default:
                break;

        }
    }

    /**
     * Owners are asked to delete the chat for everyone, while other members are asked to leave it.
     * The dialog is shown under the tag "delete_confirm_dlg", and its positive button reports to
     * this fragment.
     */
    private void confirmDeleteOrLeave(UserBinder binderVO) {
        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity());
        String message = "";
        int buttonTextId = -1;
        if (binderVO.isOwner()) {
            message = ApplicationDelegate.getString(R.string.This_chat_will_be_ended_and_the_history_will_be_permanently_deleted_for_all_members_Do_you_want_to_continue);
            buttonTextId = R.string.Delete;
        } else {
            message = ApplicationDelegate.getString(R.string.Do_you_want_to_leave_chat);
            buttonTextId = R.string.Leave;
        }
        builder.setMessage(message);
        builder.setPositiveButton(buttonTextId, this);
        AlertDialogFragment dialog = builder.create();
        dialog.show(getFragmentManager(), "delete_confirm_dlg");
    }

    @Override
    public void onClickPositive(AlertDialogFragment dialog) {
        dialog.getTag();
    }

    @Override
    public void update(Observable observable, Object data) {

    }

    @Override
    public void updateConnectionStatus(int networkStatus) {
        // Statuses 1, 2 and 3 map to flipper children 2, 1 and 0; any other value leaves the
        // current child showing.
        switch (networkStatus) {
            case 1:
                networkFlipper.setDisplayedChild(2);
                break;
            case 2:
                networkFlipper.setDisplayedChild(1);
                break;
            case 3:
                networkFlipper.setDisplayedChild(0);
                break;
            default:
                break;
        }
    }

    @Override
    public void showError(String msg) {
        super.showError(msg);
    }

    @Override
    public void showMeetInProgressAlert(boolean isJoin) {
        // isJoin picks the unable-to-join message, otherwise the unable-to-start one.
        MXAlertDialog.showAlert(ApplicationDelegate.getContext(),
                ApplicationDelegate.getString(isJoin ? R.string.Msg_Unable_Join_Meet :
                        R.string.Msg_Unable_Start_Meet), null);
    }

    @Override
    public void openMeetInfo(UserBinder meetVO) {
        BinderUtil.showMeetDetail(getActivity(), TimelineListFragment.this, meetVO);
    }

    public static ImageButton getCreateConversationButton(TimelineListFragment tabsFragment) {
        return tabsFragment.createConversationButton;
    }

    private void noop() {

    }

    private void showCalendar() {
        Bundle bundle = new Bundle();
        bundle.putInt(MeetJoinFragment.ARG_MEET_TYPE, 1);
        UIDevice.showAdaptiveUI(getActivity(), Navigator.getActivity(8), MeetJoinFragment.class.getName(), bundle, MeetJoinFragment.TAG4);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume");
    }

    @Override
    public void startRing(UserBinder binderVO) {
        Log.i(TAG, "startRing: meet={}", binderVO);
    }

    @Override
    public void onStartMeet(UserBinder meetVO) {
        // Starts the scheduled meet with null for the two extra arguments. The progress HUD is
        // shown after the start call and both callbacks dismiss it; on success the meet screen
        // opens first, with empty arguments.
        LiveMeetManager.getInst().startScheduledMeet(meetVO, null,
                new LiveMeetManager.OnMeetStartCallback() {
                    @Override
                    public void onMeetStarted(String meetId) {
                        Bundle args = new Bundle();
                        Navigator.navigateToMeet(getContext(), args);
                        MXProgressHUD.dismiss();
                    }

                    @Override
                    public void onMeetStartFailed(int errorCode, String errorMessage) {
                        MXProgressHUD.dismiss();
                    }
                }, null);
        MXProgressHUD.show(getContext());
    }

    @Override
    public void onJoinMeet(UserBinder meetVO) {
        // UC meets are joined as audio calls; everything else, null included, goes to
        // joinNormalMeet.
        if (meetVO != null && meetVO.isUCMeet()) {
            startOrJoinAudioCall(meetVO);
        } else {
            BinderUtil.joinNormalMeet(getActivity(), meetVO);
        }
    }

    @Override
    public void onDeclineBinderSuccess(InviteesVO inviteesVO) {
        String title = getActivity().getString(R.string.do_you_want_to_leave_a_message_for_the_host);
        MainActivity.createConfirmChatDialog(getActivity(), title, inviteesVO);
    }

    @Override
    public void onReturnMeet(UserBinder meetVO) {
        Log.i(TAG, "onReturnMeet");
        MeetFloatingManager.getInstance().switchToFullScreen2();
    }

    private void startOrJoinAudioCall(final UserBinder meetVO) {
        // The microphone cannot be used during a system phone call, so the join is refused with an
        // alert before any progress is shown.
        if (AndroidUtils.isPhoneInUse(ApplicationDelegate.getContext())) {
            Log.w(TAG, "startOrJoinCall: in system phone call, cannot start/join call");
            MXAlertDialog.showAlert(ApplicationDelegate.getContext(),
                    ApplicationDelegate.getString(R.string.Unable_to_access_microphone), null);
            return;
        }
        showProgress();
        // The same MeetImpl is used to join and is then passed to the audio call screen.
        final MeetImpl meet = new MeetImpl(meetVO);
        LiveMeetManager.getInst().joinAudioCall(meet, new ApiCallback<CallSession>() {
            @Override
            public void onCompleted(CallSession callSession) {
                onCallSessionReady(callSession);
            }

            // The session is stored in the audio call manager before navigating, and the meet
            // owner is passed as the call peer.
            public void onCallSessionReady(CallSession callSession) {
                Log.i(TAG, "joinAudioCall: completed");
                MXAudioCallManager.getInstance().setCallSession(callSession);
                hideProgress();

                Bundle args = new Bundle();
                args.putParcelable("call_peer_user", new UserImpl(meetVO.getOwner()));
                Navigator.navigateToAudioCall(getContext(), meet, args);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                Log.e(TAG, "joinAudioCall: errorCode={}, errorMsg={}", errorCode, errorMessage);
                // On error only the progress indicator is hidden, and the user stays on the
                // timeline.
                hideProgress();
            }
        });
    }

    @Override
    public void openBinder(UserBinder binderVO) {
        // Nothing opens when there is no app-level open-chat listener or when the binder is null.
        if (MXUICustomizer.getOpenChatEventListener() == null) {
            return;
        }
        if (binderVO == null) {
            return;
        }
        Bundle args = new Bundle();
        // On tablets, re-tapping the binder that is already selected sends target view -1; every
        // other case sends 0.
        if (AndroidUtils.isTablet(getActivity()) && TextUtils.equals(binderVO.getBinderId(), mSelectedBinderId)) {
            args.putInt("@BELRAZO_BINDER_TARGET_VIEW@", -1);
        } else {
            args.putInt("@BELRAZO_BINDER_TARGET_VIEW@", 0);
        }
        // The binder is copied into a UserBinderVO so it can be wrapped as a Parcelable in the
        // arguments.
        UserBinderVO vo = new UserBinderVO();
        vo.copyFrom(binderVO);
        args.putParcelable("UserBinderVO", Parcels.wrap(vo));
        MXUICustomizer.getOpenChatEventListener().intentToOpenBinder(binderVO.getBinderId(), args);
    }

    @Override
    public void openSubscriptionList() {
        Log.d(TAG, "openSubscriptionList...");
        if (null != actionListener) {
            actionListener.onSwitchToSubscriptionList();
        }
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public static void showTipsOn(TimelineListFragment tabsFragment, View anchorView) {
        tabsFragment.showStartConversationTips(anchorView);
    }

    /**
     * The bubble is focusable and outside-touchable, so any tap closes it, and closing writes
     * false to the tips preference so onViewCreated won't show it again. It points at the anchor
     * with both margins set to -12 dp converted to pixels.
     */
    private void showStartConversationTips(View anchorView) {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.bubble_start_conversation, null);
        final BubblePopupWindow popup = new BubblePopupWindow(contentView, new FteBubble(getContext()));
        popup.setCancelOnTouch();
        popup.setOutsideTouchable(true);
        popup.setFocusable(true);
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                SPUtils.put(ApplicationDelegate.getContext(), "start_the_conversation_tips", false);
            }
        });
        popup.showArrowTo(anchorView, new RelativePos(1, 2),
                -UIDevice.dip2px(ApplicationDelegate.getContext(), 12), -UIDevice.dip2px(ApplicationDelegate.getContext(), 12));
    }

    public UserBinder getSelectedBinder() {
        // Returns the adapter's default binder, or null when it has none or the adapter is gone.
        return null != adapter && null != adapter.findDefaultBinder() ? adapter.findDefaultBinder() : null;
    }

    public void clearSelectedBinder() {
        // Acts only on tablets, where the selection is highlighted. It clears both the saved id
        // and the adapter's copy, then redraws the list.
        if (AndroidUtils.isTablet(getActivity()) && null != adapter) {
            mSelectedBinderId = null;
            adapter.setSelectedBinderId((String) null);
            adapter.notifyDataSetChanged();
        }
    }

    public static void refreshFilterHeader(TimelineListFragment tabsFragment) {
        tabsFragment.updateFilterHeader();
    }

    public static ViewGroup getFilterLayout(TimelineListFragment tabsFragment) {
        return tabsFragment.filterLayout;
    }

    public static ListView getFilterList(TimelineListFragment tabsFragment) {
        return tabsFragment.filterList;
    }

    public static ImageView getDropdownArrow(TimelineListFragment tabsFragment) {
        return tabsFragment.dropdownArrow;
    }
}
