/*
 * Renders a review prompt inside a dialog and hands a positive rating to the Play in-app review
 * flow. The prompt is shown either as a rounded pop-up card or as a full-screen page.
 * AppReviewScreen hosts AppReviewContent, which remembers whether a face has been picked and which
 * index from 0 to 4 it was. Picking a face in StarsSelector sets both at once, and every title,
 * caption, image, padding and bottom-bar variant is then derived from them on recomposition. The
 * bottom bars only call back through onDismiss and onReview, so launching the review and closing
 * the dialog stay in AppReviewScreen.
 */
package com.sc.feature_authentication.ui.appReview

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.google.android.play.core.review.ReviewManagerFactory
import com.sc.core_config.LocalStringResolver
import com.sc.core_utils.NoCoverageGenerated
import com.sc.retail.authentication.ui.authentication.R
import com.sc.ui.proton.button.ProtonButton
import com.sc.ui.proton.button.ProtonSecondaryButton
import com.sc.ui.proton.theme.ProtonComposeTheme
import app.theme.ThemeColor
import app.localization.CommonStrings
import review.ReviewCompleteListener
import strings.StringDecryptor
import app.theme3.Typography

/**
 * Composes bottom bar for full screen version. It shows either the secondary and review buttons next to each other or only the secondary button.
 */

@Composable
fun FullScreenBottomBar(
    isReviewGiven: Boolean,
    isPositiveReview: Boolean,
    secondaryButtonText: String,
    onDismiss: () -> Unit,
    onReview: () -> Unit,
) {
    // The elevation draws a shadow that separates this footer from the content column above it.
    Surface(modifier = Modifier.fillMaxWidth(), elevation = 20.dp) {
        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(start = 30.dp, end = 30.dp, top = 15.dp, bottom = 15.dp)) {
            // Without a positive review this button is the only child, and its weight of 1
            // stretches it across the row. With one, it wraps its icon and text
            // and the review button takes the remaining width.
            ProtonSecondaryButton(
                onClick = onDismiss,
                modifier = (if (isReviewGiven && isPositiveReview) Modifier else Modifier.weight(1f))
                    .testTag(StringDecryptor.decrypt(37275)),
                text = secondaryButtonText
            )

            // The review button appears only after a positive rating; a negative rating leaves
            // just the dismiss button.
            if (isReviewGiven && isPositiveReview) {
                Spacer(modifier = Modifier.width(15.dp))
                ProtonButton(
                    onClick = onReview,
                    modifier = Modifier
                        .weight(1f)
                        .testTag(StringDecryptor.decrypt(37276))) { Text(CommonStrings.CommonButtons.reviewButton()) }
            }
        }
    }
}

/**
 * Composes bottom bar for popup version. It has one clickable surface ( full box )
 * It always dismisses and, once a positive review is given, launches the review first.
 */

@Composable
fun PopUpBottomBar(
    isReviewGiven: Boolean,
    isPositiveReview: Boolean,
    boxRoundCornerRadius: Float,
    secondaryButtonText: String,
    onDismiss: () -> Unit,
    onReview: () -> Unit,
) {
    // A thin divider separates the card content from the full-width button at its base.
    Divider(
        color = ThemeColor.ThemeAttrColor.GlobalDividerColorAttr.composeColor(),
        thickness = 0.3.dp
    )
    // The button's bottom corners use the card's radius, so it fills the card's rounded base; its
    // top corners stay square against the divider.
    ProtonButton(
        onClick = {
            if (isReviewGiven && isPositiveReview) {
                // The review is launched before dismissing; before a rating, or after a negative
                // one, the tap only dismisses.
                onReview()
            }
            onDismiss()
        },
        modifier = Modifier
            .fillMaxWidth()
            .height(65.dp)
            .testTag(StringDecryptor.decrypt(7276)),
        buttonShape = RoundedCornerShape(bottomStart = boxRoundCornerRadius.dp, bottomEnd = boxRoundCornerRadius.dp),
        textColor = ThemeColor.ResourceColor.BlackRes.composeColor(),
        backgroundColor = ThemeColor.ThemeAttrColor.GlobalBackgroundColorAttr.composeColor(),
    ) { Text(text = secondaryButtonText) }
}

/**
 * Lays out five tappable faces spread across the width and reports the tapped face as an index
 * from 0 (leftmost) to 4 (rightmost). AppReviewContent treats only indices above 2 as positive.
 */
@Composable
fun StarsSelector(starsHorizontalPadding: Float, selectStar: (Int) -> Unit) {
    Row(
        modifier = Modifier
            .padding(horizontal = starsHorizontalPadding.dp)
            .fillMaxWidth()
            .testTag(StringDecryptor.decrypt(7278)),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        // The two lowest faces are static drawables and the three higher ones are looping
        // animations. All are 45dp, so SpaceBetween leaves equal gaps between them.
        ImageEmoji(R.drawable.ic_nps_face_00) { selectStar(0) }
        ImageEmoji(R.drawable.ic_nps_face_01) { selectStar(1) }
        AnimationEmoji(com.sc.ui_resources.R.raw.nps_emoji_07) { selectStar(2) }
        AnimationEmoji(com.sc.ui_resources.R.raw.nps_emoji_09) { selectStar(3) }
        AnimationEmoji(com.sc.ui_resources.R.raw.nps_emoji_10) { selectStar(4) }
    }
}

/**
 * Shows a static face; clickable comes before size, so the tap target is exactly the 45dp image.
 */
@Composable
fun ImageEmoji(emojiIcon: Int, onEmojiClick: () -> Unit) {
    Image(
        painter = painterResource(id = emojiIcon),
        contentDescription = null,
        modifier = Modifier
            .clickable(
                onClick = onEmojiClick
            )
            .size(45.dp),
        contentScale = ContentScale.FillWidth,
    )
}

/**
 * Shows an animated face by embedding a Lottie view in the composition.
 */
@Composable
fun AnimationEmoji(
    lottieAnimation: Int,
    onEmojiClick: () -> Unit,
) {
    // The factory runs once when the view is created, so the animation starts as soon as the face
    // appears and loops forever. There is no update block, so a different lottieAnimation passed
    // on a later recomposition does not reach the existing view.
    AndroidView(
        factory = {
            (LottieAnimationView(it).apply {
                setAnimation(lottieAnimation)
                repeatCount = LottieDrawable.INFINITE
                playAnimation()
            })
        },
        modifier =
        Modifier
            .clickable(
                onClick = onEmojiClick
            )
            .size(45.dp)
            .testTag(StringDecryptor.decrypt(7254))
    )
}

/**
 * Holds the rating state and picks every visible element from it. showAsAPopUp switches between a
 * 32dp-rounded card sized to its content and a square-cornered page that fills the dialog.
 */
@Composable
fun AppReviewContent(
    showAsAPopUp: Boolean = false,
    onDismiss: () -> Unit,
    onReview: () -> Unit,
) {
    // Set to true on the first tap and never reset, which hides the selector for the rest of this
    // composition.
    var isReviewGiven by remember {
        mutableStateOf(false)
    }

    // -1 means nothing has been picked. The value is only shown once isReviewGiven is true, so the
    // initial -1 never produces a negative result by itself.
    var appReviewStars by remember {
        mutableStateOf(-1)
    }
    // Reading the state into locals gives every branch below the same values during this
    // recomposition.
    val reviewGiven = isReviewGiven
    val starsSelected = appReviewStars
    // only the two happiest emojis count as a positive review
    val isPositiveReview = starsSelected > 2
    // There are three title keys: one before rating, one for a positive result and one for a
    // negative result. For example, picking index 2 gives the negative title, because 2 > 2 is
    // false.
    val modalTitle = if (reviewGiven)
        if (isPositiveReview) LocalStringResolver.current.getString(StringDecryptor.decrypt(7257), null) else LocalStringResolver.current.getString(
            StringDecryptor.decrypt(7258), null
        )
    else
        LocalStringResolver.current.getString(StringDecryptor.decrypt(7259), null)

    // Modifier.then(Modifier) adds nothing, so the pop-up keeps its content size while the
    // full-screen version fills the dialog.
    val rootModifier = Modifier
        .then(if (showAsAPopUp) Modifier else Modifier.fillMaxSize())
    val columnModifier = if (showAsAPopUp) Modifier else Modifier.fillMaxHeight()
    val boxRoundCornerRadius = if (showAsAPopUp) 32f else 0f
    // The card is inset horizontally by its corner radius plus 4: 32 + 4 = 36dp in pop-up mode and
    // 0 in full screen.
    val boxPaddingHorizontal = if (showAsAPopUp) (boxRoundCornerRadius + 4) else 0f
    val captionVerticalPadding = if (showAsAPopUp) 20f else 30f
    val startsHorizontalPaddingPaddingValue = if (showAsAPopUp) 20f else 30f
    val imageTopPadding = if (showAsAPopUp) 40f else 0f
    // A negative result in full screen gets 90dp above the title and other full-screen states get
    // 52dp. In the pop-up, a negative result gets 52dp and other states get 30dp.
    val textTopPadding =
        if (reviewGiven && !isPositiveReview) { // negative case
            if (!showAsAPopUp) 90f else 52f
        } else {
            if (showAsAPopUp) 30f else 52f
        }
    // The pop-up always puts 30dp below the title; full screen uses 54dp after a positive rating
    // and 46dp otherwise.
    val textBottomPadding = if (showAsAPopUp) 30f else if (reviewGiven && isPositiveReview) 54f else 46f
    val captionBottomPadding = if (showAsAPopUp) 30f else 0f

    // Before rating, a neutral image shows; afterwards, the positive or negative image matches the
    // title.
    val image =
        if (reviewGiven) { // Show Success or Negative feedBack
            if (isPositiveReview)
                R.drawable.ic_app_review_positive
            else
                R.drawable.ic_app_review_negative
        } else {
            R.drawable.ic_app_review
        }

    Box(
        modifier = rootModifier
            .padding(horizontal = boxPaddingHorizontal.dp)
            .background(Color.White, RoundedCornerShape(boxRoundCornerRadius.dp))
            .testTag(StringDecryptor.decrypt(7261))
    ) {
        Column(
            modifier = columnModifier,
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // In full screen, this weighted spacer pairs with the one above the bottom bar to
            // centre the content vertically and push the bar to the bottom.
            if (!showAsAPopUp) {
                Spacer(modifier = Modifier.weight(1f))
            }
            Image(
                painter = painterResource(id = image),
                contentDescription = null,
                modifier = Modifier
                    .padding(
                        start = 20.dp, top = imageTopPadding
                            .dp, end = 20.dp
                    )
                    .testTag(StringDecryptor.decrypt(7262)),
            )
            Text(
                text = modalTitle,
                modifier = Modifier
                    .padding(
                        start = captionVerticalPadding.dp, top = textTopPadding.dp,
                        end = captionVerticalPadding.dp, bottom = textBottomPadding.dp,
                    )
                    .testTag(StringDecryptor.decrypt(7263)),
                style = Typography.cardTitle.copy(color = ThemeColor.ResourceColor.BlackRes.composeColor()),
                textAlign = TextAlign.Center,
            )
            // The caption exists only after rating. It has no top padding, so it sits directly
            // under the title, and captionVerticalPadding sets its start and end insets.
            if (reviewGiven) { // Show Success or Negative feedBack
                val caption = if (isPositiveReview)  // Positive
                    LocalStringResolver.current.getString(StringDecryptor.decrypt(7264), null)
                else  // Negative
                    LocalStringResolver.current.getString(StringDecryptor.decrypt(7265), null)

                Text(
                    text = caption,
                    modifier = Modifier
                        .padding(
                            start = captionVerticalPadding.dp, top = 0.dp,
                            end = captionVerticalPadding.dp, bottom = captionBottomPadding.dp,
                        )
                        .testTag(StringDecryptor.decrypt(7266)),
                    style = Typography.bodyMediumMuted.copy(
                        color = ThemeColor.ResourceColor.BlackRes.composeColor()),
                    textAlign = TextAlign.Center,
                )
            }
            // The selector is removed once a face is tapped, so the rating cannot be changed
            // afterwards.
            if (!reviewGiven) { // start selection
                StarsSelector(
                    startsHorizontalPaddingPaddingValue,
                    { selectedStar: Int -> isReviewGiven = true; appReviewStars = selectedStar }
                )
                Spacer(modifier = Modifier.height(40.dp))
            }

            // Before rating, the bottom button shows a resolved label. Afterwards it shows the
            // common cancel label, with the review button beside it after a positive rating in
            // full screen.
            val primaryBtnTitle = if (reviewGiven)
                CommonStrings.CommonButtons.cancelButton()
            else
                LocalStringResolver.current.getString(StringDecryptor.decrypt(7260), null)

            // The pop-up gets a single full-width button; the full screen gets a footer with one
            // or two buttons.
            if (showAsAPopUp)
                PopUpBottomBar(
                    reviewGiven, isPositiveReview, boxRoundCornerRadius,
                    primaryBtnTitle, onDismiss, onReview
                )
            else { // full screen
                Spacer(modifier = Modifier.weight(1f))
                FullScreenBottomBar(
                    reviewGiven, isPositiveReview, primaryBtnTitle,
                    onDismiss, onReview
                )
            }
        }
    }
}

/**
 * Hosts the review content in a dialog without the platform width limit, so the full-screen
 * variant can cover the whole screen.
 */
@Composable
@NoCoverageGenerated
fun AppReviewScreen(showAsAPopUp: Boolean = false, onDismiss: () -> Unit) {
    val context = LocalContext.current
    // The cast throws ClassCastException unless the local context is an Activity; the review
    // manager below is created from that activity.
    val actContext = context as android.app.Activity
    ProtonComposeTheme {
    // onDismissRequest does nothing, so back presses and outside taps do not close the dialog;
    // closing is left to the onDismiss callback.
    Dialog(
        onDismissRequest = { },
        properties = DialogProperties(
            usePlatformDefaultWidth = false
        )
    ) {
        // onReview creates a review manager, requests a review flow and attaches
        // ReviewCompleteListener with the manager and activity. The request completes
        // asynchronously, while onDismiss is called straight away without waiting for it.
        AppReviewContent (
            showAsAPopUp,
            onDismiss =  { onDismiss() },
            onReview = {

                val manager = ReviewManagerFactory.create(actContext)
                val request = manager.requestReviewFlow()
                request.addOnCompleteListener(
                    ReviewCompleteListener(
                        manager,
                        actContext
                    ))
                onDismiss() // Dismiss the screen
            }
        )
    }
    }
}
