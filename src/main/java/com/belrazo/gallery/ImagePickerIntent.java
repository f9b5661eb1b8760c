/*
 * Builds or wraps the Intent that opens an image picker activity and keeps the picker options as
 * extras: an original-size flag under "key_original_size" and a path list under "key_path_list".
 * Callers set the extras and then launch the intent for a result from an activity or a fragment.
 * The wrapping constructor lets the same getters read extras back from a returned intent.
 */
package com.belrazo.gallery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.belrazo.binder.ui.common.Navigator;

import java.util.ArrayList;

/**
 * Configure an intent to pick image from gallery.
 */
public class ImagePickerIntent {

    private Intent intent;

    public ImagePickerIntent(Context packageContext, Class<?> cls) {
        intent = new Intent(packageContext, cls);
    }

    public Intent getIntent() {
        return intent;
    }

    public boolean isOriginalSize() {
        // Returns false when the extra was never set.
        return intent.getBooleanExtra("key_original_size", false);
    }

    public void setPathList(ArrayList<String> list) {
        intent.putStringArrayListExtra("key_path_list", list);
    }

    public ImagePickerIntent(Intent intent) {
        this.intent = intent;
    }
    public void setOriginalSize(boolean originalSize) {
        intent.putExtra("key_original_size", originalSize);
    }


    /**
     * Launch the intent for result.
     * @param activity -- source activity.
     * @param requestCode -- request id.
     */
    public void launch(Activity activity, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }

    public ImagePickerIntent(Context packageContext) {
        this(packageContext, Navigator.getActivity(6));
    }

    public void launch(Fragment fragment, int requestCode) {
        // A null fragment makes this call do nothing.
        if(fragment == null) return;
        fragment.startActivityForResult(intent, requestCode);
    }

}
