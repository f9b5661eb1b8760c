/*
 * The balance type a BalanceTypeEntity pairs with its amount. Nothing reads a member of it.
 */
package com.sc.core_model.entities

class BalanceType
