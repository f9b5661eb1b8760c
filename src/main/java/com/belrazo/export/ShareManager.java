/*
 * Process-wide singleton that runs the sharing dialogs for whichever object was last set as
 * target: a List, BinderResource, BinderFeed, BinderFile or BinderPage. Callers set the activity,
 * target and elements provider first, and each dialog method returns silently when there is no
 * activity. showShareOptions and promptAnnotationChoice lead, possibly through the annotation
 * dialog, to startExport, which sends out one file or page, or to startPagesExport, which exports
 * all pages. Public links go through shareLink and showPublicLinkOptions. The running tasks are
 * kept so release can cancel them and drop the activity.
 */
package com.belrazo.export;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertDialog;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderResource;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.files.PageElementsDataProvider;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.BinderFileUtil;
import com.belrazo.binder.ui.util.BinderPageUtil;
import com.belrazo.binder.ui.util.UIDevice;

import bundles.BundleBuilder;

import java.util.Arrays;
import java.util.List;

/**
 * {@link ShareManager} helps sharing the content or public link or export content of a resource, page, file,
 * feed or list
 *
 */
public class ShareManager {

    /**
     * Created lazily by getInstance. The state below is shared by every caller.
     */
    private static ShareManager instance;

    /**
     * Keys for the dialog options. The click listeners compare adapter item ids against them, and
     * the EXPORT_TYPE_* values tell showAnnotationChoice which export to start.
     */
    private static final int SHARE_OPTION_PUBLIC_LINK = 101;
    private static final int SHARE_OPTION_OPEN_IN = 102;
    private static final int ANNOTATION_OPTION_WITH = 103;
    private static final int ANNOTATION_OPTION_WITHOUT = 104;
    private static final int EXPORT_TYPE_PAGES = 105;
    private static final int EXPORT_TYPE_FILE_OR_FEED = 106;
    private static final int PUBLIC_LINK_COPY = 107;
    private static final int PUBLIC_LINK_EMAIL = 108;
    private static final int PUBLIC_LINK_MORE = 109;

    /**
     * The last started task of each kind, kept so release can cancel it. Starting another task of
     * the same kind replaces the reference.
     */
    private PageExportTask pagesTask;
    private PageShareTask pageTask;
    private ResourceDownloadTask resourceTask;
    /**
     * Can be a List, BinderResource, BinderFeed, BinderFile or BinderPage. For any other type the
     * export methods do nothing.
     */
    private Object target;
    private PageElementsDataProvider elementsProvider;
    private Activity activity;

    private ShareManager() {
        // do nothing
    }

    /**
     * The first, unlocked check skips the lock once the instance exists. The second check, inside
     * the lock, stops two threads from both creating one.
     */
    public static ShareManager getInstance() {
        if (instance == null) {
            synchronized (ShareManager.class) {
                if (instance == null) {
                    instance = new ShareManager();
                }
            }
        }
        return instance;
    }

    public void setTarget(Object target) {
        this.target = target;
    }

    public void setElementsProvider(PageElementsDataProvider elementsProvider) {
        this.elementsProvider = elementsProvider;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Clearing the activity makes later dialog calls return early. Each running task is cancelled
     * with cancel(true). Target and elementsProvider are left as they are.
     */
    public void release() {
        activity = null;
        if (pagesTask != null) {
            pagesTask.cancel(true);
            pagesTask = null;
        }

        if (pageTask != null) {
            pageTask.cancel(true);
            pageTask = null;
        }

        if (resourceTask != null) {
            resourceTask.cancel(true);
            resourceTask = null;
        }
    }

    /**
     * showOpenIn and publicLink decide which entries appear. canAnnotate decides whether Open in
     * asks about annotations first, and linkType is passed through to the email screen.
     */
    public void showShareOptions(boolean showOpenIn, final boolean canAnnotate, final String publicLink,
                                 final int linkType) {

        if (activity == null) {
            return;
        }

        // A list target only ever gets the Public Link entry, and it is added even when publicLink
        // is empty. In that case shareLink does nothing.
        if (target instanceof List) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.MXAlertDialog);
            builder.setTitle(R.string.Share_Options);

            SparseIntArray options = new SparseIntArray();
            options.put(SHARE_OPTION_PUBLIC_LINK, R.string.Public_Link);

            final ArrayAdapter adapter = AndroidUtils.createArrayAdapter(activity, options);
            builder.setAdapter(adapter, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The option key is read back from the adapter's item id.
                    int itemId = (int) adapter.getItemId(which);

                    switch (itemId) {
                        case SHARE_OPTION_PUBLIC_LINK:
                            shareLink(publicLink, linkType);
                            break;
                        // Open in is never offered for lists, so it falls through to no action.
                        case SHARE_OPTION_OPEN_IN:
                        default:
                            break;
                    }
                }
            });

            builder.setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.show();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.MXAlertDialog);
            builder.setTitle(R.string.Share_Options);

            SparseIntArray options = new SparseIntArray();
            // For a single target each entry is conditional. With an empty link and showOpenIn
            // false, the dialog offers only Cancel.
            if (!TextUtils.isEmpty(publicLink)) {
                options.put(SHARE_OPTION_PUBLIC_LINK, R.string.Public_Link);
            }

            if (showOpenIn) {
                options.put(SHARE_OPTION_OPEN_IN, R.string.Open_in);
            }

            final ArrayAdapter adapter = AndroidUtils.createArrayAdapter(activity, options);
            builder.setAdapter(adapter, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    int itemId = (int) adapter.getItemId(which);

                    switch (itemId) {
                        case SHARE_OPTION_PUBLIC_LINK:
                            shareLink(publicLink, linkType);
                            break;
                        case SHARE_OPTION_OPEN_IN:
                            // When canAnnotate is set, the annotation dialog is shown with
                            // EXPORT_TYPE_FILE_OR_FEED. Otherwise the export starts directly
                            // without annotations.
                            if (canAnnotate) {
                                showAnnotationChoice(EXPORT_TYPE_FILE_OR_FEED);
                            } else {
                                startExport(false);
                            }
                            break;
                        default:
                            break;
                    }
                }
            });

            builder.setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.show();
        }
    }

    /**
     * Starts a multi-page export and asks about annotations only when the target has some.
     * elementsProvider must be set for feed, file and page targets, and other target types do
     * nothing.
     */
    public void promptAnnotationChoice() {
        if (target instanceof BinderFeed) {
            BinderPage page = ((BinderFeed) target).getFirstPage();
            // A feed counts as annotated when its first page has at least one element. A feed with
            // no first page is exported without annotations.
            boolean hasElement = null != page && (elementsProvider.getPageElements(page).size() > 0);
            if (hasElement) {
                showAnnotationChoice(EXPORT_TYPE_PAGES);
            } else {
                startPagesExport(false);
            }
        } else if (target instanceof BinderFile) {
            boolean hasAnnotations = BinderFileUtil.hasAnnotations(elementsProvider, (BinderFile) target);
            if (hasAnnotations) {
                showAnnotationChoice(EXPORT_TYPE_PAGES);
            } else {
                startPagesExport(false);
            }
        } else if (target instanceof BinderPage) {
            boolean hasAnnotations = BinderPageUtil.hasAnnotations(elementsProvider, (BinderPage) target);
            if (hasAnnotations) {
                showAnnotationChoice(EXPORT_TYPE_PAGES);
            } else {
                startPagesExport(false);
            }
        }
    }

    /**
     * An empty link is ignored. A feature flag chooses plain-text sharing over the Copy, Email and
     * More dialog.
     */
    private void shareLink(String publicLink, int linkType) {
        if (TextUtils.isEmpty(publicLink)) {
            return;
        }

        if (Flaggr.getInstance().isEnabled(R.bool.share_as_plain_text_for_public_link)) {
            ShareHelper.shareText(publicLink);
        } else {
            showPublicLinkOptions(publicLink, linkType);
        }
    }

    public void showPublicLinkOptions(final String shareLink, final int linkType) {
        if (activity == null) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.MXAlertDialog);
        builder.setTitle(R.string.Public_Link);

        SparseIntArray options = new SparseIntArray();
        options.put(PUBLIC_LINK_COPY, R.string.Copy);
        // The email entry appears only when the email-sharing flag is on, so the dialog holds
        // either two or three entries.
        if (Flaggr.getInstance().isEnabled(R.bool.enable_share_by_email)) {
            options.put(PUBLIC_LINK_EMAIL, R.string.Email_Link);
        }
        options.put(PUBLIC_LINK_MORE, R.string.More);

        final ArrayAdapter adapter = AndroidUtils.createArrayAdapter(activity, options);
        builder.setAdapter(adapter, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                int itemId = (int) adapter.getItemId(which);

                switch (itemId) {
                    case PUBLIC_LINK_COPY:
                        ShareHelper.copyLinkToClipboard(shareLink);
                        break;
                    case PUBLIC_LINK_EMAIL:
                        // Builds params holding the link type and URL, then opens the screen that
                        // Navigator returns through showAdaptiveUI.
                        Bundle params = BundleBuilder.create("invite_type", 9);
                        params.putInt("email_public_link_type", linkType);
                        params.putString("email_public_link_url", shareLink);
                        UIDevice.showAdaptiveUI(activity, Navigator.getActivity(3), params);
                        break;
                    case PUBLIC_LINK_MORE:
                        ShareHelper.shareText(shareLink);
                        break;
                    default:
                        break;
                }
            }
        });

        builder.setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Asks whether to include annotations. exportType chooses startPagesExport for
     * EXPORT_TYPE_PAGES or startExport for EXPORT_TYPE_FILE_OR_FEED, passing the chosen flag.
     * Cancel or an unknown type starts nothing.
     */
    private void showAnnotationChoice(int exportType) {

        if (activity == null) {
            return;
        }

        // Final copy captured by the click listener below.
        final int exportType1 = exportType;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.MXAlertDialog);

        SparseIntArray options = new SparseIntArray();
        options.put(ANNOTATION_OPTION_WITH, R.string.Image_with_Annotation);
        options.put(ANNOTATION_OPTION_WITHOUT, R.string.Image_without_Annotation);

        final ArrayAdapter adapter = AndroidUtils.createArrayAdapter(activity, options);
        builder.setAdapter(adapter, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                int itemId = (int) adapter.getItemId(which);

                if (ANNOTATION_OPTION_WITH == itemId) {
                    switch (exportType1) {
                        case EXPORT_TYPE_PAGES:
                            startPagesExport(true);
                            break;
                        case EXPORT_TYPE_FILE_OR_FEED:
                            startExport(true);
                            break;
                    }

                } else if (ANNOTATION_OPTION_WITHOUT == itemId) {
                    switch (exportType1) {
                        case EXPORT_TYPE_PAGES:
                            startPagesExport(false);
                            break;
                        case EXPORT_TYPE_FILE_OR_FEED:
                            startExport(false);
                            break;
                    }
                }
            }
        });

        builder.setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Exports a single item. Resources, and files that have an original resource, go through
     * ResourceDownloadTask. Feeds use their first page, pages use themselves, and files without an
     * original resource use their first page, all through PageShareTask with withAnnotation as its
     * argument.
     */
    private void startExport(boolean withAnnotation) {

        if (activity == null) {
            return;
        }

        if (target == null) {
            return;
        }

        if (target instanceof BinderResource) {
            resourceTask = new ResourceDownloadTask(activity, (BinderResource) target, withAnnotation);
            resourceTask.execute();
        } else if (target instanceof BinderFeed) {
            BinderPage page = ((BinderFeed) target).getFirstPage();
            // A feed with no first page exports nothing.
            if (page != null) {
                pageTask = new PageShareTask(activity, elementsProvider, page);
                pageTask.execute(withAnnotation);
            }
        } else if (target instanceof BinderPage) {
            pageTask = new PageShareTask(activity, elementsProvider, (BinderPage) target);
            pageTask.execute(withAnnotation);
        } else if (target instanceof BinderFile) {
            BinderResource file = ((BinderFile) target).getOriginalResource();
            if (file != null) {
                resourceTask = new ResourceDownloadTask(activity, file, withAnnotation);
                resourceTask.execute();
            } else {
                BinderPage page = ((BinderFile) target).getFirstPage();
                pageTask = new PageShareTask(activity, elementsProvider, page);
                pageTask.execute(withAnnotation);
            }
        }
    }

    /**
     * Exports every page of the target through PageExportTask, with hasAnnotation as the task
     * argument. List and BinderResource targets do nothing here.
     */
    private void startPagesExport(boolean hasAnnotation) {

        if (activity == null) {
            return;
        }

        if (target == null) {
            return;
        }

        if (target instanceof BinderFeed) {
            pagesTask = new PageExportTask(activity, elementsProvider, ((BinderFeed) target).getPages());
            pagesTask.execute(hasAnnotation);
        } else if (target instanceof BinderFile) {
            List<BinderPage> pages = ((BinderFile) target).getPages();
            pagesTask = new PageExportTask(activity, elementsProvider, pages);
            pagesTask.execute(hasAnnotation);
        } else if (target instanceof BinderPage) {
            BinderPage page = (BinderPage) target;
            // A single page is wrapped in a one-element list so it goes through the same
            // multi-page task.
            List<BinderPage> pages = Arrays.asList(page);
            pagesTask = new PageExportTask(activity, elementsProvider, pages);
            pagesTask.execute(hasAnnotation);
        }
    }
}
