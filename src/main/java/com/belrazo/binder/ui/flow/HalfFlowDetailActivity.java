/*
 * Shows flow details with a blank area over part of the screen, and closes when that blank area is
 * tapped. Whether the mini or full blank view appears depends on whether the primary fragment
 * arguments contain EXTRA_SHOW_MINI_SPACE.
 */
package com.belrazo.binder.ui.flow;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.common.MXStackActivity;

public class HalfFlowDetailActivity extends MXStackActivity implements View.OnClickListener {

    public static final String EXTRA_SHOW_MINI_SPACE = "extra_show_mini_space";

    private View blankSpace;
    private View miniBlankSpace;

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.mini_blank_space || i == R.id.blank_space) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        miniBlankSpace = findViewById(R.id.mini_blank_space);
        miniBlankSpace.setOnClickListener(this);

        blankSpace = findViewById(R.id.blank_space);
        blankSpace.setOnClickListener(this);
        Intent intent = getIntent();
        // Only the presence of the key matters, not its value. With no intent or no arguments, the
        // full blank space is used.
        if ((intent != null && intent.getBundleExtra("primary_fragment_args") != null) &&
                intent.getBundleExtra("primary_fragment_args").containsKey(EXTRA_SHOW_MINI_SPACE)) {
            miniBlankSpace.setVisibility(View.VISIBLE);
        } else {
            blankSpace.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean isAutoRotate() {
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Passing 0, 0 removes the animation of the pending transition as the activity pauses.
        overridePendingTransition(0, 0);
    }
}
