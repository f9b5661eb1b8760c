/*
 * Holds the factory of page containers that the chat client sets at start (ChatClient,
 * ChatConfigHelper) and the meeting's floating view asks for; declared nowhere in the tree,
 * written from those callers.
 */
package com.belrazo.binder.ui.page;

import com.belrazo.location2.PageContainerFactory;

public final class PageContainerProvider {

    private static PageContainerFactory pageContainerFactory;

    private PageContainerProvider() {
    }

    public static void setPageContainerFactory(PageContainerFactory factory) {
        pageContainerFactory = factory;
    }

    public static PageContainerFactory getPageContainerFactory() {
        return pageContainerFactory;
    }
}
