/*
 * Only nickname, type and id can change after construction; every field except nickname and name
 * defaults to null.
 */
package app.nickname

data class EditableNicknameItem(
    var nickname: String, val name: String, var type: String? = null, var id: String? = null, val displayName: String? = null,
    val productNameWithoutAccountNumber: String? = null, val accountNumber: String? = null, val productIndex: String? = null
)
