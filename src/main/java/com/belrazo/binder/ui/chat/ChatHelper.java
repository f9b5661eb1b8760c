/*
 * An empty final class with no fields or methods.
 */
package com.belrazo.binder.ui.chat;

public final class ChatHelper {
}
