/*
 * Loads the mentions of a binder or a user through an interactor and hands them to a MentionsView
 * as day groups, newest first. initialize picks BinderMentionsInteractorImpl or
 * UserMentionsInteractorImpl and must run before onViewCreate, which builds the comparators, shows
 * progress and subscribes. Each completed load rebuilds feedsByDate and dates, sorts them, and
 * passes those same collection objects to the view, so a view that edits them also edits this
 * presenter's state. onViewDestroy and cleanup release the view and the interactor separately.
 */
package com.belrazo.mentions;

import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.interactor.BinderMentionsInteractorImpl;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.MentionsInteractor;
import com.belrazo.binder.model.interactor.UserMentionsInteractorImpl;
import com.belrazo.binder.ui.search.MentionsPresenter;
import com.belrazo.binder.ui.search.MentionsView;
import com.belrazo.feed.DecoratedFeed;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.time.DateUtils;

/**
 * Feeds mentioned me presenter implementation
 */
public class MentionsPresenterImpl implements MentionsPresenter, MentionsInteractor.OnMentionFeedCallback {
    /**
     * getTag returns this value for the log calls.
     */
    private final static String TAG = "g";
    private MentionsView view;
    private MentionsInteractor interactor;
    private Map feedsByDate = new HashMap();
    private List dates = new ArrayList();
    /**
     * Both comparators stay null until onViewCreate, so sorting cannot run before it.
     */
    private Comparator dateComparator;
    private Comparator feedComparator;

    public MentionsPresenterImpl() {
    }

    public void cleanup() {
        if (this.interactor != null) {
            this.interactor.cleanup();
            this.interactor = null;
        }

    }

    public void onViewDestroy() {
        this.view = null;
    }

    private void createComparators() {
        this.dateComparator = new Comparator<Date>() {
            @Override
            public int compare(Date lhs, Date rhs) {
                // The comparison is reversed so that later dates sort first.
                return rhs.compareTo(lhs);
            }
        };
        this.feedComparator = new Comparator<DecoratedFeed>() {
            @Override
            public int compare(DecoratedFeed lhs, DecoratedFeed rhs) {
                BinderFeed feed1 = lhs.getFeed();
                BinderFeed feed2 = rhs.getFeed();
                long order1 = feed1.getTimestamp();
                long order2 = feed2.getTimestamp();
                // Orders feeds by descending timestamp. Timestamps 2000 and 1000 compare as -1, so
                // 2000 comes first; equal timestamps return 0.
                return order1 > order2 ? -1 : (order1 < order2 ? 1 : 0);
            }
        };
    }

    public static String getTag() {
        return TAG;
    }

    public void initialize(EntityBase entity) {
        // Any entity that is not a BinderObject, including null, gets the user interactor.
        if (entity instanceof BinderObject) {
            this.interactor = new BinderMentionsInteractorImpl();
        } else {
            this.interactor = new UserMentionsInteractorImpl();
        }

        this.interactor.init(entity, this);
    }

    /**
     * Rebuilds both collections from scratch; a null list only logs a warning and keeps the
     * previous groups. Each feed's key is its timestamp's day (the Date truncated to the day). A
     * key is added to dates only the first time it is seen, so feeds with equal keys share one
     * group and one dates entry, in arrival order.
     */
    private void prepareData(List feeds) {
        if (feeds == null) {
            Log.w(getTag(), "prepareData(), no feeds!!");
        } else {
            this.dates.clear();
            this.feedsByDate.clear();
            Iterator itrFeeds = feeds.iterator();

            while (true) {
                // The outer loop runs only once: the inner loop consumes every feed and the method
                // then returns.
                while (itrFeeds.hasNext()) {
                    DecoratedFeed item = (DecoratedFeed) itrFeeds.next();
                    BinderFeed feed = item.getFeed();
                    long time = feed.getTimestamp();
                    Date date = new Date(time);
                    Date dateOnly = DateUtils.truncate(date, Calendar.DATE);
                    if (!this.dates.contains(dateOnly)) {
                        this.dates.add(dateOnly);
                    }

                    // Each map list holds its feeds in input order until sortFeeds sorts it.
                    List feedsThisDate = (List) this.feedsByDate.get(dateOnly);
                    if (feedsThisDate == null) {
                        feedsThisDate = new ArrayList();
                        this.feedsByDate.put(dateOnly, feedsThisDate);
                    }

                    ((List) feedsThisDate).add(item);
                }

                return;
            }
        }
    }

    public void onViewCreate(MentionsView view) {
        this.view = view;
        this.createComparators();
        if (this.view != null) {
            this.view.showProgress();
        }

        if (this.interactor != null) {
            this.interactor.subscribe(new Interactor.Callback() {
                private void sortFeeds(List feeds) {
                    List decoratedFeeds = DecoratedFeed.toDecoratedList(feeds);
                    Iterator itr = decoratedFeeds.iterator();

                    // Caching is on for every feed only while prepareData and the sorts read
                    // timestamps, and it is switched off again afterwards.
                    while (itr.hasNext()) {
                        DecoratedFeed item = (DecoratedFeed) itr.next();
                        item.getFeed().setCacheEnabled(true);
                    }

                    prepareData(decoratedFeeds);
                    // Sorting must follow prepareData, because prepareData appends dates in
                    // first-seen order.
                    Collections.sort(dates, dateComparator);
                    itr = feedsByDate.values().iterator();

                    while (itr.hasNext()) {
                        List feedsThisDate = (List) itr.next();
                        Collections.sort(feedsThisDate, feedComparator);
                    }

                    itr = decoratedFeeds.iterator();

                    while (itr.hasNext()) {
                        DecoratedFeed item = (DecoratedFeed) itr.next();
                        item.getFeed().setCacheEnabled(false);
                    }

                    // With no view attached, the sorted data is kept but not shown.
                    if (MentionsPresenterImpl.this.view != null) {
                        MentionsPresenterImpl.this.view.setListItems(feedsByDate, dates);
                        MentionsPresenterImpl.this.view.hideProgress();
                    }

                }

                @Override
                public void onCompleted(Object result) {
                    sortFeeds((List) result);
                }

                @Override
                public void onError(int errorCode, String message) {
                    // On error the previous data stays in place and only the progress indicator is
                    // dismissed.
                    Log.e(getTag(), "errorCode={}, message={}", errorCode, message);
                    if (MentionsPresenterImpl.this.view != null) {
                        MentionsPresenterImpl.this.view.hideProgress();
                    }

                }
            });
        }

    }

    /**
     * Create, delete and update notifications from the interactor are ignored; the list changes
     * only when a subscribe result arrives.
     */
    public void onMentionFeedsCreated(List feeds) {
    }

    public void onMentionFeedsDeleted(List feeds) {
    }

    public void onMentionFeedsUpdated(List feeds) {
    }
}
