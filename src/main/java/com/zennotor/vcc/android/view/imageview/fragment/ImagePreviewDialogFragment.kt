/*
 * Shows one image file full screen in a dialog; the file is identified by the id passed in the
 * fragment arguments. Once the activity is created, it either shows a cached preview bitmap or
 * looks the file up in the files manager. A found file shows its image once the transfer has
 * finished, or the progress wheel while it is still transferring. From then until dismissal it
 * listens to the files manager, so every files update repeats the lookup. The progress wheel is
 * hidden when the image view reports it is ready.
 */
package com.zennotor.vcc.android.view.imageview.fragment

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import dagger.internal.Preconditions
import javax.inject.Inject
import com.di.InjectionContext
import com.zennotor.util.extensions.bindView
import androidx.core.os.bundleOf
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.activities.initializing.ProgressWheel
import com.zennotor.vcc.android.components.chat.files.preview.PreviewCacheManager
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.zennotor.vcc.shared.business.file.FilesManager
import com.zennotor.vcc.shared.business.file.model.PelviTorFile
import com.zennotor.vcc.shared.configuration.IStyleProvider
import app.olp.components.DaggerLibuiComponent
import kotlin.jvm.JvmStatic

class ImagePreviewDialogFragment : DialogFragment(), FilesManager.FileTransferListener {
    @Inject
    lateinit var filesManager: FilesManager

    @Inject
    lateinit var previewCacheManager: PreviewCacheManager

    @Inject
    lateinit var styleProvider: IStyleProvider

    private val preview: SubsamplingScaleImageView by bindView(R.id.image_preview)

    private val backArrow: View by bindView(R.id.button_back)

    private val progress: ProgressWheel by bindView(R.id.progress)

    private val tvFileName: TextView by bindView(R.id.file_name)

    /**
     * Read from the arguments set by newInstance on every access, not stored in a field.
     */
    private val fileId: String
        get() = arguments?.getString(KEY_FILE_ID) ?: ""

    /**
     * Defaults to false when arguments are absent, which selects the files-manager lookup.
     */
    private val isCached: Boolean
        get() = arguments?.getBoolean(IS_CACHED) ?: false


    /**
     * Dependencies are assigned here, before onActivityCreated uses them. They come from the
     * parent component.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val uiComponent = InjectionContext.getUiComponent() as DaggerLibuiComponent
        ImagePreviewDialogFragment_MembersInjector.injectFilesManager(
            this,
            Preconditions.checkNotNull(
                uiComponent.coreComponent.FilesManager(),
                "Cannot return null from a non-@Nullable component method"
            )
        )
        ImagePreviewDialogFragment_MembersInjector.injectStyleProvider(
            this,
            Preconditions.checkNotNull(
                uiComponent.coreComponent.styleProvider(),
                "Cannot return null from a non-@Nullable component method"
            )
        )
        ImagePreviewDialogFragment_MembersInjector.injectPreviewCacheManager(
            this,
            Preconditions.checkNotNull(
                uiComponent.coreComponent.previewCacheManager(),
                "Cannot return null from a non-@Nullable component method"
            )
        )
    }

    /**
     * The title feature is requested on the fresh dialog because window features must be requested
     * before content is set.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        dialog.getWindow()!!.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    /**
     * Inflated without attaching to a parent; the dialog fragment places the view itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.image_preview_dialog_fragment, container, false)
    }

    /**
     * The views are wired here because they exist only after onCreateView.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        backArrow.setOnClickListener(object : View.OnClickListener {
            public override fun onClick(v: View?) {
                dismiss()
            }
        })
        // With the cached flag the cache is used; otherwise reading fileInfo performs the lookup
        // and updates the views.
        if (isCached) {
            tryToSetImageFromCash()
        } else {
            fileInfo
        }
        // Registered after the first load so that later list changes refresh the view; onDismiss
        // removes it.
        filesManager.attachFilesTransferListener(this)
        preview.setOnImageEventListener(object : SubsamplingScaleImageView.DefaultOnImageEventListener() {
            override fun onReady() {
                progress.setVisibility(View.GONE)
            }
        })
    }

    /**
     * Removes the listeners added in onActivityCreated, so neither the files manager nor the image
     * view calls back into a dismissed fragment.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        filesManager.detachFilesTransferListener(this)
        preview.setOnImageEventListener(null)
    }

    /**
     * Stretches the window to full size and sets a black background at alpha 210 of 255, about 82%
     * opaque, behind the preview.
     */
    public override fun onStart() {
        super.onStart()

        getDialog()!!.getWindow()!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val colorDraw = ColorDrawable(Color.BLACK)
        colorDraw.setAlpha(210)
        getDialog()!!.getWindow()!!.setBackgroundDrawable(colorDraw)
    }

    /**
     * Any change to the file list repeats the lookup, so a transfer that has finished replaces the
     * spinner with the image.
     */
    override fun notifyFilesUpdated() {
        fileInfo
    }

    /**
     * Per-file progress is ignored; only list updates refresh the view.
     */
    override fun notifyFileProgress(id: String) {
    }

    /**
     * A getter used for its side effects: each read scans the files for the first matching id and
     * updates the views.
     */
    private val fileInfo: Unit
        get() {
            // If no file matches, file stays null, the name is set to null and neither branch
            // below runs.
            var file: PelviTorFile? = null
            for (item in filesManager.getFiles()) {
                if (item.fileId == fileId) {
                    file = item
                    break
                }
            }
            tvFileName.setText(file?.fileName)
            // Finished files load from their path and Transfer files show the spinner; any other
            // state only updates the name.
            if (file is PelviTorFile.Finished) {
                preview.setImage(ImageSource.uri(file.path))
            } else if (file is PelviTorFile.Transfer) {
                progress.setVisibility(View.VISIBLE)
            }
        }

    /**
     * A missing bitmap or a null image source leaves the preview unchanged.
     */
    private fun tryToSetImageFromCash() {
        val bitmap = previewCacheManager.loadPreview(this.fileId)
        if (bitmap != null) {
            val image = ImageSource.bitmap(bitmap)
            if (image != null) {
                preview.setImage(image)
            }
        }
    }

    companion object {
        private const val KEY_FILE_ID = "keyFileId"
        private const val IS_CACHED = "isCached"

        /**
         * Puts the id and the cached flag into the arguments bundle, which the getters above read
         * back.
         */
        @JvmStatic
        fun newInstance(fileId: String, isCached: Boolean): ImagePreviewDialogFragment {
            val fragment = ImagePreviewDialogFragment()
            fragment.setArguments(bundleOf(KEY_FILE_ID to fileId, IS_CACHED to isCached))
            return fragment
        }
    }
}
