/*
 * The host's controller of the global search screen (the search over all chats). Declared nowhere
 * in the tree; written from GlobalSearchControllerImpl, which adds nothing to the search
 * controller's members, as ChatSearchController does not.
 */
package com.belrazo.sdk.chat.controller;

public interface GlobalSearchController extends BaseSearchController {
}
