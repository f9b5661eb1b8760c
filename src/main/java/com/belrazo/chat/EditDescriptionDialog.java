/*
 * An editable text dialog pre-filled with a description passed in through fragment arguments. Done
 * sends the edited text to the chat presenter and Cancel only dismisses. Both buttons hide the
 * soft keyboard.
 */
package com.belrazo.chat;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.chat.ChatPresenter;
import com.belrazo.binder.ui.util.UIDevice;

public class EditDescriptionDialog extends DialogFragment {

    /**
     * Set separately from newInstance and not kept in the arguments, so it can be null; Done then
     * only hides the keyboard.
     */
    private ChatPresenter presenter;

    public static EditDescriptionDialog newInstance(String description) {
        EditDescriptionDialog dialog = new EditDescriptionDialog();
        Bundle args = new Bundle();
        // Stored under "description" in the arguments, which is where onCreateDialog reads it
        // back.
        args.putString("description", description);
        dialog.setArguments(args);
        return dialog;
    }

    public void setPresenter(ChatPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity(), R.style.MXAlertDialog);

        builder.setTitle(R.string.Edit);
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_with_edit, null);
        final EditText editText = (EditText) view.findViewById(R.id.editText);
        editText.setMinLines(6);
        // A missing key yields "", so the field starts empty rather than null.
        String description = super.getArguments().getString("description", "");
        editText.setText(description);
        // Puts the cursor at the end of existing text. For "abc", the selection moves to index 3.
        if (!TextUtils.isEmpty(description)) {
            editText.setSelection(description.length());
        }

        builder.setView(view);

        builder.setPositiveButton(R.string.Done, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (presenter != null) {
                    // The full text is sent unchanged, including an empty string if the user
                    // cleared the field.
                    presenter.updateDescription(editText.getText().toString());
                }
                // Runs after the update regardless of whether a presenter was set.
                UIDevice.hideSoftKeyboard(getActivity(), editText);
            }
        });

        builder.setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                UIDevice.hideSoftKeyboard(getActivity(), editText);
            }
        });

        return builder.create();
    }
}
