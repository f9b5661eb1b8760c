/*
 * Screen for editing a binder name: the EditText is prefilled from the "binder_name" argument,
 * Done passes a non-empty name to the target fragment, hides the keyboard and pops this fragment,
 * and Back pops without saving.
 */
package com.belrazo.binder.settings;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.base.MXFragment;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.base.SimpleBarConfigurationFactory;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.widget.ActionBarView;

public class BinderNameEditFragment extends MXFragment implements View.OnClickListener, SimpleBarConfigurationFactory {

    private EditText nameEdit;

    /**
     * An empty field is ignored and the screen stays open; the target fragment must be a
     * BinderInfoEditFragment or the cast throws ClassCastException.
     */
    private void saveName() {
        String name = nameEdit.getText().toString();
        if(TextUtils.isEmpty(name)) {
            return;
        }
        ((BinderInfoEditFragment)getTargetFragment()).onNameEdited(name);
        UIDevice.hideSoftKeyboard(getActivity(), nameEdit);
        onClose();
    }

    private String getBinderName() {
        // Requires arguments to be set; a missing key yields an empty field.
        String name = super.getArguments().getString("binder_name", "");
        return (name != null) ? name : "";
    }

    @Override
    public SimpleBarConfiguration getBarConfiguration(boolean isLandScape) {
        return new SimpleBarConfiguration() {
            @Override
            public void configure(ActionBarView actionBarView) {
                actionBarView.showLeftBackButton(R.string.Back);
                actionBarView.showRightTextOnly(R.string.Done);
                actionBarView.setTitle(getString(R.string.Topic));
            }
        };
    }


    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // These ids are the right text button configured as Done and the left back button
        // configured in getBarConfiguration.
        if (viewId == R.id.btn_right_text) {
            saveName();
        } else if (R.id.btn_left_text == viewId) {
            onClose();
        }
    }

    public void onClose() {
        UIDevice.popFragment(getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_binder_name_edit, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // nameEdit is assigned only here, so saveName works only after the view has been created.
        nameEdit = (EditText) view.findViewById(R.id.et_name);
        nameEdit.setText(getBinderName());
    }
}
