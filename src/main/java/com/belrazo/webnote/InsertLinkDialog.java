/*
 * A dialog that collects a link URL and an optional title and hands them to the web-note editor.
 * The Insert button stays disabled until the URL field holds non-blank text. When either button is
 * tapped, the URL is normalized to start with "http". Only a tap on Insert passes the link to the
 * editor, and both buttons close the dialog.
 */
package com.belrazo.webnote;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.webnote.WEditorFragment;

public class InsertLinkDialog extends DialogFragment implements View.OnClickListener {
    private EditText urlEdit;
    private EditText titleEdit;
    /**
     * Assigned through newInstance; the no-argument constructor leaves it null, so after the
     * system recreates the dialog it is looked up again on click.
     */
    private WEditorFragment editor;

    public static InsertLinkDialog newInstance(WEditorFragment editor) {
        InsertLinkDialog dialog = new InsertLinkDialog();
        dialog.editor = editor;
        return dialog;
    }

    public InsertLinkDialog() {}

    private WEditorFragment findEditor() {
        if (editor != null) return editor;
        Fragment parent = getParentFragment();
        if (parent instanceof WEditorFragment) return (WEditorFragment) parent;
        FragmentManager fm = getFragmentManager();
        if (fm != null) {
            for (Fragment f : fm.getFragments()) {
                if (f instanceof WEditorFragment) return (WEditorFragment) f;
            }
        }
        return null;
    }

    @Override
    public void onClick(View v) {
        String url = urlEdit.getText().toString();
        if (!url.trim().toLowerCase().startsWith("http")) {
            url = "http://" + url.trim(); 
        }
        
        // Cancel shares this handler, so the normalization above also runs for it but has no
        // effect. The title is HTML-encoded before insertion; the URL is not encoded.
        if (v.getId() == R.id.cw_btn_insert) {
            editor = findEditor();
            if (editor != null) {
                editor.insertLink(url, TextUtils.htmlEncode(titleEdit.getText().toString()));
            }
        }
        
        // Both buttons end here, so the dialog always closes after any click.
        dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().setTitle(getString(R.string.insert_link));
        
        View v = inflater.inflate(R.layout.fragment_we_link_dialog, container);
        urlEdit = (EditText) v.findViewById(R.id.cw_et_link_url);
        urlEdit.setHint(getString(R.string.URL) + "(" + getString(R.string.Required) + ")");
        titleEdit = (EditText) v.findViewById(R.id.cw_et_link_title);
        Button cancelBtn = (Button) v.findViewById(R.id.cw_btn_cancel);
        Button insertBtn = (Button) v.findViewById(R.id.cw_btn_insert);
        
        // Starts disabled because the URL field is empty when it is first shown.
        insertBtn.setEnabled(false);
        
        cancelBtn.setOnClickListener(this);
        insertBtn.setOnClickListener(this);
        
        urlEdit.addTextChangedListener(new TextWatcher() {
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                
            }
            
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                
            }
            
            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only input such as "   " trims to length 0 and keeps Insert disabled,
                // so editor.insertLink never receives a blank URL from the button.
                if (!TextUtils.isEmpty(s) && s.toString().trim().length() > 0) {
                    insertBtn.setEnabled(true);
                } else {
                    insertBtn.setEnabled(false);
                }
            }
        });
        
        return v;
    }
}
