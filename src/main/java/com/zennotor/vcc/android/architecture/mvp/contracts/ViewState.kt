/*
 * What a presenter hands its view to show (BaseMvpPresenter); each screen has its own kind.
 */
package com.zennotor.vcc.android.architecture.mvp.contracts

interface ViewState
