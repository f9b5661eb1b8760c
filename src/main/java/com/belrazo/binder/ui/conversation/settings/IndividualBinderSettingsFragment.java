/*
 * Settings screen for conversations. It swaps in a highlight row factory, hides the category row,
 * reports invite type 10 and deletes on view type 9. For individual conversations, invites open a
 * screen prefilled with the current binder; everything else falls back to BinderSettingsFragment.
 */
package com.belrazo.binder.ui.conversation.settings;

import android.os.Bundle;
import android.view.View;

import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.vo.BinderObjectVO;
import com.belrazo.binder.ui.vo.EntityVO;
import com.belrazo.binder.settings.BinderSettingsAdapter;
import com.belrazo.binder.settings.BinderSettingsHighlightRowFactory;
import com.belrazo.tablemodel.IndexPath;

import org.parceler.Parcels;

public class IndividualBinderSettingsFragment extends BinderSettingsFragment {

    /**
     * Does nothing until the user's email is verified. For an individual conversation it opens the
     * screen from Navigator.getActivity(3) with invite type 1, topic input off, and a
     * BinderObjectVO that carries only the binder id. Other binders use the base invite flow.
     */
    @Override
    public void clickOnInvite(View v) {
        if (!((BinderSettingsProvider) mPresenter).isEmailVerified()) {
            return;
        }
        if (((BinderSettingsProvider) mPresenter).isIndividualConversation()) {

            Bundle args = new Bundle();
            args.putInt("invite_type", 1);
            args.putBoolean("input_binder_topic", false);
            final EntityVO binderVO = new BinderObjectVO();
            binderVO.setObjectId(binder.getBinderId());
            args.putParcelable("invite_add_existing_members_by_binder_object_vo", Parcels.wrap(binderVO));

            UIDevice.showAdaptiveUI(getActivity(), Navigator.getActivity(3), args);
        } else {
            super.clickOnInvite(v);
        }
    }

    @Override
    public BinderSettingsAdapter createBinderAdapter() {
        adapter = new BinderSettingsHighlightRowFactory((BinderSettingsProvider) mPresenter);
        return adapter;
    }

    /**
     * Unlike the base class, returns early when the adapter is null. View type 9 starts deletion;
     * every other type is passed to the base switch.
     */
    @Override
    public void onCellClick(View cell, IndexPath indexPath) {
        AndroidUtils.hideSoftKeyboard(ApplicationDelegate.getInstance().getApplication(), cell);
        if (adapter == null) {
            return;
        }

        switch (adapter.getItemViewType(indexPath)) {
            case 9:
                deleteBinder2();
                break;
            default:
                super.onCellClick(cell, indexPath);
        }
    }

    @Override
    public int getInviteType() {
        return 10;
    }

    @Override
    public boolean showsCategory() {
        return false;
    }

}
