/*
 * Shows the device's media in a grid, lets the user toggle pictures on and off, and returns the
 * chosen paths to the caller. onCreate wires the OK and Cancel buttons and calls loadPhotos, which
 * either asks for storage permission and comes back through onRequestPermissionsResult with
 * request code 107, or starts loader 1. When the cursor arrives, PhotoLoaderCallbacks creates the
 * PhotoSelectAdapter that the item-click and OK listeners then read and change. That shared
 * adapter field is null until loading finishes and again after onDestroy, so both listeners test
 * for null first.
 */
package com.belrazo.binder.ui.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;

import androidx.core.app.ActivityCompat;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.base.MXActivity;
import com.belrazo.binder.ui.branding.OrgBranding;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.ImageRecycler;
import com.belrazo.binder.ui.util.MXFileUtil;
import com.belrazo.gallery.ImagePickerIntent;
import com.belrazo.gallery.MediaCursorLoader;
import com.belrazo.gallery.PhotoSelectAdapter;

public class MultiImagePickerActivity extends MXActivity {
    private GridView gridView;
    private PhotoSelectAdapter adapter;
    private CheckBox originalSizeCheckBox;


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_select_photos);

        mRootView = super.findViewById(R.id.MX_RootView);
        gridView = (GridView) findViewById(R.id.gridView);

        Button button1 = (Button) this.findViewById(R.id.buttonOk);
        button1.setOnClickListener(new OkClickListener());

        Button button2 = (Button) this.findViewById(R.id.buttonCancel);
        button2.setOnClickListener(new CancelClickListener());
        button2.setTextColor(OrgBranding.getInstance().getNavFgColor());
        this.findViewById(R.id.linearlayoutTitle).setBackgroundColor(OrgBranding.getInstance().getNavBgColor());
        originalSizeCheckBox = (CheckBox) super.findViewById(R.id.chk_original_size);
        loadPhotos();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ImageRecycler.recycleAdapterView(adapter);
        // The adapter's images are recycled and the reference dropped, so a late click or OK finds
        // null and does nothing.
        adapter = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 107 must match the request code passed in loadPhotos; any other code, an empty result
        // array or a denial leaves the grid empty.
        if (requestCode == 107 && grantResults.length > 0 && (grantResults[0]
                == PackageManager.PERMISSION_GRANTED)) {
            loadPhotos();
        }
    }

    private void loadPhotos() {
        // When the helper returns true, the code asks for the read-storage permissions and stops;
        // the grid is filled only after the grant callback calls this method again.
        if (AndroidUtils.checkSelfPermission(this, AndroidUtils.getReadStoragePermissions())) {
            // request READ_EXTERNAL_STORAGE permission for access photos
            ActivityCompat.requestPermissions(this, AndroidUtils.getReadStoragePermissions(), 107);
            return;
        }
        // Because the loader id is fixed at 1, the LoaderManager reuses a loader that already
        // exists and delivers its last cursor again.
        getSupportLoaderManager().initLoader(1, null, new PhotoLoaderCallbacks());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    public final class CancelClickListener implements View.OnClickListener {
        @Override
        public final void onClick(View view) {
            finish();
        }

    }

    public final class OkClickListener implements View.OnClickListener {
        @Override
        public final void onClick(View view) {
            // With nothing selected, the click is ignored and the picker stays open.
            if (adapter != null && adapter.hasSelection()) {
                Intent intent = new Intent();
                ImagePickerIntent intentbuild = new ImagePickerIntent(intent);
                intentbuild.setPathList(adapter.getSelectedPaths());
                if (originalSizeCheckBox != null) {
                    intentbuild.setOriginalSize(originalSizeCheckBox.isChecked());
                }
                // RESULT_OK is set only on this path, so Cancel or Back leaves the caller with the
                // default cancelled result.
                setResult(Activity.RESULT_OK, intentbuild.getIntent());
                finish();
            }
        }
    }

    public final class PhotoLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {
        public void bindCursor(Loader<Cursor> loader, Cursor cursor) {
            // A null cursor leaves any earlier adapter and grid content as they were.
            if (cursor == null) {
                return;
            }

            adapter = new PhotoSelectAdapter(MultiImagePickerActivity.this, cursor);
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(new PhotoItemClickListener());
            gridView.setOnScrollListener(adapter);
        }

        @Override
        public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
            return new MediaCursorLoader(getApplicationContext());
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
            bindCursor(loader, cursor);
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {
        }

        private PhotoLoaderCallbacks() {
            super();
        }
    }

    public final class PhotoItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public final void onItemClick(AdapterView parent, View view, int position, long id) {
            if (adapter == null) {
                return;
            }

            // Selection is kept as a map from grid position to the item at that position, so a
            // second tap on the same position removes it again.
            if (adapter.selectedPositions.containsKey(position)) {
                adapter.selectedPositions.remove(Integer.valueOf(position));
            } else {
                adapter.selectedPositions.put(position, adapter.getItem(position));
            }

            // The label shows the combined size of the selected files: the ORIGINAL_SIZE text,
            // then " [ ", the getFileSizes result and "M ]". With nothing selected it goes back to
            // the bare text.
            if (adapter.getSelectedPaths().size() > 0) {
                originalSizeCheckBox.setText(ApplicationDelegate.getString(R.string.ORIGINAL_SIZE) + " [ " + MXFileUtil.getFileSizes(adapter.getSelectedPaths()) + "M ]");
            } else {
                originalSizeCheckBox.setText(ApplicationDelegate.getString(R.string.ORIGINAL_SIZE));
            }
            // Redraws the grid so the tapped cell shows its new selected state.
            adapter.notifyDataSetChanged();
        }

        private PhotoItemClickListener() {
            super();
        }

    }

}
