/*
 * Checks the rules beneath the dictionary screens, with related cases grouped in each test. It
 * covers blank and repeated searches and the back history, how suggestions are matched and capped,
 * and how ratings are stored and filtered. It also covers how word types are joined, which intent
 * key queues a search, the rate prompt's web fallback, dialog theming and which speech engine a
 * text goes to. Most tests start the main screen and then act on the fragment, the repository or
 * the speaker directly. The suggestion test swaps the repository's shared pair list and restores
 * it in finally, so later tests see the real list.
 */
package com.ixvenia.dictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.speech.tts.TextToSpeech;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListAdapter;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import app.dialog.CustomDialog;
import app.dictionary.DictionaryFragment;
import app.dictionary.data.RatingDatabase;
import app.dictionary.data.WordRepository;
import app.speech.TextSpeaker;
import model.RatedWord;

/** The rules behind the screens, related cases together. */
public class RulesTest extends AppTestBase {

    /**
     * Returns the resource id that the back button's current image was made from, which shows
     * whether back is on (ic_back) or off (ic_back_off).
     */
    private int backImage() {
        return shadowOf(((ImageView) main.findViewById(R.id.btn_back)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void searchIgnoresBlankTextTidiesARepeatAndKeepsHistory() throws Exception {
        startMain();
        DictionaryFragment page = fragment(DictionaryFragment.class);
        // Text that is blank after trimming does nothing, so the result layout stays hidden; -1
        // means no suggestion row was chosen.
        page.search("   ", -1);
        assertEquals(View.GONE, main.findViewById(R.id.mainLayout).getVisibility());

        search("run");
        // the first word has no earlier word to go back to
        assertEquals(R.drawable.ic_back_off, backImage());
        search("big");
        assertEquals(R.drawable.ic_back, backImage());
        // " BIG " trims and lowercases to "big", the current word, so searching it again only
        // tidies the box and adds no history step, as the single back to Run below proves.
        page.search(" BIG ", -1);
        assertEquals("big", text(main, R.id.auto_complete_search));
        main.findViewById(R.id.btn_back).performClick();
        assertEquals("Run", text(main, R.id.txt_word));
        // the word reached by back (-2) is not pushed again
        assertEquals(R.drawable.ic_back_off, backImage());
        main.findViewById(R.id.btn_back).performClick();
        // With no earlier word left, another back keeps Run on screen.
        assertEquals("Run", text(main, R.id.txt_word));

        // a chosen row comes first and gives the part of speech
        int adjective = WordRepository.banglaWords.indexOf("হালকা");
        page.search("light", adjective);
        assertEquals("adjective", text(main, R.id.txt_parts_of_speech));
        page.search("water", -1);
        // Searched again without a chosen row, light gives noun, so the chosen row applied only to
        // that one search.
        page.search("light", -1);
        assertEquals("noun", text(main, R.id.txt_parts_of_speech));
    }

    /**
     * Runs the box's filter on typed and waits for its completion callback, then reads every item
     * the adapter holds; the flag is an array so the lambda can set it.
     */
    private List<String> suggest(AutoCompleteTextView box, String typed) throws Exception {
        List<String> shown = new ArrayList<>();
        boolean[] done = {false};
        ((android.widget.Filterable) box.getAdapter()).getFilter().filter(typed, count -> done[0] = true);
        waitFor(() -> { idle(); return done[0]; });
        ListAdapter adapter = box.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            shown.add((String) adapter.getItem(i));
        }
        return shown;
    }

    @Test
    public void suggestionsMatchPrefixesElseContainedTextUpToTheirCaps() throws Exception {
        startMain();
        AutoCompleteTextView box = main.findViewById(R.id.auto_complete_search);
        assertEquals(List.of("বড়-big", "বড়-huge", "বড়-large"), suggest(box, "বড়"));
        // " BOOK" is trimmed and case-folded, and the four entries that start with book come back,
        // each written as word-meaning.
        assertEquals(List.of("book-বই", "books-বইগুলো", "bookseller-বই বিক্রেতা", "bookshelf-বইয়ের তাক"), suggest(box, " BOOK"));
        // No entry starts with shelf, so the entries that contain it are returned instead.
        assertEquals(List.of("bookshelf-বইয়ের তাক"), suggest(box, "shelf"));

        try {
            ArrayList<String> many = new ArrayList<>();
            for (int i = 0; i < 1000; i++) {
                many.add("word" + i + "-x");
            }
            // Replaces the shared pair list with 1000 entries, word0-x through word999-x.
            WordRepository.wordPairs = many;
            // All 1000 entries start with "word", yet 401 come back, so prefix matches are capped;
            // "ord" is only contained in them, and those matches are capped at 201.
            assertEquals(401, suggest(box, "word").size());
            assertEquals(201, suggest(box, "ord").size());
        } finally {
            // Rebuilds the real pair list for the current language mode, even when an assertion
            // failed.
            WordRepository.buildWordPairs(DictionaryFragment.languageMode);
        }
    }

    @Test
    public void ratingsKeepOneRowPerWordAndFilterByStars() throws Exception {
        RatingDatabase store = new RatingDatabase(app()).open();
        // Here the first save of run returns false and the second returns true; the second save
        // replaces the meaning and the stars rather than adding a row.
        assertFalse(store.saveRating("run", "a", "verb", 3));
        assertTrue(store.saveRating("run", "a, b", "verb", 5));
        store.saveRating("big", "c", "adjective", 5);
        store.saveRating("apple", "d", "noun", 2);
        List<RatedWord> five = store.getRatedWords(5);
        assertEquals(2, five.size());
        // Among five-star words, big comes before run, and run's row carries the meaning from its
        // second save.
        assertEquals("big", five.get(0).getWord());
        assertEquals("a, b", five.get(1).getMeaning());
        // -1 returns every rated word: run, big and apple.
        assertEquals(3, store.getRatedWords(-1).size());
        store.saveRating("run", "a", "verb", 0);
        // Saving 0 stars clears the rating and removes the row, leaving two.
        assertEquals(0, store.getRating("run"));
        assertEquals(2, store.getRatedWords(-1).size());

        // apostrophes are dropped from the stored word, the same way when reading
        WordRepository.rateWord("don't", "x", "verb", 4);
        assertEquals(4, WordRepository.getRating("don't"));
        assertTrue(WordRepository.loadRatedWords(4));
        // The stored word is dont, yet getRating("don't") found it above.
        assertEquals("dont", WordRepository.ratedWords.get(0).getWord());
        // A second load with the same filter returns false, and switching to -1 returns true.
        assertFalse(WordRepository.loadRatedWords(4));
        assertTrue(WordRepository.loadRatedWords(-1));
    }

    @Test
    public void wordTypesAreJoinedByName() throws Exception {
        // Waits until the repository reports that it is loaded before looking up indexes.
        waitFor(WordRepository::isLoaded);
        assertEquals("noun, verb", WordRepository.getWordTypes(WordRepository.englishWords.indexOf("love")));
        assertEquals("adjective, adverb", WordRepository.getWordTypes(WordRepository.englishWords.indexOf("fast")));
        assertEquals("conjunction", WordRepository.getWordTypes(WordRepository.englishWords.indexOf("but")));
    }

    @Test
    public void onlyTheSearchWordKeyQueuesASearch() throws Exception {
        startMain();
        // An extra under the literal key "word" is ignored and leaves searchWord empty; only the
        // key from intent_key_to_search sets it.
        main.handleIntent(new Intent().putExtra("word", "big"));
        assertEquals("", main.searchWord);
        main.handleIntent(new Intent().putExtra(main.getString(R.string.intent_key_to_search), "big"));
        assertEquals("big", main.searchWord);
    }

    @Test
    public void ratePromptFallsBackToTheWebWithoutAStore() throws Exception {
        startMain();
        // Makes startActivity require a matching activity, and only the browser entry is
        // registered, for the web link alone.
        shadowOf(app()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.ixvenia.dictionary"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(web, browser);
        // Back on the main screen raises the rate prompt, whose positive button is pressed next.
        main.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // With no store app to take the request, the web page for the app's listing is what
        // starts.
        assertEquals(web.getDataString(), nextStarted().getDataString());
    }

    @Test
    public void aCustomDialogOpensWithTheThemeItIsGiven() {
        CustomDialog dialog = new CustomDialog(app(), R.style.DialogTheme);
        assertEquals(R.style.DialogTheme, ((ContextThemeWrapper) dialog.getContext()).getThemeResId());
    }

    @Test
    public void speechGoesByFirstLetterAndMissingVoicesAreRequested() throws Exception {
        startMain();
        // Only Bangla for Bangladesh is added as available; English text still reaches the English
        // engine, and a request to install voice data is started.
        ShadowTextToSpeech.addLanguageAvailability(new Locale("bn", "BD"));
        TextSpeaker.getInstance().speak("hello");
        assertEquals("hello", engine("englishTts").getLastSpokenText());
        assertEquals(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA, nextStarted().getAction());
        // Text that begins with a digit goes to the Bangla engine; this time a snackbar reports it
        // and no install request follows.
        TextSpeaker.getInstance().speak("12");
        idle();
        assertEquals("12", engine("banglaTts").getLastSpokenText());
        assertTrue(snackbars(main).contains("Speaking 12"));
        assertEquals(null, nextStarted());
    }
}
