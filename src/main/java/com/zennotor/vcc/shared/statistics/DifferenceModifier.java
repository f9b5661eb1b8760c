package com.zennotor.vcc.shared.statistics;

import com.zennotor.util.Action1;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Publishes the difference between each value of the source and the one before it; the first value
 * only sets the baseline.
 */
public class DifferenceModifier<TOccurrence extends IValueOccurrence> implements IValueObservable<ValueProducer.Value> {
    private final List<Action1<ValueProducer.Value>> subscribers = new CopyOnWriteArrayList<Action1<ValueProducer.Value>>();
    private Float previousValue;

    public DifferenceModifier(IValueObservable<TOccurrence> observable) {
        observable.register(new Action1<TOccurrence>() {
            @Override
            public void call(TOccurrence occurrence) {
                onValue(occurrence.getValue());
            }
        });
    }

    private synchronized void onValue(float value) {
        Float previous = previousValue;
        previousValue = value;
        if (previous == null) {
            return;
        }
        ValueProducer.Value difference = new ValueProducer.Value(value - previous);
        for (Action1<ValueProducer.Value> subscriber : subscribers) {
            subscriber.call(difference);
        }
    }

    @Override
    public void register(Action1<ValueProducer.Value> callback) {
        subscribers.add(callback);
    }
}
