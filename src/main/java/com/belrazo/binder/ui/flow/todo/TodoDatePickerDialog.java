/*
 * Adds an optional extra button to the material date picker's button row. When the dialog's
 * arguments set showCustomButton to true, onCreateView inflates the button, labels it with the
 * Remove string in the branding color, and sends its clicks to this dialog's onClick. A click on
 * it dismisses the dialog and then passes the dialog tag to the registered OnCustomButtonListener.
 * Every other click goes to the base picker.
 */
package com.belrazo.binder.ui.flow.todo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.branding.OrgBranding;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

public class TodoDatePickerDialog extends DatePickerDialog {

    private OnCustomButtonListener listener;

    public void setOnCustomButtonListener(OnCustomButtonListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // Only the added button has the custom id. All other views fall through to the base
        // dialog's own click handling.
        if (view.getId() == R.id.custom) {
            notifyCustomButtonClick(view);
        } else {
            super.onClick(view);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ViewGroup doneBackground = (ViewGroup)view.findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_done_background);
        // If the library layout has no done_background container, or the argument is off, the view
        // is returned unchanged.
        if (doneBackground != null && shouldShowCustomButton()) {
            Button customButton = (Button)inflater.inflate(R.layout.datepicker_custom_button, null, false);
            customButton.setOnClickListener(this);
            customButton.setTextColor(OrgBranding.getInstance().getBrandingColor());
            customButton.setText(R.string.Remove);
            // Index 1 places the button right after the first existing child of the row.
            doneBackground.addView(customButton, 1);
        }
        return view;
    }

    public interface OnCustomButtonListener {
        void onCustomButtonClick(String tag, View dialog);
    }

    private void notifyCustomButtonClick(View dialog) {
        // The dialog is dismissed first, whether or not a listener is set. The listener then gets
        // getTag(), the fragment tag, plus the clicked button view, despite the parameter being
        // named dialog.
        dismiss();
        if (this.listener != null) {
            this.listener.onCustomButtonClick(getTag(), dialog);
        }
    }

    /**
     * If true, a custom button will be shown on the general view of the DatePickerDialog
     * The user of this DatePickerDialog is responsible for handling the button clicks
     *
     */
    private boolean shouldShowCustomButton() {
        // Missing arguments keep the button hidden.
        if (getArguments() == null) {
            return false;
        }

        return getArguments().getBoolean("showCustomButton", false);
    }
}
