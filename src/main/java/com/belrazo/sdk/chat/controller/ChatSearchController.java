/*
 * The controller of the search inside one chat (ChatSearchControllerImpl); declared nowhere in the
 * tree. Its implementation's base (BaseSearchControllerImpl) overrides exactly the members of
 * BaseSearchController, so it adds none of its own.
 */
package com.belrazo.sdk.chat.controller;

public interface ChatSearchController extends BaseSearchController {
}
