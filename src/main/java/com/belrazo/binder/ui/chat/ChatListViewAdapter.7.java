/*
 * Binds chat rows. Given a ChatItemViewHolder and a DecoratedFeed or comment, the private helpers
 * choose the visibility, size, colour and image source of each sub-view, covering page thumbnails,
 * GIF originals, link-preview cards, position-comment previews and contact cards. The colour
 * fields are shared by the colour helpers, and a zero value means unset, so the view keeps its own
 * colour. items holds one Boolean per position that decides whether that row shows a timestamp,
 * and itemCache holds running AsyncTasks. releaseResources recycles the cached bitmaps and cancels
 * those tasks, so it belongs after the list stops binding rows. Several helpers post work to a
 * view or a Handler, so that work runs after the current bind call returns.
 */
package com.belrazo.binder.ui.chat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderComment;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderFlow;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderPositionComment;
import com.belrazo.binder.model.entity.BinderResource;
import com.belrazo.binder.model.util.CoreFileUtil;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.bbcode.FlexibleRichTextView;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.BinderFeedUtil;
import com.belrazo.binder.ui.util.BinderPageUtil;
import com.belrazo.binder.ui.util.DateFormatUtil;
import com.belrazo.binder.ui.util.ImageUtil;
import com.belrazo.binder.ui.util.MXImageLoader;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.util.URLPreviewUtil;
import com.belrazo.binder.ui.util.UserNameUtil;
import com.belrazo.checklist.FeedAudioViewHolder;
import com.belrazo.feed.DecoratedFeed;
import com.belrazo.mvp.FilterableArrayAdapter2;
import com.belrazo.util.Log;

import ezvcard.VCard;
import ezvcard.property.Photo;
import ezvcard.property.SimpleProperty;
import ezvcard.property.StructuredName;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

// Chat list adapter: binds feed, comment, attachment and contact data onto row holders,
// and manages cached bitmaps, drawables and text colours.
public abstract class ChatListViewAdapter extends FilterableArrayAdapter2 implements View.OnClickListener, View.OnLongClickListener {
    /**
     * Tag for this adapter's Log calls.
     */
    private static final String logTag = ChatListViewAdapter.class.getSimpleName();

    /**
     * Each bitmap field pairs with a drawable field below. releaseResources recycles every
     * non-null bitmap and then drops the drawable references, because a recycled bitmap must not
     * be drawn again.
     */
    private Bitmap defaultBitmap;

    private Bitmap placeholderBitmap;

    private Bitmap avatarBitmap;

    private Bitmap maskBitmap;

    private BitmapDrawable defaultDrawable;

    private BitmapDrawable placeholderDrawable;

    private BitmapDrawable avatarDrawable;

    private BitmapDrawable maskDrawable;

    private BitmapDrawable selectedDrawable;

    private BitmapDrawable pressedDrawable;

    /**
     * myTextColor and otherTextColor pick the body colour by sender. feedTextColor and
     * incomingNameColor colour progress links in applyTextColors, and attachmentColor and
     * flowTextColor colour links in applyViewTextColors. Every helper skips a colour that is 0.
     */
    private int myTextColor;

    private int feedTextColor;

    private int attachmentColor;

    private int otherTextColor;

    private int incomingNameColor;

    private int flowTextColor;

    /**
     * Used only as the timestamp text colour in setTimestamp; a value of 0 leaves the colour
     * unchanged.
     */
    private int indicatorSize;

    /**
     * Every value must be an AsyncTask, because releaseResources casts each one and cancels it.
     * After that the map is null, so later users must allow for a null map.
     */
    public HashMap itemCache;

    /**
     * Supplies the resources for dimension lookups and the dip-to-pixel conversion in the image
     * sizing helpers.
     */
    private Context context2;
    /**
     * One Boolean per row position, read by setTimestamp. Rows at or past its size keep whatever
     * stamp they had.
     */
    private List items;

    /**
     * After this runs with a non-empty itemCache, all four bitmaps, all six drawables and
     * itemCache are null, and each cached task has been asked to cancel.
     */
    public void releaseResources() {

        if (defaultBitmap != null) {
            defaultBitmap.recycle();
            defaultBitmap = null;
        }

        if (placeholderBitmap != null) {
            placeholderBitmap.recycle();
            placeholderBitmap = null;
        }

        if (avatarBitmap != null) {
            avatarBitmap.recycle();
            avatarBitmap = null;
        }

        if (maskBitmap != null) {
            maskBitmap.recycle();
            maskBitmap = null;
        }


        // cancel(true) allows running tasks to be interrupted. The map is only dropped when it has
        // entries, so an empty map stays non-null.
        if (itemCache != null && !itemCache.isEmpty()) {
            for (Map.Entry entry : (Set<Map.Entry>) itemCache.entrySet()) {
                AsyncTask task = (AsyncTask) entry.getValue();
                task.cancel(true);
            }
            itemCache = null;
        }

        // The drawables are cleared after their bitmaps are recycled. selectedDrawable and
        // pressedDrawable have no bitmap field here, so they are only dereferenced.
        defaultDrawable = null;
        placeholderDrawable = null;
        avatarDrawable = null;
        maskDrawable = null;
        selectedDrawable = null;
        pressedDrawable = null;
    }

    /**
     * emojiIcon shows only when shouldShowFeedPage accepts the feed and its first page has type
     * 20; every other case hides it. A null icon view or a null feed leaves the icon as it was.
     */
    private void updateFeedPageIcon(ChatItemViewHolder holder, BinderFeed feed) {
        if (holder.emojiIcon != null && feed != null) {
            if (shouldShowFeedPage(feed)) {
                    BinderPage firstPage = feed.getFirstPage();
                    if (firstPage == null) {
                        holder.emojiIcon.setVisibility(View.GONE);
                    } else if (firstPage.getType() == 20) {
                        holder.emojiIcon.setVisibility(View.VISIBLE);
                    } else {
                        holder.emojiIcon.setVisibility(View.GONE);
                    }
            } else {
                holder.emojiIcon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Decides by feed type whether a row shows page content. The listed types return false, type
     * 200 depends on its page-create sub-type, and any unlisted type returns true. A null feed
     * returns false.
     */
    private boolean shouldShowFeedPage(BinderFeed feed) {

        if (feed == null) {
            return false;
        }

        switch (feed.getType()) {
            case 100:
            case 101:
            case 102:
            case 250:
            case 270:
            case 271:
            case 272:
                // No need to show the page content
                return false;
            case 200:
                int pageCreateType = BinderFeedUtil.getFeedPageCreateSubType(feed);
                // Example: sub-type 5 returns false, while sub-type 3 falls through to true.
                if (5 == pageCreateType || 6 == pageCreateType) {
                    // Page-create feeds of sub-type 5 or 6 show no page info
                    return false;
                }
                return true;

            case 500:
            case 501:
            case 502:
            case 503:
            case 504:
            case 505:
            case 506:
                return false;
            case 700:
            case 701:
            case 702:
            case 703:
                return false;
            default:

                return true;


        }
    }

    /**
     * 1. Remove all the newline characters. 2. Add one trailing space.
     */
    private void setTextWithoutNewlines(ChatItemViewHolder holder, final String text, final boolean isAvailable) {

        // Example: "a\nb" is shown as "ab " with one trailing space, while null or empty text
        // clears the view. isAvailable has no effect on the result.
        if (holder.bodyText != null) {

            if (!TextUtils.isEmpty(text)) {
                holder.bodyText.setText(String.format("%s%s", text.replaceAll("\n", ""), " "));
            } else {
                holder.bodyText.setText("");
            }

        }

    }

    /**
     * Chooses a layout from the preview status. Status 4 hides the preview and lets the text of
     * one's own messages wrap. For any other status with data present, 1 shows a loading card and
     * rebinds later, 2 shows a card with the full URL, and any other value shows a bubble with
     * title, subtitle and image. If the data is null for a status other than 4, nothing changes.
     */
    private void showUrlPreview(final ChatItemViewHolder holder, final BinderComment comment) {
        int urlPreviewStatus = URLPreviewUtil.getURLPreviewStatus(comment);
        if (urlPreviewStatus == 4) {
            // No preview: set width and height to wrap_content.
            if (comment.getCommenter().isMyself()) {
                if (holder.contentText != null) {
                    // The cast requires contentText to sit in a LinearLayout; only the user's own
                    // messages are resized.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.contentText.getLayoutParams();
                    layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                    layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                    holder.contentText.setLayoutParams(layoutParams);
                }
            }
            holder.rootLayout.setVisibility(View.GONE);
            return;
        }

        URLPreviewUtil.URLPreviewData data = URLPreviewUtil.getURLPreviewData(comment);
        if (data != null) {
            // Preview: set width to chat_message_max_width and height to wrap_content.
            if (comment.getCommenter().isMyself()) {
                if (holder.contentText != null) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.contentText.getLayoutParams();
                    layoutParams.width = ApplicationDelegate.getDimen(R.dimen.chat_message_max_width);
                    layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                    holder.contentText.setLayoutParams(layoutParams);
                }
            }
            holder.rootLayout.setVisibility(View.VISIBLE);
            // The cast requires the root layout's background to be a GradientDrawable.
            GradientDrawable drawable = (GradientDrawable) holder.rootLayout.getBackground();
            drawable.setColor(Color.parseColor("#1A000000")); // 10% gray color
            holder.rootLayout.setBackground(drawable);
            // new Handler() binds to the calling thread's Looper, so this path must run on a
            // looper thread such as the UI thread. The holder and comment captured here are the
            // ones bound 10 seconds later.
            if (urlPreviewStatus == 1) {
                holder.cardLayout.setVisibility(View.VISIBLE);
                holder.bubbleLayout.setVisibility(View.GONE);
                ChatItemViewHolder.getUploadProgress(holder).setVisibility(View.VISIBLE);
                ChatItemViewHolder.getLockIcon(holder).setVisibility(View.GONE);
                // The loading card shows only the URL's host name, next to a progress indicator.
                ChatItemViewHolder.getBadgeText(holder).setText(URLPreviewUtil.getHostName(data.getUrl()));

                // Bind the comment again after 10 seconds.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ChatListViewAdapter.bindComment(ChatListViewAdapter.this, holder, comment);
                    }
                }, 10 * 1000L);
            } else if (urlPreviewStatus == 2) {
                holder.cardLayout.setVisibility(View.VISIBLE);
                holder.bubbleLayout.setVisibility(View.GONE);
                ChatItemViewHolder.getUploadProgress(holder).setVisibility(View.GONE);
                ChatItemViewHolder.getLockIcon(holder).setVisibility(View.VISIBLE);
                ChatItemViewHolder.getBadgeText(holder).setText(data.getUrl());
            } else {
                holder.cardLayout.setVisibility(View.GONE);
                holder.bubbleLayout.setVisibility(View.VISIBLE);
                if (ChatItemViewHolder.getQuoteBadgeText(holder) != null) {
                    ChatItemViewHolder.getQuoteBadgeText(holder).setText(data.getTitle());
                }
                if (ChatItemViewHolder.getFileBadgeText(holder) != null) {
                    ChatItemViewHolder.getFileBadgeText(holder).setText(data.getSubtitle());
                }
                // With no image URL the meet icon is shown instead. With one, the file icon loads
                // it with rounded corners of radius 5.
                if (TextUtils.isEmpty(data.getImage())) {
                    ChatItemViewHolder.getFileIcon(holder).setVisibility(View.GONE);
                    ChatItemViewHolder.getMeetIcon(holder).setVisibility(View.VISIBLE);
                } else {
                    ChatItemViewHolder.getFileIcon(holder).setVisibility(View.VISIBLE);
                    ChatItemViewHolder.getMeetIcon(holder).setVisibility(View.GONE);
                    if (ChatItemViewHolder.getFileIcon(holder) != null) {
                        MXImageLoader.loadRoundImage(data.getImage(), ChatItemViewHolder.getFileIcon(holder), 5);
                    }
                }

            }
        }
    }

    /**
     * For audio rows only the timer text is coloured, using the sender-based body colour. Null
     * arguments or a zero colour leave it unchanged.
     */
    private void applyMessageColor(DecoratedFeed decoratedFeed, FeedAudioViewHolder holder) {

        if (decoratedFeed != null && holder != null) {

            boolean isSentByMe = decoratedFeed.isSentByMe();

            int textColor = isSentByMe ? myTextColor : otherTextColor;

            if (textColor != 0) {
                holder.setTimerTextColor(textColor);

            }
        }

    }



    /**
     * The sender picks both colours: own messages get myTextColor and feedTextColor, others get
     * otherTextColor and incomingNameColor. The second colour covers both the plain text and the
     * link text of progressText.
     */
    private void applyTextColors(DecoratedFeed decoratedFeed, ChatItemViewHolder holder) {

        if (decoratedFeed != null && holder != null) {

            boolean isSentByMe = decoratedFeed.isSentByMe();

            int textColor = isSentByMe ? myTextColor : otherTextColor;

            int linkColor = isSentByMe ? feedTextColor : incomingNameColor;

            if (holder.fromText != null && textColor != 0) {
                holder.fromText.setTextColor(textColor);
            }

            if (holder.toText != null && textColor != 0) {
                holder.toText.setTextColor(textColor);
            }

            if (holder.progressText != null && linkColor != 0) {
                holder.progressText.setTextColor(linkColor);
                holder.progressText.setLinkTextColor(linkColor);
            }
        }
    }

    /**
     * Sizes and fills the page image of a feed row. It first sets the container's minimum width.
     * It then either shows a file-type icon when the feed has no page, or scales the page to fit a
     * square cap and loads the GIF original or a thumbnail.
     */
    private void setFeedImage(final ChatItemViewHolder holder, final DecoratedFeed decoratedFeed, boolean showGif) {
        BinderFeed feed = decoratedFeed.getFeed();
        BinderFlow flow = feed.getFlow();
        int pageMinWidth = (int) context2.getResources().getDimension(R.dimen.page_min_width);
        // Example: with pageMinWidth 200, a 180 px actor name and 40 dp equal to 120 px, the
        // minimum becomes 300. A sum below 200 is raised to 200.
        if (flow != null && flow.hasTodoFlag()) {
            if (holder.commentContainer != null) {
                int actorNameWidth = holder.actorNameView.getRealWidth();
                int minWidth =
                        UIDevice.dip2px(context2, 40.0F) + actorNameWidth;
                holder.commentContainer.setMinimumWidth(minWidth <= pageMinWidth ? pageMinWidth : minWidth);
            }
        } else {

            holder.commentContainer.setMinimumWidth(pageMinWidth);
        }

        if (holder.statusText != null) {
            holder.statusText.setVisibility(View.GONE);
        }

        BinderPage page = feed.getFirstPage();

        if (holder.attachmentIcon != null) {
            holder.attachmentIcon.setVisibility(View.GONE);
        }

        // Rows of view type 22 use the original signature file and all others use the feed's file.
        // This file supplies the page count and, when there is no page, the icon.
        BinderFile file = decoratedFeed.getViewType() == 22 ? feed
                .getOriginalSignatureFile() : feed.getFile();

        // Example: a pageMinWidth of 200 gives the icon box a minimum of 240 by 200.
        if (page == null) {
            holder.commentContainer.setMinimumWidth((int) (pageMinWidth * 1.2));
            holder.commentContainer.setMinimumHeight((pageMinWidth * 1));
            holder.starIcon.setVisibility(View.VISIBLE);
            holder.starIcon.setTag(R.id.glide_image_view_tag, "");

            if (holder.starIcon != null) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.starIcon.getLayoutParams();
                layoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                holder.starIcon.setLayoutParams(layoutParams);
            }

            // Falls back to the resource's file when the feed has none. With neither, the default
            // large icon is used.
            BinderResource resource = feed.getResource();
            if (file == null && resource != null) {
                file = resource.getFile();
            }

            if (file != null) {
                holder.starIcon.setImageResource(CoreFileUtil.getFileTypeIcon(file, true));
            } else {
                holder.starIcon.setImageResource(R.drawable.file_type_default_large);
            }

            return;
        }

        holder.commentContainer.setMinimumWidth(pageMinWidth);
        holder.commentContainer.setMinimumHeight(pageMinWidth);

        holder.starIcon.setVisibility(View.VISIBLE);

        // The pages label appears only when the file has more than one page; a null file counts as
        // 0 pages.
        int pageNumber = file != null ? file.getPageCount() : 0;

        if (holder.statusText != null && pageNumber > 1) {
            holder.statusText.setVisibility(View.VISIBLE);
            holder.statusText.setText(ApplicationDelegate.getString(R.string._Pages, pageNumber));
        }

        // Example: a 2000 x 1000 page with a ratio of 0.5 gives 1000 x 500. With a cap of 600 the
        // wider side is clamped, so the height becomes 1000/2000*600 = 300 and the width 600. A
        // zero size falls back to a 600 x 600 square.
        float ratio = ImageUtil.getImageRatioForFeedPage((int) page.getWidth(), (int) page.getHeight());
        int imageWidth = (int) (page.getWidth() * ratio);
        int imageHeight = (int) (page.getHeight() * ratio);

        int width = context2.getResources().getDimensionPixelSize(R.dimen.chat_page_max_width_h);
        if (imageWidth == 0 || imageHeight == 0) {
            imageWidth = width;
            imageHeight = width;
        } else {
            if (imageWidth > width || imageHeight > width) {
                if (imageWidth > imageHeight) {
                    imageHeight = (int) ((float) page.getHeight() / page.getWidth() * width);
                    imageWidth = width;
                } else {
                    imageWidth = (int) ((float) page.getWidth() / page.getHeight() * width);
                    imageHeight = width;
                }
            }
        }

        if (holder.starIcon != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.starIcon.getLayoutParams();
            layoutParams.width = imageWidth;
            layoutParams.height = imageHeight;
            holder.starIcon.setLayoutParams(layoutParams);
        }

        // A placeholder drawable at the final size, passed along while the GIF original loads.
        Drawable drawable = BinderPageUtil.createWhiteboardHolder(imageWidth, imageHeight);

        // Off Wi-Fi, an original that is not stored locally and is over 2097152 bytes is not
        // loaded. Instead attachmentIcon is shown and tagged with the page and the target image
        // view.
        if (showGif && page.isGif()) {
            // Large GIFs are not loaded automatically without Wi-Fi.
            if (!AndroidUtils.isWifiConnected() && !page.existOriginalImage() && page.getOriginalResource() != null
                    && page.getOriginalResource().getContentLength() > 2097152L) {
                if (holder.attachmentIcon != null) {
                    holder.attachmentIcon.setVisibility(View.VISIBLE);
                    holder.attachmentIcon.setTag(R.id.tag_key_1, page);
                    holder.attachmentIcon.setTag(R.id.tag_key_2, holder.starIcon);
                }
            } else {
                if (holder.attachmentIcon != null) {
                    holder.attachmentIcon.setVisibility(View.GONE);
                }
                BinderPageUtil.showOriginalResource(page, holder.starIcon, drawable);
            }
        } else {
            // When showGif is false or the page is not a GIF, a thumbnail is loaded at the
            // computed size.
            MXImageLoader.loadPageThumbnail(page, holder.starIcon, imageWidth, imageHeight);
        }
    }

    /**
     * A null or deleted page is logged and skipped, which leaves the preview as it was. With no
     * thumbnail path, a whiteboard placeholder bitmap of the page is drawn instead of the
     * thumbnail.
     */
    private void showPositionPreview(final ChatItemViewHolder holder, final BinderPage page,
                                     final BinderPositionComment comment) {
        if (page == null || page.isDeleted()) {
            Log.e(logTag, "showPositionPreview: the page is invalid!");
            return;
        }

        final String thumbnailPath = page.getThumbnailPath();
        if (TextUtils.isEmpty(thumbnailPath)) {
            // Posting moves the drawing onto the preview view's queue, so it runs after this bind
            // call returns.
            holder.positionPreview.post(new Runnable() {
                @Override
                public void run() {
                    Drawable drawable = BinderPageUtil.createWhiteboardHolder(page);
                    holder.positionPreview.showPositionComment(AndroidUtils.toBitmap(drawable),
                            comment.getPagePosition(), (int) page.getWidth(), (int) page.getHeight(),
                            comment.getX(), comment.getY(), page.getRotation());
                }
            });
        } else {
            holder.positionPreview.post(new Runnable() {
                @Override
                public void run() {
                    holder.positionPreview.showPositionComment(thumbnailPath, comment.getPagePosition(),
                            (int) page.getWidth(), (int) page.getHeight(), comment.getX(), comment.getY(),
                            page.getRotation());
                }
            });
        }
    }

    /**
     * Switches the row to position mode: the preview is shown and the page container hidden. The
     * preview's tag holds the decorated feed so it can be read back from the view.
     */
    private void bindPositionComment(final ChatItemViewHolder holder, final BinderPage page, final BinderPositionComment comment,
                                     final DecoratedFeed decoratedFeed) {

        if (holder.attachmentIcon != null) {
            holder.attachmentIcon.setVisibility(View.GONE);
        }

        holder.positionPreview.setVisibility(View.VISIBLE);
        holder.commentContainer.setVisibility(View.GONE);

        holder.positionPreview.setTag(decoratedFeed);

        showPositionPreview(holder, page, comment);

    }

    /**
     * Reply version of the page image. Without a page it hides the container, the image and the
     * detail text. Web-link pages of type 60 without a thumbnail show a fixed icon at wrap size.
     * All other pages are scaled and loaded the same way as in setFeedImage.
     */
    private void bindReplyPreview(final ChatItemViewHolder holder, BinderFile file, BinderPage page, boolean showGif) {

        if (holder.attachmentIcon != null) {
            holder.attachmentIcon.setVisibility(View.GONE);
        }

        if (holder.commentContainer != null) {
            holder.commentContainer.setVisibility(View.VISIBLE);
        }

        if (page == null) {

            if (holder.commentContainer != null) {
                holder.commentContainer.setVisibility(View.GONE);
            }

            holder.starIcon.setVisibility(View.GONE);
            holder.starIcon.setTag(R.id.glide_image_view_tag, "");
            if (holder.detailText != null) {
                holder.detailText.setVisibility(View.GONE);
            }
            return;
        }


        if (page.getType() == 60 && !page.hasThumbnail()) {
            ViewGroup.LayoutParams params = holder.commentContainer.getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            holder.commentContainer.setLayoutParams(params);
            holder.starIcon.setImageResource(R.drawable.weblink);
            holder.starIcon.setTag(R.id.glide_image_view_tag, "");
            return;
        }

        holder.starIcon.setVisibility(View.VISIBLE);
        float ratio = ImageUtil.getImageRatioForReplyFeedPage((int) page.getWidth(), (int) page.getHeight());
        int imageWidth = (int) (page.getWidth() * ratio);
        int imageHeight = (int) (page.getHeight() * ratio);

        // A zero size falls back to the small reply width and height dimensions.
        if (imageWidth == 0 || imageHeight == 0) {
            imageWidth = context2.getResources().getDimensionPixelSize(R.dimen.chat_reply_page_max_width_s);
            imageHeight = context2.getResources().getDimensionPixelSize(R.dimen.chat_reply_page_max_height_s);
        }

        if (holder.commentContainer != null) {
            int minWidth = context2.getResources().getDimensionPixelSize(R.dimen.chat_reply_page_min_size);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.commentContainer.getLayoutParams();
            // Each side is raised to the minimum on its own, so an 80 x 300 image with a 120
            // minimum gives a 120 x 300 container. The cast requires the container to sit in a
            // LinearLayout.
            layoutParams.width = (imageWidth >= minWidth) ? imageWidth : minWidth;
            layoutParams.height = (imageHeight >= minWidth) ? imageHeight : minWidth;
            holder.commentContainer.setLayoutParams(layoutParams);
        }

        Drawable drawable = BinderPageUtil.createWhiteboardHolder(imageWidth, imageHeight);

        // The same Wi-Fi and 2097152-byte rule as the feed image applies here.
        if (showGif && page.isGif()) {
            // Large GIFs are not loaded automatically without Wi-Fi.
            if (!AndroidUtils.isWifiConnected() && !page.existOriginalImage() && page.getOriginalResource() != null
                    && page.getOriginalResource().getContentLength() > 2097152L) {
                if (holder.attachmentIcon != null) {
                    holder.attachmentIcon.setVisibility(View.VISIBLE);
                    holder.attachmentIcon.setTag(R.id.tag_key_1, page);
                    holder.attachmentIcon.setTag(R.id.tag_key_2, holder.starIcon);
                }
            } else {
                if (holder.attachmentIcon != null) {
                    holder.attachmentIcon.setVisibility(View.GONE);
                }
                BinderPageUtil.showOriginalResource(page, holder.starIcon, drawable);
            }
        } else {
            MXImageLoader.loadPageThumbnail(page, holder.starIcon, imageWidth, imageHeight);

        }
    }

    /**
     * Shows the formatted feed time only when the row's flag in items is true and the feed type is
     * not 100. Because of the Boolean cast, every entry in items must be a Boolean.
     */
    private void setTimestamp(ChatItemViewHolder holder, int position, BinderFeed feed) {

        if (holder.timerStamp != null && position < items.size()) {
            if (indicatorSize != 0) {
                holder.timerStamp.setTextColor(indicatorSize);
            }
            boolean showTimeLabel = (Boolean) items.get(position);
            if (showTimeLabel && feed.getType() != 100) {

                long timestamp = feed.getTimestamp();

                String timeText = DateFormatUtil.formatDate(timestamp);
                holder.timerStamp.setText(timeText);
                holder.timerStamp.setVisibility(View.VISIBLE);
            } else {
                holder.timerStamp.setVisibility(View.GONE);
            }
        }

    }

    /**
     * The single-view counterpart of applyTextColors. A FlexibleRichTextView gets both text and
     * link colours, with attachmentColor for own messages and flowTextColor for others. A plain
     * TextView gets only the text colour, and any other view is ignored.
     */
    private void applyViewTextColors(DecoratedFeed decoratedFeed, View view) {

        if (decoratedFeed == null || view == null) {
            return;

        }

        boolean isSentByMe = decoratedFeed.isSentByMe();

        int textColor = isSentByMe ? myTextColor : otherTextColor;

        int linkColor = isSentByMe ? attachmentColor : flowTextColor;

        if (view instanceof FlexibleRichTextView) {
            if (textColor != 0) {
                ((FlexibleRichTextView) view).setTextColor(textColor);
            }
            if (linkColor != 0) {
                ((FlexibleRichTextView) view).setLinkTextColor(linkColor);
            }
        } else if (view instanceof TextView) {
            if (textColor != 0) {
                ((TextView) view).setTextColor(textColor);
            }
        }
    }

    /**
     * Fills a contact-card row from vCard. It stores the card on the feed and in the noteText tag,
     * sets the avatar from the first photo's bytes or from initials, shows the name and hides the
     * retry bar. A null card, or any exception along the way, switches the feed to view type 8 and
     * refreshes the list.
     */
    private void bindVCard(final ChatItemViewHolder holder, final DecoratedFeed feed, final VCard vCard) {

        if (vCard == null) {
            if (holder.footnoteText != null) {
                // Posting makes the view type change and notifyDataSetChanged run after binding
                // finishes. If footnoteText is null, this fallback does not happen.
                holder.footnoteText.post(new Runnable() {
                    @Override
                    public void run() {
                        Log.e(ChatListViewAdapter.getLogTag(), "setVCFInfo: VCF File cno not parse, set is as normal file.");

                        feed.viewType = 8;
                        ChatListViewAdapter.this.notifyDataSetChanged();
                    }
                });
            }

            return;
        }

        try {

            if (holder.noteText != null) {
                holder.noteText.setTag(R.id.tag_key_2, vCard);
            }
            feed.setVCard(vCard);

            // fullName stays empty when formattedName is absent, and both name parts stay empty
            // when structuredName is absent.
            String fullName = "";
            SimpleProperty formattedName = vCard.g();
            if (formattedName != null) {
                fullName = (String) formattedName.getValue();
            }

            String firstName = "";
            String lastName = "";
            StructuredName structuredName = vCard.i(StructuredName.class);
            if (structuredName != null) {
                firstName = structuredName.getGiven();
                lastName = structuredName.getFamily();
            }
            // Only the first photo is used. Both branches pass initials built from the given and
            // family names.
            VCard.a_2 photos = vCard.h();
            if (!photos.isEmpty()) {
                byte[] photo = ((Photo) photos.get(0)).getData();
                if (holder.secondaryAvatar != null) {
                    holder.secondaryAvatar.setVisibility(View.VISIBLE);
                    holder.secondaryAvatar.setAvatar(photo, UserNameUtil.getInitials(firstName, lastName));
                }

            } else {
                if (holder.secondaryAvatar != null) {
                    holder.secondaryAvatar.setVisibility(View.VISIBLE);
                    holder.secondaryAvatar.setAvatar((String) null, UserNameUtil.getInitials(firstName, lastName));
                }

            }

            if (holder.footnoteText != null) {
                holder.footnoteText.setText(fullName);
                holder.footnoteText.setVisibility(View.VISIBLE);
            }

            if (holder.retryBar != null) {
                holder.retryBar.setVisibility(View.GONE);
            }

            return;
        } catch (Exception ex) {
            // The exception may come after some fields were already set, for example after the
            // VCard was stored on the feed. The view type still switches to 8.
            if (holder.footnoteText != null) {
                holder.footnoteText.post(new Runnable() {
                    @Override
                    public void run() {
                        Log.e(ChatListViewAdapter.getLogTag(), "setVCFInfo: VCF File cno not parse, set is as normal file.");
                        feed.viewType = 8;
                        ChatListViewAdapter.this.notifyDataSetChanged();
                    }
                });
            }
        }
    }
}
