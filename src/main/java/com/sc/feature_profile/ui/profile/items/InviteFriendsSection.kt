/*
 * Shows the invite-friends card: g gives its layout, j collects the image, button and label
 * children of the inflated view into an ActionButtonBinding, and i fills those views from the
 * entity. The Translator is injected lazily through Koin and is first read inside i.
 */
package com.sc.feature_profile.ui.profile.items

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ActionButtonBinding
import com.google.android.material.button.MaterialButton
import com.sc.feature_profile.R
import com.sc.feature_profile.domain.entities.InviteFriendsEntity
import eqwhbtf.an_2
import app.i18n.Translator
import androidx.viewbinding.ViewBindings
import app.settings.icons.SettingsIconMapper
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class InviteFriendsSection(val entity: InviteFriendsEntity) : com.xwray.groupie.viewbinding.BindableItem<ActionButtonBinding>(), KoinComponent {

    val strings by inject<Translator>()

    override fun getLayout(): Int = R.layout.invite_friends_card

    override fun bind(binding: ActionButtonBinding, position: Int) {
        // fourthText is mapped to an icon id; when the mapper gives null the image view is left
        // untouched, so an unmapped value keeps the layout's own image instead of failing.
        val mgmIconInt = SettingsIconMapper.iconIdForSetting(entity.fourthText)
        if (mgmIconInt != null) {
            binding.icon.setImageResource(mgmIconInt.toInt())
        }
        // secondText feeds the label and firstText the button, both through the Translator.
        binding.label.text = strings.get(entity.secondText)
        binding.button.text = strings.get(entity.firstText)
    }

    // A missing child fails with its resource name.
    override fun initializeViewBinding(view: View): ActionButtonBinding {
        // missingId follows each lookup, so the exception names the first child that came back
        // null; the root is cast to ConstraintLayout only after the image and button are found.
        var missingId = R.id.inviteFriendImageView
        val imageView: AppCompatImageView? = ViewBindings.findChildViewById(view, missingId)
        if (imageView != null) {
            missingId = R.id.inviteFriendsButton
            val button: MaterialButton? = ViewBindings.findChildViewById(view, missingId)
            if (button != null) {
                val layout = view as ConstraintLayout
                missingId = R.id.inviteFriendsLabel
                val label: AppCompatTextView? = ViewBindings.findChildViewById(view, missingId)
                if (label != null) {
                    return ActionButtonBinding(layout, imageView, button, label)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException(an_2.a(23381) + resourceName)
    }
}
