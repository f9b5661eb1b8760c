/*
 * Moves a source Observable's emissions onto the Android main thread, passes the resulting
 * Observable and the tag to o_2.b, and returns it.
 */
package com.zennotor.util.extensions;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import fd0.o_2;

public final class ObservableExtensions {
    public static Observable observeOnMainThread(Observable source, String tag) {
        Observable observable = source.observeOn(AndroidSchedulers.mainThread());
        o_2.b(observable, tag);
        return observable;
    }
}
