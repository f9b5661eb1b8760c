/*
 * Shows the current user's transactions for one binder in a list, newest first, and opens a
 * transaction's flow when a row is tapped. onCreate builds a TransactionListPresenter and
 * initializes it with the binder id from the arguments. onViewCreated installs the adapter and
 * only then hands itself to the presenter, which loads the binder and fills the list through
 * setListItems. Later create, delete and update pushes arrive through the notify methods, which
 * keep only entries assigned to the user and re-sort with the shared comparator. The Close button
 * on the bar tears down the adaptive UI.
 */
package com.belrazo.binder.ui.transactionlist;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderFlow;
import com.belrazo.binder.model.entity.BinderTransaction;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.base.SimpleBarConfigurationFactory;
import com.belrazo.binder.ui.common.EnhancedArrayAdapter;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.widget.ActionBarView;
import com.belrazo.mvp.PresenterFragment;
import com.belrazo.util.Log;

import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class TransactionListFragment extends PresenterFragment<TransListContract.Presenter> implements TransListContract.View, SimpleBarConfigurationFactory, View.OnClickListener {
    private static final String TAG;

    private TransactionAdapter adapter;
    // Sorts transactions by update time, newest first
    private Comparator comparator = new Comparator<BinderTransaction>() {
        public int compare(BinderTransaction o1, BinderTransaction o2) {
            long time1 = o1.getUpdatedTime();
            long time2 = o2.getUpdatedTime();
            // Reversed order: for update times 100 and 200, comparing the 100 item with the 200
            // item returns 1, so the 200 item comes first; equal times return 0.
            if(time1 < time2) {
                return 1;
            }
            else if(time1 > time2) {
                return -1;
            }
            return 0;
        }
    };

    public static String getLogTag() {
        return TAG;
    }

    /**
     * Returns null when the fragment was created without arguments, and the presenter is then
     * initialized with a null binder id.
     */
    private String getBinderId() {
        if(getArguments() == null) {
            return null;
        }
        return this.getArguments().getString("binderId");
    }

    @Override
    public SimpleBarConfiguration getBarConfiguration(boolean flag) {
        return new SimpleBarConfiguration() {
            public void configure(ActionBarView actionBar) {
                actionBar.setTitle(R.string.Title_Transactions);
                actionBar.showRightTextOnly(R.string.Close);
            }
        };
    }

    @Override
    public void notifyTransactionsCreated(List transList) {
        // Presenter pushes can arrive after the fragment is detached; with no activity the batch
        // is dropped.
        if(this.getActivity() == null) {
            return;
        }

        // Entries not assigned to the user are skipped, and the sort runs only if at least one
        // entry was added, so a batch with none leaves the order untouched.
        if(this.adapter != null && transList != null) {
            boolean hasMyTrans = false;
            Iterator iterator = transList.iterator();

            while(iterator.hasNext()) {
                BinderTransaction trans = (BinderTransaction)iterator.next();
                if(trans != null && trans.isAssignedToMe()) {
                    this.adapter.add(trans);
                    hasMyTrans = true;
                }
            }

            if(hasMyTrans) {
                this.adapter.sort(this.comparator);
            }
        }
    }

    @Override
    public void notifyTransactionsDeleted(List transList) {
        if(this.getActivity() == null) {
            return;
        }

        if(this.adapter != null && transList != null) {
            // Notifications are held while removing so the list refreshes once after the whole
            // batch instead of once per item.
            this.adapter.setNotifyOnChange(false);
            Iterator iterator = transList.iterator();

            while(iterator.hasNext()) {
                BinderTransaction trans = (BinderTransaction)iterator.next();
                // Every entry in the batch is removed; the presenter also routes unassigned or
                // expired updates through this method.
                if(trans != null) {
                    this.adapter.remove(trans);
                }
            }

            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void notifyTransactionsUpdated(List transList) {
        if(this.getActivity() == null) {
            return;
        }

        if(this.adapter != null) {
            // Updated entries are already in the adapter, so only a redraw is needed; it happens
            // if any entry in the batch is assigned to the user, and the list is not re-sorted.
            boolean doUpdate = false;
            if(transList != null) {
                Iterator iterator = transList.iterator();

                while(iterator.hasNext()) {
                    BinderTransaction trans = (BinderTransaction)iterator.next();
                    if(trans != null && trans.isAssignedToMe()) {
                        doUpdate = true;
                        break;
                    }
                }
            }

            if(doUpdate) {
                this.adapter.notifyDataSetChanged();
            }
        }
    }

    public void onClick(View view) {
        // Close on the bar ends the adaptive UI for the hosting activity.
        if(view.getId() == R.id.btn_right_text) {
            UIDevice.destroyAdaptiveUI(this.getActivity());
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created and initialized here, before onViewCreated calls
        // presenter.onViewCreate, which uses the interactor that initialize sets up.
        this.presenter = new TransactionListPresenter();
        String binderId = this.getBinderId();
        Log.i(TAG, "onCreate: binderId={}", binderId);
        this.presenter.initialize(binderId);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_trans_list, container, false);
    }

    public void onListItemClick(ListView l, View v, int position, long id) {
        // The position indexes the adapter's sorted contents, so the tapped row maps to the
        // transaction it shows.
        BinderTransaction trans = (BinderTransaction)this.adapter.getItem(position);
        if(this.presenter != null) {
            this.presenter.fetchFlow(trans, new Interactor.Callback<BinderFlow>() {
                public void onCompleted(BinderFlow flow) {
                    // fetchFlow completes later; if the fragment has been detached by then,
                    // navigation is skipped.
                    if(TransactionListFragment.this.getActivity() == null) {
                        return;
                    }

                    if(flow != null) {
                        Navigator.navigateToFlow(TransactionListFragment.this.getContext(), flow, false);
                    }
                }

                public void onError(int errCode, String errMsg) {
                    Log.e(TransactionListFragment.getLogTag(), "fetchFlow: errorCode={}, message={}", errCode, errMsg);
                }
            });
        }
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter must exist before onViewCreate, because that call starts the binder load
        // whose results land in setListItems and the notify methods, which all do nothing while
        // the adapter is null.
        this.adapter = new TransactionAdapter(this.getContext());
        this.setListAdapter(this.adapter);
        this.presenter.onViewCreate(this);
    }

    public void setListItems(List transList) {
        if(transList != null && this.adapter != null) {
            // Replaces the whole list: clear it, add the already filtered entries, then sort
            // newest first.
            this.adapter.clear();
            this.adapter.addAll(transList);
            this.adapter.sort(this.comparator);
        }
    }

    static {
        TAG = "a";
    }

    public class TransactionAdapter extends EnhancedArrayAdapter {
        public TransactionAdapter(Context context) {
            super(context);
        }

        @Override
        public void bindView(View view, Context context, int position) {
            // Relies on newView having stored a ViewHolder as the view's tag.
            Object item = this.getItem(position);
            ((ViewHolder)view.getTag()).bind((BinderTransaction)item);
        }

        @Override
        public View newView(Context context, int position, ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.transaction_list_item, null);
            // The holder keeps the title view in the tag so bindView needs no repeated lookup.
            ViewHolder holder = new ViewHolder();
            holder.titleView = (TextView) view.findViewById(R.id.tv_title);
            view.setTag(holder);
            return view;
        }

        public class ViewHolder {
            public TextView titleView;

            private ViewHolder() {
            }

            public void bind(BinderTransaction trans) {
                // A null item leaves the row showing whatever title the recycled view last had.
                if(trans != null) {
                    this.titleView.setText(trans.getTitle());
                }
            }
        }
    }
}
