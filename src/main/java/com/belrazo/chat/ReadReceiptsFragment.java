/*
 * Shows who has read one binder feed. The feed arrives as a BinderFeedVO argument, and
 * onViewCreated creates the presenter, gives it the feed's binder, attaches itself and asks for
 * the feed's read statuses. The fetched list replaces the adapter's statuses, and users who enter
 * the binder later are passed to the adapter one at a time.
 */
package com.belrazo.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.interactor.BinderInteractor;
import com.belrazo.binder.ui.base.MXFragment;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.base.SimpleBarConfigurationFactory;
import com.belrazo.binder.ui.chat.ReadReceiptsPresenter;
import com.belrazo.binder.ui.chat.ReadReceiptsView;
import com.belrazo.binder.ui.vo.BinderFeedVO;
import com.belrazo.binder.ui.widget.ActionBarView;

import java.util.List;

import org.parceler.Parcels;

public class ReadReceiptsFragment extends MXFragment implements ReadReceiptsView, SimpleBarConfigurationFactory, View.OnClickListener
{
    /**
     * Created in onViewCreated rather than onCreate, so a new presenter is made each time the view
     * is rebuilt.
     */
    private ReadReceiptsPresenter presenter;
    private BinderFeed feed;
    private ReadReceiptsAdapter adapter;
    private RecyclerView receiptsList;

    @Override
    public SimpleBarConfiguration getBarConfiguration(boolean isRightToLeft) {
        return new SimpleBarConfiguration() {
            @Override
            public void configure(ActionBarView actionBar) {
                actionBar.setTitle(R.string.Info);
                actionBar.showLeftImage(R.drawable.ic_chevron_left);
            }
        };
    }

    @Override
    public void onClick(View v) {
        // The back image finishes the whole hosting activity, not only this fragment.
        if (v.getId() == R.id.btn_left_image) {
            getActivity().finish();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_read_receipts_detail, container, false);
        return mRootView;
    }

    @Override
    public void onUserEnterBinder(final BinderInteractor.ReadStatus status) {
        if (adapter != null) {
            adapter.updateReadStatus(status);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.presenter = new ReadReceiptsPresenterImpl();

        receiptsList = mRootView.findViewById(R.id.read_receipts_list);
        receiptsList.setLayoutManager(new LinearLayoutManager(getActivity()));
        this.adapter = new ReadReceiptsAdapter(getActivity());
        receiptsList.setAdapter(adapter);

        // getArguments() must be non-null here. A missing or unconvertible feed leaves the list
        // empty and the presenter with no view or interactor.
        final BinderFeedVO feedVO = Parcels.unwrap(getArguments().getParcelable("BinderFeedVO"));
        if (feedVO != null) {
            this.feed = feedVO.toBinderFeed();
            if (feed != null) {
                // The order matters: initialize supplies the binder that onViewCreate loads, and
                // onViewCreate creates the interactor that fetchReadReceipts needs.
                this.presenter.initialize(feed.getBinderObject());
                this.presenter.onViewCreate(this);
                this.presenter.fetchReadReceipts(this.feed);
            }
        }
    }

    @Override
    public void setReadStatus(List statusList) {
        // Replaces the adapter's statuses and then refreshes it; before onViewCreated has created
        // the adapter, this does nothing.
        if (adapter != null) {
            adapter.setReadStatuses(statusList);
            adapter.notifyDataChanged();
        }
    }
}
