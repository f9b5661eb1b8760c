/*
 * The amount value a transfer receipt carries (TransferSharingUIModel.amount and secondaryAmount).
 * Nothing reads a member of it; it is serializable like the model that holds it.
 */
package money

import java.io.Serializable

class Sanitizer : Serializable
