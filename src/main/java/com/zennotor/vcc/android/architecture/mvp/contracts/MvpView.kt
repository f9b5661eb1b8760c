/*
 * A screen driven by a BaseMvpPresenter: it shows each view state the presenter renders.
 */
package com.zennotor.vcc.android.architecture.mvp.contracts

interface MvpView<VS : ViewState> {
    fun render(viewState: VS)
}
