/*
 * Hands the singletons the navigator of the interaction screen that is live now; the screen
 * attaches itself while shown and detaches when it goes (PelvitorInteractionNavigatorProvider).
 */
package com.zennotor.vcc.android.feature.interactionView.navigation;

public interface InteractionNavigatorProvider {
    void attachInteractionNavigator(InteractionNavigator interactionNavigator);
    void detachInteractionNavigator(InteractionNavigator interactionNavigator);
    InteractionNavigator getInteractionNavigator();
}
