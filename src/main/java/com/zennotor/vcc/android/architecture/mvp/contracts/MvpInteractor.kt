/*
 * The business side of a screen driven by a BaseMvpPresenter: the stream of models the presenter
 * turns into view states.
 */
package com.zennotor.vcc.android.architecture.mvp.contracts

import io.reactivex.Observable

interface MvpInteractor<M : Model> {
    val modelStream: Observable<M>
}
