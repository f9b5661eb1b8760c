package com.belrazo.binder.ui.search;

import com.belrazo.binder.ui.base.MvpView;
import com.belrazo.feed.DecoratedFeed;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * mentions view interface
 */
public interface MentionsView extends MvpView {

    /**
     * set the collection data
     * @param data the feeds grouped by date
     * @param months the dates used as keys of the data
     */
    void setListItems(Map<Date, List<DecoratedFeed>> data, List<Date> months);
}
