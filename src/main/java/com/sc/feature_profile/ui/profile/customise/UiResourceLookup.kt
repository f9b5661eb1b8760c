/*
 * Written from its calls in UpdateNickNameList (declared nowhere in the tree): the nickname rows'
 * two icons, each entry naming its key, and lookup giving the drawable of a key (the editor's
 * done mark and the preview's pencil; placeholder art).
 */
package com.sc.feature_profile.ui.profile.customise

import androidx.annotation.DrawableRes
import com.sc.feature_profile.R

enum class UiResourceLookup(val key: String, @DrawableRes val drawableId: Int) {
    Ui76MDoneEmail("Ui76MDoneEmail", R.drawable.ui_76m_done_email),
    Ui74EMiniPencil("Ui74EMiniPencil", R.drawable.ui_74e_mini_pencil);

    companion object {
        @DrawableRes
        fun lookup(key: String): Int = entries.first { it.key == key }.drawableId
    }
}
