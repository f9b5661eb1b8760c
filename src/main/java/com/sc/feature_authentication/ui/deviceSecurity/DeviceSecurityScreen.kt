/*
 * Shows a full-screen warning that lists installed apps flagged in a StateFlow of AppInfo, and
 * closes the hosting activity once that list becomes empty. DeviceSecurityScreen collects the flow
 * in a lifecycle-aware way. It draws a header made of a bubble image, a looping radar animation
 * and a title, then a scrollable body of translated texts around a card that holds ThreatAppList.
 * ThreatAppList turns each AppInfo into an AppInfoItem row, which fetches the app's icon through
 * PackageManager and turns it into a Compose painter, falling back to EmptyPainter. Texts are
 * fetched by numeric keys through an_2.a and then LocalTranslations or translate, so their wording
 * lives outside this code.
 */
package com.sc.feature_authentication.ui.deviceSecurity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.google.accompanist.drawablepainter.DrawablePainter
import com.google.accompanist.insets.systemBarsPadding
import com.sc.core_config.LocalTranslations
import com.sc.core_model.entities.AppInfo
import com.sc.retail.authentication.ui.authentication.R
import com.sc.ui_components.textview.LinkText
import eqwhbtf.an_2
import kotlinx.coroutines.flow.StateFlow
import app.localization.DeviceSecurityNote2Strings
import app.localization.DeviceSecurityStrings
import app.theme.ThemeColor.ResourceColor.BlackOpacity0Res
import app.theme.ThemeColor.ResourceColor.WhiteLightestRes
import app.theme.ThemeColor.ResourceColor.WhiteRes
import app.i18n.translate
import app.theme3.Typography

/**
 * Lays out the warning page. The Scaffold content lambda ignores its padding parameter, which the
 * annotation silences, and insets come from systemBarsPadding instead.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun DeviceSecurityScreen(
    activity: AppCompatActivity?,
    context: Context,
    untrustedScreenReadersState: StateFlow<List<AppInfo>>
) {
    // collectAsStateWithLifecycle only collects while the lifecycle is at least started, so
    // updates made while the screen is in the background show up when it returns.
    val untrustedScreenReaders = untrustedScreenReadersState.collectAsStateWithLifecycle()
    val scaffoldState = rememberScaffoldState()
    val scrollState = rememberScrollState()
    val appList = untrustedScreenReaders.value
    // Nothing left to warn about, so the screen closes itself
    if (appList.isEmpty()) {
        // This check runs during every composition, so the flow's initial value counts too: an
        // empty starting list finishes the activity before any app is listed. With a null activity
        // nothing closes and the page renders with an empty card.
        activity?.finish()
    }
    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .systemBarsPadding(),
        scaffoldState = scaffoldState,
        bottomBar = {},
        backgroundColor = WhiteRes.composeColor(),
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            // weight(1F) gives this box all the height the outer column has left; the constraints
            // scope itself is never read.
            BoxWithConstraints(modifier = Modifier.weight(1F)) {
                Surface {
                    // Only this inner column scrolls, and the header and body move together inside
                    // it.
                    Column(
                        modifier = Modifier.verticalScroll(scrollState)
                    ) {
                        // Children of this Box are drawn in order, so the bubble sits at the back,
                        // the animation above it and the title on top.
                        Box {
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(290.dp)
                            ) {
                                Image(
                                    painterResource(R.drawable.bubble),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .fillMaxWidth(),
                                    contentScale = ContentScale.FillWidth
                                )
                            }
                            // Arrangement.End pushes the 269dp animation to the right edge, over
                            // the bubble.
                            Row(modifier = Modifier.fillMaxSize(), horizontalArrangement = Arrangement.End) {

                                // The factory runs once when the view is created, so the animation
                                // is set up and started once and then loops forever because
                                // repeatCount is INFINITE. Recompositions do not restart it.
                                AndroidView(
                                    factory = { context ->
                                        LottieAnimationView(context).apply {
                                            setAnimation(com.sc.ui_resources.R.raw.radar)
                                            repeatCount = LottieDrawable.INFINITE
                                            playAnimation()
                                        }
                                    },
                                    modifier = Modifier.size(269.dp)
                                )

                            }

                            // The 215dp top padding places the title inside the 290dp bubble area,
                            // over its lower part, rather than below it.
                            Text(
                                LocalTranslations.current.resolve(an_2.a(6253), null),
                                modifier = Modifier.padding(
                                    start = 25.dp,
                                    top = 215.dp,
                                    end = 25.dp
                                ),
                                color = BlackOpacity0Res.composeColor(),
                                style = TextStyle(
                                    fontSize = 30.sp,
                                    fontWeight = FontWeight.W600,
                                    letterSpacing = (-1).sp,
                                    lineHeight = 33.sp
                                )
                            )
                        }
                        Column(modifier = Modifier.padding(horizontal = 24.dp)) {
                            Text(
                                LocalTranslations.current.resolve(an_2.a(6254), null),
                                modifier = Modifier.padding(start = 0.dp, top = 20.dp),
                                style = Typography.bodyStyle
                            )
                            Text(
                                LocalTranslations.current.resolve(an_2.a(6255), null),
                                modifier = Modifier.padding(
                                    top = 20.dp
                                ),
                                style = Typography.subtitleStyle.copy(
                                    fontSize = 15.sp
                                )
                            )
                            Card(
                                modifier = Modifier.padding(top = 10.dp, bottom = 20.dp),
                                shape = RoundedCornerShape(6.dp),
                                border = BorderStroke(1.dp, WhiteLightestRes.composeColor()),
                                elevation = 0.dp
                            ) {
                                // Reads the state again inside the card. When the list is empty,
                                // the card keeps its border and padding but has no rows.
                                val list = untrustedScreenReaders.value
                                if (list.isNotEmpty()) {
                                    ThreatAppList(context = context, appList = list)
                                }
                            }
                            Text(
                                LocalTranslations.current.resolve(an_2.a(6256), null),
                                modifier = Modifier.padding(bottom = 5.dp),
                                style = Typography.subtitleStyle.copy(
                                    fontSize = 15.sp
                                )
                            )

                            // Builds one paragraph whose first part is 15sp medium weight and
                            // whose remainder keeps the body style, so the two translated pieces
                            // read as a bold lead-in followed by plain text.
                            Text(
                                buildAnnotatedString {
                                    withStyle(style = SpanStyle(fontSize = 15.sp, fontWeight = FontWeight.Medium)) {
                                        append(translate(an_2.a(6257)))
                                    }
                                    append(translate(an_2.a(6258)))
                                },
                                style = Typography.bodyStyle

                            )

                            Text(
                                buildAnnotatedString {
                                    withStyle(style = SpanStyle(fontSize = 15.sp, fontWeight = FontWeight.Medium)) {
                                        append(translate(an_2.a(6259)))
                                    }
                                    append(translate(an_2.a(6260)))
                                },
                                modifier = Modifier.padding(top = 5.dp),
                                style = Typography.bodyStyle

                            )

                            // LinkText hands a link it does not handle itself to
                            // notHandledCallback as a string. It is parsed into a Uri and sent
                            // with the action from an_2.a(23903). With a null activity the click
                            // does nothing.
                            LinkText(
                                text = DeviceSecurityStrings.externalLink(),
                                modifier = Modifier.padding(top = 20.dp),
                                style = Typography.bodyStyle,
                                notHandledCallback = {
                                    activity?.startActivity(Intent(an_2.a(23903), Uri.parse(it)))
                                },
                            )

                            Text(
                                DeviceSecurityNote2Strings.note2Title(),
                                modifier = Modifier.padding(top = 20.dp, bottom = 5.dp),
                                style = Typography.subtitleStyle.copy(
                                    fontSize = 15.sp
                                )
                            )
                            Text(
                                DeviceSecurityNote2Strings.note2Content(),
                                style = Typography.bodyStyle
                            )
                            // Leaves 200dp of empty room below the last note so it can be scrolled
                            // well clear of the bottom edge.
                            Spacer(modifier = Modifier.height(200.dp))
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws one row per flagged app: its icon, its label and an optional divider below.
 */
@Composable
fun AppInfoItem(
    context: Context,
    info: AppInfo,
    showDivider: Boolean = true
) {
    val packageName = info.packageName
    val packageManager = context.packageManager
    // The icon lookup runs on every composition of the row. An app that is no longer installed
    // throws NameNotFoundException and yields null instead of crashing.
    val drawable: Drawable? = try {
        packageManager.getApplicationInfo(packageName, 0)
            .loadIcon(packageManager)
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }
    Column(modifier = Modifier.fillMaxWidth()){
        Row(
            modifier = Modifier.padding(start = 10.dp, top = 0.dp, end = 0.dp, bottom = 0.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Keyed on the drawable, so a new painter is built only when a different drawable
            // instance arrives. BitmapDrawable and ColorDrawable map to their direct Compose
            // painters. Any other type is wrapped in DrawablePainter after mutate(), which gives
            // it its own state so changes do not reach other users of the same drawable.
            val penter = remember(drawable) {
                when(drawable) {
                    null -> EmptyPainter
                    is BitmapDrawable -> BitmapPainter(drawable.bitmap.asImageBitmap())
                    is ColorDrawable -> ColorPainter(Color(drawable.color))
                    else -> DrawablePainter(drawable.mutate())
                }
            }

            // The 32dp size applies even with EmptyPainter, so rows stay aligned when an icon is
            // missing.
            Image(
                painter = penter,
                contentDescription = an_2.a(11520),
                modifier = Modifier.size(32.dp),
                contentScale = ContentScale.FillBounds
            )
            Text(info.appLabel, modifier = Modifier.padding(
                start = 10.dp
            ), color = BlackOpacity0Res.composeColor(), style = Typography.label.copy(
                lineHeight = 15.4.sp),)

        }
        // ThreatAppList passes false only for the last item. When the row is called directly, the
        // default draws a divider.
        if (showDivider) {

            Divider(color = WhiteLightestRes.composeColor())
        }

    }

}

/**
 * Stacks one AppInfoItem per app in the given order; an empty list draws nothing.
 */
@Composable
fun ThreatAppList(
    context: Context,
    appList: List<AppInfo>
) {

    // The semantics modifier gives the whole column the content description from an_2.a(222) for
    // accessibility services.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .semantics { contentDescription = an_2.a(222) }
    ){
        // For a list of three apps, indices 0 and 1 make index != 2 true and show dividers, while
        // index 2 makes it false. A single app gets no divider.
        appList.forEachIndexed { index, info ->
            // The last item is drawn without a divider
            AppInfoItem(context, info, index != appList.size - 1)

        }

    }
}

// Painter used when no app icon could be loaded
private object EmptyPainter : Painter() {
    /**
     * An unspecified intrinsic size means the painter reports no size of its own, so Image takes
     * its size only from modifiers.
     */
    override val intrinsicSize: Size
        get() = Size.Unspecified

    /**
     * Draws nothing, leaving an empty 32dp slot in the row.
     */
    override fun DrawScope.onDraw() {}
}
