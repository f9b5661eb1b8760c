/*
 * Draws the caller's content and then, while the guide has not been seen, lays a full-screen mask
 * over it: a stretched background image plus a top, middle and bottom-bar image. The last three
 * are chosen per language through withLanguageSuffix and IconResolver. A tap anywhere on the mask
 * hides it locally at once, then in a coroutine marks the guide as viewed in the settings store
 * and calls hideCallback. The mask shows only while both the local flag and the caller's flag
 * allow it.
 */
package com.sc.ui_components.overlay

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.sc.core_model.manager.AppSettingsDataStoreManager
import com.sc.core_utils.LocaleConfig
import com.sc.core_utils.NoCoverageGenerated
import com.sc.ui_components.R
import com.sc.ui_resources.IconResolver
import eqwhbtf.an_2
import kotlinx.coroutines.launch
import org.koin.androidx.compose.get

@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun GuideOverlayOfHomePage(
    isOverlayGuideHasBeenDisplayed: Boolean,
    appSettings: AppSettingsDataStoreManager = get(),
    resourceProvider: IconResolver = get(),
    hideCallback: () -> Unit = {},
    content: @Composable () -> Unit = {},
) {
    // Starts true so the mask appears on first composition, and remember keeps it across
    // recompositions. Once a tap sets it false, the mask stays gone even if the caller has not yet
    // updated isOverlayGuideHasBeenDisplayed.
    var hideOverlayMask by remember { mutableStateOf(true) }
    val scope = rememberCoroutineScope()

    // Content is composed before the Box below, so the mask is drawn after it and sits on top.
    content()

    // Both conditions must hold: a tap (local flag false) or a stored viewed state (parameter
    // true) is each enough on its own to hide the mask.
    if (hideOverlayMask && isOverlayGuideHasBeenDisplayed.not()) {
        Box {
            Image(
                modifier = Modifier.fillMaxSize(),
                painter = painterResource(id = R.drawable.overlay_background),
                contentDescription = an_2.a(35752),
                contentScale = ContentScale.FillBounds,
            )

            Scaffold(
                bottomBar = { BottomContent() },
                backgroundColor = Color.Transparent,
            ) {
                // The clickable Surface turns the whole area above the bottom bar into a single
                // tap target for dismissing the guide.
                Surface(
                    color = Color.Transparent,
                    modifier = Modifier.fillMaxSize(),
                    onClick = @NoCoverageGenerated {
                        // The flag is cleared before the save so the mask vanishes immediately
                        // instead of waiting on the suspend call. hideCallback runs only after
                        // setOverlayGuideViewed returns, and it is skipped if that call throws.
                        hideOverlayMask = false
                        scope.launch {
                            appSettings.setOverlayGuideViewed()
                            hideCallback()
                        }
                    },
                ) {
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalAlignment = Alignment.End,
                    ) {
                        Image(
                            modifier = Modifier.fillMaxWidth(),
                            painter = painterResource(resourceProvider.resolveIconId(withLanguageSuffix(an_2.a(45478)))),
                            contentDescription = an_2.a(45479),
                            contentScale = ContentScale.FillWidth,
                        )
                    }

                    // Surface lays out its children on top of each other, so this image overlaps
                    // the Column rather than following below it.
                    MiddleContent()
                }
            }
        }
    }
}

@Composable
fun MiddleContent(resourceProvider: IconResolver = get()) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The name is rebuilt on each composition, so the image follows LocaleConfig.current at
        // that moment.
        val iconName = withLanguageSuffix(an_2.a(35754))

        Image(
            modifier = Modifier.fillMaxWidth(),
            painter = painterResource(resourceProvider.resolveIconId(iconName)),
            contentDescription = an_2.a(35755),
            contentScale = ContentScale.FillWidth,
        )
    }
}

@Composable
fun BottomContent(resourceProvider: IconResolver = get()) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Bottom,
    ) {
        val iconName = withLanguageSuffix(an_2.a(35749))

        Image(
            modifier = Modifier.fillMaxWidth(),
            painter = painterResource(resourceProvider.resolveIconId(iconName)),
            contentDescription = an_2.a(35750),
            contentScale = ContentScale.FillWidth,
        )
    }
}

// Appends the current language code to a resource name.
fun withLanguageSuffix(name: String): String {
    // Lowercasing maps a language of "EN" to "en", so a suffix never carries capitals.
    val languageSuffix = LocaleConfig.current.locale.language.lowercase()
    // The result is the name, then the separator from an_2.a, then the language code; for a
    // language of "de" the result ends in "de".
    return "${name}${an_2.a(35758)}${languageSuffix}"
}
