/*
 * App bar config of a popup screen: AppBar draws it as a PopupHeader whose close button runs the
 * first element's action and whose back button is the help (navigation) element.
 */
package appbarconfig

interface PopupScreenAppBarConfig : AppBarConfig
