/*
 * Static helpers that launch system pickers for images, videos and any documents, turn a content
 * Uri into a file path, and write bitmaps or copy videos into device storage so media listings see
 * them. Picker methods only start an activity; the result arrives later in the caller's
 * onActivityResult under the given request code. Image saves go either to the public DCIM Camera
 * folder or to the album directory from getAlbumDir. exist uses that same directory, so it agrees
 * with saveToAlbum on where a named image lives. After writing, each save asks the media scanner,
 * by broadcast or MediaScannerConnection, to index the new file.
 */
package com.belrazo.binder.ui.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.fragment.app.Fragment;

import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.gallery.ImagePickerIntent;
import com.belrazo.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;

public class GalleryUtil {
    private static final String TAG = "GalleryUtil";

    public static String getTag() {
        return TAG;
    }

    /**
     * Reads the DATA column for the Uri and returns the first row's value. Returns null when the
     * Uri is null, the provider gives no cursor, the cursor is empty, or the column is not in the
     * result. The cursor is closed in finally, so an exception from moveToFirst or getString does
     * not leak it.
     */
    public static String getFilePathFromContent(Context context, Uri contentUri) {
        if (contentUri == null)
            return null;
        String filePath = null;

        String[] filePathColumn = {MediaStore.Images.Media.DATA};

        Cursor cursor = context.getContentResolver().query(contentUri, filePathColumn, null, null,
                null);
        Log.d(TAG, "file path=" + contentUri.toString());
        if (cursor == null) {
            Log.e(TAG, "Cursor is null at file path " + contentUri);
            return null;
        }
        try {
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                if (columnIndex >= 0) {
                    filePath = cursor.getString(columnIndex);
                }
            }
        } finally {
            cursor.close();
        }

        return filePath;
    }

    /**
     * Checks for <album dir>/<filename>.jpg using the same path rule as saveToAlbum, so
     * exist("page1") is true after saveToAlbum(ctx, bmp, "page1"). A null or empty name returns
     * false without touching storage.
     */
    public static boolean exist(String filename) {
        if (TextUtils.isEmpty(filename))
            return false;
        File imgFile = new File(getAlbumDir(ApplicationDelegate.getInstance().getApplication()),
                filename + ".jpg");
        return imgFile.exists();
    }

    /**
     * ACTION_PICK returns a single image Uri, delivered to the activity's onActivityResult with
     * requestCode.
     */
    public static void pickPhoto(Activity activity, int requestCode) {
        Intent data = new Intent(Intent.ACTION_PICK);
        data.setType("image/*");
        activity.startActivityForResult(data, requestCode);
    }

    public static void pickPhotos(Activity activity, int requestCode) {
        new ImagePickerIntent(activity).launch(activity, requestCode);
    }

    /**
     * A null fragment returns silently and nothing is launched.
     */
    public static void pickPhotos(Context context, Fragment fragment, int requestCode) {
        if (fragment == null)
            return;
        ImagePickerIntent intent = new ImagePickerIntent(context);
        intent.launch(fragment, requestCode);
    }

    /**
     * Opens the storage access framework document picker; with chooseMultipleImages true the
     * result may carry several Uris instead of one. Returns false instead of throwing when the
     * fragment is not attached to an activity (IllegalStateException) or no app can handle the
     * intent.
     */
    public static boolean pickPhotos(Fragment fragment, int requestCode, boolean chooseMultipleImages) {
        try {
                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent.setType("image/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, chooseMultipleImages);
                intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true); // 表示不从远程获取，而只从手机中获取。
            fragment.startActivityForResult(intent, requestCode);
            return true;
        }catch (IllegalStateException | ActivityNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The do/while(false) lets a null fragment break out to the end without launching anything.
     * When the permission helper reports true, permissions are requested with request code 120 and
     * the method returns, so the picker is not opened on this call and a later call is needed
     * after the permission result.
     */
    public static void pickPhoto(Fragment fragment, int requestCode) {
        do {
            if(fragment == null) {
                break;
            }

            if(AndroidUtils.checkSelfPermission(fragment.getActivity(), AndroidUtils.getReadStoragePermissions())) {
                fragment.requestPermissions(AndroidUtils.getReadStoragePermissions(), 120);
                return;
            }
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");

            fragment.startActivityForResult(intent, requestCode);
        }while (false);
    }

    /**
     * Same shape as pickPhoto(Fragment, int), but asks for any local video through
     * ACTION_GET_CONTENT and uses permission request code 115.
     */
    public static void pickVideos(Fragment fragment, int requestCode) {
        do {
            if(fragment == null) {
                break;
            }

            if(AndroidUtils.checkSelfPermission(fragment.getActivity(), AndroidUtils.getReadStoragePermissions())) {
                fragment.requestPermissions(AndroidUtils.getReadStoragePermissions(), 115);
                return;
            }
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
            intent.setType("video/*");

            fragment.startActivityForResult(intent, requestCode);
        }while (false);
    }

    /**
     * Document-picker variant for videos; unlike the image variant, a null fragment returns false
     * up front, and no local-only extra is set.
     */
    public static boolean pickVideos(Fragment fragment, int requestCode, boolean allowMultiple) {
        try {
            if (fragment == null) {
                return false;
            }
                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent.setType("video/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowMultiple);

            fragment.startActivityForResult(intent, requestCode);
            return true;
        } catch (IllegalStateException | ActivityNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Activity variant of the local video picker; it does no permission check before launching.
     */
    public static void pickVideos(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
        intent.setType("video/*");
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Writes bmp as a quality-100 JPEG to DCIM/Camera/<filename>.jpg on primary external storage.
     * It then inserts a MediaStore row pointing at that path and broadcasts a scan request so
     * gallery apps list it. If opening or writing the file throws, the exception is printed and
     * the method returns before any MediaStore entry is made. Unlike saveToAlbum, it leaves the
     * bitmap unrecycled.
     */
    public static void saveImageToGallery(Context context, Bitmap bmp, String filename) {
        String dirPath = Environment.getExternalStorageDirectory() + File.separator
                + Environment.DIRECTORY_DCIM + File.separator + "Camera"
                + File.separator;

        File file = new File(dirPath, filename + ".jpg");

        try (FileOutputStream fos = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file));
        context.sendBroadcast(scanIntent);
    }

    /**
     * Falls back to internal files/Pictures when getExternalFilesDir returns null, which it does
     * when shared storage is unavailable; otherwise it uses the public Pictures directory. In both
     * cases a fixed subfolder is appended before the absolute path is returned.
     */
    private static String getAlbumDir(Context context) {
        File storageDir;
        if (context.getExternalFilesDir(null) == null) {
            storageDir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        } else {
            storageDir = Environment
                    .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        }
        storageDir = new File(storageDir, "Belrazo");
        return storageDir.getAbsolutePath();
    }

    /**
     * Saves the bitmap as <album dir>/<exportedPdfName>.jpg and then scans it. The bitmap is
     * recycled right after compress, so callers must not draw or reuse it afterwards. A null
     * bitmap or an empty name makes it return with no side effects.
     */
    public static void saveToAlbum(Context context, Bitmap drawingsBitmap,
            String exportedPdfName) {
        if (drawingsBitmap == null || TextUtils.isEmpty(exportedPdfName)) {
            return;
        }
        File targetDir = new File(getAlbumDir(context));
        // mkdir creates only the last path segment, so this relies on the parent Pictures
        // directory already existing.
        if (!targetDir.exists()) {
            targetDir.mkdir();
        }

        File imageFile = new File(getAlbumDir(context), exportedPdfName + ".jpg");
        if (!imageFile.exists()) {
            try {
                imageFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(imageFile);
            drawingsBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            ImageRecycler.recycle(drawingsBitmap);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        scanFile(context, imageFile.getAbsolutePath());
    }

    /**
     * Passes an image and a video MIME type alongside a single path. The scan runs asynchronously
     * after this method returns, and the listener only logs the completed path.
     */
    private static void scanFile(Context context, String path) {
        String[] paths = { path };
        String[] types = { "image/jpeg", "video/*" };
        MediaScannerConnection.scanFile(context, paths, types,
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        Log.d(getTag(), "onScanCompleted path=" + path);
                    }
                });
    }

    /**
     * Copies an existing video into DCIM/Camera under its own name, keeping the source's
     * modification date, then broadcasts a scan for the copy. Returns without doing anything when
     * the path is null or the file is missing.
     */
    public static void saveVideoToAlbum(Context context, String videoPath) {
        if(videoPath == null) {
            return;
        }
        File origin = new File(videoPath);
        if(!origin.exists()) {
            return;
        }
        String dirPath = Environment.getExternalStorageDirectory() + File.separator
                + Environment.DIRECTORY_DCIM + File.separator + "Camera"
                + File.separator;

        String name = origin.getName();
        // The extension is lowercased before the MIME lookup, so "clip.MP4" resolves to a video
        // type and keeps its name. A name with no video extension, such as "clip", gets ".mp4"
        // appended and becomes "clip.mp4".
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                FilenameUtils.getExtension(name).toLowerCase(Locale.ROOT));
        File file = new File(dirPath,
                mime != null && mime.startsWith("video/") ? name : name + ".mp4");

        try{
            FileUtils.copyFile(origin, file, true);
        }catch (IOException e){
            e.printStackTrace();
        }

        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file));
        context.sendBroadcast(scanIntent);
    }
    /**
     * Opens the document picker for any MIME type, with optional multi-select, limited to local
     * content. No exception is caught here, so the fragment must be non-null and attached.
     */
    public static void startFileBrowser(Fragment fragment, int requestCode, boolean chooseMultipleFiles) {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, chooseMultipleFiles);
        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true); // 表示不从远程获取，而只从手机中获取。
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        fragment.startActivityForResult(intent, requestCode);
    }
}
