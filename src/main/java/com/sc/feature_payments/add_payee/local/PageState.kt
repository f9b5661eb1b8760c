/*
 * The add-payee form's two pages, as AddLocalPayeeFragment switches between them: the input page
 * and the review page.
 */
package com.sc.feature_payments.add_payee.local

enum class PageState {
    Input,
    Review
}
