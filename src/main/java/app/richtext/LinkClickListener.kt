/*
 * Defines the callback that receives the target of a clicked link in rendered HTML text.
 */
package app.richtext

/**
 * Callback when html text is clicked.
 */
interface LinkClickListener {
    fun onLinkClick(link: String)
}
