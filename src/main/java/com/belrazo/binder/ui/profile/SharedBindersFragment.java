/*
 * Shows the binders shared with one user, lets the user filter them with a search field, and opens
 * the tapped binder through the open-chat listener registered on MXUICustomizer. onCreate builds
 * the adapter, turns the "vo" argument into a UserObject and initializes the presenter.
 * onViewCreated then wires the search and scroll listeners and calls presenter.onViewCreate, which
 * starts the fetch that ends in showSharedBinders filling the adapter. Closing, from the back
 * button or after a binder opens, goes through UIDevice.destroyAdaptiveUI.
 */
package com.belrazo.binder.ui.profile;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.sdk.MXUICustomizer;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.base.SimpleBarConfigurationFactory;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.vo.EntityVO;
import com.belrazo.binder.ui.vo.UserBinderVO;
import com.belrazo.binder.ui.widget.ActionBarView;
import com.belrazo.binder.ui.widget.ClearableEditText;
import com.belrazo.memberprofile.BinderListAdapter;
import com.belrazo.mvp.PresenterFragment;

import java.util.List;

import org.parceler.Parcels;

import bundles.BundleBuilder;

public class SharedBindersFragment extends PresenterFragment<SharedBindersContract.Presenter>
        implements SimpleBarConfigurationFactory, View.OnClickListener, View.OnFocusChangeListener,
                   SharedBindersContract.View {
    private BinderListAdapter adapter;
    private ClearableEditText searchField;

    private void onClose() {
        UIDevice.destroyAdaptiveUI(getActivity());
    }

    @Override
    public SimpleBarConfiguration getBarConfiguration(boolean landscape) {
        // onClick treats the btn_left_text id as the back action and closes the screen.
        return new SimpleBarConfiguration() {
            @Override
            public void configure(ActionBarView actionBar) {
                actionBar.setTitle(R.string.Shared_Binders);
                actionBar.showLeftBackButton(R.string.Back);
                actionBar.hideRightPanel();
            }
        };
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left_text:
                onClose();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new BinderListAdapter(getContext());
        setListAdapter(adapter);

        // Stays null when there are no arguments; toUserObject then yields null, and the presenter
        // is initialized with a null user.
        EntityVO userVO = null;
        if (getArguments() != null) {
            Parcelable parcelable = getArguments().getParcelable("vo");
            userVO = Parcels.unwrap(parcelable);
        }

        // The presenter is created before any view exists. onViewCreated depends on it being set
        // here.
        presenter = new SharedBindersPresenter();
        presenter.initialize(toUserObject(userVO));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Also stores the inflated root in mRootView, a field of the base class.
        return mRootView = inflater.inflate(R.layout.fragment_select_binder, container, false);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            AndroidUtils.hideSoftKeyboard(getActivity(), v);
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {

        if (position > getListAdapter().getCount()) {
            return;
        }

        // The keyboard is hidden before the item is read, so it closes even when the item turns
        // out null and nothing opens.
        AndroidUtils.hideSoftKeyboard(getActivity(), getView());

        Object obj = getListAdapter().getItem(position);
        UserBinder userBinder = (UserBinder) obj;
        if (userBinder == null) {
            return;
        }

        // Open binder by OpenChatEventListener
        openBinder(userBinder);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        searchField = (ClearableEditText) view.findViewById(R.id.et_search);
        searchField.setOnEventListener(new ClearableEditText.OnEventListener() {
            @Override
            public void onTextChanged(String newText) {
                if (adapter != null) {
                    // Each keystroke updates the filter string and refilters the adapter
                    // immediately. Clearing the text also hides the keyboard.
                    adapter.setFilterString(newText);
                    adapter.filter();
                    if (TextUtils.isEmpty(newText)) {
                        UIDevice.hideSoftKeyboard(getActivity(), searchField);
                    }
                }
            }

            @Override
            public void onTextCleared() {

            }
        });
        searchField.setOnFocusChangeListener(this);
        // Tells the adapter whether the list is scrolling. On returning to idle,
        // notifyDataSetChanged redraws the visible rows so they reflect the non-scrolling state.
        getListView().setOnScrollListener(new AbsListView.OnScrollListener() {
            private int scrollState;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                this.scrollState = scrollState;
                if (adapter == null) {
                    return;
                }

                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    adapter.setScrolling(false);
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.setScrolling(true);
                }

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        // Called last, after the listeners are in place, because the presenter starts loading here
        // and may call showSharedBinders.
        presenter.onViewCreate(this);
    }

    @Override
    public void showSharedBinders(List binderData) {
        // A null list, which the presenter sends on error, leaves the current rows unchanged. The
        // same applies when the adapter was never created.
        if (adapter != null) {
            if (binderData != null) {
                adapter.addAll(binderData);
            }
        }
    }

    /**
     * open binder by OpenChatEventListener
     *
     * @param userBinder userBinder
     */
    private void openBinder(UserBinder userBinder) {
        // A binder without an id cannot be opened and is ignored.
        if (userBinder == null
                || TextUtils.isEmpty(userBinder.getBinderId())) {
            return;
        }
        // With no listener registered, nothing happens and the fragment stays open.
        if (MXUICustomizer.getOpenChatEventListener() != null) {
            Bundle extras = BundleBuilder.create("@BELRAZO_BINDER_TARGET_VIEW@", 0);
            UserBinderVO userBinderVO = new UserBinderVO();
            // The binder is copied into a parcelable value object and passed under "UserBinderVO"
            // next to the target-view extra, which is set to 0.
            userBinderVO.copyFrom(userBinder);
            extras.putParcelable("UserBinderVO", Parcels.wrap(userBinderVO));

            MXUICustomizer.getOpenChatEventListener().intentToOpenBinder(userBinder.getBinderId(), extras);
            UIDevice.destroyAdaptiveUI(getActivity());
        }
    }

    /**
     * Builds the UserObject from the value object's object id and item id. A null input gives
     * null.
     */
    public UserObject toUserObject(EntityVO userVO) {

        if (userVO != null) {
            return new UserObject(userVO.getObjectId(), userVO.getItemId());
        }
        return null;
    }
}
