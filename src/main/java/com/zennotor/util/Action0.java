package com.zennotor.util;

public interface Action0 {
    void call();
}
