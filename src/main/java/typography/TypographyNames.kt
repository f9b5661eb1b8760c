/*
 * Other names under which screens reach the app's text styles; all of them are app.theme3.Typography.
 */
package typography

typealias ProtonTextStyles = app.theme3.Typography
typealias ProtonTypography = app.theme3.Typography
typealias AppTypography = app.theme3.Typography
typealias TextStyles = app.theme3.Typography
typealias AppTextStyles = app.theme3.Typography
typealias ProtonTextStyle = app.theme3.Typography
typealias ThemeTypography = app.theme3.Typography

val HeadlineStyle = app.theme3.Typography.headline
val TitleStyle = app.theme3.Typography.title
val BodyStyle = app.theme3.Typography.body
val CaptionStyle = app.theme3.Typography.caption
val SectionTitle = app.theme3.Typography.sectionTitle
val BodyMediumMuted = app.theme3.Typography.bodyMediumMuted
val body1Medium = app.theme3.Typography.bodyMedium

// The product details tab's names for the same styles (bodyStrong: the medium body in bold).
val pageTitle = app.theme3.Typography.pageTitle
val bodyMedium = app.theme3.Typography.bodyMedium
val bodySmall = app.theme3.Typography.bodySmall
val bodyStrong = app.theme3.Typography.bodyMediumBold
val caption = app.theme3.Typography.caption
val badgeLarge = app.theme3.Typography.badgeLarge

// The profile nickname snackbar's message text: the medium body style.
val messageTextStyle = app.theme3.Typography.bodyMedium

// The wealth portfolio selector header's text style.
val listTitle = app.theme3.Typography.listTitle
