/*
 * Builds the help-and-about screen. HelpAndAboutScreen wraps a PopupScreen titled from the view
 * model and fills it through NestedGroupList. NestedGroupList turns the view model's featureConfig
 * groups into HelpItemEntityGroup values, drops language items when switching isn't offered, and
 * draws each row with GroupListItem. A long press on the footer sets checkedState, which shows
 * EnvironmentDialog; picking an entry writes shared preferences and ends the process. The
 * composables share savedState, languageChanged and checkedState through the view model.
 */
package com.sc.feature_authentication.ui.helpAndAbout

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.widget.Toast
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentRecomposeScope
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.sc.core_config.LocalStringProvider
import com.sc.core_config.domain.entities.FaqHelpDetailProperty
import com.sc.core_utils.hasContent
import com.sc.feature_authentication.data.entities.HelpItemActionMethod
import com.sc.feature_authentication.data.entities.HelpItemActionType
import com.sc.feature_authentication.data.entities.HelpItemEntity
import com.sc.feature_authentication.data.entities.HelpItemEntityGroup
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.popupscreen.PopupScreen
import crypto.StringDecryptor
import kotlin.system.exitProcess
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel
import app.localization.AppConfig2
import app.theme.ThemeColor
import typography.ThemeTypography

/**
 * Shows each string as a centered, clickable row in a vertically scrolling dialog. The dialog
 * ignores back presses and outside taps and its dismiss handler is empty, so choosing an entry
 * through onEnvironmentSelected is the only way to act on it.
 */
@Composable
private fun EnvironmentDialog(
    environmentList: List<String>,
    onEnvironmentSelected: (String) -> Unit
) {
    Dialog(
        onDismissRequest = {},
        properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
    ) {
        Column(
            modifier = Modifier
                .background(color = Color.White, shape = RectangleShape)
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
        ) {
            environmentList.forEach {
                Text(
                    text = it,
                    modifier = Modifier
                        .clickable {
                            onEnvironmentSelected(it)
                        }
                        .padding(10.dp)
                        .fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    style = ThemeTypography.bodyLargeRelaxed
                )
            }
        }
    }

}

/**
 * Hosts the screen. When arguments is non-null it replaces viewModel.savedState on every
 * composition, and NestedGroupList later reads that bundle to decide whether the language item is
 * offered.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun HelpAndAboutScreen(
    viewModel: HelpAndAboutViewModel = koinViewModel(),
    arguments: Bundle?,
    onBackPressed: () -> Unit
) {
    val scaffoldState = rememberScaffoldState()
    arguments?.let {
        viewModel.savedState = arguments
    }
    val context = LocalContext.current
    val recomposeScope = currentRecomposeScope
    // Starts as false and is collected only while the lifecycle is at least started, so changes
    // made while the screen is stopped arrive on return.
    val languageChanged: Boolean by viewModel.languageChanged.collectAsStateWithLifecycle(initialValue = false)
    // Recompose the screen whenever the language flag changes
    LaunchedEffect(languageChanged) {
        // LaunchedEffect also runs once on first composition, so this fires at least once; each
        // change of the flag restarts it and forces a rebuild with freshly localized texts.
        recomposeScope.invalidate()
    }
    val title = viewModel.getTitleText()
    PopupScreen(
        title,
        false,
        { onBackPressed() },
        contentBackgroundColor = ThemeColor.Base.Primary.color()
    ) {
        Scaffold(scaffoldState = scaffoldState) {
            NestedGroupList(viewModel, context)
        }
    }
    // checkedState is set only by the footer's long press. While it stays true the dialog is
    // composed, offering viewModel.helpTopics as choices.
    if (viewModel.checkedState.value) {
        EnvironmentDialog(
            viewModel.helpTopics,
            onEnvironmentSelected = { selectedEnvironment ->
                val prefs: SharedPreferences = context.applicationContext
                    .getSharedPreferences(StringDecryptor.decrypt(39054), Context.MODE_PRIVATE)
                val editor = prefs.edit()
                if (selectedEnvironment == StringDecryptor.decrypt(39057)) {
                    editor.remove(StringDecryptor.decrypt(39058))
                } else {
                    // Either branch is persisted with commit, which writes synchronously. That
                    // matters because exitProcess(0) follows right after the toast, and an
                    // asynchronous apply might not reach storage before the process ends.
                    editor.putString(StringDecryptor.decrypt(39058), selectedEnvironment)
                }
                editor.commit()
                Toast.makeText(
                    context,
                    StringDecryptor.decrypt(39059) +
                            selectedEnvironment +
                            StringDecryptor.decrypt(39060), Toast.LENGTH_SHORT
                ).show()
                exitProcess(0)
            }
        )
    }
}

/**
 * Draws one bordered row. The leading icon and the title/subtitle column take 85% of the width,
 * and SpaceBetween pushes the action icon to the end. clickable comes before padding, so the 13dp
 * padding is part of the tap area.
 */
@Composable
private fun GroupListItem(
    leadingIcon: ProtonIcons,
    leadingIconColor: ThemeColor = ThemeColor.Base.Primary,
    title: String,
    subtitle: String? = null,
    actionIcon: ProtonIcons,
    actionIconColor: ThemeColor,
    onClick: () -> Unit = {}
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .border(1.dp, ThemeColor.Base.Border.color(), RoundedCornerShape(6.dp))
            .background(ThemeColor.Base.Surface.color())
            .clickable { onClick() }
            .padding(13.dp),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(0.85f)
        ) {
            ProtonIcon(
                icon = leadingIcon,
                color = leadingIconColor,
                size = 24.dp
            )
            Column(
                modifier = Modifier.padding(start = 15.dp)
            ) {
                Text(
                    text = title,
                    style = ThemeTypography.bodyMedium.copy(color = ThemeColor.Base.Primary.color())
                )
                // The subtitle appears only when hasContent is true; the ?: "" only satisfies the
                // nullable type.
                if (subtitle.hasContent()) {
                    Text(
                        text = subtitle ?: "",
                        style = ThemeTypography.bodySmall.copy(color = ThemeColor.Neutral.Muted.color())
                    )
                }
            }
        }
        ProtonIcon(
            icon = actionIcon,
            color = actionIconColor,
            size = 24.dp
        )
    }
}

/**
 * Builds its data inside the LazyColumn content lambda, so the grouping and filtering are redone
 * whenever that lambda runs.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun NestedGroupList(
    viewModel: HelpAndAboutViewModel,
    context: Context
) {
    LazyColumn(
        modifier = Modifier
            .padding(horizontal = 15.dp)
    ) {
        // Maps action method names to handlers and is passed to menuGroupItemAction for every
        // item. Only the HANDLE_LANGUAGE entry is ever added here.
        val functionMap = mutableMapOf<String, () -> Unit>()
        val localeManager = viewModel.languageManager
        // If savedState is null, null != false holds, so the handler is added whenever
        // canSwitchLanguage is true. If the bundle lacks the label key, getBoolean returns false
        // and the handler is left out.
        if (localeManager.canSwitchLanguage() && viewModel.savedState?.getBoolean(viewModel.label) != false) {
            val languageChangeHandler = viewModel.handleLanguage()
            functionMap[HelpItemActionMethod.HANDLE_LANGUAGE.value] = languageChangeHandler
        }

        // Each FaqHelpDetailProperty in the configured list becomes one HelpItemEntityGroup, in
        // the same order.
        val groupOfItems = viewModel.featureConfig.value
        val nestedGroupList = groupOfItems.map { groupItems ->
            val itemList = groupItems.items.filter {
                // When the language handler exists, every item is kept. Otherwise a LINK item is
                // dropped when its localized value equals the HANDLE_LANGUAGE value, and a POPUP
                // item is dropped when its popupName equals it. Any other action type throws. For
                // example, a POPUP whose popupName is HANDLE_LANGUAGE shows only when the handler
                // exists.
                val value = functionMap[HelpItemActionMethod.HANDLE_LANGUAGE.value]
                if (value != null) {
                    return@filter true
                } else {
                    val type = it.action.type
                    return@filter when (type) {
                        HelpItemActionType.LINK.value -> {
                            val url = viewModel.localize(it.action.value)
                            url != HelpItemActionMethod.HANDLE_LANGUAGE.value
                        }

                        HelpItemActionType.POPUP.value -> {
                            it.action.value.primaryText != HelpItemActionMethod.HANDLE_LANGUAGE.value
                        }

                        else -> {
                            throw Exception(StringDecryptor.decrypt(37387))
                        }
                    }
                }
            }.map {
                // Icon names and the group title are looked up in getUrlMap, so a name missing
                // from that map yields null.
                val onItemClick = HelpAndAboutMenuAction(viewModel, context, it, functionMap)
                HelpItemEntity(
                    prefixIcon = viewModel.urlMap[it.leadingIconName.orEmpty()],
                    suffixIcon = viewModel.urlMap[it.suffixIconName.orEmpty()],
                    title = it.title,
                    subTitle = it.subtitle,
                    onClick = onItemClick
                )
            }
            HelpItemEntityGroup(viewModel.urlMap[groupItems.title], itemList)
        }

        // Each group is one lazy item: its title, then its rows, each placed 15dp below the
        // previous one.
        nestedGroupList.forEach { itemEntityGroups ->
            item {
                Column(
                    modifier = Modifier
                        .padding(vertical = 20.dp)
                ) {
                    Text(
                        itemEntityGroups.title,
                        style = ThemeTypography.bodyMedium.copy(color = ThemeColor.Base.Primary.color())
                    )
                    itemEntityGroups.itemList.forEach { itemEntity ->
                        Box(
                            modifier = Modifier.padding(top = 15.dp)
                        ) {
                            // Icons are resolved against uiResources at draw time rather than when
                            // the entities are built.
                            GroupListItem(
                                leadingIcon = itemEntity.getLeadingIcon(viewModel.uiResources),
                                title = itemEntity.title,
                                subtitle = itemEntity.subTitle,
                                actionIcon = itemEntity.getSuffixIcon(viewModel.uiResources),
                                actionIconColor = itemEntity.getActionIconColor(),
                                onClick = itemEntity.onClick
                            )
                        }
                    }

                }
            }
        }

        // The footer holds the version text and, below it, the environment label that opens the
        // dialog.
        item {
            Text(
                text = viewModel.getTitle(),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 20.dp),
                color = ThemeColor.Base.Hint.color(),
                textAlign = TextAlign.Center,
                style = ThemeTypography.bodyMedium
            )
            // The environment label comes from LocalStringProvider, with null as the second
            // argument.
            val environmentText = LocalStringProvider.current.getString(StringDecryptor.decrypt(31391), null)
            val localeProvider: AppConfig2 = get()
            Text(
                text = environmentText,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 5.dp)
                    // A long press opens the environment selection
                    .combinedClickable(
                        enabled = !localeProvider.isTermsAccepted,
                        onLongClick = {
                            if (!viewModel.localeProvider.isTermsAccepted) {
                                viewModel.checkedState.value = true
                            }
                        },
                        onClick = {}
                    ),
                color = ThemeColor.Base.Link.color(),
                textAlign = TextAlign.Center,
                style = ThemeTypography.bodyMedium.copy(lineHeight = 24.sp)
            )
        }

        // Leaves 20dp of space after the footer at the end of the list.
        item {
            Spacer(modifier = Modifier.height(20.dp))
        }
    }
}
