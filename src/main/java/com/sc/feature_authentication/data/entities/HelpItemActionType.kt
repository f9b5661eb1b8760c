/*
 * The action kinds and methods of a help-and-about item (FaqHelpDetailItemAction.type and the
 * mapped popup name), compared by value with the configuration's strings. The values are the
 * entry names: nothing in the tree gives other spellings.
 */
package com.sc.feature_authentication.data.entities

/** LINK opens the item's localized URL in a Custom Tab; POPUP runs a named method. */
enum class HelpItemActionType {
    LINK,
    POPUP;

    val value: String get() = name
}

/** The methods a POPUP item can name; HANDLE_LANGUAGE opens the language selection. */
enum class HelpItemActionMethod {
    HANDLE_LANGUAGE;

    val value: String get() = name
}
