/*
 * Where the PDF that PdfRenderState shows comes from. PdfRenderHandler builds Base64Source from the
 * request's url field and UrlSource from its base64 field plus a built file name, so each is read
 * by what it carries: Base64Source's url is downloaded, UrlSource's base64 is decoded into the
 * named file.
 */
package com.sc.ui_components.pdfRenderUtils

sealed class PdfSource {
    class Base64Source(val url: String) : PdfSource()
    class UrlSource(val base64: String, val fileName: String) : PdfSource()
}
