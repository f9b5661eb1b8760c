/*
 * Builds a histogram from the values of the subscribed observable, counting each one into one of
 * limits.length + 1 buckets. Bucket i holds values above limit i-1 and up to limit i, and the last
 * bucket holds values above the highest limit. The limits are checked to be nonempty and strictly
 * rising before use, which the downward search in add relies on. Counts are exposed as the raw
 * array, as tuples labeled by lower bound, and as a text table with percentages of the total.
 */
package com.zennotor.vcc.shared.statistics;

import com.zennotor.util.Action1;
import com.zennotor.util.Tuple2;

import java.util.ArrayList;
import java.util.List;

public class BucketizingAggregator<TOccurrence extends IValueOccurrence> implements IOutputAggregator, IBucketAggregator
{
    private final IValueObservable<TOccurrence> observable;
    private final float[] bucketLimits;
    private final int[] bucketCounts;
    private final String name;

    private long totalCount;

    public BucketizingAggregator(IValueObservable<TOccurrence> observable, float[] bucketLimits, String name)
    {
        this.name = name;
        this.validateBucketsDefinition(bucketLimits);

        this.observable = observable;
        this.bucketLimits = bucketLimits;
        // There is one more slot than there are limits, for the overflow bucket above the highest
        // limit.
        this.bucketCounts = new int[bucketLimits.length + 1];

        this.observable.register(new Action1<TOccurrence>()
        {
            @Override
            public void call(TOccurrence occurence)
            {
                add(occurence.getValue());
            }
        });
    }

    private void add(float value)
    {
        // Starts at the overflow bucket and walks down while the value still fits under the next
        // lower limit. With limits {5, 10, 25}, a value of 30 stops at once in bucket 3, and 7
        // passes 25 and 10 then stops at bucket 1 since 7 > 5. Values 5 and 3 reach bucket 0, and
        // a NaN fails every <= test and lands in the overflow bucket.
        int bucketIndex = this.bucketLimits.length;

        // this performs comparison against bucket limits and checks if value is greater then previous bucket limit
        // since we are starting from highest index of bucket limit array if the value is lesser then next, value is lesser also then all previous ones
        // since we don't want value to be applied to previous bucket we need to stop loop when the value is lesser then next bucket limit
        for (; bucketIndex > 0; bucketIndex--)
        {
            if (!(value <= this.bucketLimits[bucketIndex - 1]))
            {
                break;
            }
        }

        this.bucketCounts[bucketIndex]++;
        this.totalCount++;
    }

    private float getPercent(int count)
    {
        // Returns 0 when nothing has been counted yet, avoiding a division by zero.
        return this.totalCount > 0
                ? 100.0f * count / this.totalCount
                : 0;
    }

    private void validateBucketsDefinition(float[] buckets)
    {
        if (buckets.length == 0)
        {
            throw new IllegalArgumentException("At least one bucket limit expected");
        }

        for (int index = 0; index < buckets.length; index++)
        {
            // Equal neighbours are rejected as well, since an equal pair would create a bucket
            // that could never receive a value.
            if (index > 0 && buckets[index] <= buckets[index - 1])
            {
                throw new IllegalArgumentException("Bucket limits must raise monotonically");
            }
        }
    }

    public List<Tuple2<Float, Integer>> getBuckets()
    {
        List<Tuple2<Float, Integer>> buckets = new ArrayList<Tuple2<Float, Integer>>();

        // Each tuple pairs a count with its bucket's lower bound, using 0 as the lower bound of
        // the first bucket.
        buckets.add(Tuple2.create(0.0f, this.bucketCounts[0]));
        for (int i = 0; i < this.bucketLimits.length; i++)
        {
            buckets.add(Tuple2.create(this.bucketLimits[i], this.bucketCounts[i + 1]));
        }

        return buckets;
    }

    @Override
    public int[] getRawBuckets()
    {
        // The live array is returned, so callers see later counts and any write through it changes
        // this histogram.
        return this.bucketCounts;
    }

    @Override
    public String toString()
    {
        StringBuilder result = new StringBuilder();
        result.append(String.format("%s%n", this.name));
        // Rows print "lower-upper" ranges starting from 0, followed by a final row for values
        // above the last limit.
        float lastLimit = 0.0f;
        for (int i = 0; i < this.bucketLimits.length; i++)
        {
            result.append(String.format("%f-%f\t:\t%d (%f %%)%n", lastLimit, this.bucketLimits[i], this.bucketCounts[i], this.getPercent(this.bucketCounts[i])));
            lastLimit = this.bucketLimits[i];
        }

        result.append(String.format(">%f\t:\t%d (%f %%)%n", this.bucketLimits[this.bucketLimits.length - 1], this.bucketCounts[this.bucketLimits.length], this.getPercent(this.bucketCounts[this.bucketLimits.length])));

        return result.toString();
    }
}
