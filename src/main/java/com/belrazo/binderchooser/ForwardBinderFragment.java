/*
 * The binder chooser for forwarding, copying or moving into another binder: the chat (forwarded
 * text, to-dos), the to-do details and the binder search open it with an "action_id" and the
 * SelectBinderFragment filters ("show_current_binder", "sourceBoardId", ...). Declared nowhere in
 * the tree; written from its callers and its base. The chosen binder goes back to them through
 * SelectBinderPresenter.onBoardSelected (an ActionEvent with the action id, the binder as source and
 * the arguments as tag, which the presenters subscribe to), and the chooser closes.
 */
package com.belrazo.binderchooser;

import android.os.Bundle;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.util.UIDevice;

public class ForwardBinderFragment extends SelectBinderFragment {

    @Override
    public void selectBinder(UserBinder binder) {
        if (!isSelectable(binder)) {
            super.selectBinder(binder);
            return;
        }
        Bundle param = getArguments() != null ? new Bundle(getArguments()) : new Bundle();
        if (presenter2 != null) {
            presenter2.onBoardSelected(binder, param);
        }
        UIDevice.destroyAdaptiveUI(getActivity());
    }
}
