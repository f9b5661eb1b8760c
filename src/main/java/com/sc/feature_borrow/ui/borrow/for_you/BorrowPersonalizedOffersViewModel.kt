/*
 * Exposes the personalized borrow offers as LiveData and fills it once when the view model is
 * created.
 */
package com.sc.feature_borrow.ui.borrow.for_you

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import borrow.heroffer.HeroOfferItem
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import repository.OffersRepository

class BorrowPersonalizedOffersViewModel(): ViewModel(), KoinComponent {

    /**
     * Koin resolves this lazily through the borrowModule factory, so each view model gets its own
     * repository.
     */
    private val repository by inject<OffersRepository>()

    val offers = MutableLiveData<List<HeroOfferItem>>()

    init {
        viewModelScope.launch {

            // Reading the class object forces the lazy injection. The list still holds four
            // default HeroOfferItems, and setting value directly works because viewModelScope runs
            // on the main thread.
            offers.value = repository::class.java.run {
                listOf(
                    HeroOfferItem(),
                    HeroOfferItem(),
                    HeroOfferItem(),
                    HeroOfferItem(),
                )
            }

        }
    }

}
