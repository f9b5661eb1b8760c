/*
 * An action a screen sends to the code that hosts it (the my-insights screen's filter, retry,
 * promotions and web view actions).
 */
package mvi

interface UiAction
