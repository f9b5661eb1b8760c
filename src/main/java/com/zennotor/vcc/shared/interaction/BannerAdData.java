package com.zennotor.vcc.shared.interaction;

/**
 * A banner ad as IBannerAdProvider hands it out. Nothing in the tree builds one or reads a member
 * of it (BlankBannerAdProvider always answers null), so it has none.
 */
public class BannerAdData {
}
