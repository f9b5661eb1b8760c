/*
 * Drives a view from an interactor's model stream. attach builds a view state from initialModel,
 * renders it, then subscribes so each incoming model is stored, turned into a view state by
 * processModel on the main thread, reconciled with the current state and rendered. detach disposes
 * that subscription and drops the view. Subclasses supply initialModel, interactor and
 * processModel, and may override the hooks to merge states or react to updates.
 */
package com.zennotor.vcc.android.architecture.mvp.common

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.architecture.mvp.contracts.Model
import com.zennotor.vcc.android.architecture.mvp.contracts.MvpInteractor
import com.zennotor.vcc.android.architecture.mvp.contracts.MvpView
import com.zennotor.vcc.android.architecture.mvp.contracts.ViewState
import kotlin.reflect.KClass

abstract class BaseMvpPresenter<V : MvpView<VS>, VS : ViewState, I : MvpInteractor<M>, M : Model> {

    /**
     * Written only by the stream, ahead of observeOn, so it may be set off the main thread;
     * reading it before the first model arrives throws.
     */
    @Volatile
    lateinit var model: M
        private set

    var view: V? = null

    @Volatile
    open lateinit var viewState: VS

    private var viewStateStreamDisposable: Disposable? = null

    // #region Private methods

    private fun initialize() {
        // Runs on every attach, so a reattached view starts from processModel(initialModel) rather
        // than from the last state.
        viewState = processModel(initialModel)
    }

    private fun setIncomingModel(incomingModel: M) {
        model = incomingModel
    }

    private fun setIncomingViewState(incomingViewState: VS) {
        // Reading a lateinit property before it is assigned would throw, and with no current state
        // there is nothing to reconcile.
        if (this::viewState.isInitialized) {
            viewState = validateIncomingViewState(viewState, incomingViewState)
        } else {
            viewState = incomingViewState
        }
    }

    /**
     * The doOnNext steps before observeOn run on the upstream thread; from map onward, work
     * happens on the main thread. States equal to the current one are filtered out, and retry
     * resubscribes after any error without limit.
     */
    private fun subscribeForModels(view: V, interactor: I) {
        viewStateStreamDisposable = interactor
            .modelStream
            .doOnNext(::setIncomingModel)
            .doOnNext(::onIncomingModelUpdate)
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .map(::processModel)
            .filter { it != viewState }
            .doOnNext(::setIncomingViewState)
            .doOnNext(::onIncomingViewStateUpdate)
            .map { viewState }
            .distinctUntilChanged()
            .retry()
            .subscribeWithDefaults(
                onComplete = {
                    Timber.w("subscribeForViewStateStream, completed")
                },
                onNext = view::render // If you receive an error here, view has not implemented MvpView<VS>?
            )
    }

    private fun unsubscribeFromViewStateStream() =
        viewStateStreamDisposable?.run {
            dispose()
        }

    private fun validateIncomingViewState(currentViewState: VS, incomingViewState: VS): VS {
        // Two instances of the same subclass go to onUpdatedViewStateReceived; a change of
        // subclass goes to onNewViewStateReceived. Both defaults return the incoming state.
        return if (currentViewState::class == incomingViewState::class) {
            onUpdatedViewStateReceived(currentViewState, incomingViewState, incomingViewState::class)
        } else {
            onNewViewStateReceived(currentViewState, incomingViewState)
        }
    }

    // #endregion

    abstract val initialModel: M

    abstract val interactor: I

    // #region Lifecycle

    fun attach(view: V) {
        Timber.d("attach, view: $view, interactor: $interactor")
        this.view = view
        initialize()
        this.view?.render(viewState)
        // Subscribing after the first render puts the initial state on screen before any streamed
        // state.
        subscribeForModels(this.view!!, interactor)
        onAttached(view)
    }

    fun detach(view: V) {
        Timber.d("detach, view: $view")
        onDetached(view)
        // Disposing before clearing the view stops further emissions from reaching render.
        unsubscribeFromViewStateStream()
        viewStateStreamDisposable = null
        this.view = null
    }

    open fun onAttached(view: V) {

    }

    open fun onDetached(view: V) {

    }

    // #endregion

    abstract fun processModel(model: M): VS

    open fun onNewViewStateReceived(currentViewState: VS, incomingViewState: VS): VS {
        Timber.d("onNewViewStateReceived, \ncurrentViewState: $currentViewState, \nincomingViewState: $incomingViewState")
        return incomingViewState
    }

    open fun onUpdatedViewStateReceived(currentViewState: VS, incomingViewState: VS, conflictingClass: KClass<out VS>): VS {
        Timber.d("onUpdatedViewStateReceived, " +
            "\ncurrentViewState: $currentViewState, " +
            "\nincomingViewState: $incomingViewState, " +
            "\nconflict: $conflictingClass")
        return incomingViewState
    }

    open fun onIncomingModelUpdate(incomingModel: M) {

    }

    open fun onIncomingViewStateUpdate(incomingViewState: VS) {

    }

    fun render(incomingViewState: VS) {
        // Compares with equals, so a state equal to the current one is only logged and not
        // rendered again.
        if (viewState != incomingViewState) {
            viewState = incomingViewState
            Timber.d("render, viewState: $viewState")
            view?.render(viewState)
        } else {
            Timber.w("render, skipped due to duplication (incomingViewState: $incomingViewState)")
        }
    }
}
