/*
 * Header config of a popup screen: AppBar draws it as a NormalHeader whose close button runs the
 * first element's action and whose back button is the help (navigation) element.
 */
package appbarconfig

interface PopupScreenHeaderConfig : AppBarConfig
