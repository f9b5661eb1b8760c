/*
 * Written from its one caller (product_details' TabsSection), which calls prepare() with nothing and
 * reads nothing back before it lays the tabs out; nothing in the tree says what there is to prepare,
 * so it does nothing.
 */
package app.environment

object UiEnvironment {
    fun prepare() = Unit
}
