/*
 * Text app bar content whose text is fixed in the class, so every instance returns the same value.
 */
package app.appbar

class TextElement : ElementHolder<String> {
    private val text: String = ""

    override fun get(): String = text
}
