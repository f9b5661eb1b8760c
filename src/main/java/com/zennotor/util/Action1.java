package com.zennotor.util;

public interface Action1<T> {
    void call(T value);
}
