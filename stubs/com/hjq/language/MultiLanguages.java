// Stand-in for com.hjq.language.MultiLanguages (MultiLanguages library, not on a registry): the app's own language choice.
package com.hjq.language;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import androidx.core.os.ConfigurationCompat;

import java.util.Locale;

/**
 * Keeps the chosen locale in SharedPreferences and applies it to the Application's resources
 * and to contexts passed through {@link #attach(Context)}. With no choice saved, the system
 * locale is used.
 */
public final class MultiLanguages {

    private static final String PREFS_NAME = "multi_languages";
    private static final String KEY_LANGUAGE = "app_language";

    private static Application sApplication;

    private MultiLanguages() {}

    public static void init(Application application) {
        sApplication = application;
        updateResources(application.getResources(), getAppLanguage());
    }

    /** Wraps a base context (from attachBaseContext) in the app's locale. */
    public static Context attach(Context context) {
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(getAppLanguage(context));
        return context.createConfigurationContext(config);
    }

    public static Locale getAppLanguage() {
        return getAppLanguage(sApplication);
    }

    private static Locale getSystemLanguage() {
        return ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration()).get(0);
    }

    /**
     * Saves the choice and applies it to the given context's and the Application's resources.
     * Returns whether its language differs from the one in use before, so callers know to recreate
     * their screens.
     */
    public static boolean setAppLanguage(Context context, Locale locale) {
        boolean changed = !locale.getLanguage().equals(getAppLanguage(context).getLanguage());
        getPreferences(context).edit().putString(KEY_LANGUAGE, locale.toLanguageTag()).apply();
        updateResources(context.getResources(), locale);
        if (sApplication != null) {
            updateResources(sApplication.getResources(), locale);
        }
        return changed;
    }

    private static Locale getAppLanguage(Context context) {
        String tag = getPreferences(context).getString(KEY_LANGUAGE, null);
        return tag != null ? Locale.forLanguageTag(tag) : getSystemLanguage();
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    @SuppressWarnings("deprecation")
    private static void updateResources(Resources resources, Locale locale) {
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
