/*
 * Shows a chat file's preview image together with a progress bar for its transfer state. The
 * constructor injects the preview cache manager and inflates the layout. Callers then drive the
 * bar through displayAsTransfer, displayInQueue and hideProgressBar, and set the image with
 * setFilePreview, which loads it through the cache asynchronously.
 */
package com.zennotor.vcc.android.widget

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar

import androidx.constraintlayout.widget.ConstraintLayout

import dagger.internal.Preconditions
import javax.inject.Inject
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import timber.log.Timber
import com.di.InjectionContext
import com.makeramen.roundedimageview.RoundedImageView
import com.zennotor.util.extensions.bindView
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.components.chat.files.preview.PreviewCacheManager
import com.zennotor.vcc.shared.business.file.model.PelviTorFile

import app.olp.components.DaggerLibuiComponent

class DemoChatPreviewFileView @kotlin.jvm.JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    val progress: ProgressBar by bindView(R.id.file_progress)
    private val filePreviewImageView: RoundedImageView by bindView(R.id.file_preview)

    @Inject
    lateinit var previewCacheManager: PreviewCacheManager

    private var previewDisposable: Disposable? = null

    init {
        // Injection runs only outside the layout editor, and a null manager fails at once with the
        // given message.
        if (!this.isInEditMode) {
            DemoChatPreviewFileView_MembersInjector.injectPreviewCacheManager(this,
                    Preconditions.checkNotNull((InjectionContext.getUiComponent() as DaggerLibuiComponent).coreComponent.previewCacheManager(),
                            "Cannot return null from a non-@Nullable component method"))
        }

        View.inflate(context, R.layout.demo_chat_preview_file_view, this)
    }

    fun displayAsTransfer(pelviTorFile: PelviTorFile.Transfer) {
        progress.visibility = View.VISIBLE
        // toInt drops any fraction, so a progress of 42.7 shows as 42.
        progress.progress = pelviTorFile.progress.toInt()
    }

    fun displayInQueue() {
        // The value is reset before the bar is shown, so a queued file never shows an earlier
        // transfer's progress.
        progress.progress = 0
        progress.visibility = View.VISIBLE
    }

    fun hideProgressBar() {
        progress.visibility = View.GONE
    }

    /**
     * Returns null and does nothing for a null name; otherwise the image view is made visible
     * right away, before the bitmap arrives. A load still pending from an earlier call is disposed
     * first, so on a recycled row it cannot overwrite the new preview.
     */
    fun setFilePreview(fileName: String?): Unit? =
        fileName?.let {
            previewDisposable?.dispose()
            previewDisposable = previewCacheManager.loadPreviewAsync(fileName)
                    .subscribe(Consumer<Bitmap?> { bitmap -> filePreviewImageView.setImageBitmap(bitmap) },
                               Consumer<Throwable> { e -> Timber.e(e) })
            filePreviewImageView.visibility = View.VISIBLE
        }
}
