/*
 * App bar config of a form screen: AppBar draws it as a FormHeader, the common bar over the
 * description text.
 */
package appbarconfig

interface FormAppBarConfig : AppBarConfig {
    val description: String
}
