/*
 * An event of the chat screens on the bus: what it is about (its id, one of the action codes its
 * posters and subscribers share), the object it comes from, and an optional tag and arguments.
 */
package com.belrazo.binder.ui.eventbus;

import android.os.Bundle;

public class ActionEvent {

    private final Object source;
    private final int id;
    private Object tag;
    private Bundle arguments;

    public ActionEvent(int id) {
        this(null, id);
    }

    public ActionEvent(Object source, int id) {
        this.source = source;
        this.id = id;
    }

    public Object getSource() {
        return source;
    }

    public int getId() {
        return id;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Bundle getArguments() {
        return arguments;
    }

    public void setArguments(Bundle arguments) {
        this.arguments = arguments;
    }
}
