/*
 * End-to-end checks of the home screen. Each test starts MainActivity, then acts through views,
 * the drawer, menus, dialogs and listeners as a user would. It then checks what the screen shows,
 * what WordRepository and Preferences hold, what the speech engines spoke and which intents were
 * started. The assertions rely on the bundled word lists holding run, big, huge, light, small and
 * water with the meanings shown. Robolectric shadows record the clipboard, dialogs, speech engines
 * and activity starts for reading back.
 */
package com.ixvenia.dictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.ixvenia.dictionary.ui.activity.AboutDev;
import com.ixvenia.dictionary.ui.activity.MainActivity;
import com.ixvenia.dictionary.ui.activity.ShowATextDocumentActivity;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import app.dictionary.DictionaryFragment;
import app.dictionary.data.Preferences;
import app.dictionary.data.WordRepository;
import app.speech.TextSpeaker;

/** What the home screen does, one test each, through the running app. */
public class HomeScreenTest extends AppTestBase {

    private void rate(int stars) {
        // Calls the listener directly with fromUser true, just as a touch on the stars would.
        RatingBar bar = main.findViewById(R.id.rating_bar);
        bar.getOnRatingBarChangeListener().onRatingChanged(bar, stars, true);
    }

    private RecyclerView results() {
        return main.findViewById(R.id.recycler_result);
    }

    @Test
    public void startsWithWordListsSpeakerRatingsAndTabs() throws Exception {
        startMain();
        assertTrue(WordRepository.wordCount > 0);
        assertNotNull(TextSpeaker.getInstance());
        // A word with no rating reads as 0.
        assertEquals(0, WordRepository.getRating("run"));
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        assertEquals("Dictionary", tabs.getTabAt(0).getText().toString());
        assertEquals("Rated", tabs.getTabAt(1).getText().toString());
        assertNotNull(main.getSupportActionBar());
        assertNotNull(main.findViewById(R.id.drawer_layout));
        // The result area stays hidden until the first search.
        assertEquals(View.GONE, main.findViewById(R.id.mainLayout).getVisibility());
    }

    @Test
    public void searchesEnglishToBangla() throws Exception {
        startMain();
        search("run");
        // The headword is shown capitalised, while the lookup itself uses "run".
        assertEquals("Run", text(main, R.id.txt_word));
        assertEquals("verb", text(main, R.id.txt_parts_of_speech));
        assertEquals(View.VISIBLE, main.findViewById(R.id.rating_bar).getVisibility());
        assertEquals(2, results().getAdapter().getItemCount());
        assertEquals("দৌড়ানো", ((TextView) row(results(), 0).findViewById(R.id.word)).getText());

        search("big");
        // related words: the other English words with the same meaning, under one header
        assertEquals(1 + 1 + 2, results().getAdapter().getItemCount());
        assertEquals("huge", ((TextView) row(results(), 2).findViewById(R.id.word)).getText());

        search("xyzzy");
        // An unknown word hides the rating bar and reports the miss in a snackbar.
        assertEquals(View.GONE, main.findViewById(R.id.rating_bar).getVisibility());
        assertTrue(snackbars(main).contains("Could not find xyzzy in the dictionary"));
    }

    @Test
    public void searchesBanglaToEnglish() throws Exception {
        startMain();
        search("বড়");
        // Bangla input switches the fragment's language mode to 1.
        assertEquals(1, DictionaryFragment.languageMode);
        assertEquals("বড়", text(main, R.id.txt_word));
        // Bangla headwords show no part-of-speech label.
        assertEquals(View.GONE, main.findViewById(R.id.txt_parts_of_speech).getVisibility());
        assertEquals(3, results().getAdapter().getItemCount());
        assertEquals("big", ((TextView) row(results(), 0).findViewById(R.id.word)).getText());
    }

    @Test
    public void suggestsWhileTypingAndSearchesThePickedRow() throws Exception {
        startMain();
        AutoCompleteTextView box = main.findViewById(R.id.auto_complete_search);
        box.setText("light");
        // Suggestions arrive after a filter pass, so each poll runs the looper before counting the
        // two rows.
        waitFor(() -> { idle(); return box.getAdapter().getCount() == 2; });
        // Each suggestion reads "word-meaning".
        assertEquals("light-হালকা", box.getAdapter().getItem(1));
        box.showDropDown();
        idle();
        ListView popup = findPopupList(box);
        // Taps row 1 through the popup's own list, the same way a touch reaches the item-click
        // listener.
        popup.performItemClick(popup.getAdapter().getView(1, null, popup), 1, 1);
        idle();
        // the picked row's meaning comes first
        assertEquals("হালকা", ((TextView) row(results(), 0).findViewById(R.id.word)).getText());
        assertEquals("adjective", text(main, R.id.txt_parts_of_speech));
    }

    private static ListView findPopupList(AutoCompleteTextView box) throws Exception {
        // The popup's list is only reachable through the private mPopup field.
        java.lang.reflect.Field f = AutoCompleteTextView.class.getDeclaredField("mPopup");
        f.setAccessible(true);
        return ((android.widget.ListPopupWindow) f.get(box)).getListView();
    }

    @Test
    public void backStepsThroughHistoryAndClearEmptiesTheBox() throws Exception {
        startMain();
        search("run");
        search("big");
        // After run and then big, back returns to the earlier word, Run.
        main.findViewById(R.id.btn_back).performClick();
        idle();
        assertEquals("Run", text(main, R.id.txt_word));
        // no earlier word: back searches the typed text
        AutoCompleteTextView box = main.findViewById(R.id.auto_complete_search);
        box.setText("water");
        main.findViewById(R.id.btn_back).performClick();
        idle();
        // The typed "water" is searched and shown capitalised.
        assertEquals("Water", text(main, R.id.txt_word));
        main.findViewById(R.id.btn_clear).performClick();
        assertEquals("", box.getText().toString());
    }

    @Test
    public void copiesSpeaksAndSharesTheWord() throws Exception {
        startMain();
        // Registered before the speak click so the shadow engine reports US English as available.
        ShadowTextToSpeech.addLanguageAvailability(Locale.US);
        search("run");
        main.findViewById(R.id.btn_copy).performClick();
        // The clipboard gets the word as looked up, "run", not the capitalised "Run".
        assertEquals("run", clipboard());
        main.findViewById(R.id.btn_speak).performClick();
        assertEquals("run", engine("englishTts").getLastSpokenText());

        // Rows 0 to 2 of the options sheet give share, web search and image search. The image
        // search adds tbm=isch to the query.
        String[][] options = {{Intent.ACTION_SEND, "run"}, {Intent.ACTION_VIEW, "https://www.google.nl/search?q=run"},
                {Intent.ACTION_VIEW, "https://www.google.nl/search?tbm=isch&q=run"}};
        for (int i = 0; i < options.length; i++) {
            main.findViewById(R.id.btn_share).performClick();
            idle();
            clickOption(i);
            Intent started = nextStarted();
            assertEquals(options[i][0], started.getAction());
            // Share carries its text in EXTRA_TEXT, while the two searches carry a URI.
            assertEquals(options[i][1], i == 0 ? started.getStringExtra(Intent.EXTRA_TEXT) : started.getDataString());
        }
        main.findViewById(R.id.btn_share).performClick();
        idle();
        // Row 4 copies "word - meaning" and closes the sheet.
        clickOption(4);
        assertEquals("run - দৌড়ানো", clipboard());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    private void clickOption(int position) {
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        // row lays out the sheet's options list and then clicks the chosen row.
        row(sheet.findViewById(R.id.options), position).performClick();
        idle();
    }

    @Test
    public void resultRowsSearchCopySpeakAndOfferOptions() throws Exception {
        startMain();
        search("big");
        View related = row(results(), 2);
        // Buttons in a related row act on that row's word, huge, not on the headword.
        related.findViewById(R.id.copy_btn).performClick();
        assertEquals("huge", clipboard());
        related.findViewById(R.id.vloume_btn).performClick();
        assertEquals("huge", engine("englishTts").getLastSpokenText());
        related.findViewById(R.id.word_options).performClick();
        idle();
        // In a row's sheet, option 3 copies "headword - row word": "big - huge".
        clickOption(3);
        assertEquals("big - huge", clipboard());
        // The row is fetched again, and tapping its word searches it.
        row(results(), 2).findViewById(R.id.word).performClick();
        idle();
        assertEquals("Huge", text(main, R.id.txt_word));
    }

    @Test
    public void ratesAWordAndZeroRemovesIt() throws Exception {
        startMain();
        search("run");
        rate(4);
        assertEquals(4, WordRepository.getRating("run"));
        search("big");
        search("run");
        // Going back to a rated word restores its stars.
        assertEquals(4f, ((RatingBar) main.findViewById(R.id.rating_bar)).getRating(), 0);
        rate(0);
        // Setting zero stars removes the rating, so getRating gives 0 again.
        assertEquals(0, WordRepository.getRating("run"));
    }

    @Test
    public void ratedTabListsFiltersAndActsOnRows() throws Exception {
        startMain();
        ShadowTextToSpeech.addLanguageAvailability(Locale.US);
        ViewPager pager = main.findViewById(R.id.view_pager);
        pager.setCurrentItem(1);
        idle();
        // The rated page's view is looked up once, by fragment type, and reused below.
        View page = fragment(app.dictionary.RatedWordsFragment.class).getView();
        TextView empty = page.findViewById(R.id.txt_no_result);
        assertEquals(main.getString(R.string.no_rated_words), empty.getText().toString());
        pager.setCurrentItem(0);
        search("run");
        rate(4);
        search("big");
        rate(2);
        pager.setCurrentItem(1);
        idle();
        RecyclerView rated = page.findViewById(R.id.recycler_rated);
        assertEquals(2, rated.getAdapter().getItemCount());
        // Big is at row 0 even though run was rated first.
        assertEquals("Big", ((TextView) row(rated, 0).findViewById(R.id.wordTextView)).getText());

        Spinner spinner = page.findViewById(R.id.spinner_rating);
        // Spinner index 3 matches nothing here, so the list empties and the empty text for 3 is
        // shown. Index 4 lists run, and index 0 lists every rated word.
        spinner.setSelection(3);
        idle();
        assertEquals(0, rated.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(main.getString(R.string.no_rated_3), empty.getText().toString());

        spinner.setSelection(4);
        idle();
        // The list view is looked up again after the filter change.
        rated = page.findViewById(R.id.recycler_rated);
        View run = row(rated, 0);
        run.findViewById(R.id.speakButton).performClick();
        assertEquals("run", engine("englishTts").getLastSpokenText());
        // The fav button copies the word to the clipboard.
        run.findViewById(R.id.favButton).performClick();
        assertEquals("run", clipboard());
        run.findViewById(R.id.moreButton).performClick();
        idle();
        clickOption(3);
        // Meanings are joined by ", ".
        assertEquals("run - দৌড়ানো, চালানো", clipboard());

        run.findViewById(R.id.wordTextView).performClick();
        idle();
        // Tapping the word switches to tab 0 and searches it there.
        assertEquals(0, pager.getCurrentItem());
        assertEquals("Run", text(main, R.id.txt_word));

        pager.setCurrentItem(1);
        idle();
        RatingBar stars = row(rated, 0).findViewById(R.id.ratingBar);
        // Zero stars in the list removes both the row and the stored rating.
        stars.getOnRatingBarChangeListener().onRatingChanged(stars, 0, true);
        assertEquals(0, rated.getAdapter().getItemCount());
        assertEquals(0, WordRepository.getRating("run"));

        spinner.setSelection(0);
        idle();
        // a new page, as after a rotation, that the pager marks shown before its view is made
        // shows the list already loaded once the view is made
        app.dictionary.RatedWordsFragment early = new app.dictionary.RatedWordsFragment();
        // The page is marked visible before its view exists. It must still show the one remaining
        // rated word, big, once its view is made.
        early.setUserVisibleHint(true);
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, early).commitNow();
        assertEquals(1, ((RecyclerView) early.getView().findViewById(R.id.recycler_rated)).getAdapter().getItemCount());
    }

    @Test
    public void partOfSpeechLabelOpensItsDocument() throws Exception {
        startMain();
        search("run");
        main.findViewById(R.id.txt_parts_of_speech).performClick();
        // The label opens the document viewer with filename parts_of_speech.
        Intent started = nextStarted();
        assertEquals(ShowATextDocumentActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("parts_of_speech", started.getStringExtra("filename"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // back on the home screen, the progress dialog is gone
        controllers.get(0).pause().resume();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void speaksWithTheEngineOfTheFirstLetterAndAsksForMissingVoices() throws Exception {
        startMain();
        ShadowTextToSpeech.addLanguageAvailability(Locale.US);
        TextSpeaker.getInstance().speak("hello");
        idle();
        assertEquals("hello", engine("englishTts").getLastSpokenText());
        // Each utterance also shows a "Speaking <text>" snackbar.
        assertTrue(snackbars(main).contains("Speaking hello"));
        TextSpeaker.getInstance().speak("বই");
        // A Bangla first letter routes to banglaTts. With no Bangla voice registered, the
        // voice-data install intent is started.
        assertEquals("বই", engine("banglaTts").getLastSpokenText());
        assertEquals(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA, nextStarted().getAction());
    }

    @Test
    public void drawerSharesTheAppFileLinkAndText() throws Exception {
        startMain();
        NavigationView nav = main.findViewById(R.id.nav_view);
        // performIdentifierAction runs the drawer's item handler as a tap would.
        nav.getMenu().performIdentifierAction(R.id.nav_share_app_file, 0);
        Intent file = nextStarted();
        assertEquals("application/vnd.android.package-archive", file.getType());
        assertNotNull(file.getParcelableExtra(Intent.EXTRA_STREAM));

        String link = "https://play.google.com/store/apps/details?id=com.ixvenia.dictionary";
        nav.getMenu().performIdentifierAction(R.id.nav_share_app_link, 0);
        // The link text is share_text, then a newline, then the store link.
        assertEquals(main.getString(R.string.share_text) + "\n" + link, nextStarted().getStringExtra(Intent.EXTRA_TEXT));
        nav.getMenu().performIdentifierAction(R.id.nav_share_app, 0);
        assertEquals(main.getString(R.string.made_this_app, link), nextStarted().getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void feedbackGoesBehindThePermissionCheck() throws Exception {
        startMain();
        NavigationView nav = main.findViewById(R.id.nav_view);
        // Denying INTERNET makes the permission check fail, so the app shows the snackbar instead
        // of starting anything.
        shadowOf(app()).denyPermissions(Manifest.permission.INTERNET);
        nav.getMenu().performIdentifierAction(R.id.nav_send_feedback, 0);
        idle();
        assertTrue(snackbars(main).contains(main.getString(R.string.permission_needed)));
        assertEquals(null, nextStarted());
        View permit = main.findViewById(R.id.snackbar_action);
        permit.performClick();
        // The snackbar's action opens the system settings.
        assertEquals(Settings.ACTION_SETTINGS, nextStarted().getAction());

        shadowOf(app()).grantPermissions(Manifest.permission.INTERNET);
        nav.getMenu().performIdentifierAction(R.id.nav_send_feedback, 0);
        // With the permission granted, feedback opens the suggest_improvement address as the
        // intent's data.
        assertEquals(main.getString(R.string.suggest_improvement), nextStarted().getDataString());
        View header = nav.getHeaderView(0);
        header.findViewById(R.id.drawer_header_share).performClick();
        Intent mail = nextStarted();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The header share button writes a mail to me_gmail with the send_feedback subject.
        assertEquals(main.getString(R.string.me_gmail), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals(main.getString(R.string.send_feedback), mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void backOffersTheRatePromptThenRemembersIt() throws Exception {
        startMain();
        main.onBackPressed();
        androidx.appcompat.app.AlertDialog rate = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        rate.getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("market://details?id=com.ixvenia.dictionary", nextStarted().getDataString());
        assertTrue(main.isFinishing());
        // After the rate prompt is accepted, preference "sk2" holds 1.
        assertEquals(1, Preferences.getInstance().getInt("sk2", 0));

        // once rated: the share prompt about 30% of the time, else a plain exit
        MainActivity again = startMain();
        boolean shared = false;
        boolean exited = false;
        // If the share prompt comes up 30% of the time, seeing no share prompt in 60 presses has a
        // chance near 0.7^60 ≈ 5e-10.
        for (int i = 0; i < 60 && !(shared && exited); i++) {
            Dialog before = ShadowDialog.getLatestDialog();
            again.onBackPressed();
            // A different latest dialog means this press showed the share prompt.
            shared |= ShadowDialog.getLatestDialog() != before;
            exited |= again.isFinishing();
        }
        assertTrue(shared && exited);
        androidx.appcompat.app.AlertDialog share = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        share.getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();
        // Accepting the share prompt sends a text that holds the store link.
        assertTrue(nextStarted().getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.ixvenia.dictionary"));
    }

    @Test
    public void drawerHeaderShowsTheSavedNameAndPhoto() throws Exception {
        java.io.File photo = java.io.File.createTempFile("photo", ".png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // Written before the start so the header reads them when it is built. "sk12" gives the
        // name shown and "sk13" the photo path.
        android.preference.PreferenceManager.getDefaultSharedPreferences(app()).edit()
                .putInt("sk10", 1).putString("sk12", "Rahim").putString("sk13", photo.getPath()).commit();
        startMain();
        View header = ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0);
        assertEquals("Rahim", text(main, R.id.drawer_header_text));
        assertEquals(View.VISIBLE, header.findViewById(R.id.drawer_header_text).getVisibility());
        assertEquals(View.VISIBLE, header.findViewById(R.id.drawer_header_photo).getVisibility());
        assertNotNull(((android.widget.ImageView) header.findViewById(R.id.drawer_header_photo)).getDrawable());
        // With a saved photo, the default header image is hidden.
        assertEquals(View.GONE, header.findViewById(R.id.drawer_header_image).getVisibility());
    }

    @Test
    public void bannerStaysHiddenUntilAnAdLoads() throws Exception {
        startMain();
        AdView banner = main.findViewById(R.id.adView);
        assertEquals(View.GONE, banner.getVisibility());
        // Calling the listener directly stands for a loaded ad.
        banner.getAdListener().onAdLoaded();
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void aWordHandedInWaitsForTheDataAndThePage() throws Exception {
        startMain(new Intent(app(), MainActivity.class).putExtra("search_word", "small"));
        // A full second on the looper lets the delayed search run.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals("Small", text(main, R.id.txt_word));
        // The waiting word is emptied once it has been searched.
        assertEquals("", main.searchWord);
        // and again on the screen that a rotation makes
        main = (MainActivity) controllers.get(0).recreate().get();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals("Small", text(main, R.id.txt_word));
        assertEquals("", main.searchWord);
        // a second start reaches the running screen
        controllers.get(0).newIntent(new Intent(app(), MainActivity.class).putExtra("search_word", "water"));
        idle();
        assertEquals("Water", text(main, R.id.txt_word));

        // the end of a load, posted on EventBus, runs a word that is waiting
        waitFor(() -> EventBus.getDefault().isRegistered(main));
        main.searchWord = "huge";
        // Empties the lists and reloads them, so the load runs again and ends with a
        // DataLoadEvent.
        WordRepository.englishWords.clear();
        WordRepository.banglaWords.clear();
        WordRepository.wordPairs.clear();
        WordRepository.loadData();
        waitFor(() -> WordRepository.englishWords.size() > 0 && WordRepository.isLoaded());
        waitFor(() -> { idle(); return "Huge".equals(text(main, R.id.txt_word)); });
        assertEquals("", main.searchWord);
    }

    @Test
    public void optionsMenuGoesThroughTheDrawerHandler() throws Exception {
        startMain();
        // The options menu item goes through the same handler as the drawer.
        shadowOf(main).clickMenuItem(R.id.nav_about_dev);
        assertEquals(AboutDev.class.getName(), nextStarted().getComponent().getClassName());
    }
}
