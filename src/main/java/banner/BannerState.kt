/*
 * Written for the insurance details view model (no file declared it): the initial value of its banner
 * state, which is the banner's text itself; the cards section shows that text as the collapsed sheet's
 * title (InsuranceDetailsViewModel.sectionDisplayTitle).
 */
package banner

fun bannerStateOf(text: String): String = text
