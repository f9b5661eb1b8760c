/*
 * Renders one file, folder or signature-file row in a files list, and turns taps into listener
 * callbacks or selection changes. The constructor looks up every child view once and wires click
 * handling. Because layouts differ, any of these views may be absent, so almost every use is
 * null-checked. bind stores the file and display mode, then sets text, icons, indicators and
 * selection visuals; for signature files it also sets the signee list and the sign and decline
 * buttons, using loadThumbnail and showSignees as helpers. onClick later reads the file stored by
 * bind, and setSelectionMode only takes effect on the next bind.
 */
package com.belrazo.binder.ui.files;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderSignee;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.SignatureFile;
import com.belrazo.binder.model.util.CoreFileUtil;
import com.belrazo.binder.model.vo.BinderMemberPrivileges;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.BinderPageUtil;
import com.belrazo.binder.ui.util.MXImageLoader;
import com.belrazo.binder.ui.util.UserNameUtil;
import com.belrazo.binder.ui.widget.MXAvatarImageView;
import com.belrazo.files.QuickActionItem;
import com.belrazo.files.SelectionManager;

import java.util.Iterator;
import java.util.List;

public class FileViewHolder extends QuickActionItem implements View.OnClickListener {
    /**
     * Receives every tap callback and may be null; in that case only selection toggles and the GIF
     * play button still have any effect.
     */
    private FilesAdapter.OnFileItemClickListener listener;
    private final RelativeLayout folderLayout;
    private final ImageView groupIndicator;
    private RelativeLayout fileLayout;
    private final TextView nameView;
    private final TextView pageNumsView;
    public final ImageView iconView;
    public final ImageView thumbnailView;
    public final ProgressBar uploadProgress;
    private final CheckBox checkBox;
    private final ImageView webIndicator;
    private final ImageView whiteboardIndicator;
    private final ImageView infoView;
    private final TextView detailsView;
    private final ImageView cancelView;
    private final ImageView mediaPlayView;
    private final ImageView viewModeView;
    private ImageView gifPlayButton;
    /**
     * When false, tapping a folder always reports onFileCellClick instead of trying to toggle
     * selection.
     */
    private final boolean selectableFolders;
    private final boolean selectableFiles;
    /**
     * Set by bind and read by onClick and loadThumbnail; onClick ignores taps until the first
     * bind.
     */
    private DecoratedFile file;
    private boolean showIndicator;
    private FilesAdapter.DisplayMode viewMode;
    private final ImageView signIndicator;
    private final Button declineButton;
    private final Button signButton;
    private final LinearLayout signeeList;
    private final View actionContainer;
    private final TextView statusView;
    /**
     * Set through setSelectionMode. Together with TILE mode it decides whether loadThumbnail shows
     * real thumbnails, and it keeps folder rows fully opaque while selection is available.
     */
    private boolean selectionMode = false;

    public FileViewHolder(View itemView, SelectionManager selectionManager, FilesAdapter.OnFileItemClickListener listener, View.OnCreateContextMenuListener createContextMenuListener, boolean showIndicator) {
        // Delegates with selectableFolders false and selectableFiles true, so rows built here
        // always report folder taps as cell clicks.
        this(itemView, selectionManager, false, listener, showIndicator);
    }

    public void showModifiedTime(DecoratedFile decoratedFile) {
        if (detailsView == null || decoratedFile == null) {
            return;
        }
        // Uses the Modified string with the update time formatted including the year. In TILE mode
        // the details line is hidden even though its text is still set.
        String details = new StringBuffer().append(
                ApplicationDelegate.getString(R.string.Modified, AndroidUtils.formatFileModifiedTimeAddYear(ApplicationDelegate.getContext(), decoratedFile.getUpdatedTime()))).toString();
        detailsView.setText(details);
        detailsView.setVisibility(TextUtils.isEmpty(details) || viewMode == FilesAdapter.DisplayMode.TILE ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Taps arriving before any bind are dropped, because every branch below may need the bound
        // file.
        if (file == null) {
            return;
        }
        // Child controls are matched by id first. Only a tap that hit none of them falls through
        // to the row-level folder or selection handling, and every callback reports
        // getLayoutPosition.
        final int id = v.getId();
        if (id == R.id.iv_info) {
            if (listener != null) {
                listener.onFileInfoClick(infoView, getLayoutPosition(), getItemId());
            }
        } else if (id == R.id.iv_cancel) {
            if (listener != null) {
                listener.onFileUploadCanceled(itemView, getLayoutPosition(), getItemId());
            }
        } else if (id == R.id.iv_gif_play_btn) {
            // The play button hides itself and loads the original GIF into the image view that
            // loadThumbnail stored in its tags, together with the page.
            v.setVisibility(View.GONE);
            BinderPage page = (BinderPage) v.getTag(R.id.tag_key_1);
            ImageView view = (ImageView) v.getTag(R.id.tag_key_2);
            BinderPageUtil.showOriginalResource(page, view);
        } else if (id == R.id.iv_view_mode) {
            if (listener != null) {
                listener.onViewModeClick(viewModeView, getLayoutPosition(), getItemId());
            }
        } else if (id == R.id.btn_decline) {
            if (listener != null) {
                listener.declineSignFile(getLayoutPosition());
            }
        } else if (id == R.id.btn_sign) {
            if (listener != null) {
                listener.signFile(getLayoutPosition());
            }
        } else if (file.isFolder() && !selectableFolders) {
            if (listener != null) {
                listener.onFileCellClick(itemView, getLayoutPosition(), getItemId());
            }
        } else {
            // tapSelection runs first, and the upload check runs only when it returns true. A tap
            // counts as a selection only if the upload is done or pending items may be selected;
            // otherwise it is reported as a plain cell click.
            if (binderSdk.tapSelection(this) && (file.isProgressDone() || binderSdk.allowsPendingSelection())) {
                if (checkBox != null) {
                    // The checkbox, the border and the callback all follow isActivated(), which is
                    // the state after the tap.
                    checkBox.setChecked(isActivated());
                }
                if (fileLayout != null) {
                    fileLayout.setBackgroundResource(isActivated() ? R.drawable.file_item_border_selected : R.drawable.item_border);
                }
                if (listener != null) {
                    listener.onFileCellSelected(itemView, getLayoutPosition(), getItemId(), isActivated());
                }
            } else {
                if (listener != null) {
                    listener.onFileCellClick(itemView, getLayoutPosition(), getItemId());
                }
            }

        }
    }

    @Override
    public void setActivated(boolean activated) {
        // Keeps the checkbox in step with activation when activation is changed from outside
        // onClick too.
        super.setActivated(activated);
        if (checkBox != null) {
            checkBox.setChecked(activated);
        }
    }

    /**
     * @param itemView           The inflated item view.
     * @param selectableFolders  Are the folders selectable
     * @param selectableFiles    Are the files selectable
     * @param listener           The Adapter object's locally defined callback
     *                           for this ViewHolder.
     * @param showIndicatorFlags show the info indicator or not
     */
    public FileViewHolder(View itemView,
                          SelectionManager sharedState,
                          boolean selectableFolders,
                          boolean selectableFiles,
                          FilesAdapter.OnFileItemClickListener listener,
                          boolean showIndicatorFlags) {
        super(itemView, sharedState);
        this.selectableFolders = selectableFolders;
        this.selectableFiles = selectableFiles;
        this.listener = listener;
        this.showIndicator = showIndicatorFlags;
        // The whole row, plus the info, view-mode, cancel, GIF play, decline and sign controls,
        // route to onClick, which tells them apart by view id.
        itemView.setOnClickListener(this);
        fileLayout = (RelativeLayout) itemView.findViewById(R.id.file_layout);
        folderLayout = (RelativeLayout) itemView.findViewById(R.id.folder_layout);
        nameView = (TextView) itemView.findViewById(R.id.tv_name);
        pageNumsView = (TextView) itemView.findViewById(R.id.file_page_nums);
        viewModeView = (ImageView) itemView.findViewById(R.id.iv_view_mode);
        if (viewModeView != null) {
            viewModeView.setOnClickListener(this);
        }
        iconView = (ImageView) itemView.findViewById(R.id.iv_icon);
        checkBox = (CheckBox) itemView.findViewById(R.id.checkbox);
        thumbnailView = (ImageView) itemView.findViewById(R.id.iv_thumbnail);
        infoView = (ImageView) itemView.findViewById(R.id.iv_info);
        if (infoView != null) {
            infoView.setOnClickListener(this);
        }
        detailsView = (TextView) itemView.findViewById(R.id.tv_details);
        groupIndicator = (ImageView) itemView.findViewById(R.id.group_indicator_container);
        uploadProgress = (ProgressBar) itemView.findViewById(R.id.pb_uploading);
        webIndicator = (ImageView) itemView.findViewById(R.id.web_indicator);
        // The web, whiteboard and sign indicators start hidden; of these, bind only ever shows the
        // sign indicator again.
        if (webIndicator != null) {
            webIndicator.setVisibility(View.GONE);
        }
        whiteboardIndicator = (ImageView) itemView.findViewById(R.id.whiteboard_indicator);
        if (whiteboardIndicator != null) {
            whiteboardIndicator.setVisibility(View.GONE);
        }
        cancelView = (ImageView) itemView.findViewById(R.id.iv_cancel);
        if (cancelView != null) {
            cancelView.setOnClickListener(this);
        }
        mediaPlayView = (ImageView) itemView.findViewById(R.id.iv_media_play);
        gifPlayButton = (ImageView) itemView.findViewById(R.id.iv_gif_play_btn);
        if (gifPlayButton != null) {
            gifPlayButton.setOnClickListener(this);
        }
        statusView = (TextView) itemView.findViewById(R.id.tv_file_status);
        actionContainer = itemView.findViewById(R.id.action_container);
        signeeList = (LinearLayout) itemView.findViewById(R.id.list_signee);
        declineButton = (Button) itemView.findViewById(R.id.btn_decline);
        signButton = (Button) itemView.findViewById(R.id.btn_sign);
        if (declineButton != null) {
            declineButton.setOnClickListener(this);
        }
        if (signButton != null) {
            signButton.setOnClickListener(this);
        }
        signIndicator = (ImageView) itemView.findViewById(R.id.iv_sign_indicator);
        if (signIndicator != null) {
            signIndicator.setVisibility(View.GONE);
        }
    }

    public FileViewHolder(View itemView, SelectionManager sharedState, boolean selectableFolders, FilesAdapter.OnFileItemClickListener listener, boolean showIndicatorFlags) {
        this(itemView, sharedState, selectableFolders, true, listener, showIndicatorFlags);
    }

    public void bind(DecoratedFile file, int position, boolean binderCanSignFiles, FilesAdapter.DisplayMode viewMode) {
        // Binds without member privileges, so the sign and decline buttons depend on
        // binderCanSignFiles alone.
        bind(file, position, binderCanSignFiles, viewMode, null);
    }

    /**
     * Bind the values from the ViewObject to the itemView.
     *
     * @param file the file to show
     * @param position item position
     */
    public void bind(DecoratedFile file, int position, boolean binderCanSignFile, FilesAdapter.DisplayMode viewMode, BinderMemberPrivileges privileges) {
        // Stored first because showModifiedTime, loadThumbnail and later taps read these fields.
        this.file = file;
        this.viewMode = viewMode;
        if (nameView != null) {
            // folder type 10 is the email folder
            if (file.getFolderType() == 10) {
                nameView.setText(R.string.Emails_Folder);
            } else {
                nameView.setText(file.getName());
            }
        }
        if (pageNumsView != null) {
            // The page count shows only when there are two or more pages. For example, a 5-page
            // file gets the _Pages text with 5, drawn at 60% opacity, while single-page files and
            // entries without a page hide it.
            if (file.getPage() != null && file.getPage().getFile() != null && file.getPage().getFile().getPageCount() >= 2) {
                pageNumsView.setText(ApplicationDelegate.getContext().getString(R.string._Pages, file.getPage().getFile().getPageCount()));
                pageNumsView.setAlpha(0.6f);
                pageNumsView.setVisibility(View.VISIBLE);
            } else {
                pageNumsView.setVisibility(View.GONE);
            }
        }

        showModifiedTime(file);

        if (viewModeView != null) {
            // Shows file_action_collection in LIST mode and file_action_list in any other mode.
            viewModeView.setImageResource(this.viewMode == FilesAdapter.DisplayMode.LIST ? R.drawable.file_action_collection : R.drawable.file_action_list);
        }
        if (this.viewMode == FilesAdapter.DisplayMode.LIST) {
            if (folderLayout != null) {
                folderLayout.setBackgroundResource(0);
            }
        } else {
            if (folderLayout != null) {
                folderLayout.setBackgroundResource(R.drawable.list_selector);
            }
        }
        if (folderLayout != null) {
            // Folder rows dim to 30% while selection is available and selectionMode is off;
            // otherwise they are fully opaque.
            folderLayout.setAlpha(binderSdk.isSelectable() && !selectionMode ? 0.3f : 1.0f);
        }
        if (checkBox != null) {
            if (file.isFolder()) {
                // A folder's checkbox needs both selectableFolders and selection being available.
                // A file's checkbox also needs selectableFiles and an upload that is done, or
                // pending selection being allowed. Only file rows get the selected or plain
                // border, looked up by position with 0L as the second argument.
                checkBox.setVisibility(selectableFolders && binderSdk.isSelectable() ? View.VISIBLE : View.GONE);
            } else {
                boolean show = binderSdk.isSelectable() && selectableFiles && (file.isProgressDone() || binderSdk.allowsPendingSelection());
                checkBox.setVisibility(show ? View.VISIBLE : View.GONE);
                if (fileLayout != null) {
                    fileLayout.setBackgroundResource(binderSdk.isSelected(position, 0L) ? R.drawable.file_item_border_selected : R.drawable.item_border);
                }
            }
            checkBox.setChecked(binderSdk.isSelected(position, 0L));
        }
        if (infoView != null) {
            // The info icon hides when selection is available, the upload is unfinished, the entry
            // is a sign folder, or showIndicator is false. Folders also need binderCanSignFile, so
            // a finished folder with showIndicator true and binderCanSignFile false still hides
            // it. The signature-file states below can show it again.
            boolean hide = binderSdk.isSelectable() || !file.isProgressDone() || file.isSignFolder();
            hide = !showIndicator || hide;
            if (file.isFolder()) {
                // Assumes every folder's source is a BinderFolder; a folder whose type is 20
                // always hides the info icon.
                hide = ((BinderFolder) file.getSource()).getType() == 20 ? true : hide;
                infoView.setVisibility(!binderCanSignFile || hide ? View.GONE : View.VISIBLE);
            } else {
                infoView.setVisibility(hide ? View.GONE : View.VISIBLE);
            }
        }
        if (viewModeView != null) {
            viewModeView.setVisibility(binderSdk.isSelectable() || !file.isViewModeIconVisible() ? View.GONE : View.VISIBLE);
        }
        if (mediaPlayView != null) {
            // The media play overlay appears only once the upload is done.
            mediaPlayView.setVisibility(file.isProgressDone() ? View.VISIBLE : View.GONE);
        }
        if (file.isFolder()) {
            if (iconView != null) {
                // Sign folders get their own icon and show signIndicator only when
                // isShowSignIndicator is true. Other folders use the email icon for type 10 and
                // the plain folder icon otherwise, with large icons in LIST mode and small ones in
                // other modes.
                if (file.isSignFolder()) {
                    if (this.viewMode == FilesAdapter.DisplayMode.LIST) {
                        iconView.setImageResource(R.drawable.sign_folder);
                    } else {
                        iconView.setImageResource(R.drawable.folder_sign_small);
                    }
                    signIndicator.setVisibility(file.isShowSignIndicator() ? View.VISIBLE : View.GONE);
                } else {
                    int folderType = file.getFolderType();
                    if (this.viewMode == FilesAdapter.DisplayMode.LIST) {
                        iconView.setImageResource(folderType == 10 ? R.drawable.folder_email : R.drawable.file_folder_indicator_large);
                    } else {
                        iconView.setImageResource(folderType == 10 ? R.drawable.folder_email_small : R.drawable.folder_small);
                    }
                    signIndicator.setVisibility(View.GONE);
                }
            }
        } else {
            if (iconView != null) {
                // Files load both views, with force true for iconView and false for thumbnailView.
                // Both calls reset the single GIF play button, so when both views exist the button
                // ends up tied to thumbnailView.
                loadThumbnail(iconView, true);
            }
            if (thumbnailView != null) {
                loadThumbnail(thumbnailView, false);
            }
        }
        if (uploadProgress != null) {
            // The progress bar and cancel control always start hidden on bind, and the progress
            // bar is tagged with the current file.
            uploadProgress.setVisibility(View.GONE);
            uploadProgress.setTag(file);
        }
        if (cancelView != null) {
            cancelView.setVisibility(View.GONE);
        }
        if (file.isSignFile()) {
            // Casts the source to SignatureFile. Statuses 0 and 40 show VOID, 20 shows the
            // signees, and 30 shows Signed; all three force infoView visible, overriding the hide
            // logic above.
            SignatureFile sf = (SignatureFile) file.getSource();
            switch (sf.getSignStatus()) {
            case 0:
            case 40:
                if (signeeList != null) {
                    signeeList.setVisibility(View.GONE);
                }
                if (statusView != null) {
                    statusView.setVisibility(View.VISIBLE);
                    statusView.setText(R.string.VOID);
                }
                if (infoView != null) {
                    infoView.setVisibility(View.VISIBLE);
                }
                if (actionContainer != null) {
                    actionContainer.setVisibility(View.GONE);
                }
                break;

            case 20:
                if (signeeList != null) {
                    signeeList.setVisibility(View.VISIBLE);
                    showSignees(sf);
                }
                if (statusView != null) {
                    // INVISIBLE rather than GONE keeps the status view's space in the layout while
                    // the signee list shows.
                    statusView.setVisibility(View.INVISIBLE);
                }
                if (infoView != null) {
                    infoView.setVisibility(View.VISIBLE);
                }
                if (actionContainer != null) {
                    // The action row shows only when the current signee's actor is this user.
                    // Privileges, when given, take precedence over binderCanSignFile for enabling
                    // both buttons, and a disabled decline button is drawn in mxCommon5 instead of
                    // mxColorDanger.
                    actionContainer.setVisibility(sf.getCurrentSignee().getActor().isMyself() ? View.VISIBLE : View.GONE);
                    if (sf.getCurrentSignee().getActor().isMyself()) {
                        if (privileges != null) {
                            signButton.setEnabled(privileges.canSignFile());
                            declineButton.setEnabled(privileges.canSignFile());
                            declineButton.setTextColor(ContextCompat.getColor(declineButton.getContext(),
                                    privileges.canSignFile() ? R.color.mxColorDanger : R.color.mxCommon5));
                        } else {
                            signButton.setEnabled(binderCanSignFile);
                            declineButton.setEnabled(binderCanSignFile);
                            declineButton.setTextColor(ContextCompat.getColor(declineButton.getContext(),
                                    binderCanSignFile ? R.color.mxColorDanger : R.color.mxCommon5));
                        }
                    }
                }
                break;
            case 30:
                if (statusView != null) {
                    statusView.setVisibility(View.VISIBLE);
                    statusView.setText(R.string.Signed);
                }
                if (infoView != null) {
                    infoView.setVisibility(View.VISIBLE);
                }
                if (signeeList != null) {
                    signeeList.setVisibility(View.GONE);
                }
                if (actionContainer != null) {
                    actionContainer.setVisibility(View.GONE);
                }
                break;
            }
        }
    }

    private void showSignees(SignatureFile sf) {
        // Clears the old rows first so a recycled holder does not stack signees from a previous
        // bind, then inflates one row per signee in the order getOrderedSigneesToSign returns.
        signeeList.removeAllViews();
        List<BinderSignee> sortedSignees = sf.getOrderedSigneesToSign();
        Iterator<BinderSignee> it = sortedSignees.iterator();
        while (it.hasNext()) {
            BinderSignee signee = it.next();
            View item = LayoutInflater.from(signeeList.getContext()).inflate(R.layout.layout_signee_item, signeeList, false);
            MXAvatarImageView avatarView = (MXAvatarImageView) item.findViewById(R.id.iv_icon);
            avatarView.setShapeType(0);
            avatarView.loadNameAvatar(signee.getActor().getPicture(), UserNameUtil.getInitials(signee.getActor()));
            TextView name = (TextView) item.findViewById(R.id.tv_name);
            name.setText(UserNameUtil.getActorFullName(signee.getActor()));
            TextView status = (TextView) item.findViewById(R.id.tv_status);
            TextView subTitle = (TextView) item.findViewById(R.id.tv_sub_title);
            TextView decline = (TextView) item.findViewById(R.id.tv_decline_reason);
            // The subtitle and decline reason start hidden, and only the signed (4) and declined
            // (3) statuses reveal them. Status 2 reads YOUR_TURN for this user and SIGNING for
            // anyone else, and an unlisted status leaves the status text as inflated.
            subTitle.setVisibility(View.GONE);
            decline.setVisibility(View.GONE);
            switch (signee.getStatus()) {
            case 0:
                status.setText(R.string.VOID);
                break;
            case 1:
                status.setText(R.string.WAITING_TO_SIGN);
                break;
            case 2:
                if (signee.getActor().isMyself()) {
                    status.setText(R.string.YOUR_TURN);
                } else {
                    status.setText(R.string.SIGNING);
                }
                break;
            case 4:
                status.setText(R.string.Signed);
                subTitle.setVisibility(View.VISIBLE);
                subTitle.setText(signeeList.getContext().getString(R.string.Signed) + " " + AndroidUtils.formatRelativeTimeStampString(subTitle.getContext(), signee.getUpdatedTime()));
                break;
            case 3:
                status.setText(R.string.DECLINED);
                subTitle.setVisibility(View.VISIBLE);
                decline.setVisibility(View.VISIBLE);
                subTitle.setText(signeeList.getContext().getString(R.string.Declined_to_sign) + " " + AndroidUtils.formatRelativeTimeStampString(subTitle.getContext(), signee.getUpdatedTime()));
                // The decline reason is shown wrapped in double quotes.
                decline.setText("\"" + signee.getDeclineReason() + "\"");
                break;
            case 5:
                status.setText(R.string.CANCELED);
                break;
            }
            signeeList.addView(item);
        }
    }

    private void loadThumbnail(ImageView view, boolean force) {

        BinderPage page = file.getPage();

        if (gifPlayButton != null) {
            gifPlayButton.setVisibility(View.GONE);
        }

        // The ternary binds looser than ||, so this reads TILE ? true : (false || selectionMode).
        // That is true in TILE mode or in selection mode; otherwise only a small file-type icon is
        // shown below.
        if (viewMode == FilesAdapter.DisplayMode.TILE ? true : false || selectionMode) {
            if (page == null) {
                // With no page, a centered file-type icon is shown: the large icon for the
                // BinderFile's type, or a default large icon for any other source.
                view.setTag(R.id.glide_image_view_tag, null);
                EntityBase entity = file.getSource();
                view.setScaleType(ImageView.ScaleType.CENTER);
                if (entity instanceof BinderFile) {
                    view.setImageResource(CoreFileUtil.getFileTypeIcon((BinderFile) entity, true));
                } else {
                    view.setImageResource(R.drawable.file_type_default_large);
                }
            } else {
                // Type 0 pages always go to the page thumbnail loader; like every page-backed
                // image they use FIT_CENTER.
                if (page.getType() == 0) {
                    view.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    MXImageLoader.loadPageThumbnail(page, view);
                } else {
                    view.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    // The size limit is 2 * 1024 * 1024 = 2,097,152 bytes. A 3 MB GIF with no
                    // stored original, while off Wi-Fi, gets the play button with its page and
                    // target view in the tags read by onClick; a smaller GIF, or any GIF on Wi-Fi,
                    // loads its original at once.
                    if (page.isGif()) {
                        // large GIFs off Wi-Fi wait for a tap on the play button
                        if (!AndroidUtils.isWifiConnected()
                                && !page.existOriginalImage()
                                && page.getOriginalResource() != null
                                && page.getOriginalResource().getContentLength() > 2 * 1024 * 1024) {
                            if (gifPlayButton != null) {
                                gifPlayButton.setVisibility(View.VISIBLE);
                                gifPlayButton.setTag(R.id.tag_key_1, page);
                                gifPlayButton.setTag(R.id.tag_key_2, view);
                            }
                        } else {
                            if (gifPlayButton != null)
                                gifPlayButton.setVisibility(View.GONE);
                            BinderPageUtil.showOriginalResource(page, view);
                        }
                    } else {
                        // Type 60 pages without a thumbnail show the URL icon instead of calling
                        // the loader.
                        if (page.getType() == 60 && !page.hasThumbnail()) {
                            view.setTag(R.id.glide_image_view_tag, null);
                            view.setImageResource(R.drawable.file_type_url_large);
                        } else {
                            MXImageLoader.loadPageThumbnail(page, view);
                        }
                    }
                }
            }
        } else {
            if (gifPlayButton != null) {
                gifPlayButton.setVisibility(View.GONE);
            }
            if (view != null) {
                // Outside TILE and selection mode, only a small type icon is shown, never a loaded
                // thumbnail.
                EntityBase entity = file.getSource();
                if (entity instanceof BinderFile) {
                    view.setImageResource(CoreFileUtil.getFileTypeIcon((BinderFile) entity, false));
                } else {
                    view.setImageResource(R.drawable.file_type_default);
                }
            }
        }
    }

    public void setSelectionMode(boolean status) {
        // Only stored; nothing is redrawn until the next bind reads it.
        this.selectionMode = status;
    }
}
