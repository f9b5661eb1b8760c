/*
 * Picks files from the device's storage (FlowShareFileHelper opens it for a meeting, with
 * REQUEST_FROM "MEET" in its arguments). Declared nowhere in the tree; written from that caller and
 * the way picked local files travel in the chat (BinderChatPresenter.sendPagesToChat): the device's
 * file picker opens, and the picked files' paths go out on the bus as ActionEvent 123 (the paths as
 * its tag, this screen's arguments as its arguments); then the screen closes.
 */
package com.belrazo.localstorage;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.belrazo.binder.ui.eventbus.ActionEvent;
import com.belrazo.binder.ui.eventbus.BusProvider;
import com.belrazo.binder.ui.util.GalleryUtil;
import com.belrazo.binder.ui.util.UIDevice;

import java.util.ArrayList;
import java.util.List;

public class LocalStorageFragment extends Fragment {

    private static final int PICK_FILES = 1;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState == null) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            startActivityForResult(intent, PICK_FILES);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_FILES) {
            return;
        }
        if (resultCode == Activity.RESULT_OK && data != null) {
            List<String> paths = new ArrayList<>();
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    addPath(paths, clip.getItemAt(i).getUri());
                }
            } else {
                addPath(paths, data.getData());
            }
            if (!paths.isEmpty()) {
                ActionEvent event = new ActionEvent(null, 123);
                event.setArguments(getArguments());
                event.setTag(paths);
                BusProvider.getInstance().post(event);
            }
        }
        UIDevice.destroyAdaptiveUI(getActivity());
    }

    private void addPath(List<String> paths, Uri uri) {
        if (uri == null) {
            return;
        }
        String path = "content".equals(uri.getScheme())
                ? GalleryUtil.getFilePathFromContent(getContext(), uri) : uri.getPath();
        if (path != null) {
            paths.add(path);
        }
    }
}
