/*
 * Shows a progress dialog for a download run through HttpsDownloadUtil and reacts to its
 * callbacks. show builds a non-cancelable dialog whose user exit is the Cancel button.
 * onDownloading posts progress to a Handler that updates the bar and the percentage text. Success
 * dismisses the dialog and can open the file as an Android package. Failure dismisses it, tells
 * the cancel listener and shows a toast, unless the user had cancelled.
 */
package com.belrazo.binder.ui.widget;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.util.FileUriParser;
import com.belrazo.binder.ui.util.HttpsDownloadUtil;

import java.io.File;

public class MXDownloadDialog implements HttpsDownloadUtil.OnDownloadListener {
    private TextView progressText;
    private ProgressBar progressBar;
    private AlertDialog dialog;
    private boolean openOnSuccess = false;
    private OnCancelListener cancelListener;
    /**
     * Volatile so the flag set by the Cancel button is seen by whichever thread delivers
     * onDownloadFailed.
     */
    private volatile boolean cancelled = false;

    private Activity activity;

    public MXDownloadDialog(Activity activity, OnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
        this.activity = activity;
    }

    @Override
    public void onDownloadSuccess(final File file1) {
        if(null != dialog){
            dialog.dismiss();
        }
        if (openOnSuccess) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The file is handed over as a content URI with a read grant and typed as an Android
            // package so the installer can open it; NEW_TASK is set for the start.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri = FileUriParser.fileToUri(ApplicationDelegate.getContext(), file1);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            activity.startActivity(intent);
        }
    }

    @Override
    public void onDownloading(final int progress) {
        // Progress goes through the Handler so the views are touched on the thread whose looper
        // the Handler was bound to when this object was created.
        Message message = new Message();
        message.what = 0;
        message.arg1 = progress;
        progressHandler.sendMessage(message);

    }

    @Override
    public void onDownloadFailed(Exception e) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // A cancel by the user ends the call with a failure too; the listener has been told then.
        if (cancelled) {
            return;
        }
        if (cancelListener != null) {
            cancelListener.onCancel();
        }
        // The toast goes through runOnUiThread, so it shows whichever thread calls this method.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, R.string.Download_failed_please_try_again, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (progressBar != null) {
                progressBar.setProgress(msg.arg1);
            }
            if (progressText != null) {

                // Shows the raw progress value with a percent sign; for example, 45 becomes 45%.
                progressText.setText(msg.arg1 + "%");
            }

        }
    };

    public interface OnCancelListener {
        void onCancel();
    }

    public void show(boolean openOnSuccess) {
        this.openOnSuccess = openOnSuccess;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View v = LayoutInflater.from(activity).inflate(R.layout.upgrade_dialog_progress, null);
        progressBar = (ProgressBar) v.findViewById(R.id.progressbar);
        progressText = (TextView) v.findViewById(R.id.text_progress);

        builder.setTitle(R.string.Downloading);
        builder.setView(v);
        builder.setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialogInterface, int which) {
            // Set before notifying the listener so that a failure callback caused by the
            // cancellation returns early instead of notifying again and showing a toast.
            cancelled = true;
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
            if (dialog != null) {
                dialog.dismiss();
            }
        }
        });

        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        // Neither a touch outside nor the back key closes the dialog, so Cancel is the only user
        // action that marks the download cancelled.
        dialog.setCancelable(false);
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

}
