package com.zennotor.util.nio;

public interface EmptyListener {
    EmptyListener EMPTY = () -> { };

    void handle();
}
