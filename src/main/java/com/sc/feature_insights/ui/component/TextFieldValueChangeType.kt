/*
 * The kind of edit TextFieldValueHandler.onValueChange sees between the stored and the incoming
 * value: a longer text is INPUT, another changed text is DELETE, and SELECT is the branch for a
 * change of selection only (written from the handler, its only user).
 */
package com.sc.feature_insights.ui.component

enum class TextFieldValueChangeType {
    INPUT,
    DELETE,
    SELECT,
}
