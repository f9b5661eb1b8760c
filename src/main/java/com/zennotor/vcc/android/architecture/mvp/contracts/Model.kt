/*
 * What an interactor hands its presenter (BaseMvpPresenter); each screen has its own kind.
 */
package com.zennotor.vcc.android.architecture.mvp.contracts

interface Model
