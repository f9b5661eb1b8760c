/*
 * Shows a house-view web page in a popup, wrapped in a modal bottom sheet layout whose sheet holds
 * WeChat share options, and sends analytics when the screen opens, closes or shares. Two pieces of
 * remembered state drive it: isFloat picks the system bar colours and is cleared on the way out,
 * and showShareSheet asks for the sheet and is cleared whenever the sheet hides. Back presses
 * close an open sheet first and only leave the screen once it is hidden.
 */
package com.sc.invest.ui.house_views

import android.annotation.SuppressLint
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.sc.analytics.StandardAnalytics
import com.sc.analytics.analyticsEnum.AppKey
import com.sc.invest.share.ui.shareMenuContent
import com.sc.invest.share.wechat.WeChatSDKManager
import eqwhbtf.an_2
import androidx.compose.foundation.shape.RoundedCornerShape
import kotlinx.coroutines.launch
import org.koin.androidx.compose.get
import share.ShareIntentHelper
import theme.ColorPalette.ResourceColor
import unnamed.OperationAnalyticsID
import app.filter.ui.WealthStateHolder

/**
 * The lint suppression covers the scope.launch that runs directly in the composable body while a
 * share sheet is requested.
 */
@SuppressLint("CoroutineCreationDuringComposition")
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun HouseViewsWebPageScreen(
    pageUrl: String,
    title: String,
    desc: String,
    articleType: String,
    imgUrl: String,
    onBackPressed: () -> Unit,
    onClickLogin: () -> Unit,
    onShareClick: () -> Unit = {},
) {
    val context = LocalContext.current
    val analytics: StandardAnalytics = get()
    val systemUiController = rememberSystemUiController()
    // Starts true and is only set false just before leaving, through back or close, so the last
    // recomposition takes the second colour branch.
    val isFloat = remember { mutableStateOf(true) }
    val showShareSheet = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    // Returning true allows every transition; the callback only keeps showShareSheet in step, so a
    // swipe-away does not leave the flag true and launch show() again on the next recomposition.
    val shareSheetState =
        rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Hidden,
            confirmValueChange = {
                // A sheet that gets dismissed is no longer requested
                if (it == ModalBottomSheetValue.Hidden) {
                    showShareSheet.value = false
                }
                true
            },
        )
    // Keyed on Unit, this runs once when the screen enters composition, not on recomposition, and
    // sets the page title before the navigation event is sent.
    LaunchedEffect(Unit) {
        analytics.trackScreen(AppKey.HouseViewMobile.value)
        analytics.setPageData(title)
        analytics.sendPageWithData(
            OperationAnalyticsID.navigation.value,
            mutableMapOf(an_2.a(12410) to WealthStateHolder.segmentCode),
        )
    }

    // The first branch passes black with false and the second passes a light white with true,
    // chosen only by isFloat.
    if (isFloat.value) {
        systemUiController.setStatusBarColor(ResourceColor.BlackRes.composeColor(), false)
    } else {
        systemUiController.setStatusBarColor(ResourceColor.WhiteLightRes.composeColor(), true)
    }

    // While the flag stays true, every recomposition launches another show(), so each path that
    // closes the sheet also clears the flag.
    if (showShareSheet.value) {
        scope.launch { shareSheetState.show() }
    }

    // Always enabled, so system back is always caught here: the first press hides an open sheet,
    // and a press with the sheet hidden leaves the screen.
    BackHandler(true) {
        if (shareSheetState.currentValue != ModalBottomSheetValue.Hidden) {
            showShareSheet.value = false
            scope.launch {
                shareSheetState.hide()
            }
        } else {
            isFloat.value = false
            onBackPressed()
        }
    }

    ModalBottomSheetLayout(
        sheetContent = {
            shareMenuContent(
                onClickWechat = {
                    scope.launch {
                        // Both WeChat handlers share the same page fields and differ only in
                        // isFavourite, false here and true for the timeline option; each clears
                        // the flag before hiding the sheet.
                        WeChatSDKManager.shareUrl(
                            pageUrl,
                            title,
                            desc,
                            imgUrl,
                            isFavourite = false,
                        )
                        showShareSheet.value = false
                        shareSheetState.hide()
                    }
                },
                onClickWechatTimeline = {
                    scope.launch {
                        WeChatSDKManager.shareUrl(
                            pageUrl,
                            title,
                            desc,
                            imgUrl,
                            isFavourite = true,
                        )
                        showShareSheet.value = false
                        shareSheetState.hide()
                    }
                },
            )
        },
        modifier = Modifier.fillMaxWidth(),
        sheetState = shareSheetState,
        sheetShape = RoundedCornerShape(32),
    ) {
        // Close sends the HouseViewClose event and then leaves the same way back does; share sends
        // the HouseViewShare event and then hands the title, URL and description to
        // ShareIntentHelper instead of opening the sheet.
        HouseViewsWebPopupContent(
            pageUrl = pageUrl,
            onClickClose = {
                isFloat.value = false
                analytics.sendPageWithData(OperationAnalyticsID.HouseViewClose.value,
                mutableMapOf(an_2.a(25706) to WealthStateHolder.segmentCode))
                onBackPressed()
            },
            onClickShare = {
                analytics.sendPageWithData(OperationAnalyticsID.HouseViewShare.value,
                    mutableMapOf(an_2.a(25685) to WealthStateHolder.segmentCode))
                ShareIntentHelper.share(context, title, pageUrl, desc)
                onShareClick()
            },
            onClickLogin = onClickLogin,
            segmentChosen = WealthStateHolder.segmentChosen,
        )
    }
}

/**
 * The form HouseViewsWebPageFragment calls: onDismissRequest is the screen's back action (both
 * leave the page), and onShareClick runs after the screen's own share. The fragment opens only
 * for a signed-in user (AuthenticationRequiredDialogFragment) and gives no login action.
 */
@Composable
fun HouseViewsWebPageScreen(
    pageUrl: String,
    title: String,
    desc: String,
    articleType: String,
    imgUrl: String,
    onDismissRequest: () -> Unit,
    onShareClick: () -> Unit,
) {
    HouseViewsWebPageScreen(
        pageUrl = pageUrl,
        title = title,
        desc = desc,
        articleType = articleType,
        imgUrl = imgUrl,
        onBackPressed = onDismissRequest,
        onClickLogin = {},
        onShareClick = onShareClick,
    )
}
