/*
 * Shows a PDF, read from a file descriptor, as a full-screen dialog of vertically stacked page
 * images. onCreateView opens a PdfRenderer on the descriptor, keeps it in renderer and hands it to
 * PdfPageAdapter, which renders pages as they are bound; onDismiss closes it. The done, exit and
 * download buttons pass this fragment to their listener objects. Without a descriptor the dialog
 * dismisses itself and builds no view.
 */
package pdfpreview

import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.i18n.Translations
import com.sc.feature_webview.R
import com.sc.feature_webview.jshandler.pdf_viewer.ZoomRecyclerView

class PdfPreviewDialogFragment(
    val descriptor : ParcelFileDescriptor? = null,
    val pdfSource: String = ""
) : DialogFragment() {
    /**
     * Kept so that onDismiss can close it; it stays null when no descriptor was given, which makes
     * that close a no-op.
     */
    var renderer: PdfRenderer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in onCreate, before the dialog is built, for the full-screen style to apply.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.dialog_fragment_full_screen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Nothing to render without a descriptor, so the dialog dismisses at once and returns a
        // null view.
        if(descriptor == null) {
            dismiss()
            return null
        }

        val view = inflater.inflate(R.layout.fragment_pdf_preview, container, false)
        // Every page bitmap is drawn from this one renderer, so it must stay open while the list
        // is shown.
        val renderer = PdfRenderer(descriptor)

        this.renderer = renderer

        view.findViewById<TextView>(R.id.pdf_preview_done)!!.run {
            text = Translations.translate("common.button.done")
            setOnClickListener(PdfPreviewDoneListener(this@PdfPreviewDialogFragment))
        }

        view.findViewById<TextView>(R.id.pdf_preview_exit)!!.run {
            this.backgroundTintList = ColorStateList.valueOf(Color.WHITE)
            setOnClickListener(PdfPreviewExitListener(this@PdfPreviewDialogFragment))
        }

        view.findViewById<RecyclerView>(R.id.pdf_preview_list)!!.run {
            this.layoutManager = LinearLayoutManager(this.context)
            // The adapter shares this renderer, so closing it in onDismiss also ends page
            // rendering.
            this.adapter = PdfPageAdapter(this.context, renderer)

            // Pinch scaling is turned on only when the layout inflates a ZoomRecyclerView; a plain
            // RecyclerView still scrolls.
            if (this is ZoomRecyclerView) {
                this.isEnableScale = true
            }
        }

        view.findViewById<TextView>(R.id.pdf_preview_download)!!.run {
            this.backgroundTintList = ColorStateList.valueOf(Color.WHITE)
            setOnClickListener(PdfPreviewDownloadListener(this@PdfPreviewDialogFragment))
        }

        return view
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Releases the renderer opened in onCreateView.
        renderer?.close()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.run {
            // Done in onStart because the dialog window exists by then; it stretches the window
            // across the full width and height.
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        }
    }

    companion object
}
