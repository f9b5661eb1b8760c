/*
 * Shows the locate-branch card: g gives its layout, j collects the title, subtitle and image
 * children into an AvatarCardBinding, and i loads the image, sets translated texts and attaches a
 * click listener built with this section. The Translator is injected lazily through Koin.
 */
package com.sc.feature_profile.ui.profile.items

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.AvatarCardBinding
import coil.load
import com.google.android.material.imageview.ShapeableImageView
import com.sc.feature_profile.R
import com.sc.feature_profile.domain.entities.LocateBranchEntity
import eqwhbtf.an_2
import app.i18n.Translator
import androidx.viewbinding.ViewBindings
import app.profile.ui.LocateBranchClickListener
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class LocateBranchSection(val entity: LocateBranchEntity, val context: Context) : com.xwray.groupie.viewbinding.BindableItem<AvatarCardBinding>(),
    KoinComponent {

    val strings by inject<Translator>()

    override fun getLayout(): Int = R.layout.locate_branch_card

    override fun bind(binding: AvatarCardBinding, position: Int) {
        // secondText is handed to Coil's load as the image source; an empty value skips loading
        // and leaves the image view as it was.
        if (entity.secondText.isNotEmpty()) {
            binding.avatar.load(entity.secondText)
        }
        binding.title.text = strings.get(entity.firstText)
        // The subtitle does not depend on the entity; its Translator argument comes from a fixed
        // lookup.
        binding.subtitle.text = strings.get(an_2.a(23568))
        binding.root.setOnClickListener(LocateBranchClickListener(this))
    }

    // A missing child fails with its resource name.
    override fun initializeViewBinding(view: View): AvatarCardBinding {
        // The cast comes before any lookup, so a root that is not a ConstraintLayout throws
        // ClassCastException rather than the named NullPointerException below.
        val layout = view as ConstraintLayout
        var missingId = R.id.locateBranchLabel
        val title: AppCompatTextView? = ViewBindings.findChildViewById(view, missingId)
        if (title != null) {
            missingId = R.id.locateBranchSearch
            val subtitle: AppCompatTextView? = ViewBindings.findChildViewById(view, missingId)
            if (subtitle != null) {
                missingId = R.id.mapImageView
                val avatar: ShapeableImageView? = ViewBindings.findChildViewById(view, missingId)
                if (avatar != null) {
                    return AvatarCardBinding(layout, title, subtitle, avatar)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException(an_2.a(23570) + resourceName)
    }
}
