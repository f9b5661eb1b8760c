/*
 * Binds a bookmarked signature-file row, showing the file's thumbnail and name under a signature
 * header. The constructor hides the header, the action buttons, the divider, the file info and the
 * thumbnail. bind reveals only the header, the inherited name-and-time view and the spacer, then
 * fills the content through setSignatureFile. The thumbnail is either the first page's image,
 * loaded by MXImageLoader, or a file-type icon when the file has no first page.
 */
package com.belrazo.binder.ui.highlights.bookmark;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.SignatureFile;
import com.belrazo.binder.model.util.CoreFileUtil;
import com.belrazo.binder.ui.util.BinderFileUtil;
import com.belrazo.binder.ui.util.MXImageLoader;
import com.belrazo.feed.DecoratedFeed;
import com.belrazo.util.Log;

class BookmarkSignatureViewHolder extends BookmarksViewHolder {
    private static final String TAG = "f";
    private final TextView titleView;
    private final ImageView thumbnail;
    private final LinearLayout signeeList;
    private final Space spacer;
    private ViewGroup signInfoLayout;
    private View signHeader;
    private final Button declineButton;
    private final Button signButton;
    private Button waitingButton;
    private TextView fileInfoView;
    private final View buttonsLayout;
    private final View divider;
    private boolean enabled = true;

    public BookmarkSignatureViewHolder(Context context, View itemView, BookmarksAdapter
            adapter) {
        // The header hidden here is shown again by bind, while the buttons, divider and file info
        // stay hidden for every row.
        super(context, itemView, R.layout.partial_signature_details, adapter);
        signInfoLayout = itemView.findViewById(R.id.layout_sign_info);
        signHeader = itemView.findViewById(R.id.sign_header);
        signHeader.setVisibility(View.GONE);
        fileInfoView = itemView.findViewById(R.id.tv_file_info);
        if (fileInfoView != null) {
            fileInfoView.setVisibility(View.GONE);
        }

        titleView = itemView.findViewById(R.id.tv_title);
        signeeList = itemView.findViewById(R.id.layout_signee_list);
        signeeList.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                //return true to consume event
                return true;
            }
        });
        buttonsLayout = itemView.findViewById(R.id.layout_buttons);
        buttonsLayout.setVisibility(View.GONE);

        thumbnail = itemView.findViewById(R.id.iv_pic_src);
        thumbnail.setVisibility(View.GONE);
        declineButton = itemView.findViewById(R.id.btn_decline);
        signButton = itemView.findViewById(R.id.btn_sign);
        waitingButton = itemView.findViewById(R.id.btn_waiting_to_sign);

        divider = itemView.findViewById(R.id.divider1);
        divider.setVisibility(View.GONE);

        spacer = itemView.findViewById(R.id.space1);

    }

    /**
     * Display the thumbnail for the signature file
     */
    private void showPageThumbnail(final SignatureFile file) {
        // A null file logs a warning and leaves the thumbnail hidden or as the recycled holder
        // last set it.
        if (file == null) {
            Log.w(TAG, "showPageThumbnail: no base object!");
            return;
        }
        if (thumbnail != null) thumbnail.setVisibility(View.VISIBLE);

        BinderPage page = file.getFirstPage();
        // With no first page, a static icon chosen by file type is shown; otherwise MXImageLoader
        // loads the page thumbnail into the view.
        if (page == null) {
            int iconId = CoreFileUtil.getFileTypeIcon(file, false);
            thumbnail.setImageResource(iconId);
        } else {
            MXImageLoader.loadPageThumbnail(page, thumbnail);
        }
    }

    @Override
    public void bind(int position) {
        super.bind(position);

        DecoratedFeed feed = adapter.getItem(position);
        if (feed == null) {
            return;
        }
        BinderFeed binderFeed = feed.getFeed();
        if (binderFeed == null) {
            return;
        }

        // These are made visible on every bind so that a recycled holder always shows the header
        // and the name-and-time line.
        if (signHeader != null) signHeader.setVisibility(View.VISIBLE);
        if (nameAndTimeView != null) nameAndTimeView.setVisibility(View.VISIBLE);
        if (spacer != null) spacer.setVisibility(View.VISIBLE);


        //set the content of the layout
        SignatureFile file = binderFeed.getSignatureFile();
        setSignatureFile(file);
    }

    /**
     * A null file leaves the thumbnail and title unchanged from the recycled holder. The method is
     * public, so it can also be called outside bind.
     */
    public void setSignatureFile(SignatureFile file) {
        if (file != null) {
            showPageThumbnail(file);
            setFileName(BinderFileUtil.getFileName(file));
        }
    }

    private void setFileName(String fileName) {
        Log.i(TAG, "setFileName: fileName={}", fileName);
        if (titleView != null) {
            // A null or empty name is shown as empty text, so a previous title never remains.
            String title = TextUtils.isEmpty(fileName) ? "" : fileName;
            titleView.setText(title);
        }
    }

}
