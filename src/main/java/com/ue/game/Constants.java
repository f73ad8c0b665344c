/*
 * Package-private static constants for the game package: a channel string read through
 * StringFog.decrypt, plus app, price and ad unit identifiers that are null.
 */
package com.ue.game;

public class Constants {
    static final String channel = StringFog.decrypt("");

    static final String CY_APPID = null;
    static final String CY_APPKEY = null;
    static final String CY_0_49 = null;
    static final String CY_0_99 = null;
    static final String CY_1_49 = null;

    static final String CY_RewardUnitId = null; // 激励视频
    static final String CY_BannerUnitId = null; // banner广告
    static final String CY_InterstitialUnitId = null; // 插屏广告
}
