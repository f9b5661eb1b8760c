package com.zennotor.vcc.shared.statistics;

import com.zennotor.util.Action1;
import com.zennotor.vcc.shared.interaction.ITimeProvider;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The clock of the statistics windows: the interaction's time (ticks since zero hour), told to
 * every registered window each interval between start and stop, so a window closes even when no
 * event arrives.
 */
public class StatisticsClock implements IClock {
    private final ITimeProvider timeProvider;
    private final long intervalMs;
    private final List<Action1<Long>> subscribers = new CopyOnWriteArrayList<Action1<Long>>();
    private Timer timer;

    public StatisticsClock(ITimeProvider timeProvider, long intervalMs) {
        this.timeProvider = timeProvider;
        this.intervalMs = intervalMs;
    }

    @Override
    public long getCurrentTime() {
        return timeProvider.getTicksSinceZeroHour();
    }

    @Override
    public void register(Action1<Long> callback) {
        subscribers.add(callback);
    }

    public synchronized void start() {
        stop();
        timer = new Timer("StatisticsClock", true);
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                long now = getCurrentTime();
                for (Action1<Long> subscriber : subscribers) {
                    subscriber.call(now);
                }
            }
        }, intervalMs, intervalMs);
    }

    public synchronized void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
