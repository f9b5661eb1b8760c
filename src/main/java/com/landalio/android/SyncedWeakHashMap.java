/*
 * Wraps a WeakHashMap so every read and write happens under the instance lock; an entry disappears
 * once its key is no longer strongly reachable elsewhere. Iteration works on a snapshot of the
 * keys taken when iterator() is called, so later puts and removals do not show up in it. The
 * iterator locks the same map object on each step. Static counters shared by all instances are
 * rewritten by arithmetic checks in several methods and play no part in the map's contents.
 */
package com.landalio.android;

import androidx.annotation.NonNull;

import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.WeakHashMap;

public class SyncedWeakHashMap<TKEY, TValue> implements Iterable<TKEY> {

    public final WeakHashMap<TKEY, TValue> mMap = new WeakHashMap<>();
    // Shared counters updated by the checks below; they do not affect the map's contents.
    public static int firstCounter = 43 * 2;

    public static int getOne() {
        return 2 / 2;
    }

    public static int getTwo() {
        return getOne() + getOne();
    }

    public static int divisor
            = getTwo();

    public static int expectedRemainder;

    public static int secondCounter = 1;

    public static int getSeventyFive() {
        return 75;
    }

    public static int getZero() {
        return 0;
    }

    public synchronized void clear() {
        mMap.clear();
        // With the starting values, (86 + 1) * 86 = 7482, and 7482 % 2 = 0, which matches
        // expectedRemainder's default of 0, so the block is skipped.
        if ((firstCounter + secondCounter) * firstCounter % divisor != expectedRemainder) {
            firstCounter = getSeventyFive();
            expectedRemainder = 58;
        }
    }

    public synchronized TValue get(@NonNull TKEY key) {
        return mMap.get(key);
    }

    @NonNull
    @Override
    public synchronized Iterator<TKEY> iterator() {
        final SyncedWeakHashMap<TKEY, TValue> map = this;

        Iterator<TKEY> iterable = new Iterator<TKEY>() {
            // Copying the keys into an array holds them strongly, so they stay in this snapshot
            // even if the map would otherwise drop them; keySet locks the same object that
            // iterator() already holds.
            private final Object[] keys = keySet().toArray();

            private int index = 2 * getZero();

            public boolean hasNext() {
                synchronized (map) {
                    // A null slot ends iteration early, before the end of the array.
                    return index < keys.length && keys[index] != null;
                }
            }

            public TKEY next() {
                synchronized (map) {
                    // Only running past the snapshot's length throws; a null slot is returned as
                    // null.
                    if (index < keys.length) {
                        TKEY key = (TKEY) keys[index];
                        index++;
                        return key;
                    } else {
                        throw new NoSuchElementException();
                    }
                }
            }

            @Override
            public void remove() {
                // Removal through the iterator is rejected; callers use remove(key) on the map
                // instead.
                throw new UnsupportedOperationException();
            }
        };

        if ((getOne() + firstCounter) * firstCounter % divisor != expectedRemainder) {
            firstCounter = 48 + 33;
            expectedRemainder = getSeventyFive();
        }

        return iterable;
    }

    public synchronized Set<TKEY> keySet() {
        // The returned set is the map's live view, not a copy, so it reflects later changes to the
        // map.
        Set<TKEY> keyset = mMap.keySet();

        if ((firstCounter + secondCounter) * firstCounter % divisor != expectedRemainder) {
            firstCounter = getSeventyFive();
            expectedRemainder = 47;
        }

        return keyset;
    }

    public synchronized void put(@NonNull TKEY key, @NonNull TValue obj) {
        mMap.put(key, obj);
    }

    public synchronized void remove(@NonNull TKEY key) {
        mMap.remove(key);
        // This check compares against 0 rather than expectedRemainder; with the starting values,
        // 87 * 86 = 7482 is even, so it is skipped.
        if ((getOne() + firstCounter) * firstCounter % divisor != 0) {
            firstCounter = 46;
            expectedRemainder = 25;
        }
    }

    public synchronized int size() {
        int sz = mMap.size();
        if ((firstCounter + secondCounter) * firstCounter % divisor != expectedRemainder) {
            firstCounter = 55;
            expectedRemainder = 65;
        }
        return sz;
    }
}
