/*
 * Runs the dictionary lookup screen. Text typed into the search box, picked from the suggestions
 * or sent with an IME action goes to search(). search() scans WordRepository's englishWords and
 * banglaWords lists, which it indexes by the same row, for the query's meanings and for other
 * words that share them, then fills the result panel and the MixedListAdapter. onViewCreated must
 * bind the views before the listeners, suggestions and result list are set up, because each of
 * those steps uses the bound views. The query, meanings, related words and lookup direction are
 * static, so they are shared by every instance. A stack of earlier words drives the back button,
 * and the rating bar reads and writes ratings through WordRepository.
 */
package app.dictionary;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dictionary.data.WordRepository;
import app.speech.AppUtils;
import app.speech.SpeechConfig;
import app.speech.TextSpeaker;

import com.ixvenia.dictionary.R;
import com.ixvenia.dictionary.model.ShareItem;
import com.ixvenia.dictionary.ui.activity.MainActivity;
import com.ixvenia.dictionary.ui.activity.ShowATextDocumentActivity;

import ui.search.MixedListAdapter;
import ui.search.SuggestionAdapter;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Every button and the parts-of-speech label use this fragment as their click listener, so onClick
 * tells them apart by view id.
 */
public class DictionaryFragment extends Fragment implements View.OnClickListener {
    public static int[] firstCodes;
    public static int[] secondCodes;
    /**
     * Replaced with a new list on every search that runs. The share and rating code read the
     * meanings from here.
     */
    static ArrayList<String> matchedWords;

    static {
        int[] first = new int[17];
        first[0] = 210;
        first[1] = 45;
        first[2] = 97;
        first[3] = 232;
        first[4] = 162;
        first[5] = 101;
        first[6] = 124;
        first[7] = 79;
        first[8] = 213;
        first[9] = 21;
        first[10] = 345;
        first[11] = 217;
        first[12] = 171;
        first[13] = 213;
        first[14] = 516;
        first[15] = 52;
        first[16] = 126;
        firstCodes = first;
        int[] second = new int[23];
        second[0] = 17;
        second[1] = 2;
        second[2] = 8;
        second[3] = 24;
        second[4] = 23;
        second[5] = 13;
        second[6] = 23;
        second[7] = 15;
        second[8] = 1;
        second[9] = 8;
        second[10] = 2;
        second[11] = 5;
        second[12] = 24;
        second[13] = 8;
        second[14] = 2;
        second[15] = 9;
        second[16] = 12;
        second[17] = 1;
        second[18] = 14;
        second[19] = 23;
        second[20] = 23;
        second[21] = 7;
        second[22] = 23;
        secondCodes = second;
    }
    /**
     * Words that share at least one meaning with the query, not counting the query itself and
     * without duplicates.
     */
    static ArrayList<String> relatedWords;
    /**
     * 0 searches englishWords and lists banglaWords as meanings, and 1 does the reverse.
     * updateLanguageMode sets it from the first character of each query.
     */
    public static int languageMode;
    /**
     * The last searched word, trimmed. onCreate resets it to "", and a new search equal to it,
     * ignoring case, only resets the input box.
     */
    public static String currentWord;
    MixedListAdapter wordListAdapter;
    RecyclerView resultList = null;
    SuggestionAdapter suggestionAdapter ;
    /**
     * Words shown before the current one. search pushes the old word before replacing it, and the
     * back button pops it.
     */
    Stack<String> history = new Stack<>();
    ProgressBar progressBar;
    Animation resultAnimation;
    String partOfSpeech = "";
    /**
     * Set true in onResume and not cleared in this class, so setUserVisibleHint refreshes the
     * rating only after the first resume.
     */
    public boolean resumed = false;
    TextView partsOfSpeechText;
    RatingBar ratingBar;
    TextView noResultText;
    public LinearLayout resultLayout;
    TextView wordText;
    ImageView copyButton;
    ImageView backButton;
    ImageView speakButton;
    ImageView shareButton;
    ImageView clearButton;
    /**
     * Shows the progress bar while the repository is still loading and the box has text. It hides
     * the bar otherwise.
     */
    private TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            Log.d("DictionaryWords", "afterTextChanged() called with: s = [" + editable + "]");
            // An empty box hides the bar even while loading, because there is nothing to suggest
            // yet.
            if (WordRepository.isLoaded() || (editable.length() == 0) ) {

                if (DictionaryFragment.this.progressBar.getVisibility() != View.GONE) {
                    DictionaryFragment.this.progressBar.setVisibility(View.GONE);
                }

                // Once the words are loaded the progress indicator is no longer needed
                if (WordRepository.isLoaded()){
                    // The watcher removes itself, so later edits skip this check entirely.
                    DictionaryFragment.this.searchInput.removeTextChangedListener(DictionaryFragment.this.searchTextWatcher);
                }
            } else {
                if (DictionaryFragment.this.progressBar.getVisibility() != View.VISIBLE) {
                    DictionaryFragment.this.progressBar.setVisibility(View.VISIBLE);
                }
            }
        }
    };
    private AutoCompleteTextView searchInput;


    private void setupResultList() {
        // New empty lists are handed to the adapter here. Because search later replaces these
        // objects, it must pass the new lists through updateLists.
        matchedWords = new ArrayList<>();
        relatedWords = new ArrayList<>();
        this.wordListAdapter = new MixedListAdapter(getActivity(), this, matchedWords, relatedWords);
        this.resultList.setLayoutManager(new LinearLayoutManager(getActivity()));
        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
        // The add and remove animations both use the shared duration.
        itemAnimator.setAddDuration(SpeechConfig.ANIMATION_DURATION);
        itemAnimator.setRemoveDuration(SpeechConfig.ANIMATION_DURATION);
        this.resultList.setItemAnimator(itemAnimator);
        this.resultList.setAdapter(this.wordListAdapter);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Log.i("my_activities", "Dictionary_fragment: onCreate");
        currentWord = "";
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Log.i("my_activities", "Dictionary_fragment: onCreateView");
        return layoutInflater.inflate(R.layout.fragment_dictionary, viewGroup, false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.i("my_activities", "Dictionary_fragment setUserVisibleHint " + isVisibleToUser);
        // The rating is refreshed only when there is a word to rate and the views have been
        // resumed at least once.
        if (isVisibleToUser && currentWord != null && !currentWord.isEmpty() && this.resumed) {
            setRating(WordRepository.getRating(currentWord));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        this.resumed = true;
    }

    public void setupSuggestions() {
        this.suggestionAdapter = new SuggestionAdapter(getActivity(), this, R.layout.suggestion_item, R.id.suggestion_text);
        this.searchInput.setAdapter(this.suggestionAdapter);
        // Suggestions drop down after the first typed character.
        this.searchInput.setThreshold(1);
        this.searchInput.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView adapterView, View view, int position, long id) {
                String suggestion = (String) adapterView.getItemAtPosition(position);
                // A linear scan for the row whose pair text equals the chosen suggestion. row ends
                // at -1 when no pair matches.
                int row = 0;
                while (true) {
                    if (row >= WordRepository.wordPairs.size()) {
                        row = -1;
                        break;
                    } else if (WordRepository.wordPairs.get(row).equals(suggestion)) {
                        break;
                    } else {
                        row++;
                    }
                }
                // The same row index picks the word from the list for the current direction. That
                // row is also passed on, so its meaning is listed first.
                if (DictionaryFragment.languageMode == 0) {
                    DictionaryFragment.this.search(WordRepository.englishWords.get(row), row);
                } else {
                    DictionaryFragment.this.search(WordRepository.banglaWords.get(row), row);
                }
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        Log.i("my_activities", "Dictionary_fragment: onViewCreated");
        // bindViews comes first because each of the following steps uses the bound views.
        bindViews(view);
        setupListeners();
        setupSuggestions();
        setupResultList();
    }

    public void updateLanguageMode(char c) {
        // A first letter beyond Latin-1 selects the reverse lookup direction
        int mode = c >= '\u0100' ? 1 : 0;
        if (languageMode != mode) {
            languageMode = mode;
            // wordPairs is rebuilt only when the direction flips, so repeated searches in one
            // direction don't rebuild it.
            WordRepository.buildWordPairs(languageMode);
        }
    }

    public void hideKeyboard() {
        ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.searchInput.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    void bindViews(View view) {
        this.searchInput = view.findViewById(R.id.auto_complete_search);
        this.progressBar = view.findViewById(R.id.progress_bar);
        this.clearButton = view.findViewById(R.id.btn_clear);
        this.backButton = view.findViewById(R.id.btn_back);
        this.wordText = view.findViewById(R.id.txt_word);
        // Long entries scroll inside the text view instead of being cut off.
        this.wordText.setMovementMethod(new ScrollingMovementMethod());
        this.partsOfSpeechText = view.findViewById(R.id.txt_parts_of_speech);
        this.noResultText = view.findViewById(R.id.txt_no_result);
        this.copyButton = view.findViewById(R.id.btn_copy);
        this.speakButton = view.findViewById(R.id.btn_speak);
        this.shareButton = view.findViewById(R.id.btn_share);
        this.ratingBar = view.findViewById(R.id.rating_bar);
        this.resultLayout = view.findViewById(R.id.mainLayout);
        // The result panel stays hidden until the first search makes it visible.
        this.resultLayout.setVisibility(View.GONE);
        this.resultList = view.findViewById(R.id.recycler_result);
        this.resultAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.result_anim);
    }

    void setupListeners() {
        this.searchInput.setOnClickListener(this);
        this.clearButton.setOnClickListener(this);
        this.backButton.setOnClickListener(this);
        this.copyButton.setOnClickListener(this);
        this.speakButton.setOnClickListener(this);
        this.shareButton.setOnClickListener(this);
        this.partsOfSpeechText.setOnClickListener(this);
        this.searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Accepts the Done, Search, unspecified and Next IME actions; any other action
                // goes to the default handling.
                if (actionId != EditorInfo.IME_ACTION_DONE && actionId != EditorInfo.IME_ACTION_SEARCH && actionId != EditorInfo.IME_ACTION_UNSPECIFIED && actionId != EditorInfo.IME_ACTION_NEXT) {
                    return false;
                }
                // -1 means there is no preferred row, so the meanings come only from the scan.
                DictionaryFragment.this.search(DictionaryFragment.this.searchInput.getText().toString(), -1);
                DictionaryFragment.this.searchInput.dismissDropDown();
                return true;
            }
        });
        // Added last. It removes itself once the words have loaded.
        this.searchInput.addTextChangedListener(this.searchTextWatcher);
        this.ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // setRating also fires this listener. Checking fromUser keeps a displayed rating
                // from being saved back.
                if (fromUser) {
                    DictionaryFragment.this.saveRating((int) rating);
                }
            }
        });
    }

    public void refreshSuggestions() {

        try {
            if (this.suggestionAdapter != null) {
                this.suggestionAdapter.notifyDataSetChanged();
                // Reads the length before setText so the cursor can be put back at the end
                // afterwards.
                int length = this.searchInput.getText().length();
                if (length > 0) {
                    // Setting the same text again makes the box filter once more against the
                    // updated adapter data. It also moves the cursor, which setSelection then
                    // restores.
                    this.searchInput.setText(this.searchInput.getText());
                    this.searchInput.setSelection(length);

                }
            }
            if (this.progressBar != null && this.progressBar.getVisibility() != View.GONE) {
                this.progressBar.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Any failure here is printed and swallowed, so a refresh never stops the caller.
            e.printStackTrace();
        }
    }

    void setRating(int rating) {
        this.ratingBar.setRating(rating);
    }

    /**
     * The row is a preferred row from the suggestion list: 0 or more puts that row first, -1 means
     * none, -2 means the search came from the back button.
     */
    public void search(String text, int row) {
        // Whitespace-only or empty input does nothing.
        String trimmed = text.trim();
        if (trimmed.length() != 0) {
            // For example, "Apple" after "apple" only tidies the box. Nothing is searched again
            // and nothing is pushed to the history.
            if (trimmed.equalsIgnoreCase(currentWord)) {
                this.searchInput.setText(currentWord);
                this.searchInput.dismissDropDown();
                this.searchInput.setSelection(currentWord.length());
                return;
            }
            Log.i("searchWord", trimmed);
            // -2 marks a search coming from the back button, which must not be pushed again; an
            // empty current word means there is no earlier word to go back to
            if (!(row == -2 || currentWord == null || currentWord.isEmpty())) {
                // The list scrolls to the top so the new results start at their first row.
                this.resultList.scrollToPosition(0);
                this.history.push(currentWord);
                if (!this.history.isEmpty()) {
                    this.backButton.setImageResource(R.drawable.ic_back);
                }
            }
            // The direction comes from the first character of the trimmed query.
            updateLanguageMode(trimmed.charAt(0));
            if (this.resultLayout.getVisibility() == View.GONE)
                {
                this.resultLayout.setVisibility(View.VISIBLE);
                this.noResultText.setVisibility(View.GONE);
            }
            this.resultLayout.setLayoutAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Clearing the animation when it ends lets the next search start it fresh.
                    DictionaryFragment.this.resultLayout.clearAnimation();
                }
            });
            this.resultLayout.startAnimation(this.resultAnimation);
            // This assignment comes after the history push, so the stack receives the previous
            // word.
            currentWord = trimmed;
            this.searchInput.setText(trimmed);
            this.searchInput.dismissDropDown();
            this.searchInput.setSelection(currentWord.length());
            if (languageMode == 0) {
                matchedWords = new ArrayList<>();
                this.partOfSpeech = "";
                // The row chosen from the suggestions puts its meaning first, and its part of
                // speech wins.
                if (row >= 0) {
                    matchedWords.add(WordRepository.banglaWords.get(row));
                    this.partOfSpeech = WordRepository.getWordTypes(row);
                }
                // Collects each distinct meaning of the rows whose English word equals the query,
                // ignoring case. For example, rows (run, A), (run, B) and (sprint, A) give [A, B].
                for (int i2 = 0; i2 < WordRepository.wordCount; i2++) {
                    if (currentWord.equalsIgnoreCase(WordRepository.englishWords.get(i2)) && !matchedWords.contains(WordRepository.banglaWords.get(i2))) {
                        matchedWords.add(WordRepository.banglaWords.get(i2));
                        if (this.partOfSpeech == "") {
                            this.partOfSpeech = WordRepository.getWordTypes(i2);
                        }
                    }
                }
                hideKeyboard();
                relatedWords = new ArrayList<>();
                // Lists the other English words that have any of those meanings, once each. In the
                // example above this gives [sprint].
                for (int i3 = 0; i3 < WordRepository.wordCount; i3++) {
                    if (matchedWords.contains(WordRepository.banglaWords.get(i3)) && !WordRepository.englishWords.get(i3).equalsIgnoreCase(currentWord) && !relatedWords.contains(WordRepository.englishWords.get(i3))) {
                        relatedWords.add(WordRepository.englishWords.get(i3));
                    }
                }
                // The label is shown only when some matching row supplied a part of speech.
                if (this.partOfSpeech.length() > 0) {
                    if (this.partsOfSpeechText.getVisibility() == View.GONE) {
                        this.partsOfSpeechText.setVisibility(View.VISIBLE);
                    }
                    this.partsOfSpeechText.setText(this.partOfSpeech);
                } else {
                    this.partsOfSpeechText.setVisibility(View.GONE);
                }
                this.wordText.setText(AppUtils.formatWord(currentWord));
            } else {
                // Mirrors the English branch with the lists swapped: the query is matched against
                // banglaWords and meanings come from englishWords.
                matchedWords = new ArrayList<>();
                if (row >= 0) {
                    matchedWords.add(WordRepository.englishWords.get(row));
                }
                for (int i4 = 0; i4 < WordRepository.wordCount; i4++) {
                    if (currentWord.equalsIgnoreCase(WordRepository.banglaWords.get(i4)) && !matchedWords.contains(WordRepository.englishWords.get(i4))) {
                        matchedWords.add(WordRepository.englishWords.get(i4));
                    }
                }
                hideKeyboard();
                relatedWords = new ArrayList<>();
                for (int i5 = 0; i5 < WordRepository.wordCount; i5++) {
                    if (matchedWords.contains(WordRepository.englishWords.get(i5)) && !WordRepository.banglaWords.get(i5).equalsIgnoreCase(currentWord) && !relatedWords.contains(WordRepository.banglaWords.get(i5))) {
                        relatedWords.add(WordRepository.banglaWords.get(i5));
                    }
                }
                // Part of speech is shown only for English queries.
                if (this.partsOfSpeechText.getVisibility() == View.VISIBLE) {
                    this.partsOfSpeechText.setVisibility(View.GONE);
                }
                this.wordText.setText(currentWord);
            }
            // The rating bar and the found background appear only when at least one meaning was
            // found.
            if (matchedWords.size() > 0) {
                setRating(WordRepository.getRating(currentWord));
                if (this.ratingBar.getVisibility() == View.GONE) {
                    this.ratingBar.setVisibility(View.VISIBLE);
                }
                this.resultLayout.setBackgroundResource(R.drawable.result_bg_found);
            } else {
                if (this.ratingBar.getVisibility() == View.VISIBLE)
                {
                    this.ratingBar.setVisibility(View.GONE);
                }
                this.resultLayout.setBackgroundResource(R.drawable.result_bg_empty);
            }
            // The adapter needs the new list objects, because the ones it held before were
            // replaced above.
            this.wordListAdapter.updateLists(matchedWords, relatedWords);
            if (matchedWords.size() == 0) {
                // The message is posted on MainActivity's coordinator layout, so this fragment
                // must be hosted by MainActivity.
                AppUtils.showMessage(((MainActivity) getActivity()).coordinatorLayout, getString(R.string.could_not_find) + " " + currentWord + " " + getString(R.string.not_in_dictionary));
            }
        }
    }

    /**
     * Stores the rating with all meanings joined, so [A, B] is saved as "A, B". Nothing is saved
     * when there are no meanings.
     */
    void saveRating(int rating) {
        Log.i("setting rating", String.valueOf(rating));
        if (!matchedWords.isEmpty()) {
            String meanings = matchedWords.get(0);
            for (int i2 = 1; i2 < matchedWords.size(); i2++) {
                meanings = meanings + ", " + matchedWords.get(i2);
            }
            WordRepository.rateWord(currentWord, meanings, this.partOfSpeech, rating);
        }
    }

    @Override
    public void onClick(View view) {
        try {
            int id = view.getId();
            // The nested checks dispatch on the view id in this order: copy, clear, back, speak,
            // share, then the parts-of-speech label.
            if (id != R.id.btn_copy) {
                if (id != R.id.btn_clear) {
                    String related = "";
                    if (id != R.id.btn_back) {
                        if (id != R.id.btn_speak) {
                            if (id != R.id.btn_share) {
                                switch (id) {
                                    case R.id.txt_parts_of_speech:
                                        ((MainActivity) getActivity()).showProgress("Parts of speech Loading", true);
                                        Intent intent = new Intent(getActivity(), ShowATextDocumentActivity.class);
                                        intent.putExtra(SpeechConfig.FILENAME_KEY, "parts_of_speech");
                                        intent.putExtra(SpeechConfig.TITLE_KEY, "Parts of speech");
                                        startActivity(intent);
                                        return;
                                    default:
                                        return;
                                }
                            } else {
                                // The bare word is added four times with kinds 1, 2, 3 and 0.
                                // After that come the word with its first meaning, then with all
                                // meanings when there are several, then with its related words.
                                // For example, "run" with [A, B] and [sprint] gives "run - A",
                                // "run - A, B" and "run ~ sprint".
                                ArrayList<ShareItem> shareItems = new ArrayList<>();
                                shareItems.add(new ShareItem(currentWord, 1));
                                shareItems.add(new ShareItem(currentWord, 2));
                                shareItems.add(new ShareItem(currentWord, 3));
                                shareItems.add(new ShareItem(currentWord, 0));
                                if (matchedWords.size() > 0) {
                                    shareItems.add(new ShareItem(currentWord + " - " + matchedWords.get(0), 0));
                                }
                                if (matchedWords.size() > 1) {
                                    String allMeanings = "";
                                    for (int i = 0; i < matchedWords.size(); i++) {
                                        if (i != 0) {
                                            allMeanings = allMeanings + ", ";
                                        }
                                        allMeanings = allMeanings + matchedWords.get(i);
                                    }
                                    shareItems.add(new ShareItem(currentWord + " - " + allMeanings, 0));
                                }
                                if (relatedWords.size() > 0) {
                                    for (int i2 = 0; i2 < relatedWords.size(); i2++) {
                                        if (i2 != 0) {
                                            related = related + ", ";
                                        }
                                        related = related + relatedWords.get(i2);
                                    }
                                    shareItems.add(new ShareItem(currentWord + " ~ " + related, 0));
                                }
                                ((MainActivity) getActivity()).onListReceived(shareItems);
                            }
                        } else {
                            // The shared speaker reads out the current word.
                            TextSpeaker.getInstance().speak(currentWord);
                        }
                    } else if (this.history.isEmpty()) {
                        // With no history, back searches whatever is typed, but only if it differs
                        // from the current word.
                        String typed = this.searchInput.getText().toString().trim();
                        if (typed.length() > 0 && !currentWord.equals(typed)) {
                            search(typed, -1);
                        }
                    } else {
                        // The earlier word is popped and searched with -2, so search does not push
                        // the current word back onto the stack.
                        String previousWord = this.history.peek();
                        this.history.pop();
                        search(previousWord, -2);
                        if (this.history.isEmpty()) {
                            // The icon dims once there is nothing left to go back to.
                            this.backButton.setImageResource(R.drawable.ic_back_off);
                        }
                    }
                } else {
                    // Clearing the box leaves the current result and history as they are.
                    this.searchInput.setText("");
                }
            } else if (currentWord != "") {
                // Copies the current word and confirms it with a message.
                AppUtils.copyToClipboard(getActivity(), currentWord);
                AppUtils.showMessage(((MainActivity) getActivity()).coordinatorLayout, currentWord + " Copied");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
