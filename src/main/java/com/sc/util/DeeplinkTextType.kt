/*
 * Which of buildShareLink's two text lists replaceTexts is filling (DeeplinkDispatcherImpl): RI
 * texts drop matching in-app links, LI texts keep the deeplink extracted from them.
 */
package com.sc.util

enum class DeeplinkTextType {
    RI,
    LI
}
