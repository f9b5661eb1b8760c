/*
 * The repository of the Borrow tab's personalised offers, as borrowModule builds it
 * (factory { OffersRepository() }) and BorrowPersonalizedOffersViewModel injects it; the view
 * model reads nothing from it yet.
 */
package repository

class OffersRepository
