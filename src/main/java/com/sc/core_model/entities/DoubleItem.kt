/*
 * Holds an Item whose displayValue is value; subItem is optional.
 */
package com.sc.core_model.entities

data class DoubleItem(override val name: String,
                      override val status: BalanceStatusEntity,
                      override val link: String,
                      val value: String,
                      val subItem: SubItem?
) : Item {

    /**
     * Returns value unchanged, so subItem never affects the displayed text.
     */
    override val displayValue: String get() = value

}
