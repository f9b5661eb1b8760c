/*
 * Pairs a PayeeDetailsViewModel with its isLoading LiveData; loading is that same instance, not a
 * copy.
 */
package com.sc.feature_payments.ui.payee_details

import androidx.lifecycle.MutableLiveData

class PayeeDetailsLoadingHolder {

    val loading: MutableLiveData<Boolean>

    val viewModel: PayeeDetailsViewModel

    constructor(viewModel: PayeeDetailsViewModel) {

        this.viewModel = viewModel
        this.loading = viewModel.isLoading
    }
}
