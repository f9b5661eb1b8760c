/*
 * A chip in the form the timeline's transaction tabs build it (TransactionTabs): the kit's
 * model.ChipItem, whose id is the chip's text (ProtonChipGroup shows the id) and whose selected
 * flag is selectedState.
 */
package chip

fun ChipItem(text: String, selectedState: Boolean): model.ChipItem =
    model.ChipItem(id = text, selected = selectedState)
