/*
 * Hosts a screen-sharing presentation surface in a ConstraintLayout and connects it to a
 * presenter. Dependencies are filled in while the view is constructed. Each time the view joins a
 * window, the injected renderer is registered with the subclass's screenSharingView and its image
 * attacher. The player then receives that renderer, and the view's annotation handling is set up.
 * Leaving the window cleans the renderer up, and every visibility change attaches the presenter
 * for VISIBLE or detaches it for anything else.
 */
package com.zennotor.vcc.android.view.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.annotation.CallSuper
import androidx.constraintlayout.widget.ConstraintLayout

import dagger.internal.Preconditions
import javax.inject.Inject
import timber.log.Timber
import com.di.InjectionContext
import com.zennotor.libraries.photoview.PhotoViewAttacher
import com.zennotor.vcc.android.feature.interactionView.presentation.PresentationView
import com.zennotor.vcc.android.feature.interactionView.presentation.presenter.PresentationPresenter
import com.zennotor.vcc.android.helpers.PresentationArrowTranslator
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider
import com.zennotor.vcc.shared.communication.mediaChannels.MediaChannelsAggregator
import com.zennotor.vcc.shared.media.screen.AnnotationSelfIdProvider
import com.zennotor.vcc.shared.media.screen.AnnotationStreamer
import com.zennotor.vcc.shared.media.screen.AnnotationsConfiguration
import com.zennotor.vcc.shared.media.screen.IScreenImageRenderer
import com.zennotor.vcc.shared.media.screen.IScreenRenderer
import com.zennotor.vcc.shared.media.screen.IScreenSharingPlayer
import com.zennotor.vcc.shared.media.screen.ScreenSharingView
import com.zennotor.vcc.shared.media.screen.StrokeBrushConfigurationProvider
import com.zennotor.vcc.shared.media.screen.annotations.AnnotationUiHandler
import com.zennotor.vcc.shared.media.screen.annotations.IAnnotationPresenterProvider

import app.olp.components.DaggerLibuiComponent

import kotlin.jvm.JvmOverloads

/**
 * Subclasses must provide screenSharingView, and overrides of the visibility hooks must call super
 * so that the presenter stays attached or detached.
 */
abstract class BasePresentationView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), PresentationView {

    @Inject lateinit var presenter: PresentationPresenter
    @Inject lateinit var screenSharingPlayer: IScreenSharingPlayer
    @Inject lateinit var screenRenderer: IScreenImageRenderer
    @Inject lateinit var mediaChannelsAggregator: MediaChannelsAggregator
    @Inject lateinit var applicationConfigurationProvider: IClientApplicationConfigurationProvider
    @Inject lateinit var annotationPresenterProvider: IAnnotationPresenterProvider
    @Inject lateinit var presentationArrowTranslator: PresentationArrowTranslator

    /**
     * Every field is filled here, so all of them are set before any window attachment or
     * visibility callback reads them. Each app-component result goes through checkNotNull, which
     * throws with the given message instead of storing null.
     */
    init {
        // Member injection from the UI component
        val uiComponent = InjectionContext.uiComponent as DaggerLibuiComponent
        BasePresentationView_MembersInjector.injectPresenter(this,
                Preconditions.checkNotNull(uiComponent.coreComponent.presentationPresenter(),
                        "Cannot return null from a non-@Nullable component method"))
        BasePresentationView_MembersInjector.injectScreenSharingPlayer(this,
                Preconditions.checkNotNull(uiComponent.coreComponent.screenSharingPlayer(),
                        "Cannot return null from a non-@Nullable component method"))
        // The renderer comes from a provider on the UI component rather than from the app
        // component, and this is the only value not passed through checkNotNull.
        BasePresentationView_MembersInjector.injectScreenRenderer(this, uiComponent.screenImageRendererProvider.get())
        BasePresentationView_MembersInjector.injectMediaChannelsAggregator(this,
                Preconditions.checkNotNull(uiComponent.coreComponent.mediaChannelsAggregator(),
                        "Cannot return null from a non-@Nullable component method"))
        BasePresentationView_MembersInjector.injectAnnotationPresenterProvider(this,
                Preconditions.checkNotNull(uiComponent.coreComponent.annotationPresenterProvider(),
                        "Cannot return null from a non-@Nullable component method"))
        BasePresentationView_MembersInjector.injectApplicationConfigurationProvider(this,
                Preconditions.checkNotNull(uiComponent.coreComponent.clientApplicationConfigurationProvider(),
                        "Cannot return null from a non-@Nullable component method"))
        BasePresentationView_MembersInjector.injectPresentationArrowTranslator(this,
                Preconditions.checkNotNull(uiComponent.coreComponent.presentationArrowTranslator(),
                        "Cannot return null from a non-@Nullable component method"))
    }

    private fun initScreenSharing() {
        Timber.d("initScreenSharing")
        // The with block exposes screenSharingView's members, and imageAttacher is taken from
        // there.
        with(screenSharingView) {
            // The renderer learns its target view and attacher before the player is handed the
            // renderer.
            initScreenSharingComponents(screenSharingView, imageAttacher, screenRenderer)
            initScreenSharingView(mediaChannelsAggregator, annotationPresenterProvider, applicationConfigurationProvider, presentationArrowTranslator)
        }
    }

    private fun initScreenSharingComponents(screenSharingView: ScreenSharingView, imageAttacher: PhotoViewAttacher, screenRenderer: IScreenRenderer) {
        // The this qualifier selects the injected IScreenImageRenderer field, which is what gets
        // tied to the view and attacher. The player then receives the parameter.
        this.screenRenderer.registerViewAndAttacher(screenSharingView, imageAttacher)
        screenSharingPlayer.registerScreenRenderer(screenRenderer)
    }

    private fun initScreenSharingView(mediaChannelsAggregator: MediaChannelsAggregator, annotationPresenterProvider: IAnnotationPresenterProvider, clientApplicationConfigurationProvider: IClientApplicationConfigurationProvider, presentationArrowTranslator: PresentationArrowTranslator) {
        // A new annotation handler, brush provider and AnnotationSelfIdProvider are built on each
        // attach. The pen config and arrow SVG are read from the client configuration at that
        // point.
        screenSharingView.initialize(
                AnnotationUiHandler(AnnotationSelfIdProvider(), AnnotationStreamer(mediaChannelsAggregator), annotationPresenterProvider),
                StrokeBrushConfigurationProvider(clientApplicationConfigurationProvider.getAnnotationHighlighterPenConfig()),
                AnnotationsConfiguration(),
                AnnotationSelfIdProvider(),
                annotationPresenterProvider,
                clientApplicationConfigurationProvider.getAnnotationArrowSvg(),
                presentationArrowTranslator
        )
    }

    /**
     * Runs whenever setVisibility is given any value other than VISIBLE, including repeated calls
     * with the same value.
     */
    @CallSuper
    open fun onViewHidden() {
        Timber.d("onViewGone")
        presenter.detach(this)
    }

    @CallSuper
    open fun onViewVisible() {
        Timber.d("onViewVisible")
        presenter.attach(this)
    }

    /**
     * The renderer is cleaned up before the framework's own detach. onAttachedToWindow registers
     * it again, so each attach cycle starts from a fresh registration.
     */
    override fun onDetachedFromWindow() {
        screenRenderer.cleanup()

        super.onDetachedFromWindow()
    }

    /**
     * This runs on every attach, so a view that is detached and attached again repeats
     * registration and initialize.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        initScreenSharing()
    }

    /**
     * The override runs even when the value does not change, so setVisibility(VISIBLE) called
     * twice attaches the presenter twice.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)

        Timber.d("setVisibility, visibility: $visibility")

        // For example, INVISIBLE and GONE both fall to the else branch and detach the presenter.
        when (visibility == View.VISIBLE) {
            true -> onViewVisible()
            else -> onViewHidden()
        }
    }

    /**
     * This must already resolve to a usable view by the time the view is attached to a window,
     * because initScreenSharing reads it then.
     */
    abstract val screenSharingView: ScreenSharingView
}
