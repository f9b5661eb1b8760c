/*
 * What every controller the chat SDK hands to the host app has in common (chat, search, to-do and
 * meeting controllers): releasing what it holds once the host is done with it. Declared nowhere in
 * the tree; written from its sub-interfaces and implementations.
 */
package com.belrazo.sdk.common;

public interface BaseController {

    void cleanup();
}
