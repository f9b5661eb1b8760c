/*
 * Maps a file extension to an enum constant whose fileIconRes is the drawable used as its icon.
 * The `of` function normalises the text and matches it against constant names, falling back to
 * UNKNOWN with its blank icon. Several constants share one drawable, as DOCX does with DOC.
 */
package com.zennotor.vcc.android.activities.widgets.dialogs.sentfiles

import java.util.Locale
import timber.log.Timber
import com.zennotor.vcc.android.R

@Suppress("unused")
enum class SupportedFile(val fileIconRes: Int) {

    UNKNOWN(R.drawable.blank),
    AAC(R.drawable.aac),
    AIFF(R.drawable.aiff),
    AVI(R.drawable.avi),
    BMP(R.drawable.bmp),
    DOC(R.drawable.doc),
    DOCX(R.drawable.doc),
    DOTX(R.drawable.dotx),
    DWG(R.drawable.dwg),
    GIF(R.drawable.gif),
    HTML(R.drawable.html),
    JPG(R.drawable.jpg),
    JPEG(R.drawable.jpeg),
    MP3(R.drawable.mp3),
    MP4(R.drawable.mp4),
    MPG(R.drawable.mpg),
    ODF(R.drawable.odf),
    ODT(R.drawable.odt),
    ODS(R.drawable.ods),
    OTP(R.drawable.otp),
    OTT(R.drawable.ott),
    PDF(R.drawable.pdf),
    PNG(R.drawable.png),
    RAR(R.drawable.rar),
    RTF(R.drawable.rtf),
    TGA(R.drawable.tga),
    TGZ(R.drawable.tgz),
    TIFF(R.drawable.tiff),
    TXT(R.drawable.txt),
    WAV(R.drawable.wav),
    XLS(R.drawable.xls),
    XLSX(R.drawable.xlsx),
    ZIP(R.drawable.zip);

    companion object {

        fun of(extension: String): SupportedFile {
            // Removes every dot, not only a leading one, so ".docx" becomes DOCX; upper-casing
            // uses the root locale.
            val sanitizedExtension = extension.replace(".", "").uppercase(Locale.ROOT)

            return try {
                SupportedFile.valueOf(sanitizedExtension)
            } catch (e: IllegalArgumentException) {
                // valueOf throws for any name without a matching constant, so unsupported
                // extensions are logged here and never escape as exceptions.
                Timber.d(e, "Unsupported file extension $sanitizedExtension")
                UNKNOWN
            }
        }
    }
}
