/*
 * The account nickname editor in the form AccountNicknameScreen calls it
 * (UpdateAccountNickNameComponent): UpdateAccountNicknameList, each of the screen's names joined to
 * the list's by what the screen's lambda does and the list's comments say it is for.
 */
package com.sc.feature_profile.ui.profile.customise.accountnickname

import androidx.compose.runtime.Composable
import app.nickname.EditableNicknameItem
import com.sc.core_utils.NoCoverageGenerated

/**
 * - onClicked (the screen's save: model::nicknameUpdate) is the list's onNicknameUpdate, which gets the saved item;
 * - isPortfolioClicked / onPortfolioClicked (a selector click sets the flag, the callback clears it) are the list's
 *   resetNickNameEditMode / onResetNickNameEditMode: a portfolio click ends an edit, and the list acknowledges it;
 * - isDuplicateName is isDuplicateNickName (the same (items, name) check);
 * - onValidationError (the screen's pattern-and-length rule, true for a name it accepts) is isValidNickName, the check
 *   the save runs, and showValidationError (which sets the ValidationError state) is updateValidationError, called when
 *   that check fails;
 * - nickName (existing, entered: whether the entry is a change worth saving) is shouldShowSaveButton;
 * - getDefaultName (existing, entered: the shown name, its long leading part shortened) is getEllipsizedAccountNickName;
 * - getNickNameCharCount (the entry's length is within the limit) is isValidLengthNickName, the per-keystroke check.
 */
@Composable
@NoCoverageGenerated
fun UpdateAccountNickNameComponent(
    items: List<EditableNicknameItem>,
    onClicked: (EditableNicknameItem) -> Unit,
    isPortfolioClicked: Boolean,
    onPortfolioClicked: () -> Unit,
    isDuplicateName: (List<EditableNicknameItem>, String) -> Boolean,
    onValidationError: (String) -> Boolean,
    showValidationError: () -> Unit,
    nickName: (String, String) -> Boolean,
    getDefaultName: (String, String) -> String,
    getNickNameCharCount: (String) -> Boolean,
) = UpdateAccountNicknameList(
    items = items,
    onNicknameUpdate = onClicked,
    resetNickNameEditMode = isPortfolioClicked,
    onResetNickNameEditMode = onPortfolioClicked,
    isDuplicateNickName = isDuplicateName,
    isValidNickName = onValidationError,
    updateValidationError = showValidationError,
    shouldShowSaveButton = nickName,
    getEllipsizedAccountNickName = getDefaultName,
    isValidLengthNickName = getNickNameCharCount,
)
