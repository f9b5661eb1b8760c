package com.zennotor.vcc.shared.interaction;

import com.zennotor.util.Action0;
import com.zennotor.vcc.android.rest.InteractionType;

/**
 * Banner ads of an interaction. Written from BlankBannerAdProvider, its one implementation (banner
 * support has ended there); nothing else in the tree uses it.
 */
public interface IBannerAdProvider {
    void initialize();

    boolean isBannerAdAvailable(InteractionType interactionType);

    int getTimeForSingleImageInSeconds();

    int getTimeForSingleImageInMilliseconds();

    BannerAdData getBannerAd();

    void registerForBannerAdChange(Action0 handler);
}
