/*
 * The home screen's view contract, which MainActivity implements. Declared nowhere in the tree;
 * written from that one use: nothing calls through it, so it has no members.
 */
package com.belrazo.binder.ui.home;

public interface HomeView {
}
