package com.zennotor.util;

public interface Action0 {
    Action0 EMPTY = () -> { };

    void call();
}
