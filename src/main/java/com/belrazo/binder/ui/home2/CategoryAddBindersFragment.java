/*
 * Shows the user's binders as a checkable list and hands the checked ones to a presenter, which
 * either files them under an existing category or first creates a category from a topic. onCreate
 * reads the category and topic from the fragment arguments and sets up the presenter;
 * onViewCreated installs the adapter and then attaches the view, which starts loading binders. The
 * presenter pushes results back through setItems and ends the screen through close. The right bar
 * button submits the selection; the left one pops the fragment.
 */
package com.belrazo.binder.ui.home2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.UserCategory;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.base.SimpleBarConfigurationFactory;
import com.belrazo.binder.ui.shelf.CategoryAddBindersPresenter;
import com.belrazo.binder.ui.shelf.CategoryAddBindersView;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.vo.UserCategoryVO;
import com.belrazo.binder.ui.widget.ActionBarView;
import com.belrazo.mvp.MvpFragment2;

import java.util.List;

import org.parceler.Parcels;

/**
 * A fragment class implements {@link CategoryAddBindersView}
 * to display binders those will be selected and added as the categories items.
 */
public class CategoryAddBindersFragment extends MvpFragment2 implements CategoryAddBindersView,
        SimpleBarConfigurationFactory, View.OnClickListener {

    private CategoryAddBindersPresenter presenter;

    private BinderSelectAdapter adapter = null;

    private String initialTopic = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        UserCategory initialCategory = null;

        Bundle args = super.getArguments();
        // The arguments bundle must be set before onCreate runs, because it is read here without a
        // null check; both keys are optional.
        if (args.containsKey("UserCategoryVO")) {
            UserCategoryVO vo = Parcels.unwrap(args.getParcelable("UserCategoryVO"));
            initialCategory = vo.toUserCategory();
        }

        // initialize must come before setTopic: it stores the category and creates the interactors
        // that the topic path later uses.
        this.presenter = new CategoryAddBindersPresenterImpl();
        this.presenter.initialize(initialCategory);

        if (args.containsKey("initial_topic")) {
            // The topic is also kept here because the bar configuration reads it to decide whether
            // the left switcher is shown.
            this.initialTopic = args.getString("initial_topic");
            this.presenter.setTopic(this.initialTopic);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_category_add_binders, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter is set on the list before the presenter is attached. Attaching starts the
        // binder fetch, and setItems drops any result that arrives while the adapter is still
        // null.
        this.adapter = new BinderSelectAdapter(this.getActivity());
        super.getListView().setAdapter(this.adapter);

        if (this.presenter != null) {
            this.presenter.onViewCreate(this);
        }
    }

    @Override
    public void onDestroyView() {
        if (this.presenter != null) {
            this.presenter.onViewDestroy();
        }

        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (this.presenter != null) {
            this.presenter.cleanup();
        }

        super.onDestroy();
    }

    @Override
    public SimpleBarConfiguration getBarConfiguration(boolean forFragment) {
        return new SimpleBarConfiguration() {
            @Override
            public void configure(ActionBarView actionBar) {
                actionBar.setTitle(R.string.Select);
                actionBar.showRightTextOnly(R.string.Completed);
                actionBar.showLeftBackButton(R.string.Back);
                // With no topic the left switcher is hidden, so it only shows when a new category
                // is being created from a topic.
                if (TextUtils.isEmpty(initialTopic)) {
                    actionBar.hideLeftSwitcher();
                }
            }
        };
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        // The right button is the Completed action. It passes the adapter's live selection list to
        // the presenter, which then creates or fills the category.
        if (R.id.btn_right_text == id) {
            if (this.presenter != null &&
                    this.adapter != null) {
                List binders = this.adapter.getSelectedBinders();
                this.presenter.onCompleted(binders);
            }
        } else if (R.id.btn_left_text == id) {
            // The left button goes back by popping this fragment, without saving anything.
            this.onBack();
        }
    }

    public void onBack() {
        UIDevice.popFragment(getActivity());
    }

    @Override
    public void close() {
        this.finishAdaptiveUI();
    }


    @Override
    public void setItems(List items) {
        // A null list is ignored, so the previous rows stay on screen.
        if (this.adapter != null &&
                items != null) {
            // Notification is switched off before clear, addAll and sort, so the one
            // notifyDataSetChanged at the end is the single refresh for the whole batch.
            this.adapter.setNotifyOnChange(false);
            this.adapter.clear();
            this.adapter.addAll(items);
            this.adapter.sortBinders();
            this.adapter.notifyDataSetChanged();
        }
    }

    public void finishAdaptiveUI() {
        UIDevice.destroyAdaptiveUI(this.getActivity());
    }
}
