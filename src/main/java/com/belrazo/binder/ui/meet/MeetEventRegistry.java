/*
 * Keeps one process-wide set of subscribers for meet events, using a static session handler and a
 * static list of registered objects. register and unregister consult the list so that repeated
 * calls have no further effect, and each object reaches the handler at most once per registration.
 * dispatchEvent passes a payload straight to the handler, whatever is registered at the time. The
 * nested Payload2 subclasses carry an int event type, plus public fields that hold that event's
 * data.
 */
package com.belrazo.binder.ui.meet;

import com.belrazo.binder.model.entity.SessionRoster;
import com.squareup.otto.Bus;

import java.util.ArrayList;

/**
 * The base class for meet events channel
 *
 * <p>
 * It provides generic methods and utilities to subscribe or unsubscribe for specific (and generic)
 * events and also to broadcast these events.
 * </p>
 *
 */
public abstract class MeetEventRegistry {
    /**
     * The single handler shared by every caller; it is created when the class loads and is never
     * replaced.
     */
    private static final Bus sessionHandler = new Bus();
    /**
     * Mirrors the objects handed to the handler. Membership is tested with equals through indexOf,
     * so two equal objects count as one subscriber.
     */
    private static ArrayList registeredItems = new ArrayList();

    private static Bus getSessionHandler() {
        return sessionHandler;
    }

    /**
     * Registers object to meet events channel
     *
     * @param obj object
     */
    public static void register(Object obj) {
        // Checking first stops a second register call for the same object from reaching the
        // handler again or adding a duplicate list entry.
        if (registeredItems.indexOf(obj) == -1) {
            getSessionHandler().register(obj);
            registeredItems.add(obj);
        }
    }

    /**
     * Unregisters object from meet events channel
     *
     * @param obj object
     */
    public static void unregister(Object obj) {
        // Objects that were never registered, or were already removed, are skipped without
        // touching the handler.
        if (registeredItems.indexOf(obj) != -1) {
            getSessionHandler().unregister(obj);
            registeredItems.remove(obj);
        }
    }

    /**
     * Dispatch events payload to registered objects
     *
     * @param payload events payload
     */
    public static void dispatchEvent(Object payload) {
        // The payload is forwarded whether or not anything is registered.
        getSessionHandler().post(payload);
    }

    /**
     * The type is fixed at construction; data is an untyped slot that stays null until setData is
     * called.
     */
    public static abstract class Payload2 {
        private int type;
        private Object data;

        public Payload2(int type) {
            this.type = type;
        }

        public void setData(Object data) {
            this.data = data;
        }

        public Object getData() {
            return data;
        }

        public int getType() {
            return this.type;
        }
    }

    public static class EmptyPayload extends MeetEventRegistry.Payload2 {
        public EmptyPayload(int type) {
            super(type);
        }
    }

    /**
     * Carries a session roster, plus one extra value that travels with it.
     */
    public static class RosterPayload extends MeetEventRegistry.Payload2 {
        public RosterPayload(int type) {
            super(type);
        }

        public SessionRoster roster;

        public Object value;
    }

    public static class ValuePayload extends MeetEventRegistry.Payload2 {
        public ValuePayload(int type) {
            super(type);
        }

        public Object value;
    }

    public static class SingleObjectPayload extends MeetEventRegistry.Payload2 {
        public SingleObjectPayload(int type) {
            super(type);
        }

        public Object value;
    }

    /**
     * Subclasses differ only in how many public fields they expose; all of them start null and are
     * filled in by the sender.
     */
    public static class TwoObjectPayload extends MeetEventRegistry.Payload2 {
        public TwoObjectPayload(int type) {
            super(type);
        }

        public Object first;

        public Object second;
    }

    public static class FourObjectPayload extends MeetEventRegistry.Payload2 {
        public FourObjectPayload(int type) {
            super(type);
        }

        public Object first;

        public Object second;

        public Object third;

        public Object fourth;
    }

    public static class ObjectPayload extends MeetEventRegistry.Payload2 {
        public ObjectPayload(int type) {
            super(type);
        }

        public Object value;
    }

    public static class NoDataPayload extends MeetEventRegistry.Payload2 {
        public NoDataPayload(int type) {
            super(type);
        }
    }
}
