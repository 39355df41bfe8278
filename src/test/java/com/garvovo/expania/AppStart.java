package com.garvovo.expania;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start under Robolectric (the README's start command): the host's part. It starts the
 * stand-in server, resolves the launcher through the package manager, starts it, lets the splash's
 * wait pass, follows each activity started after it, then prints the screen on top with its
 * visible texts and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        StubServerRule.startServer();
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity top = follow(launch);
        System.out.println("On screen: " + top.getClass().getName());
        for (String text : visibleTexts(top.getWindow().getDecorView())) System.out.println("  " + text);
        View root = top.getWindow().getDecorView();
        stopLayoutAnimations(root);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    /** Starts the activity of the intent and each one it starts in turn; returns the last. */
    static Activity follow(Intent intent) throws Exception {
        Activity current = null;
        long until = System.currentTimeMillis() + 20000;
        while (intent != null && System.currentTimeMillis() < until) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            current = Robolectric.buildActivity(type, intent).setup().get();
            intent = null;
            long waitUntil = System.currentTimeMillis() + 6000;
            while (intent == null && System.currentTimeMillis() < waitUntil) {
                shadowOf(android.os.Looper.getMainLooper()).idle();
                intent = shadowOf(current).getNextStartedActivity();
                if (intent == null) Thread.sleep(50);
            }
        }
        return current;
    }

    /** Robolectric's clock doesn't move while drawing, so a list's fade-in would stay at its first, clear frame. */
    static void stopLayoutAnimations(View view) {
        if (view instanceof ViewGroup) {
            ((ViewGroup) view).setLayoutAnimation(null);
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) stopLayoutAnimations(((ViewGroup) view).getChildAt(i));
        }
    }

    static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return texts;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) texts.addAll(visibleTexts(group.getChildAt(i)));
        }
        return texts;
    }
}
