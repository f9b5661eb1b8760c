/*
 * Builds a Material app bar from an inflated layout that holds a toolbar, a profile avatar slot, a
 * Lottie notification bell and a Compose-backed new-message icon. The init block finds every view
 * once, caches it in a non-null field, tints the icons with the theme text color and attaches
 * click listeners that receive this bar. Later calls only change those cached views. The tint
 * setters recolor icons, the profile setters switch between an image and initials, and
 * setAppBarIconAndActionClick chooses which of the two alert items is shown.
 */
package com.sc.ui_components.appbar

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.compose.runtime.Composable
import androidx.core.internal.view.SupportMenuItem
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import ui.binding.ToolbarProfileBinding
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieProperty
import app.lottie.KeyPath
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.imageview.ShapeableImageView
import com.sc.ui_components.R
import crypto.StringLookup
import listeners.BellClickListener
import listeners.ClickEvents
import listeners.MenuItemClickListener
import listeners.ProfileClickListener
import listeners.SmileyClickListener
import listeners.TintCallback
import app.theme.ThemeColor

/**
 * JvmOverloads generates the one-, two- and three-argument view constructors, so the bar can be
 * inflated from XML, with attrs defaulting to null and defStyle to 0.
 */
class CommonAppBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : AppBarLayout(context, attrs, defStyle) {

    // Runs when an app bar action is clicked; only acts while the new message icon is shown.
    var appBarClickHandler: () -> Unit = {}

    /**
     * Assigned once in init, and every public method reaches the toolbar, avatar and initials
     * views through it.
     */
    private var binding: ToolbarProfileBinding

    private val badgeActionProvider: BadgeActionProvider
    private val notificationBellView: LottieAnimationView
    private val chatSmileyComposeView: ChatSmileyComposeView

    init {
        // Inflating with this as the parent attaches the layout's views as children, which is what
        // lets the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.common_app_bar, this)

        // Every required view must be present, otherwise the missing id is reported.
        val toolbar: MaterialToolbar =
            findViewById<MaterialToolbar>(R.id.commonToolBar)
                ?: throw NullPointerException(StringLookup.lookup(49168) + resources.getResourceName(R.id.commonToolBar))

        // Each lookup throws at once and names the missing resource id, so a broken layout fails
        // here rather than on a later call.
        val binding = ToolbarProfileBinding(
            this,
            toolbar,
            findViewById<FrameLayout>(R.id.profileEntryPointFrameLayout)
                ?: throw NullPointerException(StringLookup.lookup(49168) + resources.getResourceName(
                    R.id.profileEntryPointFrameLayout
                )),
            findViewById<ShapeableImageView>(R.id.profileImageView) ?: throw NullPointerException(
                StringLookup.lookup(49168) + resources.getResourceName(
                    R.id.profileImageView
                )
            ),
            findViewById<TextView>(R.id.profileInitialsTextView)
                ?: throw NullPointerException(StringLookup.lookup(49168) + resources.getResourceName(
                    R.id.profileInitialsTextView
                ))
        )
        this.binding = binding

        // The unchecked cast throws when the bell item has no BadgeActionProvider, so the menu
        // must attach one for the bar to construct.
        badgeActionProvider = (binding.toolbar.menu.findItem(R.id.appBarBell) as? SupportMenuItem)?.supportActionProvider as BadgeActionProvider
        notificationBellView =
            badgeActionProvider.actionView.findViewById(R.id.notificationBellView)

        // The same cast pattern applies to the new-message item, whose action view must contain
        // chatSmileyView.
        chatSmileyComposeView =
            ((binding.toolbar.menu.findItem(R.id.appNewMessage) as? SupportMenuItem)?.supportActionProvider as ChatSmileyActionProvider).actionView.findViewById(
                R.id.chatSmileyView
            )

        // With a null outline provider the view has no outline, so no elevation shadow is drawn.
        outlineProvider = null
        fitsSystemWindows = true

        // The color is resolved once and reused, so the menu icons, navigation icon and avatar
        // stroke all start the same.
        val globalTextTint = ThemeColor.ThemeAttrColor.GlobalTextColorAttr.resolveColorInt(context)

        changeMenuItemTint(globalTextTint)
        changeNavigationItemTint(globalTextTint)
        changeProfileImageTint(globalTextTint)
        // The bell starts visible and the new-message item hidden.
        setNewMessageMenuVisible(false)

        binding.toolbar.setOnMenuItemClickListener(MenuItemClickListener(this))
        binding.contentContainer.setOnClickListener(ProfileClickListener(this))
        chatSmileyComposeView.setOnClickListener(SmileyClickListener(this))
        notificationBellView.setOnClickListener(BellClickListener(this))
    }

    /**
     * Exactly one alert item is ever visible. True shows new-message and hides the bell, and false
     * does the reverse.
     */
    private fun setNewMessageMenuVisible(visible: Boolean) {
        binding.toolbar.menu.findItem(R.id.appNewMessage).isVisible = visible
        binding.toolbar.menu.findItem(R.id.appBarBell).isVisible = !visible
    }

    fun setClickEvents(clickEvents: ClickEvents?) {

    }

    /**
     * Icons that are null are skipped. The Lottie bell has no static drawable, so a value callback
     * on a key path recolors it instead.
     */
    fun changeMenuItemTint(@ColorInt color: Int) {
        binding.toolbar.menu.let { menu ->
            for (i in 0 until menu.size()) {
                val menuItem: MenuItem = menu.getItem(i)
                menuItem.icon?.setTint(color)
            }
        }

        val bellMenuItem: MenuItem = binding.toolbar.menu.findItem(R.id.appBarBell)
        notificationBellView.addValueCallback(
            KeyPath(StringLookup.lookup(49171)),
            LottieProperty.K,
            TintCallback(color)
        )
    }

    /**
     * changeNavigationItemTint only tints the drawable present at that moment, so call it again
     * after setting a new icon.
     */
    fun changeNavigationItemIcon(icon: Drawable?) {
        binding.toolbar.setNavigationIcon(icon)
    }

    fun changeNavigationItemTint(@ColorInt color: Int) {
        binding.toolbar.navigationIcon?.setTint(color)
    }

    fun changeProfileImageTint(@ColorInt color: Int) {
        binding.avatarImage.strokeColor = ColorStateList.valueOf(color)
    }

    /**
     * Unread tracking lives in the bell's provider, and this bar keeps no unread state of its own.
     */
    fun monitorUnreadMessage(fragment: Fragment, useLottieBadge: Boolean = false) {
        badgeActionProvider.monitorUnreadMessage(fragment, useLottieBadge)
    }

    /**
     * Only the initials are hidden, and the avatar image keeps whatever it last showed.
     */
    fun onProfileImageUnknownResponseReceived() {
        binding.titleText.isVisible = false
    }

    /**
     * For example, with true the new-message item shows and appBarClickHandler calls
     * beforeClickNotification. With false the bell shows and the handler does nothing. Each call
     * replaces both the handler and the visibility.
     */
    fun setAppBarIconAndActionClick(
        isNewMessage: Boolean = false,
        beforeClickNotification: () -> Unit = {},
    ) {
        appBarClickHandler = { if (isNewMessage) beforeClickNotification() }
        setNewMessageMenuVisible(isNewMessage)
    }

    /**
     * Each call replaces whatever Compose content the new-message icon showed before.
     */
    fun setComposeView(content: @Composable () -> Unit) {
        chatSmileyComposeView.setContent {
            content()
        }
    }

    fun setNavigationItemListener(clickListener: View.OnClickListener) {
        binding.toolbar.setNavigationOnClickListener(clickListener)
    }

    fun setProfileIconVisible(isVisible: Boolean) {
        binding.contentContainer.isVisible = isVisible
    }

    /**
     * Setting an image hides the initials and makes the avatar visible.
     */
    fun setProfileImage(drawable: Drawable?) {
        binding.titleText.isVisible = false
        binding.avatarImage.isVisible = true
        binding.avatarImage.setImageDrawable(drawable)
    }

    /**
     * The drawable is cleared but the image view's visibility is left unchanged, so the initials
     * appear over an empty avatar.
     */
    fun setProfileInitials(initials: String) {
        binding.titleText.isVisible = true
        binding.titleText.text = initials
        binding.avatarImage.setImageDrawable(null)
    }

    fun setSearchIconVisible(isVisible: Boolean) {
        binding.toolbar.menu.findItem(R.id.appBarSearch).isVisible = isVisible
    }
}
