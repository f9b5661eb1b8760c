/*
 * Displays a fixed screen-share pause layout and has no logic beyond inflating it.
 */
package com.belrazo.meetui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.base.MXFragment;

public class ScreenSharePauseFragment extends MXFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View result = inflater.inflate(R.layout.fragment_screen_share_pause, container, false);
        // The inflated view is also kept in the inherited mRootView field, then returned to the
        // framework as this fragment's view.
        mRootView = result;
        return result;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

}
