/*
 * The web note editor's WebView (fragment_we_editor's cw_wv_editor). It keeps the input connection
 * the keyboard was last given, so the editor's script bridge can read the typed text and move the
 * cursor (WEditorFragment's checkCursor). Declared nowhere in the tree; written from its caller.
 */
package com.belrazo.binder.ui.webnote;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.webkit.WebView;

public class MXWebView extends WebView {

    /** The keyboard's current connection when it is a BaseInputConnection; null otherwise or before focus. */
    public BaseInputConnection inputConnection;

    public MXWebView(Context context) {
        super(context);
    }

    public MXWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection connection = super.onCreateInputConnection(outAttrs);
        inputConnection = connection instanceof BaseInputConnection ? (BaseInputConnection) connection : null;
        return connection;
    }
}
