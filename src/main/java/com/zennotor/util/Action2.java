package com.zennotor.util;

public interface Action2<T1, T2> {
    void call(T1 first, T2 second);
}
