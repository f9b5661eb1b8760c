/*
 * Gives the annotation elements drawn on a page (the file, chat and meeting presenters implement
 * it; the share, export and download helpers ask it whether a page carries any). Declared nowhere
 * in the tree; written from its implementations and callers.
 */
package com.belrazo.binder.ui.files;

import com.belrazo.binder.model.entity.BinderPage;

import java.util.List;

public interface PageElementsDataProvider {

    List getPageElements(BinderPage page);
}
