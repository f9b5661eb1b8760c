/*
 * A transaction's status label (the transaction rows of the chat and the transaction details).
 * Declared nowhere in the tree; written from its callers, which hand it the transaction's display
 * status object: it shows that object's "text", the key the chat and flow descriptions read too.
 */
package com.belrazo.binder.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import org.json.JSONObject;

public class TransactionStatusView extends AppCompatTextView {

    public TransactionStatusView(Context context) {
        super(context);
    }

    public TransactionStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TransactionStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setStatus(JSONObject status) {
        setText(status == null ? "" : status.optString("text"));
    }
}
