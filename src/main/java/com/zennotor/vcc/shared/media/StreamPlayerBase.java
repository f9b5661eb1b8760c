/*
 * Gives stream players a shared start, pause and stop sequence: each public call locks one
 * SyncObject, runs the subclass's startImpl, pauseImpl or stopImpl, and records the resulting
 * StreamState. Failures from the subclass are logged and swallowed, so callers never get an
 * exception from these three methods. The state begins as Stopped, and getState and setState do
 * not take the lock.
 */
package com.zennotor.vcc.shared.media;

import timber.log.Timber;
import com.zennotor.util.threading.CriticalSection;
import com.zennotor.util.threading.SyncObject;
import com.zennotor.vcc.android.rest.StreamState;
import com.zennotor.vcc.shared.media.video.IVideoSynchronizationLogic;

public abstract class StreamPlayerBase implements IStreamPlayer {
    public final IVideoSynchronizationLogic videoSynchronizationLogic;
    public StreamState state = StreamState.Stopped;
    /**
     * Every CriticalSection created below wraps this one object, so start, pause and stop on the
     * same player never run their Impl methods at the same time.
     */
    private SyncObject stateSyncObject = new SyncObject("stateSyncObject");

    public StreamPlayerBase(IVideoSynchronizationLogic videoSynchronizationLogic) {
        this.videoSynchronizationLogic = videoSynchronizationLogic;
    }

    @Override
    public StreamState getState() {
        return state;
    }

    @Override
    public void pause() {
        Timber.i("pause");

        final CriticalSection criticalSection = new CriticalSection(this.stateSyncObject);
        try {
            criticalSection.lock();
            // pauseImpl runs before the state change, so if it throws, the state keeps its
            // previous value.
            this.pauseImpl();
            this.setState(StreamState.Paused);
        } catch (Exception ex) {
            Timber.e(ex, "player pause error");
        } finally {
            criticalSection.unlock();
        }
    }


    public void setState(StreamState state) {
        Timber.i("setState, state: %s (current: %s)", state, this.state);

        this.state = state;
    }


    @Override
    public void start() {
        Timber.i("start %s", getClass().getSimpleName());
        final CriticalSection criticalSection = new CriticalSection(this.stateSyncObject);
        try {
            criticalSection.lock();

            // start sets no state itself; the state stays as it was unless startImpl calls
            // setState.
            this.startImpl();
        } catch (Exception ex) {
            Timber.e(ex, "player start error");
        } finally {
            criticalSection.unlock();
        }
    }

    @Override
    public void stop() {
        Timber.i("stop");
        final CriticalSection criticalSection = new CriticalSection(this.stateSyncObject);
        try {
            criticalSection.lock();

            // Unlike pause, the state becomes Stopped before stopImpl runs, so it reads Stopped
            // even when stopImpl throws.
            setState(StreamState.Stopped);
            this.stopImpl();
        } catch (Exception ex) {
            Timber.e(ex, "player stop error");
        } finally {
            criticalSection.unlock();
        }
    }

    public abstract void startImpl();

    public abstract void stopImpl();

    public abstract void pauseImpl();
}
