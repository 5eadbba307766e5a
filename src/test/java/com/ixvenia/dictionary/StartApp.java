/*
 * Starts the app the way the launcher would and records what appears on screen. It reads the
 * launch intent from the package manager and adds a search word when the word system property is
 * set. It then builds that activity, waits for the word repository and idles the main looper.
 * Finally it prints each visible text and renders the window into target/screen.png. printTexts
 * walks the view tree depth first and skips hidden branches.
 */
package com.ixvenia.dictionary;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import app.dictionary.data.WordRepository;

/**
 * Starts the app as Android does: the Application named in the manifest, then the launcher
 * activity. Not part of the test run; see the README: mvn test -Dtest=StartApp [-Dword=...]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        String word = System.getProperty("word", "");
        if (!word.isEmpty()) {
            // A non-empty -Dword value goes in under the search_word extra; without one the app
            // starts plain.
            intent.putExtra("search_word", word);
        }
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
        // Waits up to 200 × 50 ms, about ten seconds, for the repository, and goes on either way.
        for (int i = 0; i < 200 && !WordRepository.isLoaded(); i++) {
            Thread.sleep(50);
        }
        Thread.sleep(200);
        // Ten half-second idles advance the main looper five seconds in all, so delayed work
        // settles before drawing.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        View decor = activity.getWindow().getDecorView();
        System.out.println("App: " + app.getClass().getName() + ", screen: " + activity.getClass().getName());
        printTexts(decor);
        // NATIVE graphics mode lets the decor view draw real pixels into this bitmap; PNG ignores
        // the quality value of 100.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File out = new File("target/screen.png");
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("Screen written to " + out.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // A view that is hidden, or that has a hidden ancestor, is skipped along with its whole
        // subtree.
        if (view.getVisibility() != View.VISIBLE || !view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            // Text is printed indented, and an empty field shows its hint in brackets instead.
            if (text.length() > 0) {
                System.out.println("  " + text);
            } else if (hint != null) {
                System.out.println("  (" + hint + ")");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
