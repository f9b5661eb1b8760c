/*
 * Click handler that ignores every tap, given to the flip page's close control.
 */
package com.telletro.ekyc.card2003;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener{
    @Override
    public void onClick(View v) {
        // no operation
    }
}
