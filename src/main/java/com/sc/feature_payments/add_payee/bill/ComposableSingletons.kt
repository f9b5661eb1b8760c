/*
 * Renders a titled block of numbered notes. The title comes from LocalCoreConfig. Keys made from a
 * fixed prefix plus 1, 2, 3… are then translated one by one, and each hit becomes a row showing
 * its number and text. The loop stops at the first key whose translation equals the key itself, so
 * notes must be numbered from 1 without gaps or later ones are never shown.
 */
package com.sc.feature_payments.add_payee.bill

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.ThemeColor.ResourceColor
import eqwhbtf.an_2
import app.i18n.translate
import app.core.locals.LocalCoreConfig
import typography.BodyMediumMuted
import typography.SectionTitle

/**
 * It reads LocalCoreConfig.current, so this lambda can only be invoked inside a composition.
 */
internal val importantNotesLambda: @Composable () -> Unit = {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp)
            .padding(top = 42.dp),
        content = {
            Text(
                text = LocalCoreConfig.current.resolve(an_2.a(25771), null),
                style = SectionTitle.copy(
                    color = ResourceColor.BlackOpacity0Res.composeColor(),
                ),
            )

            Spacer(
                modifier = Modifier.height(16.dp),
            )

            var i = 1
            // Numbered notes are shown until a key comes back untranslated
            while (true) {

                // Key for note i is the an_2.a(25772) prefix with the number appended; for
                // example, i = 3 gives the prefix followed by "3".
                val format = an_2.a(25772) + i

                val text = format.translate()

                // An unchanged result is taken to mean no entry exists for the key. If key 1 is
                // missing, only the title and its spacer appear.
                if (text != format) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        content = {
                            Text(
                                text = "$i" + an_2.a(25773),
                                style = BodyMediumMuted.copy(
                                    color = ResourceColor.BlackOpacity0Res.composeColor(),
                                ),
                            )

                            Text(
                                text = text,
                                style = BodyMediumMuted.copy(
                                    color = ResourceColor.BlackOpacity0Res.composeColor(),
                                ),
                            )

                        },
                    )

                    Spacer(
                        modifier = Modifier.height(16.dp),
                    )

                    // Moves to the next key; without it the same note would be emitted forever.
                    i++

                } else {
                    break
                }

            }

        },
    )
}
