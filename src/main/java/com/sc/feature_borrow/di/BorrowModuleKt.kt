/*
 * Declares the Koin dependency bindings for the borrow feature.
 */
@file:JvmName("BorrowModuleKt")

package com.sc.feature_borrow.di

import com.sc.feature_borrow.ui.borrow.for_you.BorrowPersonalizedOffersViewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import repository.OffersRepository
import service.BorrowOffersService

/**
 * Each factory builds a new instance on every lookup, so injected objects are never shared.
 */
public val borrowModule: Module = module {
    factory { BorrowPersonalizedOffersViewModel() }
    factory { OffersRepository() }
    factory { BorrowOffersService() }
}
