package app.shell

/** Opens a loan journey's link (from an insight's call to action) the way other outside links open. */
fun DeepLinkHandler.handleLoanNavigation(link: String) {
    openExternalLink(link)
}
