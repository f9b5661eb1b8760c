/*
 * The refresh-event registry that notificationModule binds as Observer2 (the app bar's view model
 * takes it). Declared nowhere in the tree; written from that binding and Observer2: it keeps each
 * observer under its key. Nothing in the tree produces an event or calls observe, so no observer
 * is ever called.
 */
package com.sc.feature_notifications.di

import app.callback.Observer2

class RefreshEventProducer : Observer2 {
    private val observers = mutableMapOf<String, MutableList<(Any?) -> Unit>>()

    override fun observe(key: String, observer: (Any?) -> Unit) {
        observers.getOrPut(key) { mutableListOf() }.add(observer)
    }
}
