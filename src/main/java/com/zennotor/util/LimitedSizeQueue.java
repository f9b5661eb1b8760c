package com.zennotor.util;

import java.util.ArrayList;

/** A list that drops its oldest element when an add would pass the size limit. */
public class LimitedSizeQueue<T> extends ArrayList<T> {
    private final int maxSize;

    public LimitedSizeQueue(int maxSize) {
        this.maxSize = maxSize;
    }

    @Override
    public boolean add(T element) {
        boolean added = super.add(element);
        while (size() > maxSize) {
            remove(0);
        }
        return added;
    }
}
