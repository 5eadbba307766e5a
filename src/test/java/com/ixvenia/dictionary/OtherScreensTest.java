/*
 * Drives the document, pronunciation and about screens through the running app and checks what a
 * user would see. Each drawer item opens a document screen whose body begins with its title, and a
 * text size chosen on one screen carries over to the next screen of that kind. The about screen's
 * rows start mail, share and web intents, and its credits dialog survives a rotation. The
 * openDocument helpers read `main`, so startMain must run before them. They tap a drawer item,
 * start the activity that the tap launched, and wait until its body has text unless told not to.
 */
package com.ixvenia.dictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;
import com.ixvenia.dictionary.ui.activity.AboutDev;
import com.ixvenia.dictionary.ui.activity.MainActivity;
import com.ixvenia.dictionary.ui.activity.PronunciationActivity;
import com.ixvenia.dictionary.ui.activity.ShowATextDocumentActivity;

import java.util.Locale;

import org.junit.Test;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowTextToSpeech;

/** What the document, pronunciation and about screens do, through the running app. */
public class OtherScreensTest extends AppTestBase {

    /**
     * Opens a document and waits until its body has been filled in, which is the usual case for a
     * document that loads normally.
     */
    private ShowATextDocumentActivity openDocument(int drawerItem) throws Exception {
        return openDocument(drawerItem, true);
    }

    /**
     * With loaded false it returns after a single idle pass, so a test can act while the
     * document's load is still pending.
     */
    private ShowATextDocumentActivity openDocument(int drawerItem, boolean loaded) throws Exception {
        NavigationView nav = main.findViewById(R.id.nav_view);
        // Fires the drawer item as if it were tapped, with no extra flags; nextStarted below picks
        // up the screen that it launches.
        nav.getMenu().performIdentifierAction(drawerItem, 0);
        ShowATextDocumentActivity document = start(ShowATextDocumentActivity.class, nextStarted());
        TextView body = document.findViewById(R.id.body_view);
        // Each check idles the main looper first, because the body is filled only after its load
        // completes; when loaded is false the first check already succeeds.
        waitFor(() -> { idle(); return !loaded || body.length() > 0; });
        return document;
    }

    @Test
    public void drawerDocumentsShowReadableTextAndKeepTheirTextSize() throws Exception {
        startMain();
        // Seven drawer entries, each of which is expected to open a document screen.
        int[] items = {R.id.nav_sentence, R.id.nav_tense, R.id.nav_voice, R.id.nav_parts_of_speech,
                R.id.nav_transformation_sentence, R.id.nav_right_form_of_verb, R.id.nav_preposition};
        for (int item : items) {
            ShowATextDocumentActivity document = openDocument(item);
            String title = text(document, R.id.title_view);
            String body = text(document, R.id.body_view);
            // For a title T, the body must begin with "T (", meaning the title, a space and an
            // opening bracket; on failure the message shows both texts.
            assertTrue(title + ": " + body, body.startsWith(title + " ("));
            // No '<' may remain in the shown body, so no tag text reaches the screen.
            assertFalse(body.contains("<"));
        }
        ShowATextDocumentActivity document = openDocument(R.id.nav_sentence);
        assertTrue(text(document, R.id.body_view).contains("A sentence is a group of words"));
        TextView body = document.findViewById(R.id.body_view);
        // The body starts at size 18, in the units that getTextSize reports.
        assertEquals(18, body.getTextSize(), 0.01);
        document.findViewById(R.id.increase_text_button).performClick();
        document.findViewById(R.id.increase_text_button).performClick();
        document.findViewById(R.id.decrease_text_button).performClick();
        // Two increases and one decrease leave one net step: 18 + 1 + 1 - 1 = 19, so each click
        // moves the size by 1.
        assertEquals(19, body.getTextSize(), 0.01);

        // A newly opened document starts at 19 rather than 18, so the chosen size outlives the
        // screen that set it; the title is checked at 26.
        ShowATextDocumentActivity next = openDocument(R.id.nav_tense);
        assertEquals(19, ((TextView) next.findViewById(R.id.body_view)).getTextSize(), 0.01);
        assertEquals(26, ((TextView) next.findViewById(R.id.title_view)).getTextSize(), 0.01);
        AdView banner = next.findViewById(R.id.ad_view);
        // The banner stays hidden until its listener reports a loaded ad, and the test calls
        // onAdLoaded itself.
        assertEquals(View.GONE, banner.getVisibility());
        banner.getAdListener().onAdLoaded();
        assertEquals(View.VISIBLE, banner.getVisibility());
        next.findViewById(R.id.back_button).performClick();
        assertTrue(next.isFinishing());

        // back while a document still loads closes its dialog, and the load leaves the screen be
        PausedExecutorService loads = new PausedExecutorService();
        // AsyncTask work now queues on this executor and waits for runAll, which holds the
        // document in its loading state.
        ShadowPausedAsyncTask.overrideExecutor(loads);
        // loaded is false here because the body cannot fill while the executor is paused, so
        // waiting for it would never end.
        ShowATextDocumentActivity leaving = openDocument(R.id.nav_voice, false);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        leaving.findViewById(R.id.back_button).performClick();
        // Takes the last started screen through pause, stop and destroy, as the system does after
        // finish.
        controllers.remove(controllers.size() - 1).pause().stop().destroy();
        // The loading dialog is closed by the time the screen is destroyed.
        assertFalse(loading.isShowing());
        loads.runAll();
        idle();
        // Once the held load runs, the body is still empty, so a load that finishes after its
        // screen is gone writes nothing into it.
        assertEquals(0, ((TextView) leaving.findViewById(R.id.body_view)).length());
    }

    @Test
    public void pronunciationSpeaksSharedTextAndSearchesOneWord() throws Exception {
        ShadowTextToSpeech.addLanguageAvailability(Locale.US);
        // A plain-text share, as another app would send it, addressed straight to the
        // pronunciation screen.
        Intent shared = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "good day")
                .setClassName(app(), PronunciationActivity.class.getName());
        PronunciationActivity screen = start(PronunciationActivity.class, shared);
        EditText input = screen.findViewById(R.id.word_input);
        Button speak = screen.findViewById(R.id.show_speak_button);
        Button search = screen.findViewById(R.id.show_search_button);
        // The shared text fills the input; speak is enabled, but search is not, because "good day"
        // is two words.
        assertEquals("good day", input.getText().toString());
        assertTrue(speak.isEnabled());
        assertFalse(search.isEnabled());
        speak.performClick();
        assertEquals("good day", engine("englishTts").getLastSpokenText());

        input.setText("");
        // Empty input disables both buttons.
        assertFalse(speak.isEnabled());
        assertFalse(search.isEnabled());

        screen.findViewById(R.id.plus_text_size).performClick();
        // One step up from 18 gives 19.
        assertEquals(19, input.getTextSize(), 0.01);
        // Surrounding spaces do not count, so " apple " is one word and search becomes enabled.
        input.setText(" apple ");
        assertTrue(search.isEnabled());
        search.performClick();
        // Search passes the word to the main screen in a new intent and finishes this one.
        Intent toDictionary = nextStarted();
        assertEquals(MainActivity.class.getName(), toDictionary.getComponent().getClassName());
        assertTrue(screen.isFinishing());

        MainActivity home = startMain(toDictionary);
        // One second of main-looper time lets the queued search run and show its result.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // The word appears as "Apple", with the spaces gone and the first letter raised.
        assertEquals("Apple", text(home, R.id.txt_word));

        PronunciationActivity again = start(PronunciationActivity.class, new Intent(app(), PronunciationActivity.class));
        // A fresh pronunciation screen opens at 19, so the size was kept from the earlier one;
        // minus brings it back to 18.
        assertEquals(19, ((EditText) again.findViewById(R.id.word_input)).getTextSize(), 0.01);
        again.findViewById(R.id.minus_text_size).performClick();
        assertEquals(18, ((EditText) again.findViewById(R.id.word_input)).getTextSize(), 0.01);
    }

    @Test
    public void aboutScreenMailsSendsFeedbackOpensTheSiteAndShowsCredits() throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.INTERNET);
        AboutDev about = start(AboutDev.class, new Intent(app(), AboutDev.class));
        about.findViewById(R.id.email_layout).performClick();
        Intent mail = nextStarted();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The first recipient must be the address held in the me_gmail string.
        assertEquals(about.getString(R.string.me_gmail), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        about.findViewById(R.id.share_app_layout).performClick();
        assertEquals(about.getString(R.string.send_feedback), nextStarted().getStringExtra(Intent.EXTRA_SUBJECT));
        about.findViewById(R.id.website_layout).performClick();
        assertEquals(about.getString(R.string.website_link), nextStarted().getDataString());

        about.findViewById(R.id.icon_credits_layout).performClick();
        idle();
        // a rotation keeps the dialog's title and text
        about = (AboutDev) controllers.get(0).recreate().get();
        idle();
        DialogFragment credits = (DialogFragment) about.getSupportFragmentManager().findFragmentByTag("IconCredits");
        View dialog = credits.getDialog().getWindow().getDecorView();
        assertEquals(about.getString(R.string.icon_credits), texts(dialog, R.id.txt_title).get(0));
        assertTrue(texts(dialog, R.id.txt_body).get(0).startsWith("Icon made by\u00a0Freepik"));
        dialog.findViewById(R.id.btn1).performClick();
        idle();
        // The dialog's first button dismisses it and removes the fragment.
        assertTrue(about.getSupportFragmentManager().findFragmentByTag("IconCredits") == null);
    }
}
