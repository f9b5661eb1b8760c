/*
 * The pages of the Hong Kong open-banking web view; destination is the navigation argument that
 * names the page (taken to be the entry's name).
 */
package com.sc.connectivity.constants

enum class HkIADSOpenBankingWebViewDestinationEnum {
    INTRODUCTION,
    MANAGE,
    THANKS;

    val destination: String get() = name
}
