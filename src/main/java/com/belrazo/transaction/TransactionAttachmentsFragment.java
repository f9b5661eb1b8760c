/*
 * Shows the attachments of one transaction in a full-screen list with a back bar. The transaction
 * comes from the fragment arguments under "arg_binder_transaction" as a parceled value object.
 * onCreate creates and starts the presenter. onViewCreated builds the adapter and list first and
 * then attaches this fragment to the presenter. The presenter answers by calling
 * showAttachmentList, which fills the adapter. The back button pops this fragment.
 */
package com.belrazo.transaction;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderTransaction;
import com.belrazo.binder.ui.base.MvpFragment;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.base.SimpleBarConfigurationFactory;
import com.belrazo.binder.ui.flow.transaction.TransactionAttachmentsView;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.vo.BinderTransactionVO;
import com.belrazo.binder.ui.widget.ActionBarView;

import java.util.List;

import org.parceler.Parcels;

public class TransactionAttachmentsFragment extends MvpFragment<TransactionAttachmentsPresenter> implements TransactionAttachmentsView, View.OnClickListener, SimpleBarConfigurationFactory {

    public static final String logTag = "b";
    private AttachmentListAdapter adapter;
    private RecyclerView recyclerView;
    private RecyclerView.AdapterDataObserver adapterObserver;

    /**
     * Returns null when there are no arguments, when the key is absent, or when the unwrapped
     * object is null. Both onCreate and onViewCreated call it, for the presenter and for the
     * adapter.
     */
    private BinderTransaction getTransaction() {

        if (super.getArguments() == null) return null;

        if (super.getArguments().containsKey("arg_binder_transaction")) {

            BinderTransactionVO vo = ((BinderTransactionVO) Parcels.unwrap(super.getArguments().getParcelable("arg_binder_transaction")));

            return vo != null ? vo.toBinderTransaction() : null;
        }

        return null;

    }

    @Override
    public SimpleBarConfiguration getBarConfiguration(boolean create) {
        return new SimpleBarConfiguration() {
            @Override
            public void configure(ActionBarView barView) {
                // The bar shows a left back button, hides the right panel and uses the Attachments
                // string as its title.
                barView.showLeftBackButton(0);
                barView.hideRightPanel();
                barView.setTitle(TransactionAttachmentsFragment.this.getString(R.string.Attachments));
            }
        };
    }

    @Override
    public void onClick(View v) {


        int id = v.getId();
        // Only the left text button is handled here, and it closes the screen.
        if (R.id.btn_left_text == id) {
            this.onClose();
        }
    }

    public void onClose() {
        UIDevice.popFragment(getActivity());
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new TransactionAttachmentsPresenter();
        // The presenter starts before any view exists. Loading waits until attachView in
        // onViewCreated.
        mPresenter.start(getTransaction());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_transaction_attachments, container, false);
    }

    @Override
    public void onDestroyView() {

        // Unregisters the observer that onViewCreated registered, so each view creation adds
        // exactly one observer.
        if (adapter != null) {
            adapter.unregisterAdapterDataObserver(this.adapterObserver);
        }

        super.unregisterForContextMenu(recyclerView);
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        super.registerForContextMenu(recyclerView);

        adapter = new AttachmentListAdapter(getTransaction());
        // This observer's onChanged is empty, so list changes trigger nothing extra here.
        this.adapterObserver = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {

            }
        };

        adapter.registerAdapterDataObserver(this.adapterObserver);

        this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        this.recyclerView.setAdapter(adapter);

        // Attaching runs after the adapter is set. The first load can then reach
        // showAttachmentList while the adapter exists.
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }

    }

    @Override
    public void showAttachmentList(List references) {

        // Before onViewCreated the adapter is null, and a list arriving then is dropped.
        if (this.adapter != null) {
            this.adapter.setData(references);
        }
    }
}
