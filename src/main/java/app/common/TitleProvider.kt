/*
 * Contract for anything that supplies a display title string on demand.
 */
package app.common

interface TitleProvider {
    fun getTitle(): String
}
