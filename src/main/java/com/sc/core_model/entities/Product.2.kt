/*
 * Extension accessors on Product read credit-card or CASA fields through safe casts; any other
 * subtype yields null, and the RND check yields false.
 */
package com.sc.core_model.entities

fun Product.getTotalDueAmount() = (this as? CreditCardEntity)?.totalAmountDue

fun Product.getMinimumBalance() = (this as? CreditCardEntity)?.minimumBalance

fun Product.getOutStandingBalance() = (this as? CreditCardEntity)?.outstandingBalance

fun Product.getStatementBalance() = (this as? CreditCardEntity)?.statementBalance

fun Product.getPaymentDueDate() = (this as? CreditCardEntity)?.paymentDueDate

fun Product.isRNDAccount() = (this as? CasaAccountEntity)?.rndFlag == true
