/*
 * Exports one BinderResource into the app's temp folder and offers it to other apps through an
 * ACTION_SEND chooser, downloading it first when it has no local path. On the UI thread,
 * onPreExecute checks the path, queues the resource in pendingResources, shows a 0–100 progress
 * dialog and starts the download. The listener callbacks publish progress and dequeue the resource
 * when the download completes or fails. doInBackground polls that queue every 500 ms and then
 * copies the file, and onPostExecute dismisses the dialog and opens the chooser or shows a toast.
 * The withAnnotation flag chooses the annotated path and download call throughout.
 */
package com.belrazo.export;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderResource;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.util.FileUriParser;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.util.Log;

import org.apache.commons.io.FileUtils;
import text.AccountTextFormatter;

import java.io.File;
import java.io.IOException;
import java.util.Vector;

/**
 * {@link AsyncTask} of exporting a resource
 */
public class ResourceDownloadTask extends AsyncTask<Void, Integer, File> {

    private static final String TAG = "c";
    /**
     * Holds the resource while its download runs. The background thread polls it and the listener
     * callbacks empty it, so both threads go through Vector's synchronized methods.
     */
    private final Vector<BinderResource> pendingResources = new Vector<>();
    private final BinderResource resource;
    private final Context context;
    private final boolean withAnnotation;
    /**
     * Set by copyToTempFolder on the background thread and read later in onFileReady. It stays
     * null when no copy was attempted.
     */
    private String mimeType;
    /**
     * Path handed over by the download listener on completion. copyToTempFolder uses it as the
     * source only when withAnnotation is set.
     */
    private volatile String filePath;
    /**
     * Created only when a download starts, so it may still be null in onFileReady and
     * updateProgressDialog.
     */
    private ProgressDialog progressDialog;

    public ResourceDownloadTask(Context context, BinderResource resource, boolean withAnnotation) {
        this.context = context;
        this.resource = resource;
        this.withAnnotation = withAnnotation;
    }

    /**
     * Returns null when there is no resource or the copy fails. prepareFile treats null as not yet
     * available and tries again after the download.
     */
    private File getLocalFile() {
        if (resource == null) {
            Log.w(TAG, "process(), no this file");
            return null;
        }

        return copyToTempFolder(resource);
    }

    /**
     * Copies the resource's local file into the temp folder under the resource's name and returns
     * the copy. Returns null when the path, name or temp folder is empty, the name escapes the
     * folder, or the copy throws.
     */
    private File copyToTempFolder(BinderResource resource) {
        if (resource == null) {
            Log.w(TAG, "saveResource(), failed");
            return null;
        }

        String localPath;
        // Annotated exports read the path delivered by the download callback, or the resource's
        // stored annotated path when no download ran. Plain exports read
        // the resource's own path, which is empty before a download.
        if (withAnnotation) {
            localPath = TextUtils.isEmpty(filePath) ? resource.getWithAnnotationPath() : filePath;
        } else {
            localPath = resource.getPath();
        }

        if (!TextUtils.isEmpty(localPath)) {
            // Computed here, on the worker thread, so it is already set when onFileReady opens the
            // chooser.
            mimeType = getMimeType(resource);
            String fileName = resource.getName();
            if (TextUtils.isEmpty(fileName)) {
                return null;
            }

            if (withAnnotation) {
                // The annotated output name goes through AccountTextFormatter with a .pdf
                // argument, in line with getMimeType returning application/pdf for annotated
                // exports.
                fileName = AccountTextFormatter.format(fileName, ".pdf");
            }
            String toPath = ApplicationDelegate.getTempFolder();
            if (TextUtils.isEmpty(toPath)) {
                return null;
            }

            File fileToCp = new File(localPath);
            File baseDir = new File(toPath);
            File destFile = new File(baseDir, fileName);
            try {
                // Canonical paths resolve ".." segments. The trailing separator keeps a sibling
                // such as temp2 from passing as inside temp. A name like ../x resolves outside the
                // base and is rejected.
                String basePath = baseDir.getCanonicalPath();
                if (!basePath.endsWith(File.separator)) {
                    basePath = basePath + File.separator;
                }
                if (!destFile.getCanonicalPath().startsWith(basePath)) {
                    Log.w(TAG, "copyToTempFolder(), invalid file name");
                    return null;
                }
                FileUtils.copyFile(fileToCp, destFile, false);
                return destFile;

            } catch (IOException e) {
                // An IOException from resolving the path or copying falls through to return null.
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public File doInBackground(Void... voids) {
        return prepareFile(voids);
    }

    @Override
    public void onPostExecute(File file) {
        onFileReady(file);
    }

    @Override
    public void onPreExecute() {
        Log.d(TAG, "onPreExecute()");
        // Runs only when no local path exists. The resource is queued before the download starts,
        // so prepareFile finds a non-empty queue and waits.
        if (needsDownload()) {
            pendingResources.add(resource);
            // The maximum is 100, so the percentages from updateProgress and finishResource map
            // straight onto the bar.
            showProgressDialog(100);
            startDownload();
        }
    }

    @Override
    public void onProgressUpdate(Integer... values) {
        updateProgressDialog(values);
    }

    private boolean needsDownload() {
        if (resource != null) {
            String filePath;
            if (withAnnotation) {
                filePath = resource.getWithAnnotationPath();
            } else {
                filePath = resource.getPath();
            }
            return TextUtils.isEmpty(filePath);
        }

        return false;
    }

    private void startDownload() {
        EntityBase.OnDownloadListener listener = new EntityBase.OnDownloadListener() {
            @Override
            public void onProgressUpdate(String url, long bytesDownloaded, long bytesTotal) {
                // Callbacks act only while the resource is still queued, so any callback after
                // completion or error is ignored.
                if (resource != null && pendingResources.contains(resource)) {
                    updateProgress(bytesDownloaded, bytesTotal);
                }
            }

            @Override
            public void onComplete(String url, String localPath) {
                if (resource != null && pendingResources.contains(resource)) {
                    // Records where the download was stored, then publishes 100% and dequeues
                    // the resource.
                    filePath = localPath;
                    finishResource(resource);
                }
            }

            @Override
            public void onError(String url, int status, String errMsg) {
                if (resource != null && pendingResources.contains(resource)) {
                    // Dequeuing releases the wait in prepareFile. The retry that follows can
                    // return null with nothing downloaded, and onFileReady then reports this with
                    // a toast.
                    removePending(resource);
                }
            }
        };

        if (withAnnotation) {
            resource.downloadWithAnnotation(listener);
        } else {
            resource.download(listener);
        }
    }

    private void removePending(BinderResource pendingResource) {
        pendingResources.remove(pendingResource);
    }

    private void finishResource(BinderResource resource) {
        // Forces the bar to 100 even when the last byte-count update was lower.
        publishProgress(100);
        pendingResources.remove(resource);
    }

    /**
     * Runs on the worker thread. It first tries the copy directly, which succeeds when the file
     * was already local. Otherwise it blocks until the listener empties pendingResources and tries
     * once more.
     */
    public File prepareFile(Void... voids) {
        File localFile = getLocalFile();
        if (localFile != null) {
            Log.d(TAG, "doInBackground(), local path: " + localFile);
            return localFile;
        }
        Log.d(TAG, "doInBackground(), downloading...");
        try {
            // wait until the download listener has finished with the resource
            while (!pendingResources.isEmpty()) {
                // Polls every 500 ms with no timeout, so it waits for as long as the listener has
                // not called back.
                Thread.sleep(500);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Log.d(TAG, "doInBackground(), downloaded");
        localFile = getLocalFile();
        return localFile;
    }

    /**
     * Runs on the UI thread with the result of prepareFile. A null file leads to the not-ready
     * toast in openFile.
     */
    public void onFileReady(File file) {
        Log.d(TAG, "onPostExecute(), local path: " + file);

        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        openFile(file, mimeType);
    }

    public void updateProgressDialog(Integer... values) {
        // Only the first published value is used.
        if (values != null && values.length > 0) {
            int percent = (int) values[0];
            if (null != progressDialog) {
                progressDialog.setProgress(percent);
            }
        }
    }

    private void showProgressDialog(int totalNum) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle(ApplicationDelegate.getString(R.string.Downloading));
        progressDialog.setMax(totalNum);
        progressDialog.setProgress(0);
        progressDialog.setIndeterminate(false);
        progressDialog.show();
    }

    private void openFile(File file, String mimeType1) {
        if (null == context) {
            return;
        }

        if (null != file && file.exists()) {
            Intent sendFile = new Intent();
            sendFile.setAction(Intent.ACTION_SEND);
            // The URI is built with the application context, while the chooser is started from the
            // task's own context.
            Uri uri = FileUriParser.fileToUri(ApplicationDelegate.getContext(), file);
            sendFile.putExtra(Intent.EXTRA_STREAM, uri);
            sendFile.setType(mimeType1);
            context.startActivity(Intent.createChooser(sendFile, ApplicationDelegate.getString(R.string.Open_in)));
        } else {
            UIDevice.showLongToast(ApplicationDelegate.getContext(),
                    ApplicationDelegate.getString(R.string.Resource_are_not_ready_for_sharing_Please_try_again));
        }
    }

    private void updateProgress(long downloaded, long total) {
        // A zero total would make the division return NaN or infinity, so that update is skipped.
        if (total == 0)
            return;

        // For example, 2,500 of 10,000 bytes gives 0.25 × 100 = 25. The cast truncates, so 9,999
        // of 10,000 shows 99.
        int percent = (int) ((((double) downloaded / (double) total)) * 100);
        publishProgress(percent);
    }

    /**
     * A PDF content type always wins. Otherwise annotated exports are PDF, and plain exports map
     * the first page's type code to a MIME type.
     */
    private String getMimeType(BinderResource resource) {
        String mimeType = null;
        if (resource == null) {
            mimeType = null;
        } else if (resource.getContentType() != null && resource.getContentType().equals("application/pdf")) {
            mimeType = resource.getContentType();
        } else if (withAnnotation) {
            mimeType = "application/pdf";
        } else {
            BinderFile file = resource.getFile();
            BinderPage page = file.getFirstPage();
            if (page != null)
                switch (page.getType()) {
                    case 0:
                    case 10:
                        mimeType = "image/*";
                        break;
                    case 20:
                        mimeType = "text/html";
                        break;
                    case 30:
                        mimeType = "video/*";
                        break;
                    case 40:
                        mimeType = "audio/*";
                        break;
                    case 50:
                        mimeType = "application/pdf";
                        break;
                    case 70:
                        mimeType = "video/*";
                        break;
                    case 80:
                        mimeType = "image/*";
                        break;
                    default:
                        break;
                }

            // Covers a missing first page and any type code not listed above.
            if (null == mimeType) {
                mimeType = "text/plain";
            }
        }
        return mimeType;
    }
}
