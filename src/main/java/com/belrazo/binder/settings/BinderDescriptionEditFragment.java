/*
 * Edit screen for a binder description. The text box is prefilled from the "description" argument.
 * Done passes the typed text to the target fragment, hides the keyboard and pops this screen. Back
 * pops without passing anything on. Clicks are routed by view id through onClick.
 */
package com.belrazo.binder.settings;

import android.os.Bundle;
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

public class BinderDescriptionEditFragment extends MXFragment implements View.OnClickListener, SimpleBarConfigurationFactory {
    private EditText descriptionEditText;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_binder_description_edit, container, false);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        descriptionEditText = (EditText) view.findViewById(R.id.et_des);
        descriptionEditText.setText(getInitialDescription());
    }

    public SimpleBarConfiguration getBarConfiguration(boolean isRoot) {
        return new SimpleBarConfiguration() {
            public void configure(ActionBarView bar) {
                bar.showLeftBackButton(R.string.Back);
                bar.showRightTextOnly(R.string.Done);
                bar.setTitle(BinderDescriptionEditFragment.this.getString(R.string.Binder_description));
            }
        };
    }

    public void onClick(View view) {
        int id = view.getId();
        // The right bar text (Done) saves. The left bar text (Back) only closes, so edits are
        // dropped.
        if (id == R.id.btn_right_text) {
            saveDescription();
        } else if (R.id.btn_left_text == id) {
            onClose();
        }
    }

    /**
     * The target fragment must be a BinderInfoEditFragment, as set by its openDescriptionEditor.
     * Any other target fails the cast, and a null target throws. The keyboard is hidden before the
     * pop because descriptionEditText belongs to this screen.
     */
    private void saveDescription() {
        ((BinderInfoEditFragment) getTargetFragment()).onDescriptionEdited(descriptionEditText.getText().toString());
        UIDevice.hideSoftKeyboard(getActivity(), descriptionEditText);
        onClose();
    }

    private void onClose() {
        UIDevice.popFragment(getActivity());
    }

    private String getInitialDescription() {
        // Arguments must be present or this throws; BinderInfoEditFragment always supplies them. A
        // missing key yields an empty string, so the editor starts blank.
        String description = getArguments().getString("description", "");
        return description != null ? description : "";
    }
}
