/*
 * Keeps a running minimum, maximum, sum and count of every value published by the observable it
 * subscribes to at construction, and renders them with the average as text. Values are folded in
 * one at a time, so no list of samples is stored.
 */
package com.zennotor.vcc.shared.statistics;

import com.zennotor.util.Action1;

public class BasicStatisticsAggregator<TOccurrence extends IValueOccurrence> implements
        IOutputAggregator
{
    private float max;
    private float min;
    private float sum;
    private long count;
    private final String name;

    public BasicStatisticsAggregator(IValueObservable<TOccurrence> observable, String name)
    {
        this.name = name;
        observable.register(new Action1<TOccurrence>()
        {
            @Override
            public void call(final TOccurrence occurence)
            {
                observation(occurence);
            }
        });
    }

    private void observation(final TOccurrence occurence)
    {
        final float value = occurence.getValue();

        // The first sample seeds min, max and sum, so the initial zero fields never take part in
        // the comparisons.
        if (this.count == 0)
        {
            this.min = value;
            this.max = value;
            this.sum = value;
            this.count = 1;
            return;
        }

        if (value > this.max)
        {
            this.max = value;
        }

        if (value < this.min)
        {
            this.min = value;
        }

        this.sum += value;

        this.count += 1;
    }

    /**
     * Sum over count: samples 4, 2 and 9 give 15 / 3 = 5. With no samples this is 0f / 0, which
     * yields NaN.
     */
    public float getAvg()
    {
        return this.sum / this.count;
    }

    public long getCount()
    {
        return this.count;
    }

    public float getMax()
    {
        return this.max;
    }

    public float getMin()
    {
        return this.min;
    }

    @Override
    public String toString()
    {
        String name = String.format("%s%n", this.name);

        String totalCount = String.format("Total count: %d%n", this.count);

        String values = String.format("Min: %f, Max: %f, Avg: %f%n", this.min, this.max, this.getAvg());

        return name + totalCount + values;
    }
}
