/*
 * Screen for hearing or looking up typed or shared text. onCreate loads preferences, binds views
 * and restores the saved text size, adds the text watcher, then copies any shared text into the
 * input. The watcher decides which buttons work; speak passes the text to TextSpeaker, and search
 * hands a single word to MainActivity and closes this screen.
 */
package com.ixvenia.dictionary.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.ixvenia.dictionary.R;

import java.util.List;

import speech.callback.SpeechListener;

import app.speech.AppUtils;
import app.speech.PermissionHelper;
import app.speech.TextSpeaker;

public class PronunciationActivity extends AppCompatActivity implements View.OnClickListener, SpeechListener {

    EditText wordInput;
    Button speakButton;
    Button searchButton;
    ImageView decreaseTextSizeButton;
    ImageView increaseTextSizeButton;
    ImageView backButton;
    LinearLayout rootLayout;
    String lastWord = "";
    SharedPreferences preferences;
    /**
     * Font size in sp; 18 is used when nothing is saved, and each plus or minus tap moves it by
     * one.
     */
    float textSize = 18.0f;
    String receivedText;

    private void bindViews() {
        wordInput = findViewById(R.id.word_input);
        backButton = findViewById(R.id.back_button);
        backButton.setOnClickListener(this);
        increaseTextSizeButton = findViewById(R.id.plus_text_size);
        increaseTextSizeButton.setOnClickListener(this);
        decreaseTextSizeButton = findViewById(R.id.minus_text_size);
        decreaseTextSizeButton.setOnClickListener(this);
        rootLayout = findViewById(R.id.root_layout);
        // loadTextSize reads preferences, so onCreate assigns them before calling bindViews.
        textSize=loadTextSize();
        wordInput.setTextSize(textSize);
        searchButton = findViewById(R.id.show_search_button);
        searchButton.setOnClickListener(this);
        speakButton = findViewById(R.id.show_speak_button);
        speakButton.setOnClickListener(this);
    }

    @Override
    public void onLanguageUnavailable(String string) {
        // A missing speech language leads to a permission request with code 100 through
        // PermissionHelper.
        PermissionHelper.INSTANCE.requestPermission(this, 100);
    }

    public void handleSharedText(Intent intent) {
        String type = intent.getType();
        // Only intents with a MIME type are read, such as a text share; a missing EXTRA_TEXT
        // leaves the input empty.
        if (type != null) {
            try {
                String text = intent.getStringExtra(Intent.EXTRA_TEXT);
                receivedText = text;
                if (text != null) {
                    Log.i("word_received",receivedText);
                    // Because setupTextWatcher ran first, setting the text here also enables the
                    // buttons.
                    wordInput.setText(receivedText);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public float loadTextSize(){
        return preferences.getFloat("textSize",18.0f);
    }
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS leaves the keyboard up if the user opened it explicitly.
        imm.hideSoftInputFromWindow(wordInput.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public void setupTextWatcher() {
        wordInput.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // Examples: "apple" enables both buttons, "red apple" enables speak but disables
                // search, and an empty field disables both; trimming means spaces at the ends do
                // not block a search.
                String trimmedText = s.toString().trim();
                if (s.length() > 0) {
                    if (!speakButton.isEnabled()) {
                        speakButton.setEnabled(true);
                    }

                    // only a single word can be looked up in the dictionary
                    if (trimmedText.contains(" ")||trimmedText.contains("\n")) {
                        searchButton.setEnabled(false);
                    } else {
                        if (!searchButton.isEnabled()) {
                            searchButton.setEnabled(true);
                        }
                    }

                } else {
                    searchButton.setEnabled(false);
                    speakButton.setEnabled(false);
                }
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }
        });
    }

    public void saveTextSize(float size) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putFloat("textSize",size);
        // commit writes synchronously, so the size is stored before the next tap.
        editor.commit();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button:
                onBackPressed();
                break;
            case R.id.minus_text_size:
                // For example 18 becomes 17 and is saved at once.
                wordInput.setTextSize(--textSize);
                saveTextSize(textSize);
                break;
            case R.id.plus_text_size:
                wordInput.setTextSize(++textSize);
                saveTextSize(textSize);
                break;
            case R.id.show_search_button:
                hideKeyboard();
                // The word is sent under search_word, which MainActivity.handleIntent reads, and
                // this screen finishes so back does not return to it.
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("search_word", wordInput.getText().toString());
                startActivity(intent);
                this.finish();
                break;
            case R.id.show_speak_button:
                // Speaks the whole text, spaces and line breaks included.
                TextSpeaker.getInstance().speak(wordInput.getText().toString());
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pronunciation);
        Log.i("my_activities", "pronunciationActivity: onCreate");
        preferences= PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        bindViews();
        setupTextWatcher();
        handleSharedText(getIntent());
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Set on every resume, since MainActivity also sets itself as listener on the same
        // instance.
        TextSpeaker.getInstance().setListener(this);
    }


    @Override
    public void onSpeaking(String message) {
        AppUtils.showShortSnackbar(rootLayout, message);
    }

    @Override
    public void onListReceived(List list) {

    }
}
