/*
 * Downloads a list of TransferFile entries into one destination folder while showing a cancelable
 * progress dialog, and reports the outcome to an OnTransferDownloadFileListener. start picks a
 * strategy from the API's download mode. In Synchronous mode a DownloadTask loops over all files
 * on a background thread and drives the dialog through published progress values, where -2, -3 and
 * -1 mean success, failure and dismissal. In Asynchronous mode the files are queued and each
 * onFileDone call starts the next one. Every target path is checked to stay inside the destination
 * folder before its download begins.
 */
package com.belrazo.binder.ui.transfer;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;

import com.belrazo.binder.R;
import com.belrazo.error.ApiException2;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.Executors;

public class TransferDownloadFileTask implements DialogInterface.OnCancelListener, TransferDownloadProgressInterface {
    /**
     * totalFiles and remainingFiles drive the n/total counter in the dialog title in Synchronous
     * mode.
     */
    private int totalFiles;
    private List files;
    private int remainingFiles;
    private ProgressDialog progressDialog = null;
    private boolean indeterminate;
    /**
     * Percentages for the current file; a drop from lastProgress to currentProgress is how
     * handleProgress detects that the next file has started.
     */
    private long lastProgress;
    private long currentProgress;
    private Context context;
    private String errorMessage;
    private TransferAPI transferApi;
    private String destFolder;
    private OnTransferDownloadFileListener listener;
    /**
     * Output paths in the order they were attempted; a path is added before its download call, so
     * it is listed even if that download does not succeed.
     */
    private List downloadedPaths;
    /**
     * Set by either cancel path; in Asynchronous mode it stops onFileDone from starting further
     * files.
     */
    private boolean cancelled;
    private final Bundle extras;
    private DownloadTask downloadTask;
    /**
     * Created only in start's Asynchronous branch, so onFileDone depends on that branch having
     * run.
     */
    private Queue pendingFiles;

    public TransferDownloadFileTask(Context context, TransferAPI transferApi, String destFolder, List transferFiles, OnTransferDownloadFileListener listener, Bundle extra) {
        this.errorMessage = "";
        this.cancelled = false;
        this.downloadTask = null;
        this.pendingFiles = null;
        this.indeterminate = false;
        this.transferApi = transferApi;
        this.destFolder = destFolder;
        this.files = transferFiles;
        this.listener = listener;
        this.downloadedPaths = new ArrayList();
        this.context = context;
        this.extras = extra;
    }

    public static int getTotalFiles(TransferDownloadFileTask task) {
        return task.totalFiles;
    }

    public static OnTransferDownloadFileListener getListener(TransferDownloadFileTask task) {
        return task.listener;
    }

    public static List getDownloadedPaths(TransferDownloadFileTask task) {
        return task.downloadedPaths;
    }

    public static List getFiles(TransferDownloadFileTask task) {
        return task.files;
    }

    public static int getRemainingFiles(TransferDownloadFileTask task) {
        return task.remainingFiles;
    }

    public static int decrementRemainingFiles(TransferDownloadFileTask task) {
        // Post-decrement: returns the count as it was before dropping by one.
        return task.remainingFiles--;
    }

    public static long getLastProgress(TransferDownloadFileTask task) {
        return task.lastProgress;
    }

    public static long getCurrentProgress(TransferDownloadFileTask task) {
        return task.currentProgress;
    }

    public static ProgressDialog getProgressDialog(TransferDownloadFileTask task) {
        return task.progressDialog;
    }

    public static Context getContext(TransferDownloadFileTask task) {
        return task.context;
    }

    public static String getErrorMessage(TransferDownloadFileTask task) {
        return task.errorMessage;
    }

    public void onCancel(DialogInterface dialog) {
        this.lastProgress = 0;
        this.cancelled = true;
        if(this.downloadTask != null) {
            // The all-ones literal is -1 as a long, which handleProgress treats as dismiss; it is
            // published before cancel because AsyncTask drops progress posted by a cancelled task.
            this.downloadTask.reportProgress(0xFFFFFFFFFFFFFFFFL);
            this.downloadTask.cancel(true);
        }
        // The listener hears Cancel directly here in both modes.
        this.listener.onDownloadFileFailed("Cancel");
    }

    public void onDownloadProgress(long bytesTotal, long bytesProgress) {
        this.currentProgress = bytesProgress * 100 / bytesTotal;
        if(this.downloadTask != null) {
            this.downloadTask.reportProgress(this.currentProgress);
        }
    }

    public static int setTotalFiles(TransferDownloadFileTask task, int totalFiles) {
        task.totalFiles = totalFiles;
        return totalFiles;
    }

    public static int setRemainingFiles(TransferDownloadFileTask task, int remainingFiles) {
        task.remainingFiles = remainingFiles;
        return remainingFiles;
    }

    public void setIndeterminate2(boolean indeterminate) {
        this.indeterminate = indeterminate;
    }

    public static long setLastProgress(TransferDownloadFileTask task, long value) {
        task.lastProgress = value;
        return value;
    }

    public static long setCurrentProgress(TransferDownloadFileTask task, long value) {
        task.currentProgress = value;
        return value;
    }

    public static ProgressDialog setProgressDialog(TransferDownloadFileTask task, ProgressDialog dialog) {
        task.progressDialog = dialog;
        return dialog;
    }

    public void onFileDone(boolean finished) {
        // Share of files already taken from the queue: with 4 files and 1 still pending, the bar
        // shows 100*3/4 = 75.
        this.progressDialog.setProgress(100 * (this.files.size() - this.pendingFiles.size()) / this.files.size());
        // The next file starts only while the queue has entries and no cancel has been seen;
        // otherwise the dialog closes and, unless cancelled, the listener gets the result.
        if(!this.pendingFiles.isEmpty() && !this.cancelled) {
            if(!this.downloadSingle((TransferFile) this.pendingFiles.poll())) {
                this.onFileDone(false);
            }
        }
        else {
            this.progressDialog.dismiss();
            if(this.cancelled) {
                return;
            }
            if(finished) {
                this.listener.onDownloadFileComplete(this.downloadedPaths);
            }
            else {
                this.listener.onDownloadFileFailed("");
            }
        }
    }

    public static String setErrorMessage(TransferDownloadFileTask task, String message) {
        task.errorMessage = message;
        return message;
    }

    public static boolean downloadSingleFile(TransferDownloadFileTask task, TransferFile file) {
        return task.downloadSingle(file);
    }

    public void start() {
        if(this.transferApi == null) {
            // Without an API nothing starts and the listener is never called.
            return;
        }

        if(this.transferApi.getDownloadFileModel() == TransferAPI.TransferMode.Synchronous) {
            this.downloadTask = new DownloadTask();
            // Running on its own pool means this task does not queue behind other AsyncTasks on
            // the default serial executor.
            this.downloadTask.executeOnExecutor(Executors.newCachedThreadPool(), new Void[0]);
        }
        else if(this.transferApi.getDownloadFileModel() == TransferAPI.TransferMode.Asynchronous) {
            this.pendingFiles = new LinkedList();
            this.pendingFiles.addAll(this.files);
            // An empty list in this mode shows no dialog and never calls the listener.
            if(!this.pendingFiles.isEmpty()) {
                this.lastProgress = 0;
                this.currentProgress = 0;
                this.progressDialog = new ProgressDialog(this.context);
                // Style 1 is ProgressDialog.STYLE_HORIZONTAL, the bar that setMax(100) scales as a
                // percentage.
                this.progressDialog.setProgressStyle(1);
                this.progressDialog.setIndeterminate(this.indeterminate);
                this.progressDialog.setTitle(this.context.getString(R.string.Downloading));
                this.progressDialog.setMax(100);
                this.progressDialog.setProgress(0);
                this.progressDialog.setCancelable(true);
                this.progressDialog.setOnCancelListener(this);
                this.progressDialog.show();
                // Only the first file starts here; the rest follow one at a time through
                // onFileDone.
                if(!this.downloadSingle((TransferFile) this.pendingFiles.poll())) {
                    this.onFileDone(false);
                }
            }
        }
    }

    private boolean downloadSingle(TransferFile file) {
        String outPath = this.destFolder + "/" + file.name;
        // A file name that resolves outside destFolder fails this file with an error message, and
        // nothing is written.
        if(!isInsideDestFolder(outPath)) {
            this.errorMessage = "Invalid file name";
            return false;
        }
        this.downloadedPaths.add(outPath);
        try {
            this.transferApi.downloadFile(file, outPath, this, this.extras);
        }
        catch(ApiException2 ex) {
            // A failed download call fails this file with the exception's message.
            this.errorMessage = ex.getMessage();
            return false;
        }

        return true;
    }

    private boolean isInsideDestFolder(String outPath) {
        try {
            // Canonical paths resolve .. segments and symbolic links before the comparison.
            String basePath = new File(this.destFolder + "/").getCanonicalPath();
            if(!basePath.endsWith(File.separator)) {
                // The trailing separator stops a sibling such as /dest2/x from matching the base
                // /dest as a prefix.
                basePath = basePath + File.separator;
            }
            String targetPath = new File(outPath).getCanonicalPath();
            // The length test rejects a name that resolves to the folder itself; a file name of
            // ../x under /dest becomes /x, which does not start with /dest/, so it is also
            // rejected.
            return targetPath.startsWith(basePath) && targetPath.length() > basePath.length();
        }
        catch(IOException ex) {
            // A path that cannot be resolved counts as outside the folder.
            return false;
        }
    }

    /**
     * Unlike onCancel, this does not notify the listener; the argument is passed to
     * AsyncTask.cancel as its interrupt flag.
     */
    public void cancelDownload(boolean canceled) {
        this.cancelled = true;
        if(this.downloadTask != null) {
            this.downloadTask.cancel(canceled);
        }
    }

    public interface OnTransferDownloadFileListener {
        void onDownloadFileComplete(List<String> filePaths);

        void onDownloadFileFailed(String message);
    }

    /**
     * Synchronous-mode worker: onPreExecute sets up the dialog on the UI thread, downloadAll runs
     * on a background thread, and published values come back to handleProgress on the UI thread.
     */
    public class DownloadTask extends AsyncTask {

        private DownloadTask() {
        }

        public void reportProgress(long progress) {
            // Exposes AsyncTask's protected publishProgress so the outer class can post values.
            this.publishProgress(new Long[]{progress});
        }

        public Object doInBackground(Object[] args) {
            return this.downloadAll((Void[]) args);
        }

        public void onPostExecute(Object success) {
            this.finish((Boolean) success);
        }

        public void onPreExecute() {
            // Both counters start at the full file count, so the title begins at 1/total.
            setTotalFiles(TransferDownloadFileTask.this, TransferDownloadFileTask.getFiles(TransferDownloadFileTask.this).size());
            setRemainingFiles(TransferDownloadFileTask.this, TransferDownloadFileTask.getFiles(TransferDownloadFileTask.this).size());
            setLastProgress(TransferDownloadFileTask.this, 0);
            setCurrentProgress(TransferDownloadFileTask.this, 0);
            setProgressDialog(TransferDownloadFileTask.this, new ProgressDialog(getContext(TransferDownloadFileTask.this)));
            getProgressDialog(TransferDownloadFileTask.this).setProgressStyle(1);
            getProgressDialog(TransferDownloadFileTask.this).setTitle(getContext(TransferDownloadFileTask.this).getString(R.string.Downloading));
            getProgressDialog(TransferDownloadFileTask.this).setMax(100);
            getProgressDialog(TransferDownloadFileTask.this).setProgress(0);
            getProgressDialog(TransferDownloadFileTask.this).setIndeterminate(false);
            getProgressDialog(TransferDownloadFileTask.this).setCancelable(true);
            getProgressDialog(TransferDownloadFileTask.this).setOnCancelListener(TransferDownloadFileTask.this);
            getProgressDialog(TransferDownloadFileTask.this).show();
        }

        public void onProgressUpdate(Object[] progress) {
            this.handleProgress((Long[])progress);
        }

        public Boolean downloadAll(Void... params) {
            int i;
            for(i = 0; i < getFiles(TransferDownloadFileTask.this).size(); ++i) {
                // Cancellation is checked only between files; a download already under way is left
                // to the API.
                if(this.isCancelled()) {
                    setErrorMessage(TransferDownloadFileTask.this, "Cancel");
                    return Boolean.valueOf(false);
                }

                // The first file that fails stops the loop; downloadSingle has already stored the
                // error message.
                if(!downloadSingleFile(TransferDownloadFileTask.this, (TransferFile)getFiles(TransferDownloadFileTask.this).get(i))) {
                    return Boolean.valueOf(false);
                }
            }
            return Boolean.valueOf(true);
        }

        public void finish(Boolean success) {
            if(getListener(TransferDownloadFileTask.this) != null) {
                if(this.isCancelled()) {
                    getListener(TransferDownloadFileTask.this).onDownloadFileFailed("Cancel");
                }

                // Success and failure reach handleProgress as -2 and -3, so the dialog closes
                // through the same path as progress updates; on failure the listener also gets the
                // stored error message here.
                if(success == true) {
                    this.publishProgress(new Long[]{-2L});
                }
                else {
                    this.publishProgress(new Long[]{-3L});
                    getListener(TransferDownloadFileTask.this).onDownloadFileFailed(getErrorMessage(TransferDownloadFileTask.this));
                }
            }
        }

        public void handleProgress(Long[] progress) {
            // A drop below the last reported percentage means a new file has begun, so one fewer
            // remains; the count stops at 1, keeping the title at most total/total.
            if(getLastProgress(TransferDownloadFileTask.this) > getCurrentProgress(TransferDownloadFileTask.this)) {
                if(getRemainingFiles(TransferDownloadFileTask.this) > 1) {
                    decrementRemainingFiles(TransferDownloadFileTask.this);
                }
            }

            if(progress[0].equals(Long.valueOf(-2))) {
                getProgressDialog(TransferDownloadFileTask.this).setProgress(100);
                getProgressDialog(TransferDownloadFileTask.this).dismiss();
                getListener(TransferDownloadFileTask.this).onDownloadFileComplete(getDownloadedPaths(TransferDownloadFileTask.this));
            }
            else if(progress[0].equals(Long.valueOf(-1)) || progress[0].equals(Long.valueOf(-3))) {
                getProgressDialog(TransferDownloadFileTask.this).dismiss();
            }
            else {
                // The counter is total - remaining + 1: with 3 files and 2 remaining, the title
                // reads 2/3.
                getProgressDialog(TransferDownloadFileTask.this).setTitle(getContext(TransferDownloadFileTask.this).getString(R.string.Downloading) + " " + String.valueOf(getTotalFiles(TransferDownloadFileTask.this) - getRemainingFiles(TransferDownloadFileTask.this) + 1) + "/" + String.valueOf(getTotalFiles(TransferDownloadFileTask.this)));
                getProgressDialog(TransferDownloadFileTask.this).setProgress((int)getCurrentProgress(TransferDownloadFileTask.this));
                // Remembered so the next call can detect the drop that marks a new file.
                setLastProgress(TransferDownloadFileTask.this, getCurrentProgress(TransferDownloadFileTask.this));
            }
        }
    }
}
