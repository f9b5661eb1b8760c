/*
 * Declares a class whose companion object holds no members.
 */
package app.pdf2

class PdfUtils {
    companion object {

    }
}
