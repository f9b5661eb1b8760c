/*
 * Holds one statement-preference record as fourteen response fields, with value equality and a
 * companion table describing those fields. Only typename is non-null, matching the single false
 * flag in responseFields. equals, hashCode and toString all walk the same fields in declaration
 * order, and the marshaller indexes responseFields by that same order, so adding or moving a field
 * means updating all four places together.
 */
package statement.preference

import com.apollographql.apollo.api.ResponseField

/**
 * Every property is a val, so an instance's equality and hash never change after construction.
 */
class StatementPreference(
  val typename: String,
  val id: String?,
  val accountId: String?,
  val productName: String?,
  val currencyCode: String?,
  val electronicStatementEnabled: Boolean?,
  val paperStatementEnabled: Boolean?,
  val accountNumber: String?,
  val accountIndex: String?,
  val statementType: String?,
  val statementTypeDesc: String?,
  val deliveryTypeDescription: String?,
  val eSaverEnabled: Boolean?,
  val accountCode: String?
) {
  /**
   * Labels follow the response names rather than the property names, so typename prints as
   * __typename and eSaverEnabled as isESaver.
   */
  override fun toString(): String = "StatementPreference(__typename=$typename, id=$id, accountId=$accountId, productName=$productName, currencyCode=$currencyCode, electronicStatementEnabled=$electronicStatementEnabled, paperStatementEnabled=$paperStatementEnabled, accountNumber=$accountNumber, accountIndex=$accountIndex, statementType=$statementType, statementTypeDesc=$statementTypeDesc, deliveryTypeDescription=$deliveryTypeDescription, isESaver=$eSaverEnabled, accountCode=$accountCode)"

  /**
   * Compares all fields in order and stops at the first difference; nullable Booleans compare as
   * three values, so null differs from false.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is StatementPreference) {
      return false
    }
    if (this.typename != other.typename) {
      return false
    }
    if (this.id != other.id) {
      return false
    }
    if (this.accountId != other.accountId) {
      return false
    }
    if (this.productName != other.productName) {
      return false
    }
    if (this.currencyCode != other.currencyCode) {
      return false
    }
    if (this.electronicStatementEnabled != other.electronicStatementEnabled) {
      return false
    }
    if (this.paperStatementEnabled != other.paperStatementEnabled) {
      return false
    }
    if (this.accountNumber != other.accountNumber) {
      return false
    }
    if (this.accountIndex != other.accountIndex) {
      return false
    }
    if (this.statementType != other.statementType) {
      return false
    }
    if (this.statementTypeDesc != other.statementTypeDesc) {
      return false
    }
    if (this.deliveryTypeDescription != other.deliveryTypeDescription) {
      return false
    }
    if (this.eSaverEnabled != other.eSaverEnabled) {
      return false
    }
    if (this.accountCode != other.accountCode) {
      return false
    }
    return true
  }

  /**
   * Folds with multiplier 31 over the same fields equals uses, so equal objects get equal hashes;
   * null fields add 0. With all thirteen nullable fields null the result is typename.hashCode()
   * times 31^13, wrapped to Int.
   */
  override fun hashCode(): Int {
    var result = typename.hashCode()
    result = 31 * result + (id?.hashCode() ?: 0)
    result = 31 * result + (accountId?.hashCode() ?: 0)
    result = 31 * result + (productName?.hashCode() ?: 0)
    result = 31 * result + (currencyCode?.hashCode() ?: 0)
    result = 31 * result + (electronicStatementEnabled?.hashCode() ?: 0)
    result = 31 * result + (paperStatementEnabled?.hashCode() ?: 0)
    result = 31 * result + (accountNumber?.hashCode() ?: 0)
    result = 31 * result + (accountIndex?.hashCode() ?: 0)
    result = 31 * result + (statementType?.hashCode() ?: 0)
    result = 31 * result + (statementTypeDesc?.hashCode() ?: 0)
    result = 31 * result + (deliveryTypeDescription?.hashCode() ?: 0)
    result = 31 * result + (eSaverEnabled?.hashCode() ?: 0)
    result = 31 * result + (accountCode?.hashCode() ?: 0)
    return result
  }

  companion object {
    /**
     * Order matters: entry n here is the field the marshaller writes at index n, and the third
     * argument is false only for __typename.
     */
    val responseFields: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("id", "id", null, true, null),
      ResponseField.forString("accountId", "accountId", null, true, null),
      ResponseField.forString("productName", "productName", null, true, null),
      ResponseField.forString("currencyCode", "currencyCode", null, true, null),
      ResponseField.forBoolean("electronicStatementEnabled", "electronicStatementEnabled", null, true, null),
      ResponseField.forBoolean("paperStatementEnabled", "paperStatementEnabled", null, true, null),
      ResponseField.forString("accountNumber", "accountNumber", null, true, null),
      ResponseField.forString("accountIndex", "accountIndex", null, true, null),
      ResponseField.forString("statementType", "statementType", null, true, null),
      ResponseField.forString("statementTypeDesc", "statementTypeDesc", null, true, null),
      ResponseField.forString("deliveryTypeDescription", "deliveryTypeDescription", null, true, null),
      ResponseField.forBoolean("isESaver", "isESaver", null, true, null),
      ResponseField.forString("accountCode", "accountCode", null, true, null)
    )
  }
}
