/*
 * Presenter contract for repositories, built on a PartnerServiceFactory, that saves a list of
 * entry keys.
 */
package com.belrazo.binder.ui.importer;

import com.belrazo.binder.ui.app.PartnerServiceFactory;
import com.belrazo.binder.ui.base.MvpPresenter;
import com.belrazo.feed.ChatItemKey;

import java.util.List;

public interface RepositoriesPresenter extends MvpPresenter<RepositoriesView, PartnerServiceFactory> {

    void save(List<ChatItemKey> keys);
}
