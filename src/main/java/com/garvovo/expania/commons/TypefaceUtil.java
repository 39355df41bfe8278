package com.garvovo.expania.commons;

import android.content.Context;
import android.graphics.Typeface;

import java.lang.reflect.Field;

public class TypefaceUtil {

    /**
     * Replaces the static Typeface field of that name (e.g. "SERIF") with the font from the
     * assets, so views using that family get the app font. Failures leave the system font.
     */
    public static void overrideFont(Context context, String defaultFontName, String fontAssetPath) {
        try {
            Typeface customFont = Typeface.createFromAsset(context.getAssets(), fontAssetPath);
            Field field = Typeface.class.getDeclaredField(defaultFontName);
            field.setAccessible(true);
            field.set(null, customFont);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
