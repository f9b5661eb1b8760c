/*
 * Draws the header of a position comment: a preview of the page with the comment's marker, plus
 * the commenter's avatar, name, time and text. bindComment stores the entity and picks the page,
 * either from the arguments for a comment still being placed or from the entity itself. bindItem
 * sets the text background, queues the thumbnail load and either fills or hides the text block.
 * loadThumbnail uses the page's thumbnail path or downloads it, and showPreview then draws the
 * page using the comment's own position or the coordinates from the arguments. Tapping the preview
 * opens the page unless the holder is read-only, and long presses on the text are forwarded to the
 * item view.
 */
package com.belrazo.positioncomment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderComment;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderPositionComment;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.ui.annotation.pageview.widget.PositionCommentPreview;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.bbcode.Attachment;
import com.belrazo.binder.ui.bbcode.FlexibleRichTextView;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.flow.BaseFlowDetailsViewHolder;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.BinderCommentUtil;
import com.belrazo.binder.ui.util.BinderPageUtil;
import com.belrazo.binder.ui.util.DateFormatUtil;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.util.UserNameUtil;
import com.belrazo.binder.ui.widget.MXAvatarImageView;
import com.belrazo.binder.ui.widget.NameAndTimeTextView;

import java.net.MalformedURLException;
import java.net.URL;

import text.AccountTextFormatter;

public class PositionCommentViewHolder extends BaseFlowDetailsViewHolder {

    private PositionCommentPreview previewView;
    private MXAvatarImageView avatarView;
    private NameAndTimeTextView nameAndTimeView2;
    private FlexibleRichTextView commentTextView;
    /**
     * Set only in bindComment; loadThumbnail draws nothing while it is null.
     */
    private BinderPage page;

    /**
     * Must be set before bindComment runs, or the page always comes from the entity.
     */
    private Bundle arguments;
    /**
     * Marker coordinates taken from the arguments, used only for a comment that has no id yet.
     */
    private float commentX;
    private float commentY;
    /**
     * Starts true and is not changed in this class, so bindItem always applies the list item
     * background.
     */
    private boolean showItemBackground = true;

    private RelativeLayout textLayout;

    public PositionCommentViewHolder(Context context, View itemView, OnItemClickListener clickListener) {
        // Defaults to an editable holder, so the preview reacts to clicks.
        this(context, itemView, clickListener, false);
    }

    public PositionCommentViewHolder(Context context, View itemView, OnItemClickListener clickListener, boolean readonly) {
        super(context, itemView, clickListener, readonly);
        previewView = (PositionCommentPreview) itemView.findViewById(R.id.page_preview);

        // A read-only holder gets no preview click handler.
        if (!readonly) {
            previewView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The binder id needs the flow, so nothing happens before a flow is set; the
                    // page comes from the bound comment.
                    if (flow != null) {
                        BinderObject obj = new BinderObject();
                        obj.setObjectId(flow.getBinderId());
                        Navigator.navigateToPageView(PositionCommentViewHolder.this.context, obj, ((BinderPositionComment) entity).getPage());
                    }
                }
            });
        }

        textLayout = (RelativeLayout) itemView.findViewById(R.id.layout_text_comment);
        // Stays hidden until bindItem finds a saved comment to show.
        textLayout.setVisibility(View.GONE);

        avatarView = (MXAvatarImageView) itemView.findViewById(R.id.iv_avatar);
        nameAndTimeView2 = (NameAndTimeTextView) itemView.findViewById(R.id.tv_name_and_time);

        commentTextView = (FlexibleRichTextView) itemView.findViewById(R.id.tv_comment);
        commentTextView.setOnViewClickListener(new FlexibleRichTextView.OnViewClickListener() {
            @Override
            public void onRootViewClick(View v) {

            }

            @Override
            public boolean onRootViewLongClick(View v) {
                // Returning true consumes the long click after handing it to the item view, so the
                // item's context menu opens.
                itemView.performLongClick();
                return true;
            }

            @Override
            public void onQuoteButtonClick(View v, boolean flag) {

            }

            @Override
            public void onAttClick(Attachment att) {

            }

            @Override
            public void onMxButtonClick(View v) {

            }

            @Override
            public void onImgClick(ImageView v) {
                // The image view's tag holds its URL; an empty tag is ignored.
                String imgUrl = (String) v.getTag();
                if (!TextUtils.isEmpty(imgUrl)) {
                    URL url = null;
                    try {
                        url = new URL(imgUrl);
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }

                    UIDevice.openURL(ApplicationDelegate.getContext(), url);
                }
            }
        });

        // forward long clicks on the comment text to the item view.
        commentTextView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                itemView.performLongClick();
                return true;
            }
        });
    }

    /**
     * For a comment without an id, the coordinates come from the arguments with page position 0;
     * for a saved comment, its own page position and x, y are used. Example: arguments give 120.0
     * and 80.0 and there is no id, so the marker is drawn at 120, 80 on position 0.
     */
    private void showPreview(String url) {
        int x = (int) commentX;
        int y = (int) commentY;
        int page_position = 0;
        if (!TextUtils.isEmpty(((BinderPositionComment) entity).getId())) {
            page_position = ((BinderPositionComment) entity).getPagePosition();
            x = ((BinderPositionComment) entity).getX();
            y = ((BinderPositionComment) entity).getY();
        }

        // With no thumbnail URL a whiteboard placeholder is drawn from the page instead; in both
        // cases the page size is cast to int.
        if (TextUtils.isEmpty(url)) {
            Drawable whiteboard = BinderPageUtil.createWhiteboardHolder(page);
            previewView.showPositionComment(AndroidUtils.toBitmap(whiteboard), page_position, (int) page.getWidth(), (int) page.getHeight(), x, y, page.getRotation());
        } else {
            previewView.showPositionComment(url, page_position, (int) page.getWidth(), (int) page.getHeight(), x, y, page.getRotation());
        }
    }

    @Override
    public void setEntity(EntityBase entity) {
        // Goes through bindComment so the page source is chosen again for the new entity.
        bindComment((BinderPositionComment) entity);
    }

    @Override
    public void bindItem(int position) {
        super.bindItem(position);

        if (showItemBackground) {
            textLayout.setBackgroundResource(R.drawable.flow_list_item_bg);
        } else {
            textLayout.setBackgroundDrawable(null);
        }

        // Queued on the preview rather than run inline, so the thumbnail is loaded after the
        // current binding finishes.
        previewView.post(new Runnable() {
            @Override
            public void run() {
                PositionCommentViewHolder.this.loadThumbnail();
            }
        });

        // The text block is hidden when the holder is read-only and the flow has comments, when
        // nothing is bound, or when the comment has no object id, as with the blank comment used
        // for a new one.
        if ((readOnly && flow.getTotalCommentCount() != 0) || entity == null || TextUtils.isEmpty(((BinderPositionComment) entity).getObjectId())) {
            textLayout.setVisibility(View.GONE);
            return;
        }

        textLayout.setVisibility(View.VISIBLE);
        BinderMember member = ((BinderPositionComment) entity).getCommenter();
        // A null member leaves the picture null, so the avatar relies on the initials.
        String pic = null;
        if (nameAndTimeView2 != null) {
            nameAndTimeView2.setNameAndTime(UserNameUtil.getActorFullName(member), DateFormatUtil.formatTime(((BinderPositionComment) entity).getCreatedTime()));
        }
        if (member != null) {
            pic = member.getPicture();
        }
        if (avatarView != null) {
            avatarView.loadNameAvatar(pic, UserNameUtil.getInitials(member));
        }

        if (commentTextView != null && entity != null) {
            String txt = BinderCommentUtil.getComment((BinderComment) entity);
            // Edited comments get the edit tag appended so the text view marks them.
            String txtEdit = ((BinderPositionComment) entity).isModified() ? AccountTextFormatter.appendTag(txt, "~!@#_EDIT_TAG_~!@#") : txt;
            commentTextView.setText(txtEdit);
        }
    }

    /**
     * Without a page nothing is drawn. When there is no cached thumbnail path it is downloaded
     * first; download errors are ignored, leaving the preview empty.
     */
    private void loadThumbnail() {
        if (page != null) {
            String thumbUrl = page.getThumbnailPath();
            if (TextUtils.isEmpty(thumbUrl)) {
                page.downloadThumbnailPath(new EntityBase.OnDownloadListener() {
                    @Override
                    public void onProgressUpdate(String sid, long position, long total) {

                    }

                    @Override
                    public void onError(String sid, int errCode, String err) {

                    }

                    @Override
                    public void onComplete(String sid, String res) {
                        showPreview(res);
                    }
                });
            } else {
                showPreview(thumbUrl);
            }
        }
    }

    public void bindComment(BinderPositionComment entity) {
        // The base class stores the entity into this.entity, which the else branch below reads.
        super.setEntity(entity);

        // Page and coordinates come from the arguments only when all four keys are present;
        // otherwise the comment's own page is used.
        if (arguments != null && arguments.containsKey("pageId") && arguments.containsKey("binderId") && arguments.containsKey("") && arguments.containsKey("")) {
            String binderId = arguments.getString("binderId");
            String pageId = arguments.getString("pageId");

            page = new BinderPage();
            page.setObjectId(binderId);
            page.setId(pageId);
            // Casting to int drops the fraction before storing into a float, so 12.7 becomes 12.0.
            commentX = (int) arguments.getFloat("");
            commentY = (int) arguments.getFloat("");
        } else {
            page = ((BinderPositionComment) this.entity).getPage();
        }
    }

    /**
     * Call before bindComment so the arguments take effect; the fragment does this in
     * createHeaderViewHolder.
     */
    public void setArguments(Bundle arguments) {
        this.arguments = arguments;
    }
}
