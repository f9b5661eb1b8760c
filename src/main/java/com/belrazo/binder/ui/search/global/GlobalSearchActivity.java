/*
 * Opens the global search screen and hosts a GlobalSearchFragment in the content frame.
 * createIntent adds no extras, and onCreate gives the fragment no arguments.
 */
package com.belrazo.binder.ui.search.global;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.base.MXActivity;
import com.belrazo.globalsearch.GlobalSearchFragment;


public class GlobalSearchActivity extends MXActivity {

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, GlobalSearchActivity.class);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        GlobalSearchFragment mFragment =
                (GlobalSearchFragment) getSupportFragmentManager()
                        .findFragmentById(R.id.content_frame);
        // Skipping creation when a fragment is already in the frame keeps the one restored after
        // recreation instead of adding a duplicate on top of it.
        if (mFragment == null) {
            mFragment = new GlobalSearchFragment();
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.content_frame, mFragment, null);
            ft.commit();
        }
    }
}
