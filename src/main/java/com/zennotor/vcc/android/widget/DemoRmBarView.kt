/*
 * Provides the top bar of a chat screen, with a back button, a client logo and a consultant block
 * made of avatar, name and subtitle. The host switches between logo and consultant info through
 * showLogo/hideLogo and showConsultantInfo/hideConsultantInfo, and calls setDynamicStyle to apply
 * colours and the logo from the injected styleProvider. The avatarEnabled flag is shared state:
 * showConsultantInfo uses it to decide whether the avatar is shown, and it also sets the alignment
 * of the info layout.
 */
package com.zennotor.vcc.android.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import dagger.internal.Preconditions
import javax.inject.Inject
import timber.log.Timber
import com.di.InjectionContext
import com.makeramen.roundedimageview.RoundedImageView
import com.zennotor.util.renderAvatar
import com.zennotor.util.extensions.bindView
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.interaction.model.FastCustomizationConfig
import com.zennotor.vcc.shared.configuration.IStyleProvider
import com.zennotor.vcc.shared.interaction.avatars.AvatarData

import app.olp.components.DaggerLibuiComponent

private const val DESIGN_MODE_CONSULTANT_NAME_TEXT = "Turbo Stefan 3000"
private const val DESIGN_MODE_CONSULTANT_SUBTITLE_TEXT = "Konsultant lajwbombu"

class DemoRmBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    @Inject
    lateinit var styleProvider: IStyleProvider

    /**
     * Read lazily, so styleProvider is first touched after injection. The config is fetched once
     * and reused by every later setDynamicStyle call.
     */
    private val fastCustomizationConfig: FastCustomizationConfig by lazy { styleProvider.fastCustomizationConfig }

    private val backButton: ImageView by bindView(this, R.id.button_back)
    private val lbLogo: ImageView by bindView(this, R.id.lb_logo)

    private val consultantNameText: TextView by bindView(this, R.id.consultant_name_text)
    private val consultantSubtitleText: TextView by bindView(this, R.id.consultant_subtitle_text)
    private val avatarImageView: RoundedImageView by bindView(this, R.id.consultant_avatar)
    private val consultantInfoLayout: LinearLayout by bindView(this, R.id.consultant_info_layout)

    /**
     * The setter can hide the avatar but never shows it again. For example, with the avatar
     * visible, setting false makes it GONE and centres the info. Setting true afterwards leaves it
     * GONE and only aligns the info to END, until showConsultantInfo runs.
     */
    var avatarEnabled = true
        set(enabled) {
            field = enabled
            avatarImageView.visibility = if (avatarImageView.visibility == View.VISIBLE && avatarEnabled) View.VISIBLE else View.GONE
            consultantInfoLayout.gravity = if (avatarEnabled) Gravity.END else Gravity.CENTER_HORIZONTAL
        }

    init {
        // Inflated first, because the bindView lookups in both branches below need the children.
        View.inflate(context, R.layout.rm_bar_view_layout, this)

        if (!isInEditMode) {
            DemoRmBarView_MembersInjector.injectStyleProvider(this,
                Preconditions.checkNotNull((InjectionContext.getUiComponent() as DaggerLibuiComponent).coreComponent.styleProvider(),
                    "Cannot return null from a non-@Nullable component method"))
        } else {
            // In the layout editor no injection happens, so sample name and subtitle text are
            // filled in instead.
            setConsultantNameText(DESIGN_MODE_CONSULTANT_NAME_TEXT)
            setConsultantTitleText(DESIGN_MODE_CONSULTANT_SUBTITLE_TEXT)
        }
    }

    private fun setConsultantNameText(content: CharSequence) {
        Timber.d("setConsultantNameText, content: $content")

        consultantNameText.visibility = View.VISIBLE
        consultantNameText.text = content
    }

    private fun setConsultantTitleText(content: CharSequence) {
        Timber.d("setConsultantTitleText, content: $content")

        consultantSubtitleText.visibility = View.VISIBLE
        consultantSubtitleText.text = content
    }

    /**
     * Leaves the logo as it is. Call showLogo separately if it should take this space.
     */
    fun hideConsultantInfo() {
        Timber.d("hideConsultantInfo")

        avatarImageView.visibility = View.GONE
        consultantNameText.visibility = View.GONE
        consultantSubtitleText.visibility = View.GONE
    }

    fun setConsultantAvatar(avatarData: AvatarData?) {
        // Any bitmap AvatarUtils renders for the given data is set here, without changing
        // visibility. Visibility is controlled by showConsultantInfo and avatarEnabled.
        avatarImageView.setImageBitmap(renderAvatar(context, avatarData))
    }

    fun hideLogo() {
        lbLogo.visibility = View.GONE
    }

    fun showLogo() {
        lbLogo.visibility = View.VISIBLE
    }

    /**
     * Must be called after injection, because it reads styleProvider and the lazy config.
     */
    fun setDynamicStyle() {
        styleProvider.setTextViewTextColor(consultantNameText, fastCustomizationConfig.clientConsultantNameColor)
        styleProvider.setTextViewTextColor(consultantSubtitleText, fastCustomizationConfig.clientConsultantTitleColor)

        val clientLogo = fastCustomizationConfig.clientLogo
        styleProvider.setImageViewImage(lbLogo, clientLogo)
    }

    fun setBackButtonVisible(visible: Boolean) {
        backButton.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setOnBackButtonClickListener(listener: (View) -> Unit) {
        backButton.setOnClickListener(listener)
    }

    /**
     * Hides the logo and shows both text lines. The avatar becomes visible only while
     * avatarEnabled is true.
     */
    fun showConsultantInfo(name: String, title: String) {
        Timber.d("showConsultantInfo")

        lbLogo.visibility = View.GONE
        avatarImageView.visibility = if (!avatarEnabled) View.GONE else View.VISIBLE
        setConsultantNameText(name)
        setConsultantTitleText(title)
    }
}
