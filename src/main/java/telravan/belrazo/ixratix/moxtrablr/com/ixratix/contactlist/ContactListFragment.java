/*
 * Shows a scrollable, swipe-to-refresh list of employees and routes row actions to the chat, call,
 * schedule and profile screens, while subclasses supply the mode flags and the filtering. Call
 * order matters: onCreate reads the argument flags and builds the presenter, and onViewCreated
 * builds the views and the touch helper before it hands the fragment to the presenter, which then
 * pushes lists back through showEmployees and updateEmployees. An optional SelectionHost receives
 * selection events and supplies the current search and filter, so a new list is re-filtered
 * through onBinderAction rather than shown directly. A refresh pages through the employee API 1000
 * rows at a time and saves each page through DataManager.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.contactlist;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.loopeer.itemtouchhelperextension.ItemTouchHelperExtension;
import com.belrazo.binder.ui.util.StringUtils;
import com.belrazo.sdk.ChatClient;

import java.util.ArrayList;
import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPChatActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPEmptyFragmentActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MeetRedirectActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.adapter.EmployeeListAdapter;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.api.ApiClientProvider;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.binderSettings.BaseFragment;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callback.AppFailureCallback;
import androidx.recyclerview.widget.DividerItemDecoration;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.ItemTouchHelperCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor.MEPInteractor;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.manager.DataManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.EmployeeModel;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.RecyclerViewFastScroller;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.Employees;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Subclasses choose which row actions appear and how filters are applied, but the presenter is
 * always a ContactListPresenter2, whatever the subclass.
 */
public abstract class ContactListFragment extends BaseFragment implements ContactListView {

    /**
     * Argument keys read in onCreate; every flag defaults to false when its key is missing.
     */
    public static final String ARG_SHOW_AVAIL = "mNeedAvailable";
    protected static final String ARG_SELECT_CONTACT_MODE = "isSelectContact";
    protected static final String ARG_SELECTED_IDS = "selectIds";
    public static final String ARG_IS_BINDER = "isBinder";
    public static final String ARG_IS_UPDATE = "isUpdate";

    /**
     * These keep their false defaults when the fragment is created without arguments.
     */
    public boolean selectContactMode = false;
    public boolean needAvailable = false;
    public boolean isBinder = false;
    public boolean isUpdate = false;
    public ContactListPresenter presenter;
    public EmployeeListAdapter adapter;
    /**
     * Starts empty, and the adapter's first list in initViews is a copy of it; showEmployees
     * replaces it only with a non-empty list.
     */
    public List<EmployeeModel> employees;
    public SwipeRefreshLayout swipeRefreshLayout;
    public ArrayList<String> selectedIds;
    /**
     * May be null; when set, showEmployees re-filters through it instead of filling the adapter,
     * and it receives the adapter's selection events.
     */
    public SelectionHost host;
    public ImageView emptyView;
    public ItemTouchHelperExtension itemTouchHelper;
    public ItemTouchHelperCallback touchCallback;
    /**
     * Non-null only outside select-contact mode, which is also the only case in which
     * onDestroy unregisters updateReceiver.
     */
    public LocalBroadcastManager broadcastManager = null;
    public RecyclerViewFastScroller fastScroller;
    public RecyclerView recyclerView;
    /**
     * Created in initViews, so showProgress and hideProgress do nothing until the view exists.
     */
    public ProgressDialog progressDialog2;

    /**
     * Attached in initViews; both callbacks are empty, so scrolling triggers nothing here.
     */
    public RecyclerView.OnScrollListener scrollListener =
            new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                }
            };

    /**
     * Builds a new helper on each call and attaches it to recyclerView, so it must run after
     * initViews has set recyclerView and adapter; onViewCreated keeps that order.
     */
    public final void initTouchHelper() {

        touchCallback = new ItemTouchHelperCallback();
        itemTouchHelper = new ItemTouchHelperExtension(touchCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
        if (adapter != null) {
            adapter.setTouchHelper(itemTouchHelper);
        }
    }

    /**
     * Mode queries read once by initViews for the adapter's action flags; isMeetMode is used when
     * isBinder is true and isUpdateMode otherwise.
     */
    public abstract boolean isNeedAvailable();

    public abstract boolean isChatMode();

    public abstract boolean isBinderMode();

    public abstract boolean isMeetMode();

    public abstract boolean isUpdateMode();

    /**
     * Applies a search or filter; called with the host's current state from showEmployees and with
     * every change from the picker filter listener.
     */
    public abstract void onBinderAction(String filterName, String filterValue, List<String> fValues, Bundle data);

    public abstract void setProgressVisible(String message, boolean show);

    /**
     * Defaults to true; the value is passed to host.setLoading when the view is built and each
     * time the fragment is shown again.
     */
    public boolean isSelectable() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            selectContactMode = args.getBoolean(ARG_SELECT_CONTACT_MODE, false);
            needAvailable = args.getBoolean(ARG_SHOW_AVAIL, false);
            isBinder = args.getBoolean(ARG_IS_BINDER, false);
            isUpdate = args.getBoolean(ARG_IS_UPDATE, false);
            // Stays null when the key is missing, and the null is passed on to the presenter as it
            // is.
            selectedIds = getArguments().getStringArrayList(ARG_SELECTED_IDS);
        }

        // Only full contact lists listen for the download-update broadcast; select-contact mode
        // never registers.
        if (!selectContactMode) {
            broadcastManager = LocalBroadcastManager.getInstance(getActivity());
            broadcastManager.registerReceiver(updateReceiver, new IntentFilter("mep-update-download"));
        }
        employees = new ArrayList<EmployeeModel>();
        // initialize takes null because the presenter's second type argument is Void; the selected
        // ids are set before any view exists.
        presenter = new ContactListPresenter2();
        presenter.initialize(null);
        presenter.setSelectedIds(selectedIds, isUpdate);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mep_contact_list_fragment, container, false);
    }

    @Override
    public void onDestroy() {
        // Dismisses the dialog before the fragment is torn down, even when the activity is
        // finishing.
        if (progressDialog2 != null) {
            progressDialog2.dismiss();
        }
        if (broadcastManager != null) {
            broadcastManager.unregisterReceiver(updateReceiver);
            updateReceiver.clearAbortBroadcast();
        }
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Re-sends the loading flag to the host whenever the fragment becomes visible again.
        if (!hidden && host != null) {
            host.setLoading(isSelectable());
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must come first: the touch helper needs recyclerView, and lists the presenter
        // pushes use adapter, fastScroller and emptyView.
        initViews(view);
        initTouchHelper();
        if (presenter != null) {
            presenter.onViewCreate(this);
        }
        // Progress stays on until a refresh callback, openChat or an "updated" broadcast turns it
        // off.
        setProgressVisible(MEPAppConfig.getContext().getResources().getString(R.string.CUS_DROP_ITM1), true);
    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void showProgress() {
        if (progressDialog2 != null) {
            progressDialog2.show();
        }
    }

    @Override
    public void hideProgress() {
        // A missing or finishing activity skips the dismiss entirely.
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (progressDialog2 != null) {
                progressDialog2.dismiss();
            }
        }
    }

    public void initViews(View view) {
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeContainerInternals);

        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        swipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // Always starts at page 1; uniqueId is only forwarded to later pages, and
                        // the request itself always uses the filter "all".
                        loadEmployees("all", 1, new MEPInteractor.Callback<Boolean>() {
                            @Override
                            public void onCompleted(Boolean response) {
                                // Success and error end the same way: both stop the spinner and
                                // the progress, and neither pushes the fetched rows to the
                                // adapter.
                                setProgressVisible(MEPAppConfig.getContext().getResources().getString(R.string.CUS_DROP_ITM1), false);
                                swipeRefreshLayout.setRefreshing(false);
                            }

                            @Override
                            public void onError(int errorCode, String errorMessage) {
                                setProgressVisible(MEPAppConfig.getContext().getResources().getString(R.string.CUS_DROP_ITM1), false);
                                swipeRefreshLayout.setRefreshing(false);
                            }
                        });
                    }
                });

        // Must exist before showProgress or hideProgress can do anything.
        progressDialog2 = createProgressDialog();

        recyclerView = (RecyclerView) view.findViewById(R.id.rv_chat_list);
        recyclerView.addOnScrollListener(scrollListener);
        DividerItemDecoration decoration = new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL);

        recyclerView.addItemDecoration(decoration);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        fastScroller = (RecyclerViewFastScroller) view.findViewById(R.id.fastscroller);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                // Lays out the rows first so the visible positions below are current.
                super.onLayoutChildren(recycler, state);

                // Check if we need to show the FastScroller
                int firstVisibleItemPosition = findFirstVisibleItemPosition();
                // Example: first visible 0 and last visible 9 gives 10 visible rows, so 25 items
                // show the scroller and 8 items hide it; -1 means no rows are laid out, and any
                // other first position leaves the visibility unchanged.
                switch (firstVisibleItemPosition) {
                    case 0:
                        int visibleItemCount = findLastVisibleItemPosition() - firstVisibleItemPosition + 1;
                        fastScroller.setVisibility(adapter.getItemCount() > visibleItemCount ? View.VISIBLE : View.GONE);
                        break;
                    case -1:
                        fastScroller.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            }
        });

        fastScroller.setRecyclerView(recyclerView);
        fastScroller.setViewsToUse(R.layout.recycler_view_fast_scroller__fast_scroller, R.id.fastscroller_bubble, R.id.fastscroller_handle);

        // The adapter gets a copy of employees, so later changes reach it only through
        // setEmployees.
        adapter = new EmployeeListAdapter(new ArrayList<EmployeeModel>(employees), new AdapterCallbacks(), getFragmentManager(), MEPAppConfig.getContext());
        // The fourth flag depends on isBinder: meet mode for binder lists, update mode otherwise.
        adapter.setActionFlags(isNeedAvailable(), isBinderMode(), isChatMode(), isBinder ? isMeetMode() : isUpdateMode());
        adapter.setSelectMode(selectContactMode);
        // The host is handed over here once, so setHost must be called before the view is built
        // for the adapter to report selections.
        adapter.setSelectionListener(host);
        if (host != null) {
            host.setLoading(isSelectable());
        }
        recyclerView.setAdapter(adapter);

        emptyView = (ImageView) view.findViewById(R.id.empty);

        // Registered again on each view creation through a static method, forwarding every filter
        // change to onBinderAction.
        ContactPickerFragment.addFilterListener(new ContactPickerFragment.FilterListener() {
            @Override
            public void onFilterChanged(String searchString, String filterName, List<String> filterValues, Bundle data) {
                onBinderAction(searchString, filterName, filterValues, data);
            }
        });
    }

    /**
     * Clears the adapter rows and hides the scroller but leaves the employees field and the
     * refresh layout as they are.
     */
    public void showEmptyView() {

        if (adapter != null) {
            adapter.clearEmployees();
        }

        if (fastScroller != null) {
            fastScroller.setVisibility(View.GONE);
        }

        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showEmployees(List<EmployeeModel> employees) {
        // Locks on the fragment, so it cannot interleave with updateEmployees.
        synchronized (this) {
            // A null or empty list shows the empty view and keeps the previous employees.
            if (employees == null || employees.size() <= 0) {
                showEmptyView();
                return;
            }

            this.employees = employees;

            // With a host, the adapter is not touched here; onBinderAction decides what is shown
            // from the stored list and the host's filter.
            if (host != null) {
                // Apply the host's current search and filter to the new list
                onBinderAction(host.getSearchText(), host.getFilterName(), host.getFilterValues(), host.getFilterBundle());
                return;
            }

            // Without a host, the full list goes straight to the adapter and the empty image is
            // hidden.
            adapter.setEmployees(employees);
            fastScroller.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
            emptyView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void updateEmployees(List<EmployeeModel> employees, boolean isSearch) {
        // Select lists only take search results, search lists only take non-search results
        if (this instanceof ContactSelectFragment && !isSearch || this instanceof ContactSearchFragment && isSearch) {
            return;
        }

        synchronized (this) {
            if (employees == null || employees.size() <= 0) {
                showEmptyView();
                return;
            }

            fastScroller.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.INVISIBLE);
            adapter.setEmployees(employees);
            // Closes open swipe menus before the redraw, so none stay open on rows whose data has
            // changed.
            adapter.closeSwipeMenus();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void openChat(String binderId, String orgId) {
        // binderId is used only to mark the status "Y"; the chat screen is opened with orgId.
        new DataManager().updateStatus(binderId, orgId, "Y");
        setProgressVisible(MEPAppConfig.getContext().getResources().getString(R.string.CUS_DROP_ITM1), false);
        MEPChatActivity.startChatByBinderId(getActivity(), orgId);
    }

    /**
     * A later call changes only showEmployees and onHiddenChanged, because the adapter's selection
     * listener was set from host in initViews.
     */
    public void setHost(SelectionHost host) {
        this.host = host;
    }

    /**
     * Implemented by the screen that holds this list; it collects selected ids and supplies the
     * search and filter state used to re-filter new data.
     */
    public interface SelectionHost {
        void addSelectedContact(String employeeId);

        void removeSelectedContact(String employeeId);

        void setLoading(boolean loading);

        String getSearchText();

        String getFilterName();

        List<String> getFilterValues();

        Bundle getFilterBundle();
    }

    /**
     * Only an intent whose "updated" extra is true hides the progress; anything else is ignored.
     */
    public BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                boolean updated = intent.getBooleanExtra("updated", false);
                if (updated) {
                    setProgressVisible(MEPAppConfig.getContext().getResources().getString(R.string.CUS_DROP_ITM1), false);
                }
            }
        }
    };

    /**
     * Fetches pages of up to 1000 rows and calls itself with page + 1 while a page comes back
     * full. Example: 2500 rows load as pages 1 (1000), 2 (1000) and 3 (500), then
     * onCompleted(true); exactly 2000 rows end with an empty page 3, which also completes.
     */
    public final void loadEmployees(final String uniqueId, final int page, final MEPInteractor.Callback<Boolean> callback) {
        try {
            final DataManager dataManager = new DataManager();
            // The try covers only building and enqueuing the request; the response callbacks run
            // later, outside it.
            ApiClientProvider.getDefaultApi(MEPAppConfig.getContext()).fetchEmployees(1000, page, "all", null).enqueue(new AppFailureCallback<Employees>() {
                @Override
                public void onFailure(Call<Employees> call, Throwable t) {
                    super.onFailure(call, t);
                    if (callback != null) {
                        callback.onError(-1, "API failed!");
                    }
                }

                @Override
                public void onResponse(Call<Employees> call, Response<Employees> response) {
                    super.onResponse(call, response);
                    Employees employeesResponse = response.body();
                    if (employeesResponse != null) {
                        // Each non-empty page is saved before deciding whether to fetch the next
                        // one.
                        if (employeesResponse.getCode().equalsIgnoreCase("RESPONSE_SUCCESS")) {
                            if (employeesResponse.getData() != null && employeesResponse.getData().getEmployees() != null && employeesResponse.getData().getEmployees().size() > 0) {
                                Employees.Data data = employeesResponse.getData();
                                dataManager.saveEmployeeData(data);
                                // A full page means more rows may remain, so the next page is
                                // requested with the same callback.
                                if (employeesResponse.getData().getEmployees().size() == 1000) {
                                    loadEmployees(uniqueId, page + 1, callback);
                                } else {
                                    if (callback != null) {
                                        callback.onCompleted(true);
                                    }
                                }
                            } else {
                                if (callback != null) {
                                    callback.onCompleted(true);
                                }
                            }
                        } else {
                            if (callback != null) {
                                callback.onError(-1, "API failed!");
                            }
                        }
                    } else {
                        if (callback != null) {
                            callback.onError(-1, "No data found!");
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onError(-1, "API got exception!");
            }
        }
    }

    /**
     * Receives row actions from EmployeeListAdapter and turns them into screen launches or
     * presenter calls.
     */
    public class AdapterCallbacks implements EmployeeListAdapter.EmployeeActionListener {

        @Override
        public void onScheduleRequested(List<String> employeeId) {
            // The ids are copied into an ArrayList because the Bundle stores only ArrayList string
            // lists.
            Bundle data = new Bundle();
            data.putStringArrayList("addedContacts", new ArrayList<String>(employeeId));
            Intent scheduleIntent = new Intent(getActivity(), MEPEmptyFragmentActivity.class);
            scheduleIntent.putExtra("data", data);
            scheduleIntent.putExtra("view", "schedule_meet");
            startActivity(scheduleIntent);
        }

        @Override
        public void onCallRequested(String employeeId, String title, String email, boolean isPhone) {
            try {
                // Starts a meeting only for a non-empty employeeId, with a title built from the
                // stored user email; failures are printed and swallowed.
                if (employeeId != null && !employeeId.isEmpty()) {
                    MeetRedirectActivity.launchStartMeetWithUserId(
                            getActivity(),
                            PreferenceManager.getEmail(MEPAppConfig.getContext()) + " 's Call",
                            email,
                            employeeId);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onChatRequested(String title, String binderId, String skipData, String emails) {
            // The binder name is stored first; a non-empty title wins over binderId, and when both
            // are empty no chat is opened.
            PreferenceManager.setBinderName(MEPAppConfig.getContext(), skipData);
            if (!TextUtils.isEmpty(title)) {
                MEPChatActivity.startChatByBinderId(getActivity(), title);
            } else if (!TextUtils.isEmpty(binderId)) {
                MEPChatActivity.startIndividualChat(getActivity(), binderId, ChatClient.getMyProfile().getOrgId(), emails);
            }
        }

        @Override
        public void onConnectRequested(String email) {
            // Does nothing for an empty email or before the presenter exists.
            if (!StringUtils.isEmpty(email))
                if (presenter != null) {
                    presenter.connectCustomer(email);
                }
        }

        @Override
        public void onItemClicked(String employeeId, String title) {
            // The title is stored as the binder name before the profile screen opens for this
            // employee.
            PreferenceManager.setBinderName(MEPAppConfig.getContext(), title);
            Intent profileIntent = new Intent(getActivity(), MEPEmptyFragmentActivity.class);
            profileIntent.putExtra("view", "profile");
            profileIntent.putExtra("uniqueid", employeeId);
            startActivity(profileIntent);
        }
    }
}
