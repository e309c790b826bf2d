package com.selviro.shiweiheadset.other;

/**
 * Build settings. Safe to call from static initialisers: it needs no Application.
 */
public final class AppConfig {

    /**
     * There is no BuildConfig in this build, so the app is always the release build.
     */
    public static boolean isDebug() {
        return false;
    }
}
