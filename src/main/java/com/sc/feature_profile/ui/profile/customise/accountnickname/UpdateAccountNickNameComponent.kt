/*
 * Renders an editable list of account nicknames in which each row either shows the current
 * nickname with a pencil button or an inline text field with Save and Cancel.
 * UpdateAccountNicknameList creates one shared listInEditMode flag and a LazyListState, and passes
 * them to every row through ComposeAccountNicknameInputField. Each row keeps its own saveable edit
 * flag and switches between UpdateAccountNicknamePreviewMode and UpdateAccountNicknameEditMode.
 * The shared flag lets only one row edit at a time and dims the other rows. Validation, duplicate
 * checks, ellipsizing and the save-button rule come from the caller as lambdas, and a saved result
 * goes back through onNicknameUpdate.
 */
package com.sc.feature_profile.ui.profile.customise.accountnickname

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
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
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.localization.localizedText
import app.theme.ThemeColor.ThemeAttrColor
import com.sc.core_utils.NoCoverageGenerated
import com.sc.feature_profile.R
import com.sc.feature_profile.ui.profile.customise.NickNameNotesComposable
import eqwhbtf.an_2
import kotlinx.coroutines.launch
import app.nickname.EditableNicknameItem
import strings.getNotesMessage
import strings.notesTitle
import app.theme3.Typography

/**
 * One list row. It picks preview or edit content from its own edit flag, owns the bottom padding
 * that the edit content enlarges for the last row, and passes the caller's lambdas through
 * unchanged.
 */
@Composable
@NoCoverageGenerated
fun ComposeAccountNicknameInputField(
    item: EditableNicknameItem,
    updateNickname: (EditableNicknameItem) -> Unit,
    listInEditMode: MutableState<Boolean>,
    resetNickNameEditMode: Boolean? = null,
    onResetNickNameEditMode: () -> Unit = {},
    isDuplicateNickName: (List<EditableNicknameItem>, String) -> Boolean,
    isValidNickName: (String) -> Boolean,
    items: List<EditableNicknameItem>,
    updateValidationError: () -> Unit = {},
    shouldShowSaveButton: (String, String) -> Boolean,
    getEllipsizedAccountNickName: (String, String) -> String,
    isLastItem: Boolean,
    listState: LazyListState,
    lastItemIndex: Int,
    isValidLengthNickName: (String) -> Boolean
) {
    // rememberSaveable keeps this row's edit flag across configuration changes, as it does for
    // the list-wide flag.
    val inputFieldInEditMode = rememberSaveable { mutableStateOf(false) }
    // Owned here but written by the edit content, which sets 90.dp while the last row is focused
    // and 0.dp otherwise.
    var cardBottomPadding = remember { mutableStateOf(0.dp) }
    // An external reset request ends editing during composition and is acknowledged through
    // onResetNickNameEditMode. Only a row that was actually editing calls the callback, so a row
    // in preview ignores a null or false request.
    if (resetNickNameEditMode != null && resetNickNameEditMode && inputFieldInEditMode.value) {
        inputFieldInEditMode.value = false
        onResetNickNameEditMode()
    }

    // The bottom padding is applied before the background, so the extra space under the last row
    // stays uncoloured and the 60.dp card keeps its size.
    Box(
        modifier = Modifier.padding(bottom = cardBottomPadding.value)
            .background(ThemeAttrColor.GlobalBackgroundColorPrimaryAttr.composeColor(), RoundedCornerShape(6.dp))
            .height(60.dp)
            .fillMaxWidth(1f)
            .testTag(an_2.a(33344)),
        contentAlignment = Alignment.Center
    ) {

        // Preview is shown whenever this row is not editing, so in the edit branch below the row's
        // own flag is always true.
        if (!inputFieldInEditMode.value) {
            UpdateAccountNicknamePreviewMode(
                item.nickname,
                item.name,
                listInEditMode,
                inputFieldInEditMode,
                getEllipsizedAccountNickName
            )
        } else {
            if (inputFieldInEditMode.value) UpdateAccountNicknameEditMode(
                item = item,
                listInEditMode = listInEditMode,
                inEditMode = inputFieldInEditMode,
                updateNickname = updateNickname,
                isDuplicateNickName = isDuplicateNickName,
                isValidNickName = isValidNickName,
                items = items,
                updateValidationError = updateValidationError,
                shouldShowSaveButton = shouldShowSaveButton,
                isLastItem = isLastItem,
                cardBottomPadding = cardBottomPadding,
                listState = listState,
                lastItemIndex = lastItemIndex,
                isValidLengthNickName = isValidLengthNickName
            )
        }
    }
}

/**
 * Inline editor for one nickname. Its text state starts from the current display value, Save
 * validates and reports through the caller's lambdas, Cancel discards the edit, and both clear the
 * shared and per-row edit flags.
 */
@Composable
internal fun UpdateAccountNicknameEditMode(
    item: EditableNicknameItem,
    listInEditMode: MutableState<Boolean>,
    inEditMode: MutableState<Boolean>,
    updateNickname: (EditableNicknameItem) -> Unit,
    isDuplicateNickName: (List<EditableNicknameItem>, String) -> Boolean,
    isValidNickName: (String) -> Boolean,
    items: List<EditableNicknameItem>,
    updateValidationError: () -> Unit = {},
    shouldShowSaveButton: (String, String) -> Boolean,
    isLastItem: Boolean,
    cardBottomPadding: MutableState<Dp>,
    listState: LazyListState,
    lastItemIndex: Int,
    isValidLengthNickName: (String) -> Boolean
) {
    val focusRequester = FocusRequester()
    // The focus manager is captured during composition so that onDispose can clear focus after
    // this content leaves.
    val focusManager = LocalFocusManager.current

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 5.dp, bottom = 5.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // With no nickname the field starts from a fixed string, otherwise from displayName, which
        // is then assumed non-null. This same value is later passed to shouldShowSaveButton as the
        // original text and restored by Cancel.
        val cardInput = if (item.nickname.isEmpty()) an_2.a(33356) else item.displayName!!
        val scope = rememberCoroutineScope()
        // Remembered without a key, so the edited text survives recomposition while this row stays
        // in edit mode. The caret starts at the end, e.g. for "Savings" TextRange(7) puts it after
        // the last letter.
        val input = remember {
            mutableStateOf(
                TextFieldValue(
                    text = cardInput,
                    selection = TextRange(cardInput.length)
                )
            )
        }
        Row(
            modifier = Modifier
                .padding(start = 10.dp)
                .fillMaxWidth(0.8f)
                .fillMaxHeight(1f)
                .background(ThemeAttrColor.GlobalBackgroundColorSecondaryAttr.composeColor(), RoundedCornerShape(5.dp)),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            TextField(
                value = input.value,
                onValueChange = { value ->
                    // Allow the text to be updated if it's a valid length or if the text is getting shorter,
                    // so the user can still delete characters even if the text is too long
                    if (isValidLengthNickName(value.text) || value.text.length < input.value.text.length) {
                        input.value = value
                    }
                },
                textStyle = TextStyle(
                    color = ThemeAttrColor.GlobalColorContrastAttr.composeColor(),
                    fontWeight = FontWeight.Medium
                ),
                colors = TextFieldDefaults.textFieldColors(
                    backgroundColor = ThemeAttrColor.GlobalBackgroundColorSecondaryAttr.composeColor(),
                    textColor = ThemeAttrColor.GlobalTextColorSecondaryAttr.composeColor(),
                    cursorColor = ThemeAttrColor.GlobalTextColorSecondaryAttr.composeColor(),
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    disabledIndicatorColor = Color.Transparent
                ),
                placeholder = {
                    Box {
                        // The label appears only while the field is empty and only if the item
                        // supplies a nicknameLabel.
                        if (input.value.text.isEmpty()) {
                            item.nicknameLabel?.let {
                                Text(
                                    text = it,
                                    color = ThemeAttrColor.GlobalTextColorSecondaryAttr.composeColor(),
                                    style = Typography.bodyMedium
                                )
                            }
                        }
                    }
                },
                modifier = Modifier
                    .padding(start = 2.dp, end = 2.dp)
                    .weight(0.8f, true)
                    .fillMaxHeight(1f)
                    .testTag(an_2.a(33357))
                    .onFocusChanged {
                        // Leave room below the last card and scroll it into view while it is being edited
                        if (it.isFocused && isLastItem) {
                            // Extra space under the last card lets it scroll above the keyboard
                            // area. Because the focus request in the DisposableEffect below fires
                            // on entry, this runs as soon as the last row starts editing.
                            cardBottomPadding.value = 90.dp
                            scope.launch {
                                // scrollToItem runs in a coroutine because it suspends, and the
                                // scope comes from rememberCoroutineScope so it is tied to this
                                // composition.
                                listState.scrollToItem(lastItemIndex)
                            }
                        } else {
                            // Any focus loss, or focus on a row that isn't last, drops the extra
                            // padding.
                            cardBottomPadding.value = 0.dp
                        }
                    }
                    .focusRequester(focusRequester),
                singleLine = true
            )
            // The caller decides from the original and current text whether Save appears, so for
            // example an unchanged value can hide the button.
            if (shouldShowSaveButton(cardInput, input.value.text)) {
                Button(
                    modifier = Modifier
                        .padding(end = 10.dp)
                        .height(28.dp)
                        .width(68.dp),
                    shape = RoundedCornerShape(100),
                    onClick = {
                        if (input.value.text.isNotEmpty() || item.nickname.isNotEmpty()) {
                            // Both edit flags are cleared before validation, so the row returns to
                            // preview whether the save is accepted or rejected.
                            listInEditMode.value = false
                            inEditMode.value = false
                            // Duplicate and validity checks run on the untrimmed text, while the
                            // stored value below is trimmed.
                            if (!isDuplicateNickName(
                                    items,
                                    input.value.text
                                ) && isValidNickName(input.value.text)
                            ) {
                                // A new item is built from the trimmed input, with all identifying
                                // fields copied from the original, and handed to the caller.
                                updateNickname(
                                    EditableNicknameItem(
                                        input.value.text.trim(),
                                        item.name,
                                        item.type,
                                        item.id,
                                        item.displayName,
                                        accountNumber = item.accountNumber,
                                        productIndex = item.productIndex
                                    )
                                )
                            } else {
                                // Rejected input is not kept: the row has already left edit mode
                                // and the caller is only told a validation error occurred.
                                updateValidationError()
                            }
                        }
                    },
                    contentPadding = PaddingValues(0.dp)
                ) {
                    Text(
                        text = localizedText.UpdateNickName.save(),
                        color = ThemeAttrColor.GlobalColorContrastAttr.composeColor(),
                        textAlign = TextAlign.Center,
                        style = Typography.labelLarge.copy(fontWeight = FontWeight.Medium, fontSize = 12.sp)
                    )
                }
            }
        }

        // Cancel resets the text to its starting value and leaves edit mode without calling
        // updateNickname, so nothing is reported to the caller.
        TextButton(
            modifier = Modifier
                .weight(0.2f),
            contentPadding = PaddingValues(0.dp),
            onClick = {
                listInEditMode.value = false
                inEditMode.value = false
                input.value = TextFieldValue(
                    text = cardInput,
                    selection = TextRange(cardInput.length)
                )
            }
        ) {
            Text(
                text = localizedText.UpdateNickName.cancel(),
                textAlign = TextAlign.Center,
                color = ThemeAttrColor.GlobalTextColorSecondaryAttr.composeColor(),
                style = Typography.labelLarge.copy(fontWeight = FontWeight.Medium, fontSize = 12.sp)
            )
        }
    }
    // Keyed on Unit, so it runs once when edit content enters composition. Focus is requested so
    // the keyboard opens, and on disposal focus is force-cleared so the keyboard closes when the
    // row returns to preview.
    DisposableEffect(Unit) {
        focusRequester.requestFocus()
        onDispose {
            focusManager.clearFocus(true)
        }
    }
}

/**
 * Top-level list. It owns the one-at-a-time edit flag and the scroll state shared by all rows, and
 * places the notes section under the list.
 */
@Composable
@NoCoverageGenerated
fun UpdateAccountNicknameList(
    items: List<EditableNicknameItem>,
    onNicknameUpdate: (EditableNicknameItem) -> Unit,
    resetNickNameEditMode: Boolean? = null,
    onResetNickNameEditMode: () -> Unit = {},
    isDuplicateNickName: (List<EditableNicknameItem>, String) -> Boolean,
    isValidNickName: (String) -> Boolean,
    updateValidationError: () -> Unit = {},
    shouldShowSaveButton: (String, String) -> Boolean,
    getEllipsizedAccountNickName: (String, String) -> String,
    isValidLengthNickName: (String) -> Boolean
) {
    // Shared by every row. A true value blocks the pencil buttons and dims rows that are not
    // editing.
    val listInEditMode = rememberSaveable { mutableStateOf(false) }
    // The reset request also clears the shared flag here, because a row's own reset handling
    // clears only its per-row flag.
    if (resetNickNameEditMode != null && resetNickNameEditMode && listInEditMode.value) {
        listInEditMode.value = false
    }
    val listState = rememberLazyListState()

    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        // weight with fill = false lets the list shrink to its content but never grow past the
        // remaining height, so the notes below stay visible.
        LazyColumn(
            modifier = Modifier.weight(1f, fill = false),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            state = listState
        ) {
            // These are recomputed per composed item. For three items, the item at index 2 gets
            // isLastItem true and lastItemIndex 2, and the others get false.
            var isLastItem = false
            var lastItemIndex = 0
            items(items) { item ->
                if (items.indexOf(item) == items.size - 1) {
                    isLastItem = true
                    lastItemIndex = items.size - 1
                } else isLastItem = false
                ComposeAccountNicknameInputField(
                    item = item,
                    updateNickname = onNicknameUpdate,
                    listInEditMode = listInEditMode,
                    resetNickNameEditMode = resetNickNameEditMode,
                    onResetNickNameEditMode = onResetNickNameEditMode,
                    isDuplicateNickName = isDuplicateNickName,
                    isValidNickName = isValidNickName,
                    items = items,
                    updateValidationError = updateValidationError,
                    shouldShowSaveButton = shouldShowSaveButton,
                    getEllipsizedAccountNickName = getEllipsizedAccountNickName,
                    isLastItem = isLastItem,
                    listState = listState,
                    lastItemIndex = lastItemIndex,
                    isValidLengthNickName = isValidLengthNickName
                )
            }
        }
        // The notes section sits under the list, separated by a 10.dp spacer.
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier
                .fillMaxWidth(1f)
        ) {
            Column {
                Spacer(modifier = Modifier.height(10.dp))
                NickNameNotesComposable(
                    notesTitle(),
                    getNotesMessage()
                )
            }
        }
    }
}

/**
 * Read-only row showing the ellipsized nickname and a pencil button that starts editing, dimmed
 * while another row edits.
 */
@Composable
internal fun UpdateAccountNicknamePreviewMode(
    nickname: String,
    name: String,
    listInEditMode: MutableState<Boolean>,
    inEditMode: MutableState<Boolean>,
    getEllipsizedAccountNickName: (String, String) -> String
) {
    // The preview is composed only when its own row isn't editing, so inEditMode is false here and
    // the row dims to 0.5 whenever any row in the list is editing.
    val transparencyValue = if (listInEditMode.value && !inEditMode.value) {
        0.5f
    } else {
        1.0f
    }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 10.dp, bottom = 14.dp, start = 10.dp, end = 10.dp)
            .alpha(transparencyValue),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(0.85f),
            verticalArrangement = Arrangement.Center
        ) {
            // The caller's lambda builds the shown text from nickname and name, and Text also cuts
            // it to one line with an ellipsis.
            val ellipsizedNickname = getEllipsizedAccountNickName(nickname, name)
            Text(
                text = ellipsizedNickname,
                style = Typography.bodyMedium,
                modifier = Modifier.testTag(an_2.a(33371)),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }

        // Setting both flags starts editing this row. The guard ignores taps while any row is
        // already editing, which keeps a single active editor.
        IconButton(
            modifier = Modifier.offset(16.dp, 0.dp),
            onClick = {
                if (!listInEditMode.value) {
                    listInEditMode.value = true
                    inEditMode.value = true
                }
            },
            content = {
                Icon(
                    painter = painterResource(R.drawable.pencil),
                    tint = Color.Unspecified,
                    contentDescription = null,
                )
            }
        )
    }
}
