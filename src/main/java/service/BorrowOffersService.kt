/*
 * The offers service that borrowModule registers (factory { BorrowOffersService() }); no caller
 * asks it for anything yet.
 */
package service

class BorrowOffersService
