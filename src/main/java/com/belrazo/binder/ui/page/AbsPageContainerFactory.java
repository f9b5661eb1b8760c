/*
 * The base of the page-container factories: a container for a page type (DefaultPageContainerFactory
 * maps the types; location2's PageContainerFactory adds the map page). Declared nowhere in the tree;
 * written from its subclasses.
 */
package com.belrazo.binder.ui.page;

import android.content.Context;

public abstract class AbsPageContainerFactory {

    /** The container that shows pages of the given type, or null for a type the factory has none for. */
    public abstract PageContainer create(Context context, int type);
}
