/*
 * What the timeline list reads about each binder it shows: its title, the default topic of a
 * meeting with no title, the last content line and the time the row shows. Declared nowhere in
 * the tree; written from its reader (TimelineListAdapter; the timeline presenter is the provider,
 * as TimelineListFragment casts it).
 */
package com.belrazo.binder.ui.timeline;

import com.belrazo.binder.model.entity.UserBinder;

public interface TimelineProvider {

    String getTitle(UserBinder binder);

    String getDefaultMeetTopic(UserBinder binder);

    CharSequence getLastContent(UserBinder binder);

    long getTimestamp(UserBinder binder);
}
