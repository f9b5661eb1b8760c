/*
 * Wraps one binder comment with display state for it: an attached media state, a scale and a page
 * index. Instances come only from fromComment, and the other fields keep their defaults (null,
 * 0.0f, 0) until their setters run.
 */
package com.belrazo.comment;

import com.belrazo.binder.model.entity.BinderComment;
import com.belrazo.feed.MediaState;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class CommentItem {
    private BinderComment comment;
    private MediaState attachment;
    private float scale;
    private int pageIndex;

    private CommentItem() {

    }

    private void setComment(BinderComment comment) {
        this.comment = comment;
    }

    public static CommentItem fromComment(BinderComment comment) {
        CommentItem item = new CommentItem();
        item.setComment(comment);
        return item;
    }

    public float getScale() {
        return scale;
    }

    /**
     * Reads the duration from the wrapped comment. With no comment, as when fromComment was given
     * null, the result is 0.
     */
    public long getDuration() {
        if (comment != null) {
            return comment.getMediaDuration();
        } else {
            return 0;
        }
    }

    public int getPageIndex() {
        return pageIndex;
    }

    /**
     * Only the wrapped comment is compared. Two items with the same comment count as equal even
     * when attachment, scale or page index differ, which keeps this consistent with hashCode.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CommentItem that = (CommentItem) o;
        EqualsBuilder booleanHolder = new EqualsBuilder();
        booleanHolder.append(comment, that.comment);
        return booleanHolder.isEquals();
    }

    @Override
    public int hashCode() {
        HashCodeBuilder hashBuilder = new HashCodeBuilder();

        hashBuilder.append(comment);
        return hashBuilder.toHashCode();
    }

    public MediaState getAttachment() {
        return attachment;
    }

    public void setAttachment(MediaState attachment) {
        this.attachment = attachment;
    }

    public BinderComment getComment() {
        return comment;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }
}
