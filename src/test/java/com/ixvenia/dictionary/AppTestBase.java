/*
 * Base class for Robolectric tests that drive the real app. Before each test it resets the
 * preferences singleton, and after each test it tears down every screen it started. Its helpers
 * wait, run the main looper, type searches, gather text by view id, lay out list rows, and read
 * back the intents and clipboard text the app produced. startMain waits for the word lists before
 * creating MainActivity. Most helpers then read the main field it sets, so startMain must run
 * first.
 */
package com.ixvenia.dictionary;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;
import android.view.inputmethod.EditorInfo;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;

import app.dictionary.data.Preferences;
import app.dictionary.data.WordRepository;
import app.speech.TextSpeaker;
import com.ixvenia.dictionary.ui.activity.MainActivity;

/** Starts the app's screens as Android does and reads what they show. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Each controller created by start is kept here, so closeScreens can shut it down.
     */
    protected final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();
    protected MainActivity main;

    /** The preferences singleton outlives a test's application: each test starts with its own. */
    @Before
    public void freshPreferences() throws Exception {
        // This clears the static instance by reflection, so the next getInstance builds
        // preferences for this test's application.
        Field instance = Preferences.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @After
    public void closeScreens() {
        for (ActivityController<? extends Activity> c : controllers) {
            // The steps go in lifecycle order: pause, then stop, then destroy.
            c.pause().stop().destroy();
        }
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    protected static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Polls up to 200 times, 25 ms apart, about 5 seconds in all. The final check fails with
        // "timed out" if the condition never held.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Runs what is due on the main thread and lets a frame pass, so lists lay out. */
    protected static void idle() {
        // idleFor moves the looper clock 100 ms ahead and runs the posted and delayed tasks due
        // within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup runs create, start, resume and makes the activity visible.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        controllers.add(c);
        idle();
        return c.get();
    }

    protected MainActivity startMain(Intent intent) throws InterruptedException {
        // Waits until WordRepository reports the lists loaded, so the screen starts with data
        // ready.
        waitFor(WordRepository::isLoaded);
        main = start(MainActivity.class, intent);
        return main;
    }

    protected MainActivity startMain() throws InterruptedException {
        return startMain(new Intent(app(), MainActivity.class));
    }

    protected <F extends Fragment> F fragment(Class<F> type) {
        // Returns the first fragment of the requested type and fails the test if none is attached.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type + " not shown");
    }

    /** Types into the search box and presses the keyboard's search key. */
    protected void search(String text) {
        AutoCompleteTextView box = main.findViewById(R.id.auto_complete_search);
        box.setText(text);
        // Sends the search action as if the keyboard key were pressed, through the box's
        // editor-action handling.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
    }

    protected String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static List<String> texts(View view, int id) {
        List<String> found = new ArrayList<>();
        // The walk is recursive and keeps every matching TextView, so several snackbars can all be
        // read.
        if (view.getId() == id && view instanceof TextView) {
            found.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(texts(((ViewGroup) view).getChildAt(i), id));
            }
        }
        return found;
    }

    protected static List<String> snackbars(Activity a) {
        return texts(a.getWindow().getDecorView(), R.id.snackbar_text);
    }

    /** The rows of a list, laid out; each row's views are found by id. */
    protected static View row(RecyclerView list, int position) {
        // An exact 480×2000 measure and layout binds the rows. A position that does not fit in
        // 2000 px has no holder, and the next line throws on it.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static Intent nextStarted() {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        // Each call takes the next started intent. A chooser is unwrapped to its inner
        // EXTRA_INTENT. The result is null if nothing was started.
        return intent != null && Intent.ACTION_CHOOSER.equals(intent.getAction()) ? intent.getParcelableExtra(Intent.EXTRA_INTENT) : intent;
    }

    protected static String clipboard() {
        android.content.ClipboardManager cm = (android.content.ClipboardManager) app().getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        // This expects a clip to have been set; the text of its first item is returned.
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** The speaker's engine for "englishTts" or "banglaTts". */
    protected static ShadowTextToSpeech engine(String name) throws Exception {
        // Reads the private engine field of the speaker singleton by the given name.
        Field field = TextSpeaker.class.getDeclaredField(name);
        field.setAccessible(true);
        return shadowOf((TextToSpeech) field.get(TextSpeaker.getInstance()));
    }
}
