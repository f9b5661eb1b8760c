/*
 * Opens a binder-scoped search screen that hosts a BinderSearchFragment in the content frame.
 * createIntent targets the activity class returned by Navigator.getActivity(1) and sends the
 * binder's id and object id as a BinderObjectVO, wrapped with Parceler under the "entity" extra.
 * onCreate copies the intent's extras into the fragment's arguments, so the fragment, not the
 * activity, reads that "entity" entry.
 */
package com.belrazo.binder.ui.search.binder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.ui.base.MXActivity;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.vo.BinderObjectVO;
import com.belrazo.binder.ui.vo.EntityVO;
import com.belrazo.search.BinderSearchFragment;

import org.parceler.Parcels;


public class BinderSearchActivity extends MXActivity {

    public static Intent createIntent(Context context, BinderObject binder) {
        Intent intent = new Intent(context, Navigator.getActivity(1));
        EntityVO entity = new BinderObjectVO();
        entity.setItemId(binder.getId());
        entity.setObjectId(binder.getObjectId());
        intent.putExtra("entity", Parcels.wrap(entity));
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        BinderSearchFragment mFragment =
                (BinderSearchFragment) getSupportFragmentManager()
                        .findFragmentById(R.id.content_frame);
        // A fragment already in the frame was restored by the fragment manager after recreation;
        // adding another would stack a second search fragment over it.
        if (mFragment == null) {
            Bundle arguments = null;
            Intent intent = getIntent();
            if (intent != null) {
                arguments = new Bundle();
                // putAll copies the extras into a new Bundle, so the fragment's arguments are
                // separate from the intent's own extras.
                arguments.putAll(getIntent().getExtras());
            }
            mFragment = new BinderSearchFragment();
            mFragment.setArguments(arguments);
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.content_frame, mFragment, null);
            ft.commit();
        }
    }
}
