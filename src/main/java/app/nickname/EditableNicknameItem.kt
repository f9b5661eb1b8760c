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
) {
    /**
     * An account's item in the account nickname list's names (MapNotNullCollector): the product name with the account
     * number is the item's name, the product's type name its type, its id the id, and its full name (the product name)
     * the name without the account number.
     */
    constructor(
        nickname: String, productNameWithAccountNumber: String, getTypeName: String?, getId: String?, displayName: String?,
        accountFullName: String?, accountNumber: String?, productIndex: String?
    ) : this(
        nickname, name = productNameWithAccountNumber, type = getTypeName, id = getId, displayName = displayName,
        productNameWithoutAccountNumber = accountFullName, accountNumber = accountNumber, productIndex = productIndex
    )
}
