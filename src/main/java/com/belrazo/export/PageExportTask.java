/*
 * Exports a list of binder pages to the device gallery in the background while a progress dialog
 * shows how many are done. Before the worker runs, onPreExecute counts the exportable pages, sizes
 * the dialog and starts media downloads for them. The worker then renders image pages to bitmaps
 * or copies video files to the album, and puts any page whose media is not yet local into pending.
 * Download progress callbacks take a page off pending once its transfer finishes or fails and bump
 * the shared processed counter, while the worker polls until pending is empty.
 */
package com.belrazo.export;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.eventbus.BusProvider;
import com.belrazo.binder.ui.files.PageElementsDataProvider;
import com.belrazo.binder.ui.util.BinderPageUtil;
import com.belrazo.binder.ui.util.GalleryUtil;
import com.belrazo.binder.ui.util.ImageRecycler;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.util.Log;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * The first Boolean passed to execute decides whether chat replies are drawn into rendered pages;
 * progress values are counts of finished pages, on the same scale as the dialog maximum.
 */
public class PageExportTask extends AsyncTask<Boolean, Integer, Void> {

    private static final String LOG_TAG = "e";
    /**
     * Raw list whose elements are cast to BinderPage wherever they are read.
     */
    private final List pages;
    /**
     * Pages whose media was missing when processPages reached them; the worker adds to it and
     * download callbacks remove from it, and the worker's wait loop ends only when it is empty.
     */
    private final Vector<BinderPage> pending = new Vector<>();
    /**
     * Raised once per page that is saved directly, or whose download completes or fails, and
     * published as the dialog's progress.
     */
    private int processed = 0;
    /**
     * The chat reply choice passed to execute, kept for pages rendered once their download ends.
     */
    private volatile boolean copyReplies;
    /**
     * Set once in onPreExecute; it is both the dialog maximum and the final progress value.
     */
    private int total;
    private ProgressDialog progressDialog;
    private PageElementsDataProvider dataProvider;
    private final Context context;

    public PageExportTask(Context context, PageElementsDataProvider dataProvider, List pages) {
        this.context = context;
        this.dataProvider = dataProvider;
        this.pages = pages;
    }

    /**
     * Linear equals-based scan, so only pages the worker is waiting on can move the counter; a
     * page already saved directly is never counted a second time by its download callbacks.
     */
    private boolean isQueued(BinderPage page) {
        if (pending == null || pending.isEmpty()) {
            return false;
        }
        for (BinderPage p : pending) {
            if (p != null && p.equals(page)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Void doInBackground(Boolean... params) {
        Void ret = null;
        boolean copyChatReplies = false;
        if (params != null && params.length != 0) {
            copyChatReplies = params[0];
            copyReplies = copyChatReplies;

            processPages(copyChatReplies);

            // Wait until all pages still downloading have been handled
            try {
                // Polls every 500 ms because completion is signalled only by removals from
                // pending; an interrupt ends the wait early with pages still queued.
                while (!pending.isEmpty()) {
                    Thread.sleep(500L);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            Log.d(LOG_TAG, "doInBackground(), exit");
            // Forces the bar to its maximum whatever value processed has reached.
            super.publishProgress(total);
        }
        return ret;
    }

    @Override
    public void onPreExecute() {
        Log.i(LOG_TAG, "onPreExecute()");
        // Paired with the unregister in onPostExecute; both must stay in place together.
        BusProvider.getInstance().register(this);

        // When this is 0, no dialog is shown and no downloads start, but doInBackground still runs
        // processPages.
        total = countPagesToProcess();
        Log.d(LOG_TAG, "onPreExecute(), total processing: " + total);

        if (total > 0) {
            showProgressDialog(total);
            // Downloads start here, before the worker runs, so their callbacks can arrive while
            // processPages is still deciding which pages to queue.
            downloadPageMedia();
        }
    }

    @Override
    public void onPostExecute(Void v) {
        Log.i(LOG_TAG, "onPostExecute()");
        BusProvider.getInstance().unregister(this);

        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        // Shown on every completion, including when nothing was exported.
        UIDevice.showLongToast(context, R.string.Saved_successfully);
    }

    @Override
    public void onProgressUpdate(Integer... values) {
        // The dialog is null when total was 0, hence the check before updating it.
        if (values != null && values.length > 0) {
            int progress = values[0];
            if (progressDialog != null) {
                progressDialog.setProgress(progress);
            }
        }
    }

    /**
     * Completion is detected through onProgressUpdate reaching the total size, since the
     * onComplete and onError bodies below do nothing.
     */
    private void downloadPageMedia() {
        for (BinderPage page : (List<BinderPage>) pages) {
            if (page == null) {
                continue;
            }
            int type = page.getType();
            // Types 0 and 10 also fetch the background; 20, 30, 50 and 70 fetch only the vector file
            if (type == 0 || type == 10) {
                page.downloadBackgroundPath(new EntityBase.OnDownloadListener() {
                    @Override
                    public void onProgressUpdate(String tag, long downloaded, long total) {
                        if (PageExportTask.this.isQueued(page)) {
                            PageExportTask.this.dispatchPageProgress(page, downloaded, total);
                        }
                    }

                    @Override
                    public void onComplete(String tag, String localPath) {
                    }

                    @Override
                    public void onError(String tag, int errorCode, String errorMsg) {
                    }
                });
            } else if (type != 20 && type != 30 && type != 50 && type != 70) {
                continue;
            }

            page.downloadVectorPath(new EntityBase.OnDownloadListener() {
                @Override
                public void onProgressUpdate(String tag, long downloaded, long total) {
                    if (PageExportTask.this.isQueued(page)) {
                        PageExportTask.this.dispatchPageProgress(page, downloaded, total);
                    }
                }

                @Override
                public void onComplete(String tag, String localPath) {
                }

                @Override
                public void onError(String tag, int errorCode, String errorMsg) {
                }
            });
        }
    }

    /**
     * Must count the same types processPages acts on; for example, types [0, 20, 30, 50] give 3,
     * because 20 is not counted.
     */
    private int countPagesToProcess() {
        int total = 0;
        if (pages != null) {
            for (BinderPage page : (List<BinderPage>) pages) {
                int type = page.getType();
                if (type == 10 || type == 70 || type == 30 || type == 50 || type == 0) {
                    ++total;
                }
            }
        }
        return total;
    }

    /**
     * Type 0 is rendered at once, types 10 and 50 are rendered only if a background path exists,
     * and types 30 and 70 are copied to the album only if a vector path exists; the rest wait in
     * pending. Example: [0, 10 without background, 30 with path] leaves processed at 2 and one
     * page pending until its download reports done.
     */
    private void processPages(boolean copyChatReplies) {
        if (pages == null || pages.isEmpty()) {
            Log.e(LOG_TAG, "process(), no pages");
            return;
        }

        int type;
        String videoPath;
        for (Iterator it = pages.iterator(); it.hasNext(); ) {
            BinderPage page = (BinderPage) it.next();

            type = page.getType();
            if (type == 0) {
                renderAndSavePage(page, copyChatReplies);
                // Counted whether or not renderAndSavePage produced a bitmap.
                super.publishProgress(++processed);
            } else if (type == 10 || type == 50) {
                if (!TextUtils.isEmpty(page.getBackgroundPath())) {
                    renderAndSavePage(page, copyChatReplies);
                    super.publishProgress(++processed);
                } else {
                    Log.i(LOG_TAG, "process(), type = " + type + ", downloading...");
                    synchronized (pending) {
                        // The download may have finished since the check above
                        if (TextUtils.isEmpty(page.getBackgroundPath())) {
                            pending.add(page);
                        } else {
                            renderAndSavePage(page, copyChatReplies);
                            super.publishProgress(++processed);
                        }
                    }
                }
            } else if (type == 30 || type == 70) {
                videoPath = page.getVectorPath();
                if (!TextUtils.isEmpty(videoPath)) {
                    GalleryUtil.saveVideoToAlbum(ApplicationDelegate.getContext(), videoPath);
                    super.publishProgress(++processed);
                } else {
                    Log.i(LOG_TAG, "process(), type = " + type + ", downloading...");
                    synchronized (pending) {
                        // The download may have finished since the check above
                        videoPath = page.getVectorPath();
                        if (TextUtils.isEmpty(videoPath)) {
                            pending.add(page);
                        } else {
                            GalleryUtil.saveVideoToAlbum(ApplicationDelegate.getContext(), videoPath);
                            super.publishProgress(++processed);
                        }
                    }
                }
            }
        }

    }

    /**
     * Returns false and writes nothing when the renderer yields no bitmap; the file name combines
     * buildImageName with the page's updated time.
     */
    private boolean renderAndSavePage(BinderPage page, boolean copyChatReplies) {
        String title = buildImageName(page);
        String fileName = String.format("IMG_%s_%s", title, page.getUpdatedTime());
        Bitmap bm = BinderPageUtil.renderPage(dataProvider, page, copyChatReplies);
        if (bm == null) {
            return false;
        } else {
            saveBitmap(bm, fileName);
            return true;
        }
    }

    private String buildImageName(BinderPage page) {
        if (page == null) {
            return "";
        } else {
            return String.format("%s_%s", page.getBinderId(), "FIXME");
        }
    }

    /**
     * Skips recycled bitmaps and empty names; the bitmap is recycled after saving, so callers must
     * not use it again.
     */
    private void saveBitmap(Bitmap bm, String filename) {
        if (bm != null && !bm.isRecycled() && !TextUtils.isEmpty(filename)) {
            GalleryUtil.saveImageToGallery(ApplicationDelegate.getContext(), bm, filename);
            ImageRecycler.recycle(bm);
        }
    }

    /**
     * Removes at most one matching entry, through the iterator so the Vector is not changed during
     * a for-each.
     */
    private void removePending(BinderPage page) {
        if (pending != null) {
            Iterator iterator = pending.iterator();

            while (iterator.hasNext()) {
                BinderPage p = (BinderPage) iterator.next();
                if (p != null && p.equals(page)) {
                    iterator.remove();
                    break;
                }
            }
        }

    }

    /**
     * A total of 0 is ignored. Example: 4096 of 4096 bytes completes the page, while -1 for either
     * value marks it failed; both paths count it as processed.
     */
    private void dispatchPageProgress(BinderPage page, long downloaded, long total) {
        if (total != 0L) {
            if (downloaded == total && total != -1L) {
                onPageCompleted(page);
            }

            if (downloaded == -1L || total == -1L) {
                onPageFailed(page);
            }
        }

    }

    private void onPageCompleted(BinderPage page) {
        int type = page.getType();
        if (type == 30 || type == 70) {
            GalleryUtil.saveVideoToAlbum(ApplicationDelegate.getContext(), page.getVectorPath());
        } else {
            renderAndSavePage(page, copyReplies);
        }
        super.publishProgress(++processed);
        removePending(page);
    }

    private void onPageFailed(BinderPage page) {
        super.publishProgress(++processed);
        removePending(page);
    }

    /**
     * Style 1 is the horizontal bar, so progress is shown as a count against max rather than as a
     * spinner.
     */
    private void showProgressDialog(int max) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(1);
        progressDialog.setTitle(ApplicationDelegate.getString(R.string.Saving));
        progressDialog.setMax(max);
        progressDialog.setProgress(0);
        progressDialog.setIndeterminate(false);
        progressDialog.show();
    }

}
