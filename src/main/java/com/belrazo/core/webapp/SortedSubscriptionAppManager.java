/*
 * Keeps subscription apps in a TreeSet ordered most recent first, and turns its base class's add,
 * remove and update events into a single parameterless onSubscriptionAppUpdated call on each
 * registered listener. The constructor registers the object as its own observer, so every base
 * class event fans out to the listeners. cleanup detaches it and drops all listeners.
 */
package com.belrazo.core.webapp;

import com.belrazo.binder.model.interactor.GroupBindersInteractor;
import com.belrazo.binder.model.interactor.MyProfileInteractor;
import com.belrazo.util.Log;

import java.util.Comparator;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.CopyOnWriteArrayList;

public class SortedSubscriptionAppManager extends SubscriptionAppManager
        implements SubscriptionAppManager.SubscriptionAppObserver {
    private static final String TAG = "SortedSubscriptionAppManager";

    // Most recently updated apps first
    private static final Comparator recentFirstComparator = new Comparator() {
        // Returns 0 only for equal apps; otherwise the newer timestamp sorts first, and a tie is
        // ordered by hash code. For example, with a at 50 and b at 80, b comes first. The TreeSet relies on
        // that 0 to treat two entries as the same app.
        public int compareByLastTime(SubscriptionApp a, SubscriptionApp b) {
            if (a.equals(b)) {
                return 0;
            }
            int byTime = Long.compare(getLastTimeStamp(b), getLastTimeStamp(a));
            if (byTime != 0) {
                return byTime;
            }
            int byHash = Integer.compare(a.hashCode(), b.hashCode());
            if (byHash != 0) {
                return byHash;
            }
            return Integer.compare(System.identityHashCode(a), System.identityHashCode(b));
        }

        @Override
        public int compare(Object a, Object b) {
            return compareByLastTime((SubscriptionApp)a,(SubscriptionApp)b);
        }
    };

    public interface OnSubscriptionAppUpdatedListener {
        void onSubscriptionAppUpdated();
    }

    public SortedSubscriptionAppManager(MyProfileInteractor interactor, GroupBindersInteractor groupBindersInteractor) {
        this(interactor, groupBindersInteractor, recentFirstComparator);
    }

    private SortedSubscriptionAppManager(MyProfileInteractor interactor,
            GroupBindersInteractor groupBindersInteractor,
            Comparator<SubscriptionApp> comparator) {
        // Because the set passed up keeps this order, getSubscriptionApps returns the apps newest
        // first.
        super( interactor, groupBindersInteractor, new TreeSet<SubscriptionApp>(comparator));
        addObserver(this);
    }

    @Override
    public void onSubscriptionAppAdded(List<SubscriptionApp> subscriptionApps) {
        Log.d(TAG, "onSubscriptionAppAdded");
        for (OnSubscriptionAppUpdatedListener listener : listeners) {
            listener.onSubscriptionAppUpdated();
        }
    }

    @Override
    public void onSubscriptionAppRemoved(List<SubscriptionApp> subscriptionApps) {
        Log.d(TAG, "onSubscriptionAppRemoved");
        for (OnSubscriptionAppUpdatedListener listener : listeners) {
            listener.onSubscriptionAppUpdated();
        }
    }

    @Override
    public void onSubscriptionAppUpdated(List<SubscriptionApp> subscriptionApps) {
        Log.d(TAG, "onSubscriptionAppUpdated");
        for (OnSubscriptionAppUpdatedListener listener : listeners) {
            listener.onSubscriptionAppUpdated();
        }
    }

    /**
     * Copy-on-write, so a listener can add or remove itself while a notification loop is running
     * over the list.
     */
    private final CopyOnWriteArrayList<OnSubscriptionAppUpdatedListener> listeners = new CopyOnWriteArrayList<>();

    public void addOnSubscriptionAppUpdatedListener(OnSubscriptionAppUpdatedListener listener) {
        listeners.add(listener);
    }

    public void removeOnSubscriptionAppUpdatedListener(OnSubscriptionAppUpdatedListener listener) {
        listeners.remove(listener);
    }

    public boolean hasSubscriptionApps() {
        return !getSubscriptionApps().isEmpty();
    }

    /**
     * Uses the last article's timestamp when there is one, and otherwise the binder's updated
     * time.
     */
    public static long getLastTimeStamp(SubscriptionApp subscriptionApp) {
        SubscriptionArticle article = subscriptionApp.getLastArticle();
        return article != null ? article.getTimestamp() : subscriptionApp.getUpdatedTime();
    }

    public void cleanup() {
        removeObserver(this);
        listeners.clear();
    }
}
