/*
 * Presenter for the location screen that holds no state of its own: initialize is empty, and every
 * LocationView method is forwarded to the attached view, so the location provider can drive the
 * fragment through this object. Each forward checks mView first, so calls made before
 * onViewCreate, or after the base class drops the view, are silently dropped.
 */
package com.belrazo.location;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.base.MvpPresenterBase;
import com.belrazo.binder.ui.location.LocationPresenter;
import com.belrazo.binder.ui.location.LocationView;

import java.util.ArrayList;

public class LocationPresenterImpl extends MvpPresenterBase<LocationView, UserBinder> implements LocationPresenter {

    /**
     * Does nothing; the argument is ignored, and LocationFragment passes null here.
     */
    @Override
    public void initialize(UserBinder binder) {
    }

    @Override
    public void cleanup() {
        super.cleanup();
    }

    @Override
    public void onViewCreate(LocationView view) {
        super.onViewCreate(view);
        // mView is set explicitly after the base call, so the forwarding methods have the view as
        // soon as this returns.
        mView = view;
    }

    @Override
    public void clearListItems() {
        // Every forward below follows the same pattern: with no attached view the call is lost,
        // not queued.
        if (mView != null) {
            ((LocationView) mView).clearListItems();
        }
    }

    @Override
    public void closeForResult() {
        if (mView != null) {
            ((LocationView) mView).closeForResult();
        }
    }

    @Override
    public void hideProgress() {
        if (mView != null) {
            ((LocationView) mView).hideProgress();
        }
    }

    @Override
    public void setAddressText() {
        if (mView != null) {
            ((LocationView) mView).setAddressText();
        }
    }

    @Override
    public void setAutoCompleteAdapter(SearchAutoCompleteAdapter adapter) {
        if (mView != null) {
            ((LocationView) mView).setAutoCompleteAdapter(adapter);
        }
    }

    @Override
    public void setFilePath(String oriPath, String thumbnailPath) {
        if (mView != null) {
            ((LocationView) mView).setFilePath(oriPath, thumbnailPath);
        }
    }

    @Override
    public void setListItems(ArrayList list) {
        if (mView != null) {
            ((LocationView) mView).setListItems(list);
        }
    }

    @Override
    public void setPlace(Place place, boolean animate, boolean currentLocation) {
        if (mView != null) {
            ((LocationView) mView).setPlace(place, animate, currentLocation);
        }
    }

    @Override
    public void setSearchResultListItems(ArrayList list) {
        if (mView != null) {
            ((LocationView) mView).setSearchResultListItems(list);
        }
    }

    @Override
    public void showList(boolean isShown) {
        if (mView != null) {
            ((LocationView) mView).showList(isShown);
        }
    }

    @Override
    public void showProgress() {
        if (mView != null) {
            ((LocationView) mView).showProgress();
        }
    }
}
