/*
 * Shows one about entry as a card: g gives the card layout, j turns the inflated view into a
 * TextItemBinding, and i fills such a binding with the entity name passed through the Translator
 * and sets a click listener on the root. The Translator, navigation actions and analytics are
 * resolved lazily from Koin on first access, so the Koin graph must be running before i first
 * reads strings.
 */
package com.sc.feature_profile.ui.profile.items

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.TextItemBinding
import com.sc.analytics.StandardAnalytics
import com.sc.feature_profile.R
import com.sc.feature_profile.navigation.ProfileInnerNavigationActions
import app.domain.fields.AboutSectionEntity
import eqwhbtf.an_2
import app.i18n.Translator
import androidx.viewbinding.ViewBindings
import listeners.AboutSectionClickListener
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AboutSection(val entity: AboutSectionEntity) : com.xwray.groupie.viewbinding.BindableItem<TextItemBinding>(), KoinComponent {

    val strings by inject<Translator>()
    val navigationActions by inject<ProfileInnerNavigationActions>()
    val analytics by inject<StandardAnalytics>()

    override fun getLayout(): Int = R.layout.about_card_item

    override fun bind(binding: TextItemBinding, position: Int) {
        // The displayed title is whatever the Translator returns for entity.name, not the raw
        // name.
        binding.title.text = strings.get(entity.name)
        binding.root.setOnClickListener(AboutSectionClickListener(this, 0))
    }

    // The two image views are only checked for presence; a missing child fails with its resource name.
    override fun initializeViewBinding(view: View): TextItemBinding {
        val layout = view as ConstraintLayout
        // missingId always holds the id most recently tried, so the throw below names whichever
        // lookup first returned null.
        var missingId = R.id.aboutTitle
        val title: AppCompatTextView? = ViewBindings.findChildViewById(view, missingId)
        if (title != null) {
            missingId = R.id.appCompatImageView
            if (ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) != null) {
                missingId = R.id.info
                if (ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) != null) {
                    return TextItemBinding(layout, title)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException(an_2.a(33826) + resourceName)
    }
}
