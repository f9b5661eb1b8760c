/*
 * Contract for looking up resource text by key, as a plain String or an HTML Spanned with optional
 * arguments, plus truncation, logging of all entries and replacement of the whole resource set.
 */
package com.zennotor.vcc.shared.configuration

import android.text.Spanned
import com.zennotor.vcc.android.rest.ResourcesDTO

interface ITextResourcesProvider
{
    fun truncate(text: String?, maxLength: Int, suffix: String = "..."): String

    fun getSpanned(key: ApplicationTextResourcesKey?, vararg args : Any) : Spanned

    fun getText(key: ApplicationTextResourcesKey?, vararg args : Any): String

    fun printTextResources()

    fun setTextResources(resources: ResourcesDTO?)
}
