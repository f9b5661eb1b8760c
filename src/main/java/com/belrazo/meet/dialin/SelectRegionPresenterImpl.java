/*
 * Presenter behind SelectRegionFragment. Once given the view, it reads the live meet's call-in
 * numbers from LiveMeetManager and passes them to the view in one call; initialize and cleanup do
 * nothing.
 */
package com.belrazo.meet.dialin;

import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.meet.telephony.SelectRegionPresenter;
import com.belrazo.binder.ui.meet.telephony.SelectRegionView;
import com.belrazo.meetsdk.MxSession;

import java.util.List;

public class SelectRegionPresenterImpl implements SelectRegionPresenter {
    private SelectRegionView regionView;

    @Override
    public void initialize(Void params) {

    }

    @Override
    public void cleanup() {

    }

    @Override
    public void onViewCreate(SelectRegionView view) {
        regionView = view;
        List<MxSession.PhoneNumberInfo> items = LiveMeetManager.getInst().getTelephonyCallinNumbers();
        regionView.setListItems(items);
    }

    @Override
    public void onViewDestroy() {
        regionView = null;
    }
}
