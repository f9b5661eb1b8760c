/*
 * Shows a searchable list of existing checklist templates for a binder flow and passes the one the
 * user picks to the presenter. onCreate builds the adapter and a ChecklistSelectPresenter,
 * initialized with the flow read from the arguments. onViewCreated wires up the RecyclerView and
 * search box, then attaches the view to the presenter, which fills the list through setListData.
 * Typing in the search box filters the adapter, and either choosing a template or pressing the
 * left bar button pops this fragment.
 */
package com.belrazo.binder.ui.flow;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.ChecklistTemplate;
import com.belrazo.binder.ui.base.MvpFragment;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.base.SimpleBarConfigurationFactory;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.vo.BinderFlowVO;
import com.belrazo.binder.ui.widget.ActionBarView;
import com.belrazo.binder.ui.widget.ClearableEditText;
import com.belrazo.checklist.ChecklistSelectPresenter;

import java.util.List;

import org.parceler.Parcels;

public class ExistChecklistFragment extends MvpFragment<ExistChecklistPresenter> implements
        ExistChecklistView, SimpleBarConfigurationFactory, ExistChecklistAdapter.OnViewsClickListener, View.OnClickListener {
    private ExistChecklistAdapter adapter;
    private RecyclerView recyclerView;
    private ClearableEditText searchView;

    @Override
    public SimpleBarConfiguration getBarConfiguration(boolean landscape) {
        return new SimpleBarConfiguration() {
            @Override
            public void configure(ActionBarView titleBar) {
                // The bar shows only a back button and the title; the right panel is hidden.
                titleBar.showLeftBackButton(0);
                titleBar.hideRightPanel();
                titleBar.setTitle(getString(R.string.Existing_List));
            }
        };
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_left_text) {
            onClose();
        }
    }

    /**
     * Pops this fragment off the activity's stack; used both by the bar button and after a
     * selection.
     */
    public void onClose() {
        UIDevice.popFragment(getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new ExistChecklistAdapter(this);
        // Requires arguments holding a Parceler-wrapped BinderFlowVO under the key BinderFlowVO;
        // the presenter is initialized with it before any view exists.
        BinderFlowVO vo = Parcels.unwrap(getArguments().getParcelable("BinderFlowVO"));
        mPresenter = new ChecklistSelectPresenter();
        mPresenter.initialize(vo.toBinderFlow());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_exist_checklist, container, false);
    }

    @Override
    public void onItemClick(ChecklistTemplate checklist) {
        if (checklist == null) {
            return;
        }
        if (mPresenter != null) {
            mPresenter.onTemplateSelect(checklist);
        }
        // The fragment closes right after the selection is passed on, so the presenter receives
        // the template before this screen leaves.
        onClose();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        searchView = view.findViewById(R.id.search_query);
        searchView.setOnEventListener(new ClearableEditText.OnEventListener() {
            @Override
            public void onTextChanged(String text) {
                filter(text);
            }

            @Override
            public void onTextCleared() {
            }
        });

        if (mPresenter != null) {
            // The view is attached only after the adapter is set on the RecyclerView, so list data
            // the presenter delivers lands in a ready adapter.
            mPresenter.onViewCreate(this);
        }
    }

    @Override
    public void setListData(List tpl) {
        if (adapter != null) {
            // Replaces the whole template list and redraws every row.
            adapter.setTemplates(tpl);
            adapter.notifyDataSetChanged();
        }
    }

    private void filter(String text) {
        if (adapter != null) {
            // The query is stored on the adapter first and then applied; onTextCleared does
            // nothing, so the list changes only through onTextChanged.
            adapter.setFilterText(text);
            adapter.applyFilter();
        }
    }
}
