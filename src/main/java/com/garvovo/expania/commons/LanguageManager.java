/*
 * Switches the app's resources to English or Gujarati. setLocale reads the stored language label
 * and maps it to a code, and setNewLocale takes a code directly. Both go through updateResources,
 * which sets the JVM default locale and updates the given context's resources in place. From API
 * 24 on it also returns a new configuration context, so callers should use the returned context.
 */
package com.garvovo.expania.commons;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import com.garvovo.expania.R;

import java.util.Locale;

/**
 * Applies the app language. The preference holds the language LABEL (sp_language): the English
 * label means "en", any other label "gu", as in MyApplication.changeLanguage.
 */
public class LanguageManager {

    public static Context setLocale(Context context) {
        String label = context.getSharedPreferences(context.getString(R.string.sp_file_name), Context.MODE_PRIVATE)
                .getString(context.getString(R.string.sp_language), context.getString(R.string.lbl_english));
        // A missing preference defaults to the English label, so a fresh install gets "en".
        return updateResources(context, label.equals(context.getString(R.string.lbl_english)) ? "en" : "gu");
    }

    public static Context setNewLocale(Context context, String languageCode) {
        return updateResources(context, languageCode);
    }

    private static Context updateResources(Context context, String languageCode) {
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        // Below API 24, only the updated resources of the passed context change, so that context
        // itself is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return context.createConfigurationContext(configuration);
        }
        return context;
    }
}
