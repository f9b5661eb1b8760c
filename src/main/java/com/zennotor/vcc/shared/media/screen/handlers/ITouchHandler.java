package com.zennotor.vcc.shared.media.screen.handlers;

import android.util.Pair;

public interface ITouchHandler {
    void cancel();

    void handlePointerDown(Pair<Float, Float> point);

    void handlePointerMove(Pair<Float, Float> newPoint);

    void handlePointerUp(Pair<Float, Float> point);
}
