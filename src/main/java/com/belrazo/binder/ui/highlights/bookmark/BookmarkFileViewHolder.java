/*
 * Binds a bookmarked file row: a title taken from the file's first page or from the feed, and a
 * static icon chosen by feed type or file extension. The preview image and file info start hidden
 * in the constructor. showIcon reveals the icon and hides the play button on every bind.
 */
package com.belrazo.binder.ui.highlights.bookmark;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.util.CoreFileUtil;
import com.belrazo.binder.ui.util.BinderPageUtil;
import com.belrazo.feed.DecoratedFeed;
import com.belrazo.isdk.util.TextUtils;
import org.apache.commons.io.FilenameUtils;

class BookmarkFileViewHolder extends BookmarksViewHolder {
    private TextView titleView;
    private ImageView picView;
    private RelativeLayout picContainer;
    private ImageView playButton;
    private TextView fileInfoView;

    public BookmarkFileViewHolder(Context context, View itemView, BookmarksAdapter adapter) {
        super(context, itemView, R.layout.partial_file_details, adapter);
        picView = itemView.findViewById(R.id.iv_pic_src);
        // Kept hidden until bind calls showIcon.
        picView.setVisibility(View.GONE);

        titleView = itemView.findViewById(R.id.tv_title);
        playButton = itemView.findViewById(R.id.iv_play_btn);
        playButton.setOnClickListener(this);

        picContainer = itemView.findViewById(R.id.l_pic_container);
        fileInfoView = itemView.findViewById(R.id.tv_file_info);
        if (fileInfoView != null) {
            fileInfoView.setVisibility(View.GONE);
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

        if (picContainer != null) {
            // The background is cleared on each bind so a recycled row carries none from an
            // earlier item.
            picContainer.setBackgroundDrawable(null);
        }

        BinderPage firstPage = binderFeed.getFirstPage();

        String fileName = "";
        if (firstPage != null) {
            fileName = BinderPageUtil.getPageName(firstPage);
        }

        // Falls back to the feed's file name when there is no first page or the page name is
        // empty.
        if (TextUtils.isEmpty(fileName)) {
            fileName = binderFeed.getFileName();
        }
        titleView.setText(fileName);

        int type = binderFeed.getType();
        // Type 300 always gets the email icon, whatever the file name is.
        if (type == 300) {
            showIcon(R.drawable.file_type_eml);
        } else {
            // getFileName can still return null, and that case gets the default icon.
            if (fileName != null) {
                String fileExt = FilenameUtils.getExtension(fileName);
                int iconId = CoreFileUtil.getFileTypeIcon(firstPage, fileExt, false);
                showIcon(iconId);
            } else {
                showIcon(R.drawable.file_type_default);
            }
        }
    }

    /**
     * Always shows the static icon and hides the play button, so after bind this holder never
     * offers playback from the preview.
     */
    private void showIcon(int iconId) {
        if (picView != null) picView.setVisibility(View.VISIBLE);
        if (playButton != null) playButton.setVisibility(View.GONE);
        if (picView != null) picView.setImageResource(iconId);
        if (picContainer != null) picContainer.setBackgroundDrawable(null);
    }
}
