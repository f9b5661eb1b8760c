package com.sc.invest.adobe

/** The invest article sections that send their own analytics; [key] is the section an article list is opened with. */
enum class InvestSection {
    MVOG, WEALTH_NEEDS;

    val key: String get() = name
}
