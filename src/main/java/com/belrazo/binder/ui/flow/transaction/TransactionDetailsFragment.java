/*
 * Shows one transaction's details and acts as the View of TransactionContract, with a header view
 * holder rendering the steps and status. Once the base class reports the flow data ready, the
 * presenter starts observing transaction changes and then subscribes to step changes. The
 * presenter's callbacks come back as notifySteps calls, which re-render the steps, and
 * notifyTransactionUpdated, which refreshes the status. Tapping attachments pushes a
 * TransactionAttachmentsFragment carrying a parceled copy of the transaction.
 */
package com.belrazo.binder.ui.flow.transaction;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderFlow;
import com.belrazo.binder.model.entity.BinderTransaction;
import com.belrazo.binder.ui.flow.AbsFlowDetailsFragment;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.vo.BinderTransactionVO;
import com.belrazo.transaction.TransactionAttachmentsFragment;
import com.belrazo.transaction.TransactionDetailsViewHolder;
import com.belrazo.util.Log;

import java.util.List;

import org.parceler.Parcels;

/**
 * Transaction Details screen
 */
public class TransactionDetailsFragment
        extends AbsFlowDetailsFragment<TransactionContract.Presenter, BinderTransaction, TransactionDetailsViewHolder>
        implements TransactionContract.View {
    public static final String TAG = "a";

    @Override
    public void onActionBarConfigured() {
        // Called before the base object is set, the method only logs and keeps the current title.
        if (baseObject == null) {
            Log.w(TAG, "updateTitle: base object not initialized!");
            return;
        }
        if (actionBarView == null) {
            return;
        }
        // An empty or null title leaves the action bar's existing title in place.
        if (!TextUtils.isEmpty(((BinderTransaction) baseObject).getTitle())) {
            actionBarView.setTitle(((BinderTransaction) baseObject).getTitle());
        }
    }

    // Create the header view holder
    @Override
    public TransactionDetailsViewHolder createHeaderViewHolder() {
        // Inflated without a parent, so the holder owns the view and attaches it itself.
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.layout_transaction_details, null, false);
        TransactionDetailsViewHolder headerViewHolder = new TransactionDetailsViewHolder(getContext(), v, this);

        return headerViewHolder;
    }

    @Override
    public TransactionContract.Presenter createPresenter() {
        return new TransactionContract.Presenter();
    }

    @Override
    public void notifyStepsCreated(List<BinderTransaction.Step> stepList) {
        // The changed list is not used, since renderSteps takes no arguments and redraws the steps
        // from the holder's own state.
        if (headerViewHolder != null) {
            headerViewHolder.renderSteps();
        }
    }

    @Override
    public void notifyStepsUpdated(List<BinderTransaction.Step> stepList) {
        if (headerViewHolder != null) {
            headerViewHolder.renderSteps();
        }
    }

    @Override
    public void notifyStepsDeleted(List<BinderTransaction.Step> stepList) {
        if (headerViewHolder != null) {
            headerViewHolder.renderSteps();
        }

    }


    @Override
    public void notifyTransactionUpdated() {
        // Skips the refresh when a callback arrives after the fragment has left its activity.
        if (getActivity() == null) {
            return;
        }
        if (headerViewHolder != null) {
            headerViewHolder.updateStatus();
        }
    }

    @Override
    public void onAttachmentItemClick() {
        TransactionAttachmentsFragment fragment = new TransactionAttachmentsFragment();
        // 0x100 is the request code that results from the attachments screen come back with.
        fragment.setTargetFragment(this, 0x100);
        Bundle data = new Bundle();
        BinderTransactionVO binderTransactionVO = new BinderTransactionVO();
        // The transaction is copied into a value object so Parceler can wrap it and the bundle can
        // carry it under arg_binder_transaction.
        binderTransactionVO.copyFrom((BinderTransaction)baseObject);
        data.putParcelable("arg_binder_transaction", Parcels.wrap(binderTransactionVO));

        UIDevice.pushFragment(getActivity(), fragment, data, true, TransactionAttachmentsFragment.logTag);
    }

    @Override
    public void addContextMenuItems(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
    }

    @Override
    public void onFlowDataReady(BinderFlow flow) {
        super.onFlowDataReady(flow);
        // Both subscriptions run only when a presenter exists. Transactions are observed first,
        // then initTransaction subscribes to steps.
        if (mPresenter != null) {
            // Subscribe to transaction changes
            mPresenter.observeTransactions();
            // Subscribe the transaction step change
            mPresenter.initTransaction();
        }
    }

}
