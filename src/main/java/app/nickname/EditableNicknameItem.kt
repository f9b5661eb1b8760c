/*
 * Only nickname, type and id can change after construction; every field except nickname and name
 * defaults to null.
 */
package app.nickname

data class EditableNicknameItem(
    var nickname: String, val name: String, var type: String? = null, var id: String? = null, val displayName: String? = null,
    val productNameWithoutAccountNumber: String? = null, val accountNumber: String? = null, val productIndex: String? = null,
    // The account nickname editor's hint while its field is empty (UpdateAccountNicknameEditMode); no item sets one.
    val nicknameLabel: String? = null
)
