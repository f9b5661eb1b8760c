/*
 * Feeds a RecyclerView one item per PDF page. Each page is rendered from the shared PdfRenderer
 * into a bitmap when its row is bound. The renderer's page count sets both the item count and the
 * cache size.
 */
package pdfpreview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.sc.feature_webview.R
import java.util.WeakHashMap

class PdfPageAdapter(
    val context: Context,
    val pdfRenderer: PdfRenderer
) : RecyclerView.Adapter<PdfPageAdapter.PageViewHolder>() {

    /**
     * Keyed by page index and sized to the page count.
     */
    val bitmapCache = WeakHashMap<Int, Bitmap>(pdfRenderer.pageCount)

    inner class PageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageView : ImageView = itemView.findViewById<ImageView>(R.id.pdf_preview_item)!!
    }

    override fun getItemCount() = pdfRenderer.pageCount

    override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
        // Only positions with no cached bitmap are opened and rendered.
        if(bitmapCache[position] == null) {
            val page = pdfRenderer.openPage(position)
            
            // Create a new bitmap with 3x the detail
            Bitmap.createBitmap(page.width * 3, page.height * 3, Bitmap.Config.ARGB_8888)?.apply {
                // A null transform and clip draw the whole page scaled to fill the bitmap; for
                // example, a 612×792 page gives a 1836×2376 ARGB_8888 bitmap, about 17.4 MB at 4
                // bytes per pixel.
                page.render(this, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)

                // PdfRenderer allows one open page at a time, so the page is closed right after
                // rendering, before another row binds.
                page.close()

                holder.imageView.setImageBitmap(this)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder {
        return PageViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_pdf_preview_item, parent, false))
    }
}
