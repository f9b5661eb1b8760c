package com.zennotor.vcc.android.events;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;
import com.zennotor.util.Action1;
import com.zennotor.vcc.android.VccSystemException;
import com.zennotor.vcc.android.events.interaction.closing.InteractionClosingEvent;
import com.zennotor.vcc.shared.events.IInteractionEventAggregator;

/**
 * Listens for given interaction event
 * <p>
 * May emit 2 events: First when event received and store it, then when waitAsync method is called and
 * when exists stored event - handle() method is called
 *
 * @param <TEvent> Event type to listen
 */
public class WaitForInteractionEvent<TEvent> {
    private final Disposable eventDisposable;
    private final Disposable cancelDisposable;
    private final Action1<TEvent> handle;

    private final Class<TEvent> eventClass;
    private TEvent event;
    private boolean isEventReady;
    private boolean isWaiting;
    private boolean isHandled;

    /**
     * @param eventAggregator Event aggregator
     * @param eventClass      Event class
     * @param handle          Function that will be called when event and awaiting method exists
     */
    public WaitForInteractionEvent(final IInteractionEventAggregator eventAggregator, Class<TEvent> eventClass, Action1<TEvent> handle) {
        this.eventClass = eventClass;
        this.handle = handle;

        eventDisposable = eventAggregator.getStream(eventClass)
                .observeOn(Schedulers.computation())
                .subscribe(new Consumer<TEvent>() {
                    @Override
                    public void accept(TEvent tEvent) {
                        WaitForInteractionEvent.this.onEvent(tEvent);
                    }
                });
        cancelDisposable = eventAggregator.getStream(InteractionClosingEvent.class)
                .observeOn(Schedulers.computation())
                .subscribe(new Consumer<InteractionClosingEvent>() {
                    @Override
                    public void accept(InteractionClosingEvent interactionClosingEvent) {
                        WaitForInteractionEvent.this.cancel();
                    }
                });

        Timber.d("registering for event %s", eventClass.getSimpleName());
    }


    private void cancel() {
        Timber.d("canceling events handling");
        unsubscribeEvents();
    }


    private void handle() {
        eventDisposable.dispose();

        Timber.d("handling event %s", eventClass.getSimpleName());
        isHandled = true;
        handle.call(event);
        unsubscribeEvents();
    }

    private synchronized void setEvent(TEvent event) {
        Timber.d("event %s fetched", eventClass.getSimpleName());

        if (this.event != null) {
            throw new VccSystemException("Shouldn't happen");
        }

        this.event = event;
        isEventReady = true;

        if (isWaiting && !isHandled) {
            handle();
        }
    }

    private void unsubscribeEvents() {
        eventDisposable.dispose();
        cancelDisposable.dispose();
    }

    public void onEvent(TEvent event) {
        Timber.d("(WaitForInteractionEvent) onEvent %s", event.getClass().getSimpleName());

        if (predicate(event)) {
            setEvent(event);
        }
    }

    /**
     * Call when we want to handle event
     */
    public synchronized void waitAsync() {
        Timber.d("waiting for event %s", eventClass.getSimpleName());
        isWaiting = true;

        if (isEventReady && !isHandled) {
            handle();
        }
    }

    /**
     * Allows to check when event should be accepted
     *
     * @param event Event from aggregator
     * @return true when event is valid
     */
    public boolean predicate(TEvent event) {
        return true;
    }
}
