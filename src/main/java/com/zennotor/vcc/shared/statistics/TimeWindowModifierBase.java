/*
 * Turns a stream of timed occurrences into one value per time window. Occurrences are buffered
 * until a clock tick or a new occurrence finds the window elapsed. At that point the buffered ones
 * stamped before the window end are reduced by the subclass's getValue and published as a
 * TimedValue to every subscriber. Each publication restarts the window at the current clock time
 * and clears the published ones from the buffer, and both entry points are synchronized so buffering and flushing do not
 * interleave.
 */
package com.zennotor.vcc.shared.statistics;

import com.zennotor.util.Action1;

import java.util.ArrayList;
import java.util.List;

abstract class TimeWindowModifierBase<TOccurrence extends ITimedOccurrence> implements
        ITimeValueObservable<TimedValue>
{
    private final long windowTimeSpan;
    private final IClock clock;
    private long startTime;
    private List<TOccurrence> occurrences = new ArrayList<TOccurrence>();
    private List<Action1<TimedValue>> subscribers = new ArrayList<Action1<TimedValue>>();

    public TimeWindowModifierBase(long windowTimeSpan, IClock clock, ITimeObservable<TOccurrence> observable)
    {
        this.windowTimeSpan = windowTimeSpan;
        observable.register(new Action1<TOccurrence>()
        {
            @Override
            public void call(TOccurrence occurence)
            {
                TimeWindowModifierBase.this.occurrence(occurence);
            }
        });

        this.clock = clock;
        // reset reads the clock, so the clock must be assigned before this call.
        this.reset();
        clock.register(new Action1<Long>()
        {
            @Override
            public void call(Long aLong)
            {
                TimeWindowModifierBase.this.onClockTick(aLong);
            }
        });
    }

    private void countAndPublish(long currentTime)
    {
        List<TOccurrence> windowOccurrence = new ArrayList<TOccurrence>();
        List<TOccurrence> laterOccurrences = new ArrayList<TOccurrence>();
        for (TOccurrence occurrence : this.occurrences)
        {
            // Occurrences stamped at or after the window end are left out, and they are carried
            // into the next window after the reset.
            if (!(occurrence.getTime() < this.startTime + this.windowTimeSpan))
            {
                laterOccurrences.add(occurrence);
                continue;
            }

            windowOccurrence.add(occurrence);
        }

        // An empty window publishes 0 without calling getValue.
        float windowValue = windowOccurrence.isEmpty()
                ? 0
                : this.getValue(windowOccurrence);
        TimedValue result = new TimedValue(currentTime, windowValue);

        // The reset runs before notifying, so the new window has already begun when subscribers
        // are called.
        this.reset();
        this.occurrences.addAll(laterOccurrences);

        for (Action1<TimedValue> subscriber : this.subscribers)
        {
            subscriber.call(result);
        }
    }

    private boolean hasWindowElapsed(long currentTime)
    {
        // The comparison is strictly greater: with a span of 1000 and a start of 5000, time 6000
        // does not close the window but 6001 does.
        return currentTime - this.startTime > this.windowTimeSpan;
    }

    private synchronized void occurrence(TOccurrence occurence)
    {
        this.occurrences.add(occurence);

        long currentTime = this.clock.getCurrentTime();
        if (this.hasWindowElapsed(currentTime))
        {
            this.countAndPublish(currentTime);
        }
    }

    private synchronized void onClockTick(long currentTime)
    {
        if (this.hasWindowElapsed(currentTime))
        {
            this.countAndPublish(currentTime);
        }
    }

    private void reset()
    {
        this.startTime = this.clock.getCurrentTime();
        this.occurrences.clear();
    }

    public abstract float getValue(List<TOccurrence> listOfOccurrences);

    public long getWindowTimeSpan()
    {
        return this.windowTimeSpan;
    }

    @Override
    public void register(Action1<TimedValue> callback)
    {
        this.subscribers.add(callback);
    }
}
