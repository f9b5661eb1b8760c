/*
 * Shows a list of triggers grouped under date headers, fetched through the default API client and
 * drawn by TriggerAdapter. onViewCreated binds the views and wires the filter icon,
 * pull-to-refresh and the swipe helper, then calls loadTriggers. loadTriggers sends the string
 * form of the current filterRequest and passes the reply through buildItemsWithDateHeaders into
 * the adapter. The filter icon fetches filter options and opens a filter screen for result;
 * onActivityResult takes back a new filter and a ready-made list. Row actions come back through
 * onTriggerAction, which flips the trigger's status on the server and then reloads. filterRequest
 * is the state shared by loading, the filter screen and the badge.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.trigger;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belrazo.binder.ui.common.MXProgressHUD;
import com.belrazo.binder.ui.util.DateFormatUtil;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.api.ApiClientProvider;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callback.AppFailureCallback;
import androidx.recyclerview.widget.DividerItemDecoration;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.Navigator;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.BaseResponse;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.TriggerFilterOptionsResponse;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.TriggerFilterRequest;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.TriggerUpdateRequest;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.TriggersListResponse;

import retrofit2.Call;
import retrofit2.Response;

public class TriggerFragment extends Fragment implements TriggerAdapter.OnTriggerActionListener {
    public static final String TAG = "c";
    public TextView badgeCounter;

    public RecyclerView recyclerView;
    public TextView emptyView;
    public ImageView filterIcon;
    public SwipeRefreshLayout swipeRefreshLayout;
    public RecyclerView.Adapter adapter;

    /**
     * Null until the first load or a filter result. loadTriggers fills it with an empty request,
     * and onActivityResult replaces it.
     */
    public TriggerFilterRequest filterRequest;

    /**
     * Fetches the filter options first, so the filter screen always opens with data from the
     * server. The progress HUD stays up until either callback runs.
     */
    public final void openFilterScreen() {
        MXProgressHUD.show(getActivity());
        ApiClientProvider.getDefaultApi(MEPAppConfig.getContext())
                .getTriggersFilterOptions()
                .enqueue(new AppFailureCallback<TriggerFilterOptionsResponse>() {
                    @Override
                    public void onFailure(Call<TriggerFilterOptionsResponse> call, Throwable t) {
                        super.onFailure(call, t);
                        Log.e(TriggerFragment.TAG, "getTriggersFilterOptions onFailure:" + t.getMessage());
                        MXProgressHUD.dismiss();
                    }

                    @Override
                    public void onResponse(Call<TriggerFilterOptionsResponse> call, Response<TriggerFilterOptionsResponse> response) {
                        super.onResponse(call, response);
                        Log.d(TriggerFragment.TAG, "getTriggersFilterOptions success");
                        // A reply that arrives after the screen is gone only clears the HUD.
                        if (TriggerFragment.this.getContext() == null) {
                            MXProgressHUD.dismiss();
                            return;
                        }
                        // A null or non-successful response opens no screen, but the HUD below is
                        // still dismissed.
                        if (response != null && response.isSuccessful()) {
                            TriggerFilterOptionsResponse filter = response.body();

                            // The options always go along. The current filter is added only once
                            // one exists, so the screen gets the previous selection from the
                            // second load onward.
                            Intent intent = new Intent(TriggerFragment.this.getContext(), Navigator.getActivity(3));
                            intent.putExtra("extra_data", filter);
                            if(filterRequest != null) {
                            		intent.putExtra("extra_data_2", filterRequest);
                            }
                            intent.putExtra("extra_view_type", "extra_trigger_filter_view");
                            // Request code 4096 must match the check in onActivityResult, or the
                            // result is ignored.
                            TriggerFragment.this.startActivityForResult(intent, 4096);
                        }
                        MXProgressHUD.dismiss();
                    }
                });
    }

    /**
     * On first use this creates a default filter, so toString always has an object to call on.
     */
    public final void loadTriggers() {
        MXProgressHUD.show(getContext());
        if(filterRequest == null) {
            filterRequest = new TriggerFilterRequest();
        }
        ApiClientProvider.getDefaultApi(MEPAppConfig.getContext())
                .getTriggersList(filterRequest.toString())
                .enqueue(new AppFailureCallback<TriggersListResponse>() {
                    @Override
                    public void onFailure(Call<TriggersListResponse> call, Throwable t) {
                        super.onFailure(call, t);
                        Log.e(TriggerFragment.TAG, "getTriggersList onFailure:" + t.getMessage());
                        // Even on failure the list and empty view are toggled against whatever the
                        // adapter already holds. A failed refresh therefore keeps showing the
                        // previous items.
                        updateEmptyState();
                        MXProgressHUD.dismiss();
                    }

                    @Override
                    public void onResponse(Call<TriggersListResponse> call, Response<TriggersListResponse> response) {
                        super.onResponse(call, response);
                        Log.d(TriggerFragment.TAG, "getTriggersList success");
                        if(response != null && response.isSuccessful()) {
                            TriggersListResponse triggers = response.body();
                            // A successful response with a null body reaches showTriggers, which
                            // then leaves the adapter as it was.
                            showTriggers(triggers);
                        }
                        updateEmptyState();
                        MXProgressHUD.dismiss();
                    }
                });
    }

    /**
     * Replaces the adapter contents only when both the adapter and the response exist. The empty
     * state is refreshed either way.
     */
    public final void showTriggers(TriggersListResponse triggers) {
        if(adapter != null && triggers != null) {
            ((TriggerAdapter) adapter).setTriggers(buildItemsWithDateHeaders(triggers.getData()));
        }
        updateEmptyState();
    }

    /**
     * Called from the adapter's mark-complete button through onTriggerAction. It sends only the
     * new status and the tgd_id.
     */
    public final void toggleTriggerStatus(TriggersListResponse.DataBean.TriggerDataBean trigger) {
        if(trigger == null) {
            return;
        }
        MXProgressHUD.show(getContext());
        TriggerUpdateRequest request = new TriggerUpdateRequest();
        // "Pending" becomes "Completed". Any other value, including null or "Completed", becomes
        // "Pending".
        request.setStatus(TextUtils.equals(trigger.getStatus(), "Pending") ? "Completed" : "Pending");
        request.setTgd_id(trigger.getTgd_id());
        ApiClientProvider.getDefaultApi(MEPAppConfig.getContext())
                .updateTrigger(request)
                .enqueue(new AppFailureCallback<BaseResponse>() {
                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        super.onFailure(call, t);
                        Log.e(TriggerFragment.TAG, "updateTrigger onFailure:" + t.getMessage());
                        // A failure that arrives after the screen is gone only clears the HUD.
                        if (TriggerFragment.this.getContext() == null) {
                            MXProgressHUD.dismiss();
                            return;
                        }
                        // A failed update is shown to the user as a toast as well as logged, and
                        // the list is not reloaded.
                        Toast.makeText(TriggerFragment.this.getContext(), "UpdateTrigger onFailure:" + t.getMessage(), Toast.LENGTH_SHORT).show();
                        MXProgressHUD.dismiss();
                    }

                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        super.onResponse(call, response);
                        Log.d(TriggerFragment.TAG, "updateTrigger success");
                        if(response != null && response.isSuccessful()) {
                            // A successful update triggers a full reload, so the row shows the
                            // status held on the server rather than a local guess.
                            loadTriggers();
                        }
                        MXProgressHUD.dismiss();
                    }
                });
    }

    @Override
    public void onTriggerAction(TriggersListResponse.DataBean.TriggerDataBean trigger) {
        toggleTriggerStatus(trigger);
    }

    /**
     * The list counts as empty only when an adapter exists and holds zero items; with no adapter
     * the list stays visible. Because it is called from network callbacks, recyclerView and
     * emptyView must already be bound by onViewCreated.
     */
    public final void updateEmptyState() {
        boolean empty = adapter != null && adapter.getItemCount() == 0;
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    /**
     * Counts filter groups, not fields. A date range counts once even when both from_date and
     * to_date are set. For example, from_date set, status "Pending" and tm_id null gives 2.
     */
    public final void updateFilterBadge() {
        int count = 0;
        if(filterRequest != null) {
            if(!TextUtils.isEmpty(filterRequest.getFrom_date()) || !TextUtils.isEmpty(filterRequest.getTo_date())) {
                count += 1;
            }
            if(!TextUtils.isEmpty(filterRequest.getStatus())) {
                count += 1;
            }
            if(filterRequest.getTm_id() != null) {
                count += 1;
            }
        }
        if(badgeCounter != null) {
            badgeCounter.setText(count == 0 ? "1" : count + "");
        }
    }

    /**
     * Flattens the per-day beans into one list for the adapter. Each bean with non-null
     * trigger_data adds a synthetic header item and then all of its triggers. Two beans holding 2
     * and 3 triggers give 7 items: header, 2 rows, header, 3 rows. A bean whose list is empty
     * still adds a lone header. Beans with null trigger_data are skipped.
     */
    public final List<TriggersListResponse.DataBean.TriggerDataBean> buildItemsWithDateHeaders(List<TriggersListResponse.DataBean> beans) {
        List<TriggersListResponse.DataBean.TriggerDataBean> items = new ArrayList<>();
        TriggersListResponse.DataBean.TriggerDataBean item;
        if(beans != null) {
            for (TriggersListResponse.DataBean bean : beans) {
                if(bean.getTrigger_data() != null) {
                    // The header date defaults to event_date. It is replaced by the first
                    // trigger's create_date_utc_millis when that trigger exists.
                    String date = bean.getEvent_date();
                    if(bean.getTrigger_data().size() > 0) {
                        TriggersListResponse.DataBean.TriggerDataBean head = bean.getTrigger_data().get(0);
                        if(head != null) {
                            // The "dd/MM/yyyy" pattern must match the one TriggerAdapter uses to
                            // parse created_date on header rows. Otherwise the header text comes
                            // out blank.
                            date = DateFormatUtil.formatDate(head.getCreate_date_utc_millis(), "dd/MM/yyyy");
                        }
                    }
                    item = new TriggersListResponse.DataBean.TriggerDataBean();
                    item.setDateTitle(true);
                    item.setCreated_date(date);
                    items.add(item);
                    items.addAll(bean.getTrigger_data());
                }
            }
        }
        return items;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The filter is read from "extra_data" and the list from "extra_data_2". Both extras must
        // be present, or the current filter and list stay unchanged. The returned list is shown
        // directly, with no new network load.
        if(requestCode == 4096) {
            if(null != data && data.hasExtra("extra_data") && data.hasExtra("extra_data_2")) {
                filterRequest = (TriggerFilterRequest) data.getSerializableExtra("extra_data");
                TriggersListResponse triggers = (TriggersListResponse) data.getSerializableExtra("extra_data_2");
                // The badge is updated from the new filter before the list is drawn.
                updateFilterBadge();
                showTriggers(triggers);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_trigger, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View itemView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(itemView, savedInstanceState);
        filterIcon = itemView.findViewById(R.id.iv_trigger_filter);
        badgeCounter = itemView.findViewById(R.id.filter_badge_counter);
        recyclerView = itemView.findViewById(R.id.recyclerView);
        emptyView = itemView.findViewById(R.id.tv_empty_view);
        swipeRefreshLayout = itemView.findViewById(R.id.swipeRefreshLayout);
        // The filter icon and the refresh layout are null-checked, but recyclerView below is used
        // directly, so the layout must contain that id.
        if(filterIcon != null) {
            filterIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openFilterScreen();
                }
            });
        }
        if(swipeRefreshLayout != null) {
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    loadTriggers();
                    // The pull-to-refresh spinner is cleared at once. Progress for the load is
                    // shown by the HUD that loadTriggers opens.
                    swipeRefreshLayout.setRefreshing(false);
                }
            });
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
        // The touch helper is built before the adapter because the adapter receives it and calls
        // it after a row action is tapped.
        SwipeCallback swipeCallback = new SwipeCallback();
        com.loopeer.itemtouchhelperextension.ItemTouchHelperExtension mItemTouchHelper = new com.loopeer.itemtouchhelperextension.ItemTouchHelperExtension(swipeCallback);
        mItemTouchHelper.attachToRecyclerView(recyclerView);
        adapter = new TriggerAdapter(getActivity(), mItemTouchHelper, this);
        recyclerView.setAdapter(adapter);
        // The badge and the first load run only after the adapter is attached. That way
        // showTriggers and updateEmptyState find a non-null adapter.
        updateFilterBadge();
        loadTriggers();
    }
}
