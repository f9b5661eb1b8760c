/*
 * Shows a list of nickname rows in Compose, where each row switches between a read-only preview
 * and an inline text editor. UpdateNicknameList holds one listInEditMode flag and passes it to
 * every row. Each UpdateNicknameInputField keeps its own flag that decides whether it shows the
 * preview or the editor. The pencil button in the preview sets both flags, which dims the other
 * rows. Save and cancel in the editor clear both flags. The caller's isValidNickName and
 * shouldShowSaveButton decide which input is accepted and when saving is offered. A saved edit
 * goes back to the caller as a new EditableNicknameItem through updateNickname.
 */
package com.sc.feature_profile.ui.profile.customise

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.sc.core_config.LocalTranslations
import com.sc.core_utils.NoCoverageGenerated
import app.nickname.EditableNicknameItem
import app.session3.SessionStore
import strings.StringLookup
import app.theme.ThemeColor
import app.theme3.Typography

/**
 * Inline editor for one nickname row. It is composed only while the row's inEditMode flag is true,
 * so its local input state lasts only for one editing session.
 */
@NoCoverageGenerated
@Composable
fun UpdateNicknameEditMode(
    item: EditableNicknameItem,
    listInEditMode: MutableState<Boolean>,
    inEditMode: MutableState<Boolean>,
    updateNickname: (EditableNicknameItem) -> Unit,
    shouldShowSaveButton: (String, String) -> Boolean,
    isValidNickName: (String) -> Boolean,
    bsoiSessionManager: SessionStore
) {
    // Attached to the TextField below, so the DisposableEffect at the end can move focus into the
    // field when the editor appears.
    val focusRequester = FocusRequester()
    val focusManager = LocalFocusManager.current
    // Starts from the current nickname with the cursor at its end. For example, "Max" gives
    // TextRange(3). The value lives only while the editor is composed, so reopening the editor
    // starts again from item.nickname.
    val inputValue =
        remember { mutableStateOf(TextFieldValue(item.nickname, TextRange(item.nickname.length))) }
    Row(
        modifier = Modifier.fillMaxWidth().padding(start = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The same attribute colours both the rounded container and the TextField background, so
        // the field does not stand out from its frame.
        val textColor = ThemeColor.ThemeAttrColor.GlobalBackgroundColorSecondaryAttr
        Row(
            modifier = Modifier
                .padding(start = 10.dp)
                .fillMaxWidth(0.8f)
                .fillMaxHeight(0.75f)
                .background(textColor.composeColor(), RoundedCornerShape(5.dp)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The field is controlled: onValueChange only writes back text that passes
            // isValidNickName, so a rejected keystroke leaves the shown text unchanged. Deleting
            // down to empty is only possible if isValidNickName("") returns true.
            TextField(
                value = inputValue.value,
                onValueChange = {
                    if (isValidNickName(it.text)) {
                        inputValue.value = it
                    }
                },
                modifier = Modifier
                    .padding(start = 2.dp, end = 2.dp)
                    .weight(0.8f, true)
                    .fillMaxHeight(1f)
                    .focusRequester(focusRequester)
                    .testTag(StringLookup.lookup(20691)),
                textStyle = TextStyle(
                    color = ThemeColor.ThemeAttrColor.InputTextColorAttr.composeColor(),
                    fontWeight = FontWeight.Medium
                ),
                placeholder = {
                    Box {
                        // The placeholder is only shown while the input is empty
                        if (inputValue.value.text.length == 0) {
                            // While the input is empty, the device id from the session store is
                            // shown as the hint text.
                            Text(
                                text = bsoiSessionManager.deviceId.toString(),
                                modifier = Modifier.testTag(StringLookup.lookup(48242)),
                                color = ThemeColor.ThemeAttrColor.GlobalTextColorSecondaryAttr.composeColor(),
                                style = Typography.bodyMedium
                            )
                        }
                    }
                },
                singleLine = true,
                colors = TextFieldDefaults.textFieldColors(
                    textColor = ThemeColor.ThemeAttrColor.GlobalTextColorSecondaryAttr.composeColor(),
                    backgroundColor = textColor.composeColor(),
                    cursorColor = ThemeColor.ThemeAttrColor.GlobalTextColorSecondaryAttr.composeColor(),
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    disabledIndicatorColor = Color.Transparent
                )
            )
            // Both the original nickname and the current text go to the caller's predicate, which
            // alone decides whether the save button appears.
            if (shouldShowSaveButton(
                    item.nickname,
                    inputValue.value.text
                )
            ) {
                // A save is skipped only when both the current text and the original nickname are
                // empty. Otherwise both flags are cleared, which returns the row to preview and
                // undims the list. A copy of the item is then reported with the trimmed text and
                // every other field unchanged.
                Button(onClick = {
                    if (inputValue.value.text.length > 0 || item.nickname.length > 0) {
                        listInEditMode.value = false
                        inEditMode.value = false
                        updateNickname(
                            EditableNicknameItem(
                                inputValue.value.text.trim(),
                                item.name,
                                item.type,
                                item.id,
                                item.displayName
                            )
                        )
                    }
                },
                    modifier = Modifier
                        .padding(end = 10.dp)
                        .height(28.dp)
                        .width(68.dp),
                    shape = RoundedCornerShape(100),
                    contentPadding = PaddingValues(0.dp),
                    content = {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Icon(
                                painter = painterResource(
                                    UiResourceLookup.lookup(
                                        UiResourceLookup.Ui76MDoneEmail.key
                                    )
                                ),
                                contentDescription = "Localized description",
                                tint = ThemeColor.ThemeAttrColor.ActionsTextColorPrimaryAttr.composeColor()
                            )
                        }
                    }
                )
            }
        }

        // Cancel clears both flags without calling updateNickname, so the caller never sees the
        // discarded text. It also resets the input to the original nickname.
        TextButton(onClick = {
            listInEditMode.value = false
            inEditMode.value = false
            inputValue.value = TextFieldValue(item.nickname, TextRange(item.nickname.length))
        },
            modifier = Modifier.weight(0.2f, true),
            contentPadding = PaddingValues(0.dp)
        ) {
            Text(text = "")
        }
    }
    // Keyed on Unit, so it runs once each time the editor enters composition and requests focus
    // for the field. When the editor leaves composition, focus is cleared with force set to true.
    DisposableEffect(Unit) {
        focusRequester.requestFocus()
        onDispose {
            focusManager.clearFocus(true)
        }
    }
}

/**
 * One row container. It decides between preview and editor and handles the parent's request to
 * reset edit mode.
 */
@NoCoverageGenerated
@Composable
fun UpdateNicknameInputField(
    item: EditableNicknameItem,
    updateNickname: (EditableNicknameItem) -> Unit,
    listInEditMode: MutableState<Boolean>,
    resetNickNameEditMode: Boolean? = null,
    onResetNickNameEditMode: () -> Unit = {},
    shouldShowSaveButton: (String, String) -> Boolean,
    isValidNickName: (String) -> Boolean,
    bsoiSessionManager: SessionStore
) {
    // The row's own editing flag starts false. Because it is saveable, it is restored along with
    // saved state.
    val inputFieldInEditMode = rememberSaveable { mutableStateOf(false) }

    // This runs during composition. Only a row that is currently editing reacts to a reset request
    // of true. It drops back to preview and calls onResetNickNameEditMode, so a row that is not
    // editing never invokes the callback.
    if (resetNickNameEditMode == true && inputFieldInEditMode.value) {
        inputFieldInEditMode.value = false
        onResetNickNameEditMode()
    }

    Box(
        modifier = Modifier
            .background(
                ThemeColor.ThemeAttrColor.ItemBackgroundColorAttr.composeColor(),
                RoundedCornerShape(6.dp)
            )
            .height(70.dp)
            .fillMaxWidth(1f)
            .testTag(StringLookup.lookup(20698)),
        contentAlignment = Alignment.Center
    ) {
        // Exactly one branch is composed. Switching the flag removes the other branch and its
        // remembered state.
        if (!inputFieldInEditMode.value) {
            // The device id is passed as the name argument, so the preview's secondary line shows
            // it rather than item.name.
            UpdateNicknamePreviewMode(
                item.nickname,
                bsoiSessionManager.deviceId.toString(),
                listInEditMode,
                inputFieldInEditMode,
                bsoiSessionManager
            )
        } else if (inputFieldInEditMode.value) {
            UpdateNicknameEditMode(
                item,
                listInEditMode,
                inputFieldInEditMode,
                updateNickname,
                shouldShowSaveButton,
                isValidNickName,
                bsoiSessionManager
            )
        }
    }
}

/**
 * Top-level list. It creates the shared listInEditMode flag and hands the same parameters to every
 * row.
 */
@NoCoverageGenerated
@Composable
fun UpdateNicknameList(
    items: List<EditableNicknameItem>,
    onNicknameUpdate: (EditableNicknameItem) -> Unit,
    resetNickNameEditMode: Boolean? = null,
    onResetNickNameEditMode: () -> Unit = {},
    shouldShowSaveButton: (String, String) -> Boolean,
    isValidNickName: (String) -> Boolean,
    bsoiSessionManager: SessionStore
) {
    // Shared by all rows and true while a row is editing. It uses plain remember, unlike each
    // row's saveable flag.
    val listInEditMode = remember { mutableStateOf(false) }

    // A reset clears the shared flag here without calling the callback. Only the row that was
    // editing calls onResetNickNameEditMode.
    if (resetNickNameEditMode == true && listInEditMode.value) {
        listInEditMode.value = false
    }
    LazyColumn(
        modifier = Modifier.testTag(StringLookup.lookup(20704)),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        // Rows are built by index with no key, so a row's saved state is tied to its position in
        // items rather than to a particular item.
        items(items.size) { idx ->
            UpdateNicknameInputField(
                item = items[idx],
                updateNickname = onNicknameUpdate,
                listInEditMode = listInEditMode,
                resetNickNameEditMode = resetNickNameEditMode,
                onResetNickNameEditMode = onResetNickNameEditMode,
                shouldShowSaveButton,
                isValidNickName,
                bsoiSessionManager
            )
        }
    }
}

/**
 * Read-only row showing the display text, a secondary label line, and a pencil button that enters
 * edit mode.
 */
@NoCoverageGenerated
@Composable
fun UpdateNicknamePreviewMode(
    nickname: String,
    name: String,
    listInEditMode: MutableState<Boolean>,
    inEditMode: MutableState<Boolean>,
    bsoiSessionManager: SessionStore
) {
    // Alpha is 0.5 when the list is in edit mode but this row is not the one editing. For example,
    // if another row is editing, this row has listInEditMode true and inEditMode false, so it is
    // dimmed.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(10.dp)
            .alpha(if (listInEditMode.value && !inEditMode.value) .5f else 1f),
        verticalAlignment = Alignment.Top
    ) {
        Column(modifier = Modifier.fillMaxWidth(0.85f).fillMaxHeight()) {
            // Shows the nickname when it is non-empty and otherwise falls back to the device id.
            // This keeps the first line from ever being blank.
            Text(
                text = nickname.let {
                    if (nickname.length > 0) {
                        nickname
                    } else {
                        bsoiSessionManager.deviceId.toString()
                    }
                },
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = Typography.bodyMedium
            )

            // With a nickname, the line is the translated label, then the looked-up separator,
            // then name. For example, nickname "Max" gives label + separator + device id. Without
            // a nickname, only the label is shown, because the first line already shows the device
            // id.
            val pubIdText = name.let {
                if (nickname.length > 0) {
                    LocalTranslations.current.resolve(StringLookup.lookup(20710), null) +
                            StringLookup.lookup(20711) +
                            name
                } else {
                    LocalTranslations.current.resolve(StringLookup.lookup(20710), null)
                }
            }
            Text(
                text = pubIdText,
                color = ThemeColor.ThemeAttrColor.GlobalTextColorSecondaryAttr.composeColor(),
                style = Typography.bodySmallBold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                modifier = Modifier
                    .padding(top = 10.dp)
                    .testTag(StringLookup.lookup(20712))
            )
        }
        // Setting both flags puts this row into edit mode and marks the list as editing, which
        // dims the other rows through the alpha above. The negative vertical offset moves the
        // button upward from its place in the Row.
        IconButton(content = pencilIcon@{
            Icon(
                painter = painterResource(
                    UiResourceLookup.lookup(
                        UiResourceLookup.Ui74EMiniPencil.key
                    )
                ),
                modifier = Modifier.size(18.dp),
                contentDescription = null,
                tint = ThemeColor.ThemeAttrColor.ActionsTextColorPrimaryAttr.composeColor()
            )
        }, onClick = {
            listInEditMode.value = true
            inEditMode.value = true
        },
            modifier = Modifier.offset(16.dp, (-16).dp)
        )
    }
}
