package com.zennotor.util;

public interface Action1<T> {
    @SuppressWarnings("rawtypes")
    Action1 EMPTY = value -> { };

    void call(T value);
}
