/*
 * Renders the wallet management screen and one card row for each credit card. The view model
 * supplies a screen state through a state flow and the card list through LiveData, and both are
 * read as Compose state, so a change to either recomposes the screen. The state decides what is
 * shown: a spinner while loading, an error sheet that leaves the screen, or the card list. Each
 * row builds a card face image key from the card's product codes and picks its image layout from
 * the image loader's state. The view model is passed into every row and to the row's add button.
 */
package com.sc.feature_portfolio.wallets.wallet_management

import android.annotation.SuppressLint
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import coil.compose.AsyncImagePainter
import coil.compose.rememberImagePainter
import com.sc.core_model.entities.CreditCardEntity
import com.sc.feature_portfolio.wallets.ui.WalletViewStates
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.compose.LocalTranslations
import com.sc.ui_components.dialog.DialogMode
import com.sc.ui_components.dialog.ProtonBottomSheetDialog
import com.sc.ui_components.trustmarkspinner.TrustmarkSpinner
import com.sc.ui_resources.R
import eqwhbtf.an_2
import org.koin.androidx.compose.getViewModel
import app.localization.CommonStrings
import app.theme.ThemeColor
import typography.TextStyles

/**
 * The Material Scaffold passes PaddingValues to its content lambda, and the content here ignores
 * them, so the lint warning about that unused parameter is suppressed.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun WalletManagementScreen(
    walletManagementViewModel: WalletManagementViewModel = getViewModel(),
    backButtonClick: () -> Unit,
) {
    // Calling collectAsState without an initial value reads the flow's current value at once, so
    // the state is never absent.
    val viewState by walletManagementViewModel.viewState.collectAsState()
    // observeAsState starts from the LiveData's current value and is null until the LiveData first
    // holds one.
    val creditCards by walletManagementViewModel.creditCards.observeAsState()

    Scaffold(
        modifier =
            Modifier
                .safeDrawingPadding()
                .background(ThemeColor.SurfaceColor.ScreenBackground.color()),
        topBar = {
            if (viewState != WalletScreenState.LoadingState) {
                WalletManagementAppBar(
                    { backButtonClick() },
                    LocalTranslations.current.translate(an_2.a(39128), null),
                )
            }
        },
        content = {
            when (viewState) {
                is WalletScreenState.LoadingState -> TrustmarkSpinner()
                is WalletScreenState.ErrorState ->
                    ProtonBottomSheetDialog(
                        icon = ProtonIcons.WarningCircle,
                        title = CommonStrings.CommonErrors.errorMessageTitle(),
                        message = CommonStrings.CommonErrors.errorMessageBody(),
                        mode = DialogMode.Error,
                        primaryButtonText = CommonStrings.CommonButtons.okButton(),
                        dismissOnBackPress = true,
                        dismissOnClickOutside = true,
                        onDismiss = { backButtonClick() },
                        onPrimaryButtonClick = { backButtonClick() },
                    )
                is WalletScreenState.LoadedState -> {
                    // While the card list is still null the loaded state shows an empty content
                    // area; neither the list nor the empty-state view is drawn.
                    creditCards?.let { creditCardEntities ->
                        if (creditCardEntities.isNotEmpty()) {
                            // The column fills the whole content area, so the list background
                            // covers the screen even when only a few cards are listed.
                            Column(
                                modifier =
                                    Modifier
                                        .fillMaxWidth(1f)
                                        .fillMaxHeight()
                                        .background(ThemeColor.SurfaceColor.ListBackground.color())
                                        .padding(horizontal = 15.dp),
                            ) {
                                Text(
                                    modifier =
                                        Modifier
                                            .testTag(an_2.a(39126))
                                            .padding(top = 25.dp, bottom = 10.dp),
                                    text = LocalTranslations.current.translate(an_2.a(39127), null),
                                    color = ThemeColor.ResourceColor.BlackRes.color(),
                                    style = TextStyles.screenTitle,
                                )

                                LazyColumn(
                                    modifier = Modifier,
                                ) {
                                    // Each card entity becomes one lazily composed row, and all
                                    // rows share the same view model instance.
                                    items(
                                        items = creditCardEntities,
                                    ) { item ->
                                        CardItem(
                                            modifier = Modifier,
                                            item = item,
                                            viewModel = walletManagementViewModel,
                                        )
                                    }
                                }
                            }
                        } else {
                            // An empty but non-null list is the only case that shows the
                            // no-eligible-wallet content.
                            NoEligibleWalletContent()
                        }
                    }
                }
            }
        },
    )
    // Called outside the Scaffold, so it is composed on every pass whatever the screen state is.
    WalletViewStates(walletManagementViewModel)
}

/**
 * Draws one credit card as a bordered card. The card face image is on the left, the display name
 * and account number are stacked to its right, and the add button sits below the image.
 */
@Composable
fun CardItem(
    modifier: Modifier = Modifier,
    item: CreditCardEntity,
    viewModel: WalletManagementViewModel,
) {
    // The background colour is set through the modifier rather than the Card's own colour
    // parameter, and elevation is zero, so only the 1dp border outlines the card.
    Card(
        modifier =
            modifier
                .padding(vertical = 5.dp)
                .fillMaxWidth()
                .wrapContentHeight()
                .background(ThemeColor.ResourceColor.CardBackground.color()),
        shape = RoundedCornerShape(6.dp),
        border = BorderStroke(1.dp, ThemeColor.SurfaceColor.CardBorder.color()),
        elevation = 0.dp,
    ) {
        ConstraintLayout(
            modifier = Modifier.fillMaxSize(),
        ) {
            // The four references are filled by destructuring createRefs, and each one is bound to
            // a composable through constrainAs below.
            val (cardFaceImage, accountNumber, productName, bottomLayout) = createRefs()

            // card faces are keyed by the product code, joined with the sub-product code when there is one
            val productCode = item.productCode ?: an_2.a(48530)
            val subProductCode = item.subProductCode
            // For example, product code P with sub-product code S gives P, the separator and S
            // joined in that order; with no sub-product code the key is just P.
            val cardFaceKey =
                if (subProductCode != null) productCode + an_2.a(48531) + subProductCode else productCode
            // When there is no card face data, or its properties are empty, the URL falls back to
            // the same constant used for a missing product code, and the painter then loads from
            // that value.
            val cardFace = viewModel.cardFace.value
            val cardFaceUrl =
                if (cardFace != null && cardFace.properties.isNotEmpty()) {
                    // The lookup gives null when the key is not among the properties, and that
                    // null is passed on as the second argument.
                    "${cardFace.title}${cardFace.properties[cardFaceKey]}"
                } else {
                    an_2.a(48530)
                }

            // The same placeholder drawable is set for both loading and error, so a failed load
            // looks the same as one that is still in progress.
            val painter =
                rememberImagePainter(
                    data = cardFaceUrl,
                    builder = {
                        placeholder(R.drawable.ic_card_face_plachehoder)
                        error(R.drawable.ic_card_face_plachehoder)
                    },
                )
            val state = painter.state
            // While the painter is Loading or in Error, the placeholder is drawn smaller (80 by 50
            // dp) with wider margins and fill-width scaling. Any other state, such as Success,
            // uses the larger 100 by 70 dp layout with tighter margins and fit scaling, so the
            // row's layout shifts once the image arrives.
            if (state is AsyncImagePainter.State.Loading || state is AsyncImagePainter.State.Error) {
                Image(
                    painter = painter,
                    contentDescription = an_2.a(48533),
                    modifier =
                        Modifier
                            .constrainAs(cardFaceImage) {
                                start.linkTo(parent.start, 10.dp)
                                // The image's end links to the name's start while the name's start
                                // links back to the image's end, so the two form a horizontal
                                // chain.
                                end.linkTo(productName.start, 10.dp)
                                top.linkTo(parent.top, 15.dp)
                                // Linking the image bottom to the button area's top, while that
                                // area's top links back to the image bottom, chains them
                                // vertically inside the card.
                                bottom.linkTo(bottomLayout.top, 12.dp)
                            }
                            .size(80.dp, 50.dp),
                    contentScale = ContentScale.FillWidth,
                )
            } else {
                Image(
                    painter = painter,
                    contentDescription = an_2.a(48532),
                    modifier =
                        Modifier
                            .constrainAs(cardFaceImage) {
                                start.linkTo(parent.start, 0.dp)
                                end.linkTo(productName.start, 0.dp)
                                top.linkTo(parent.top, 5.dp)
                                bottom.linkTo(bottomLayout.top, 5.dp)
                            }
                            .size(100.dp, 70.dp),
                    contentScale = ContentScale.Fit,
                )
            }

            // Both text lines carry this same test tag, so a lookup by the tag matches two nodes
            // in each card.
            val cardTextTag = an_2.a(48534)
            Text(
                text = item.displayName,
                modifier =
                    Modifier
                        .constrainAs(productName) {
                            start.linkTo(cardFaceImage.end, 0.dp)
                            top.linkTo(parent.top, 15.dp)
                            end.linkTo(parent.end, 10.dp)
                        }
                        .testTag(cardTextTag),
                color = ThemeColor.ResourceColor.BlackRes.color(),
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TextStyles.cardTitle,
            )

            // The account number is aligned with the name's start and sits 5dp below it; like the
            // name, it is cut to one line with an ellipsis.
            Text(
                text = item.accountNumber,
                modifier =
                    Modifier
                        .constrainAs(accountNumber) {
                            start.linkTo(productName.start, 0.dp)
                            top.linkTo(productName.bottom, 5.dp)
                            end.linkTo(parent.end, 10.dp)
                        }
                        .testTag(cardTextTag),
                color = ThemeColor.ResourceColor.BlackRes.color(),
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TextStyles.cardSubtitle,
            )

            Column(
                modifier =
                    Modifier
                        .background(ThemeColor.ResourceColor.ButtonContainer.color(), RectangleShape)
                        .constrainAs(bottomLayout) {
                            // The area has no end constraint and no width modifier, so it is only
                            // as wide as its content and is anchored to the card's start.
                            top.linkTo(cardFaceImage.bottom)
                            bottom.linkTo(parent.bottom)
                            start.linkTo(parent.start)
                        },
            ) {
                // The button receives both the view model and this card's entity, so each row's
                // button works on its own card.
                AddWalletManagementButton(viewModel, item)
            }
        }
    }
}
