/*
 * One activity of a binder's timeline (a message, a file, a to-do, a meeting ...), a handle into
 * the binder's feeds list.
 */
package com.belrazo.binder.model.entity;

public class BinderFeed extends EntityBase {
}
