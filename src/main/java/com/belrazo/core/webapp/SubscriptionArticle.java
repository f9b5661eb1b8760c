/*
 * The latest post of a subscription channel as its list row shows it: the text of the feed's
 * comment (BinderFeedUtil/BinderCommentUtil) and the feed's time. Declared nowhere in the tree;
 * written from SubscriptionApp.getLastArticle and its readers.
 */
package com.belrazo.core.webapp;

import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.ui.util.BinderCommentUtil;
import com.belrazo.binder.ui.util.BinderFeedUtil;

public class SubscriptionArticle {

    private final BinderFeed feed;

    public SubscriptionArticle(BinderFeed feed) {
        this.feed = feed;
    }

    public String getTitle() {
        return BinderCommentUtil.getComment(BinderFeedUtil.getComment(feed));
    }

    public long getTimestamp() {
        return feed.getTimestamp();
    }
}
