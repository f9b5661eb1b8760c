package com.zennotor.vcc.shared.statistics;

import com.zennotor.util.Action1;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A statistics source of events (rendered frames): each produced time goes to every registered
 * window, which counts the events that fall inside it.
 */
public class TimeProducer implements ITimeObservable<TimeProducer.Event> {
    private final List<Action1<Event>> subscribers = new CopyOnWriteArrayList<Action1<Event>>();

    public void produce(long time) {
        Event occurrence = new Event(time);
        for (Action1<Event> subscriber : subscribers) {
            subscriber.call(occurrence);
        }
    }

    @Override
    public void register(Action1<Event> callback) {
        subscribers.add(callback);
    }

    public static class Event implements ITimedOccurrence {
        private final long time;

        public Event(long time) {
            this.time = time;
        }

        @Override
        public long getTime() {
            return time;
        }
    }
}
