/*
 * Hosts a single ShelfFragment listing categories, passing it the caller's choice of whether to
 * show a back control.
 */
package com.belrazo.binder.ui.shelf;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.base.MXActivity;
import com.belrazo.binder.ui.util.FragmentUtil;
import com.belrazo.binder.ui.home2.ShelfFragment;

public class CategoriesActivity extends MXActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_categories);
        FragmentManager fm = getSupportFragmentManager();
        int routerId = R.id.categories_fragment;
        // The fragment is added only when the container is empty, because after recreation the
        // framework restores the earlier fragment and adding again would stack a duplicate.
        if (FragmentUtil.findFragmentById(fm, routerId) == null) {
            Intent intent = getIntent();
            ShelfFragment fragment = null;
            if (intent != null) {
                // A missing showBack extra defaults to false, the same as when there is no intent.
                fragment = ShelfFragment.newInstance(intent.getBooleanExtra("showBack", false));
            } else {
                fragment = ShelfFragment.newInstance(false);
            }
            FragmentUtil.addFragmentById(getSupportFragmentManager(), fragment, null, routerId);
        }
    }
}
