/*
 * Turns binder feeds, files, pages and resources into downloads, either by queuing a URI with the
 * system download service or by handing a request string to an OnDownloadCallback. The downloadBy*
 * entry points pick a resource and a page list. dispatchDownload then chooses a whole-resource
 * download, a multi-page PDF request or a single-page request, and shows a choice dialog when the
 * pages carry annotations. The notify* methods build the request string and pass it to the
 * callback, doing nothing when the target or the callback is null. No state is kept between calls.
 */
package com.belrazo.binder.ui.util;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.SparseIntArray;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertDialog;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderResource;
import com.belrazo.binder.model.entity.SignatureFile;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.files.PageElementsDataProvider;
import com.belrazo.util.Log;

import java.util.Arrays;
import java.util.List;

import text.AccountTextFormatter;

public class DownloadUtils {
    private static final String downloadUtilsTag = "DownloadUtils";

    /**
     * Queues the URI into the public Downloads directory under the title. A null URI shows a
     * failure toast, and a disabled download manager is only logged, so the caller gets no result
     * in either case.
     */
    public static void download(Context ctx, Uri uri, String title) {
        if (uri == null) {
            Log.e(downloadUtilsTag, "download(), invalid path");
            UIDevice.showToastMessage(ctx, ctx.getString(R.string.Download_failed_please_try_again, title));
        } else if (!UIDevice.isDownloadManagerEnabled(ctx)) {
            Log.e(downloadUtilsTag, "download(), sd card is not exist");
        } else {
            String name = title.replaceAll("", "");
            DownloadManager dm = (DownloadManager) ctx.getSystemService("download");
            DownloadManager.Request request = new DownloadManager.Request(uri);
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, name);
            request.setTitle(name);
            request.setDescription(ApplicationDelegate.getString(R.string.belrazo_app_name));
            request.allowScanningByMediaScanner();
            // Visibility 1 keeps the notification shown after the download completes, and network
            // types 3 combines mobile (1) and Wi-Fi (2).
            request.setNotificationVisibility(1);
            request.setAllowedNetworkTypes(3);
            // The MIME type is looked up from the lowercased name, so "Report.PDF" is resolved as
            // "report.pdf".
            request.setMimeType(MimeUtil.getMimeType(name.toLowerCase()));
            dm.enqueue(request);
            UIDevice.showLongToast(ctx, R.string.Downloading);
        }
    }

    /**
     * Prefers the feed's original resource, then its current resource, then the original resource
     * of the feed's file. The chosen resource may still be null, in which case dispatchDownload
     * falls back to the pages. A feed is never handled as a signature file.
     */
    public static void downloadByFeed(Context ctx, PageElementsDataProvider pdp, BinderFeed feed, OnDownloadCallback callback) {
        if (feed != null) {
            BinderResource bresource;
            List<BinderPage> pages = feed.getPages();
            BinderResource orginalResource = feed.getOriginalResource();
            if (orginalResource == null) {
                bresource = feed.getResource();
            } else {
                bresource = orginalResource;
            }
            if (bresource == null) {
                BinderFile binderFile = feed.getFile();
                if (binderFile != null) {
                    bresource = binderFile.getOriginalResource();
                } else {
                    bresource = null;
                }
            }
            dispatchDownload(ctx, pages, bresource, pdp, callback, false);
        }
    }

    /**
     * For a SignatureFile the converted PDF takes the place of the original resource. The pages
     * are effectively ignored, because dispatchDownload sends signature files straight to the
     * resource path.
     */
    public static void downloadByFile(Context ctx, PageElementsDataProvider pdp, BinderFile binderFile, OnDownloadCallback callback) {
        if (binderFile != null) {
            List<BinderPage> pages = binderFile.getPages();
            BinderResource orginalResource = binderFile.getOriginalResource();
            boolean isSignatureFile = false;
            if (binderFile instanceof SignatureFile) {
                isSignatureFile = true;
                orginalResource = ((SignatureFile) binderFile).getConvertedPdf();
            }
            dispatchDownload(ctx, pages, orginalResource, pdp, callback, isSignatureFile);
        }
    }

    /**
     * Delegates to the page's owning file, so a single page is downloaded as that whole file's
     * resource or page set.
     */
    public static void downloadByPage(Context ctx, PageElementsDataProvider pdp, BinderPage page, OnDownloadCallback callback) {
        if (page != null) {
            downloadByFile(ctx, pdp, page.getFile(), callback);
        }
    }

    /**
     * These public entry points call the matching notify method directly and skip the rules in
     * dispatchDownload.
     */
    public static void downloadResource(BinderResource resource, OnDownloadCallback callback) {
        notifyResourceDownload(resource, callback);
    }

    public static void downloadPages(List<BinderPage> pages, OnDownloadCallback callback) {
        notifyPagesDownload(pages, callback);
    }

    public static void downloadPage(BinderPage bpage, OnDownloadCallback callback) {
        notifyPageDownload(bpage, callback);
    }

    /**
     * The order of the checks sets the priority. Signature files and empty page lists go to the
     * resource, and a first page of type 0 sends every page as one PDF without asking. Annotated
     * pages open the choice dialog; otherwise a present resource wins, then a lone page, then the
     * full list. Only the first page's type is checked. For example, two pages of nonzero type
     * with no annotations and a null resource reach notifyPagesDownload.
     */
    private static void dispatchDownload(Context ctx, List<BinderPage> pages, BinderResource bresource, PageElementsDataProvider pdp, OnDownloadCallback callback, boolean isSignatureFile) {
        if (isSignatureFile) {
            notifyResourceDownload(bresource, callback);
        } else if (pages == null || pages.size() <= 0) {
            notifyResourceDownload(bresource, callback);
        } else if (pages.get(0).getType() == 0) {
            notifyPagesDownload(pages, callback);
        } else if (BinderPageUtil.hasAnnotations(pdp, pages)) {
            showDownloadChoiceDialog(ctx, pages, bresource, callback);
        } else if (bresource != null) {
            notifyResourceDownload(bresource, callback);
        } else if (pages.size() == 1) {
            notifyPageDownload((BinderPage) pages.get(0), callback);
        } else {
            notifyPagesDownload(pages, callback);
        }
    }

    /**
     * Joins the page sequences with commas into the query. For example, sequences 3, 5 and 9 give
     * "/download?d=&type=pdf&pages=3,5,9", and the substring drops the trailing comma. The
     * callback is told this is not a single page.
     */
    private static void notifyPagesDownload(List<BinderPage> pages, OnDownloadCallback callback) {
        if (pages != null) {
            int i;
            String sequences = "";
            for (i = 0; i < pages.size(); i++) {
                sequences = sequences + ((BinderPage) pages.get(i)).getSequence() + ",";
            }
            sequences = sequences.substring(0, sequences.length() - 1);
            String params = AccountTextFormatter.concat("/download?d=&type=pdf&pages=", sequences);
            if (callback != null) {
                callback.onDownloadPages(params, pages, false);
            }
        }
    }

    /**
     * Builds "sequence/subSequence", taking the vector sequence for page types 30, 70 and 20 and
     * the background sequence for every other type. For example, page 4 with background sequence
     * 12 gives "4/12". The page is wrapped in a one-element list and flagged as single.
     */
    private static void notifyPageDownload(BinderPage page, OnDownloadCallback callback) {
        if (page != null) {
            String params;
            if (page.getType() == 30 || page.getType() == 70 || page.getType() == 20) {
                params = page.getSequence() + "/" + page.getVectorSequence() + "";
            } else {
                params = page.getSequence() + "/" + page.getBackgroundSequence() + "";
            }
            if (callback != null) {
                callback.onDownloadPages(params, Arrays.asList(new BinderPage[]{page}), true);
            }
        }
    }

    /**
     * The request string is the resource's sequence alone.
     */
    private static void notifyResourceDownload(BinderResource bresource, OnDownloadCallback callback) {
        if (bresource != null) {
            String params = bresource.getSequence() + "";
            if (callback != null) {
                callback.onDownloadResource(params, bresource);
            }
        }
    }

    /**
     * The items are keyed 101 and 102, and the click handler maps the clicked position back to its
     * key through the adapter. "With annotation" downloads the page list. "Without annotation"
     * follows dispatchDownload's fallback order: resource, then lone page, then all pages.
     */
    private static void showDownloadChoiceDialog(Context ctx, final List<BinderPage> pages, final BinderResource bresource, final OnDownloadCallback callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx, R.style.MXAlertDialog);
        SparseIntArray ds = new SparseIntArray();
        ds.put(101, R.string.Image_with_Annotation);
        ds.put(102, R.string.Image_without_Annotation);
        final ArrayAdapter adapter = AndroidUtils.createArrayAdapter(ctx, ds);
        builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int position) {
                int value = (int) adapter.getItemId(position);
                if (value == 101) {
                    DownloadUtils.downloadPages(pages, callback);
                } else if (value == 102) {
                    if (bresource != null) {
                        DownloadUtils.downloadResource(bresource, callback);
                    } else if (pages.size() == 1) {
                        DownloadUtils.downloadPage((BinderPage) pages.get(0), callback);
                    } else {
                        DownloadUtils.downloadPages(pages, callback);
                    }
                }
            }
        });
        // Cancel only dismisses the dialog, and neither callback method is called.
        builder.setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Returns true once the request is queued. It returns false when the download service rejects
     * the request with IllegalArgumentException. Unlike the Uri overload, it keeps the title
     * unchanged and sets no MIME type, description or network restriction.
     */
    @SuppressLint("NewApi")
    public static boolean download(Context context, String url, String title) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.allowScanningByMediaScanner();
        request.setNotificationVisibility(1);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, title);
        DownloadManager dm = (DownloadManager) context.getSystemService("download");
        try {
            try {
                dm.enqueue(request);
            } catch (SecurityException e) {
                // Retry with the default notification visibility
                request.setNotificationVisibility(0);
                dm.enqueue(request);
            }
            return true;
        } catch (IllegalArgumentException e2) {
            // Enqueue rejected; open the app's settings screen
            openAppDetailsSettings(context, ApplicationDelegate.getPackageName());
            return false;
        }
    }

    /**
     * Returns false instead of throwing when the settings screen cannot be started. The new-task
     * flag allows the start from a context that is not an activity.
     */
    private static boolean openAppDetailsSettings(Context context, String packageName) {
        try {
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.parse("package:" + packageName));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * onDownloadPages receives either a multi-page PDF query or a "sequence/subSequence" pair, and
     * isSinglePage tells which one. onDownloadResource receives the resource's sequence as text.
     */
    public interface OnDownloadCallback {
        void onDownloadPages(String params, List<BinderPage> pages, boolean isSinglePage);

        void onDownloadResource(String params, BinderResource resource);
    }
}
