package com.sc.core_model.entities

/** The operations a MoneyThor message names; [operation] is the value its `operation` field carries. */
enum class Operation {
    Tip, Service, Copy, Close, Cta, Inbox, TrackEvents;

    val operation: String get() = name
}
