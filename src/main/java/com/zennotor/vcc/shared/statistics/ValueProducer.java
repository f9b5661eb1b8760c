package com.zennotor.vcc.shared.statistics;

import com.zennotor.util.Action1;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A statistics source that VccStatisticsAggregator feeds by hand (decoding and encoding times,
 * dropped frames, packet delays): each produced value goes to every registered aggregator.
 */
public class ValueProducer implements IValueObservable<ValueProducer.Value> {
    private final List<Action1<Value>> subscribers = new CopyOnWriteArrayList<Action1<Value>>();

    public void produce(float value) {
        Value occurrence = new Value(value);
        for (Action1<Value> subscriber : subscribers) {
            subscriber.call(occurrence);
        }
    }

    @Override
    public void register(Action1<Value> callback) {
        subscribers.add(callback);
    }

    public static class Value implements IValueOccurrence {
        private final float value;

        public Value(float value) {
            this.value = value;
        }

        @Override
        public float getValue() {
            return value;
        }
    }
}
