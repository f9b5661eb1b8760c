/*
 * The screen that lists checklist templates to pick from; declared nowhere in the tree, written
 * from ExistChecklistFragment and what ChecklistSelectPresenter calls on it.
 */
package com.belrazo.binder.ui.flow;

import com.belrazo.binder.ui.base.MvpView;

import java.util.List;

public interface ExistChecklistView extends MvpView {

    void setListData(List tpl);
}
