/*
 * Records every time-value occurrence from the observable it subscribes to and prints them beneath
 * the name, one "time: value" line each, in arrival order. Unlike the statistics aggregators it
 * keeps every occurrence, so its list grows with each one received.
 */
package com.zennotor.vcc.shared.statistics;

import com.zennotor.util.Action1;

import java.util.ArrayList;
import java.util.List;

public class BasicTimeValueAggregator<TOccurrence extends ITimeValueOccurrence> implements
        IOutputAggregator
{
    private final String name;
    private List<TOccurrence> occurrences = new ArrayList<TOccurrence>();

    public BasicTimeValueAggregator(ITimeValueObservable<TOccurrence> observable, String name)
    {
        this.name = name;
        observable.register(new Action1<TOccurrence>()
        {
            @Override
            public void call(TOccurrence occurrence)
            {
                observation(occurrence);
            }
        });
    }

    private void observation(TOccurrence occurrence)
    {
        occurrences.add(occurrence);
    }

    @Override
    public String toString()
    {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(String.format("%s%n", this.name));
        // Entries print in callback order; no sorting by time is done.
        for (TOccurrence occurrence : this.occurrences)
        {
            String occurrenceLog = String.format("%d: %f%n", occurrence.getTime(), occurrence.getValue());
            stringBuilder.append(occurrenceLog);
        }
        return stringBuilder.toString();
    }
}
