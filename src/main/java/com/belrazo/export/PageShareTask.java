/*
 * Shares one binder page with another app. It writes or finds a local file for the page and opens
 * a send chooser, or opens a map or browser for location and web pages. If the page's file is not
 * yet local, onPreExecute adds it to pendingPages, shows a 0–100 progress dialog and starts
 * downloads. doInBackground renders the page; if that gives no file, it polls pendingPages every
 * 500 ms until the download callbacks remove the page, then renders again. onPostExecute dismisses
 * the dialog and opens the result. pendingPages is the state shared by the download callbacks and
 * the worker thread.
 */
package com.belrazo.export;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.files.PageElementsDataProvider;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.binder.ui.util.BinderPageUtil;
import com.belrazo.binder.ui.util.FileUriParser;
import com.belrazo.binder.ui.util.JSONUtil;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.util.Log;

import org.apache.commons.io.FilenameUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

public class PageShareTask extends AsyncTask<Boolean, Integer, File> {

    private static final String TAG = "b";

    /**
     * A Vector, so the worker thread's isEmpty polling and the callbacks' removal both go through
     * synchronized methods. It only ever receives the one page this task was made for.
     */
    private final Vector<BinderPage> pendingPages = new Vector<>();
    private final BinderPage page;
    private final Context context;
    private PageElementsDataProvider dataProvider;
    /**
     * Created only when a download is needed. It stays null when the page is already local, and
     * the dismiss and update steps then skip it.
     */
    private ProgressDialog progressDialog;

    public PageShareTask(Context context, PageElementsDataProvider dataProvider, BinderPage page) {
        this.context = context;
        this.dataProvider = dataProvider;
        this.page = page;
    }

    private boolean isMediaMissing() {
        if (page != null) {
            int type = page.getType();
            // Types 0 and 10 are checked by background path, and 20, 30, 50 and 70 by vector path.
            // Any other type, or a null page, is never treated as missing, so no download or wait
            // happens.
            if (type == 0 || type == 10) {
                return TextUtils.isEmpty(page.getBackgroundPath());
            } else if (type == 20 || type == 30 || type == 50 || type == 70) {
                return TextUtils.isEmpty(page.getVectorPath());
            }
        }
        return false;
    }

    /**
     * Function to check whether the page is pending or not.
     *
     * @param page the page to be checked
     * @return true if the page is in pendingPages list, false otherwise
     */
    private boolean isPending(@NonNull BinderPage page) {
        // Compares with equals, so an equal but distinct BinderPage instance also counts as
        // pending.
        if (pendingPages != null && !pendingPages.isEmpty()) {
            for (BinderPage page2 : pendingPages) {
                if (page2 != null && page2.equals(page)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void markPageDone(@NonNull BinderPage page) {
        // Moves the bar to full before the entry is dropped; the removal is what lets
        // prepareFile's wait end.
        super.publishProgress(100);
        removePendingPage(page);
    }

    private void markPageFailed(@NonNull BinderPage page) {
        removePendingPage(page);
    }

    private void removePendingPage(BinderPage page) {
        // Removes only the first matching entry. It uses the iterator's remove so the Vector is
        // not changed behind the loop.
        if (pendingPages != null) {
            final Iterator<BinderPage> iter = pendingPages.iterator();
            while (iter.hasNext()) {
                BinderPage entity = iter.next();
                if (entity != null && entity.equals(page)) {
                    iter.remove();
                    break;
                }
            }
        }
    }

    @Override
    protected File doInBackground(Boolean... params) {
        return prepareFile(params);
    }

    @Override
    protected void onPostExecute(File path) {
        openPage(path);
    }

    @Override
    protected void onPreExecute() {
        // Runs on the UI thread before doInBackground, so the page is already pending when the
        // worker starts polling.
        Log.d(TAG, "onPreExecute()");
        if (isMediaMissing()) {
            pendingPages.add(page);
            showProgressDialog(100);
            startDownloads();
        }
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
        updateProgressDialog(progress);
    }

    public File prepareFile(Boolean... params) {
        // With no flag there is nothing to render. onPostExecute then gets null and ends in the
        // web-page or toast branch.
        if (params == null || params.length == 0) {
            return null;
        }
        // params[0] is unboxed when passed to renderToFile, so a null flag throws there.
        Boolean fullSize = params[0];
        File imagePath = renderToFile(fullSize);
        if (imagePath != null) {
            Log.d(TAG, "doInBackground(), local path: " + imagePath);
            return imagePath;
        }
        Log.d(TAG, "doInBackground(), downloading...");
        try {
            // The page leaves the list only through reportProgress, on a completed or failed
            // transfer. An interrupt ends the wait early, and the page is still rendered once more
            // below.
            while (!pendingPages.isEmpty()) {
                Thread.sleep(500);
            }

        } catch (InterruptedException ie) {
            ie.printStackTrace();
        }
        Log.d(TAG, "doInBackground(), downloaded");
        // A second attempt after the wait. It can still return null if the download failed, and
        // openPageExternally then takes one of its non-file branches.
        imagePath = renderToFile(fullSize);
        return imagePath;
    }

    public void openPage(File path) {
        Log.d(TAG, "onPostExecute(), local path: " + path);
        Dialog progressDialog = this.progressDialog;
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // The MIME type comes from the page type. Unlisted types give null, which is passed to
        // setType as is.
        openPageExternally(path, getMimeType(page));
    }

    public void updateProgressDialog(Integer... progress) {
        if (progress != null && progress.length > 0) {
            // Values are percentages because the dialog's maximum is set to 100 in onPreExecute.
            int realProgress = progress[0];
            Dialog progressDialog = this.progressDialog;
            if (progressDialog != null) {
                ((ProgressDialog) progressDialog).setProgress(realProgress);
            }
        }
    }

    @Nullable
    private File renderToFile(boolean fullSize) {
        // check whether the page is null or not
        if (page == null) {
            Log.w(TAG, "process(), no this page");
            return null;
        }
        // rendered pages are saved as PNG, the others use their downloaded vector file
        int type = page.getType();
        File imagePath = null;
        switch (type) {
            case 0:
            case 10:
                // The bitmap comes from BinderPageUtil.renderPage with the fullSize flag, and a
                // null bitmap gives null. PNG is lossless, so quality 100 has no effect.
                Bitmap bitmap = BinderPageUtil.renderPage(dataProvider, page, fullSize);
                if (bitmap == null) {
                    return null;
                }
                FileOutputStream out = null;
                try {
                    imagePath = createTempFile(ApplicationDelegate.getContext(), page, ".png");
                    if (imagePath == null) {
                        return null;
                    }
                    out = new FileOutputStream(imagePath);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                } catch (IOException e) {
                    Log.e(TAG, "Error when save bitmap.", e);
                    // On a write error the file is reported as absent, so prepareFile waits or the
                    // open step falls back.
                    imagePath = null;
                } finally {
                    try {
                        if (out != null) {
                            out.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 20:
            case 30:
            case 50:
            case 70:
                // The vector file is used without copying. An empty vector path yields null, which
                // prepareFile treats as not ready.
                String vectorPath = page.getVectorPath();
                if (!TextUtils.isEmpty(vectorPath)) {
                    imagePath = new File(vectorPath);
                }
                break;
            default:
                break;
        }
        return imagePath;
    }

    private void showProgressDialog(int id) {
        // The parameter becomes the dialog's maximum; the only caller passes 100.
        progressDialog = new ProgressDialog(this.context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle(ApplicationDelegate.getString(R.string.Downloading));
        progressDialog.setMax(id);
        progressDialog.setProgress(0);
        progressDialog.setIndeterminate(false);
        progressDialog.show();
    }

    private void openPageExternally(File path, String mimeType) {
        if (context == null) {
            return;
        }

        // location page
        if(page != null && page.getType() == 90) {
            String location = (String) page.getPageTags().get("geo_location");
            if (TextUtils.isEmpty(location)) {
                Log.e(TAG, "getLocation() geoLocation null ");
                return;
            }
            Map<String, Object> geoLocMap = JSONUtil.parse(location);
            if (geoLocMap == null) {
                Log.e(TAG, "getLocation() map null ");
                return;
            }
            String title = (String) geoLocMap.get("title");
            if (TextUtils.isEmpty(title)) {
                title = "";
            }
            Object locationObject = geoLocMap.get("location");
            if(locationObject instanceof JSONObject) {
                // Both default to 0. Lat is read first, so a missing lng keeps the parsed lat and
                // leaves lng at 0.
                double lat = 0;
                double lng = 0;
                try {
                    lat = ((JSONObject) locationObject).getDouble("lat");
                    lng = ((JSONObject) locationObject).getDouble("lng");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Uri geoLocation = Uri.parse("geo:"+lat+","+lng+"?q="+title);
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, geoLocation);
                context.startActivity(mapIntent);
            }
            else{
                Log.e(TAG, "getLocation() ! location instanceof JSONObject ");
            }
        }
        else if (path != null && path.exists()) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_STREAM, FileUriParser.fileToUri(context, path));
            sendIntent.setType(mimeType);
            context.startActivity(Intent.createChooser(sendIntent, ApplicationDelegate.getString(R.string.Open_in)));
        } else {
            // web page
            if (page != null && page.getType() == 60) {
                String url = page.getUrl();
                Uri parse = Uri.parse(url);
                if (TextUtils.isEmpty(parse.getScheme())) {
                    parse = Uri.parse("http://" + url);
                }
                Intent webIntent = new Intent(Intent.ACTION_VIEW, parse);
                context.startActivity(webIntent);
            } else {
                UIDevice.showLongToast(ApplicationDelegate.getContext(), ApplicationDelegate.getString(R.string.Resource_are_not_ready_for_sharing_Please_try_again));
            }
        }
    }

    private void startDownloads() {
        if (page != null) {
            int type = page.getType();
            switch (type) {
                case 0:
                case 10:
                    // Each listener counts progress only while the page is still pending.
                    // onComplete and onError do nothing, so completion and failure are detected
                    // solely from progress values.
                    page.downloadBackgroundPath(new EntityBase.OnDownloadListener() {
                        @Override
                        public void onProgressUpdate(String requestId, long transferred, long total) {
                            if (isPending(page)) {
                                reportProgress(page, transferred, total);
                            }
                        }

                        @Override
                        public void onComplete(String requestId, String path) {

                        }

                        @Override
                        public void onError(String requestId, int errCode, String errMsg) {

                        }
                    });
                    // also fetch the vector file
                case 20:
                case 30:
                case 50:
                case 70:
                    // For types 0 and 10, both downloads report into the same pending entry. The
                    // first one to reach transferred == total removes it and ends the wait in
                    // prepareFile.
                    page.downloadVectorPath(new EntityBase.OnDownloadListener() {
                        @Override
                        public void onProgressUpdate(String requestId, long transferred, long total) {
                            if (isPending(page)) {
                                reportProgress(page, transferred, total);
                            }
                        }

                        @Override
                        public void onComplete(String requestId, String path) {

                        }

                        @Override
                        public void onError(String requestId, int errCode, String errMsg) {

                        }
                    });
                default:
                    break;
            }

        }
    }

    private String getMimeType(BinderPage page) {
        if (page == null) {
            return null;
        }
        String extension = null;
        int type = page.getType();
        switch (type) {
            case 0:
            case 10:
            case 80:
                // Page types map to the MIME type given to the send intent; unlisted types give
                // null.
                extension = "image/*";
                break;
            case 20:
                extension = "text/html";
                break;
            case 30:
            case 70:
                extension = "video/*";
                break;
            case 40:
                extension = "audio/*";
                break;
            case 50:
                extension = "application/pdf";
                break;
            case 60:
                extension = "text/plain";
                break;
            default:
                break;
        }
        return extension;
    }

    private void reportProgress(BinderPage page, long transferred, long total) {
        // A zero total returns early, which also keeps the division below from dividing by zero.
        if (total == 0) {
            return;
        }
        // Neither completion nor failure returns, so the percentage is still published after them.
        // A finished transfer therefore reports 100 twice.
        if (transferred == total) {
            // download complete
            markPageDone(page);
        }
        if (transferred == -1 || total == -1) {
            // download error
            markPageFailed(page);
        }

        // For 512 of 2048 bytes: 512 * 1.0 / 2048 = 0.25, times 100 gives 25. The cast truncates,
        // so 2047 of 2048 gives 99.
        int progress = (int) (transferred * 1.0 / total * 100);
        super.publishProgress(progress);
    }

    private File createTempFile(Context context, @NonNull BinderPage page, String fileExtension) {
        try {
            // Falls back to the page id when the page name has no base name. The "tmp_" prefix
            // meets File.createTempFile's three-character minimum, and that method adds random
            // characters between prefix and suffix.
            String pageName = FilenameUtils.getBaseName(BinderPageUtil.getPageName(page));
            if (TextUtils.isEmpty(pageName)) {
                pageName = page.getId();
            }
            // A suffix is derived from the page only when none is given; renderToFile always
            // passes ".png".
            if (TextUtils.isEmpty(fileExtension)) {
                fileExtension = getFileExtension(page);
            }

            // The Flaggr flag chooses the app's external cache over its internal cache directory.
            if (Flaggr.getInstance().isEnabled(R.bool.enable_write_external_storage)) {
                return File.createTempFile("tmp_" + pageName, fileExtension, context.getExternalCacheDir());
            } else {
                return File.createTempFile("tmp_" + pageName, fileExtension, context.getCacheDir());
            }
        } catch (IOException e) {
            Log.e(TAG, "Error when create temp file.", e);
            return null;
        }
    }

    private String getFileExtension(@NonNull BinderPage page) {
        String extension = "";
        int type = page.getType();
        // Types 50 and 20 get fixed suffixes. Other types take "." plus
        // FilenameUtils.getExtension of the original document name, then of the page name, and
        // stay empty if both names are empty.
        switch (type) {
            case 50:
                extension = ".pdf";
                break;
            case 20:
                extension = ".html";
                break;
            default:
                String origName = page.getOriginalDocumentName();
                if (!TextUtils.isEmpty(origName)) {
                    extension = "." + FilenameUtils.getExtension(origName);
                    break;
                }
                String pageName = page.getName();
                if (!TextUtils.isEmpty(pageName)) {
                    extension = "." + FilenameUtils.getExtension(pageName);
                    break;
                }
                break;
        }
        return extension;
    }

}
