/*
 * Picks a new cover image for a binder (BinderInfoEditFragment pushes it with itself as the target,
 * request 103, and takes an OK result whose data is the image's Uri, then pops it). Declared nowhere
 * in the tree; written from that caller: it opens the device's photo picker and hands the answer to
 * its target; a cancelled pick closes it.
 */
package com.belrazo.cover;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.belrazo.binder.ui.util.GalleryUtil;
import com.belrazo.binder.ui.util.UIDevice;

public class BinderCoverPickerFragment extends Fragment {

    private static final int PICK_COVER = 1;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState == null) {
            GalleryUtil.pickPhoto(this, PICK_COVER);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_COVER) {
            return;
        }
        Fragment target = getTargetFragment();
        if (resultCode == Activity.RESULT_OK && target != null) {
            target.onActivityResult(getTargetRequestCode(), resultCode, data);
        } else {
            UIDevice.popFragment(getActivity());
        }
    }
}
