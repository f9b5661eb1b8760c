/*
 * Lists the live meet's call-in locations and returns the tapped one to the screen that opened it.
 * The opener's current location and number arrive as arguments and become the adapter's selection,
 * so that entry shows a check mark. A SelectRegionPresenterImpl created in onCreate fills the list
 * once onViewCreated hands it the view; it is detached in onDestroyView and cleaned up in
 * onDestroy. Tapping a row finishes with RESULT_OK and that row's location and number.
 */
package com.belrazo.meet.dialin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.base.MXFragment;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.base.SimpleBarConfigurationFactory;
import com.belrazo.binder.ui.meet.telephony.SelectRegionPresenter;
import com.belrazo.binder.ui.meet.telephony.SelectRegionView;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.widget.ActionBarView;
import com.belrazo.meetsdk.MxSession;

import java.util.List;

public class SelectRegionFragment extends MXFragment
        implements SelectRegionView, SimpleBarConfigurationFactory, AdapterView.OnItemClickListener, View.OnClickListener {

    private PhoneNumberAdapter regionAdapter;
    private ListView regionListView;
    private SelectRegionPresenter presenter;
    /**
     * Either may be null when the opener left the key out; then no row is marked.
     */
    private String locationArg;
    private String numberArg;

    private void onClose() {
        UIDevice.destroyAdaptiveUI(getActivity());
    }

    @Override
    public SimpleBarConfiguration getBarConfiguration(boolean isHostContext) {
        return new SimpleBarConfiguration() {
            @Override
            public void configure(ActionBarView abv) {
                abv.setTitle(R.string.country_or_region);
                abv.hideLeftSwitcher();
                abv.showRightTextOnly(R.string.Cancel);
            }
        };
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if (vid == R.id.btn_right_text) {
            // Cancel closes the screen without returning a location.
            onClose();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be present. DialInFragment always passes a bundle, though the keys inside
        // may be missing.
        locationArg = (String) super.getArguments().get("extra_key_location");
        numberArg = (String) super.getArguments().get("extra_key_number");
        presenter = new SelectRegionPresenterImpl();
        presenter.initialize(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_select_region, container, false);
        return mRootView;
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.cleanup();
            presenter = null;
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.onViewDestroy();
        }
        super.onDestroyView();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Uses the same extra keys that DialInFragment reads in onActivityResult.
        MxSession.PhoneNumberInfo phoneNumberInfo = (MxSession.PhoneNumberInfo) regionAdapter.getItem(position);
        Intent resultData = new Intent();
        Bundle extras = new Bundle();
        extras.putString("extra_key_location", phoneNumberInfo.location);
        extras.putString("extra_key_number", phoneNumberInfo.number);
        resultData.putExtras(extras);
        UIDevice.destroyAdaptiveUIForResult(getActivity(), Activity.RESULT_OK, resultData);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        regionListView = (ListView) mRootView.findViewById(android.R.id.list);
        // The adapter must exist before onViewCreate, because setListItems ignores items while it
        // is null.
        regionAdapter = new PhoneNumberAdapter(getActivity(), locationArg, numberArg);
        regionListView.setAdapter(regionAdapter);
        regionListView.setOnItemClickListener(this);
        if (presenter != null) {
            presenter.onViewCreate(this);
        }
    }

    @Override
    public void setListItems(List items) {
        if (regionAdapter != null) {
            // Appends to what the adapter already holds. A fresh adapter is fed once per view
            // creation, so rows are not doubled.
            regionAdapter.addAll(items);
        }
    }
}
