/*
 * The presenter end of a screen's contract, declared nowhere in the tree; written from its
 * implementation (com.belrazo.checklist.ChecklistSelectPresenter) and what ExistChecklistPresenter, ExistChecklistFragment calls.
 */
package com.belrazo.binder.ui.flow;

import com.belrazo.binder.model.entity.BinderFlow;
import com.belrazo.binder.model.entity.ChecklistTemplate;
import com.belrazo.binder.ui.base.MvpPresenter;

public interface ExistChecklistPresenter extends MvpPresenter<ExistChecklistView, BinderFlow> {

    void onTemplateSelect(ChecklistTemplate template);
}
