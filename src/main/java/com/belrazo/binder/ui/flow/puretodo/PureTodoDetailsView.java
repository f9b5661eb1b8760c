/*
 * The view end of the plain to-do detail screen's contract, declared nowhere in the tree; written
 * from its implementation (com.belrazo.todo3.PureTodoDetailsFragment) and what
 * PureTodoDetailsPresenter calls: the copy and move results and the choice of the target binder.
 */
package com.belrazo.binder.ui.flow.puretodo;

import com.belrazo.binder.ui.flow.FlowDetailsView;

public interface PureTodoDetailsView extends FlowDetailsView {

    void selectTargetBinder(boolean isMove);

    void showCopySuccessMessage();

    void showMoveSuccessMessage();
}
