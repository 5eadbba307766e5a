/*
 * Shows a text asset as formatted HTML. The intent gives the asset path and title, a background
 * task reads the asset and fills the body view, and a progress dialog covers the load. Text size
 * comes from default shared preferences, changes by one unit per button tap and is saved after
 * each tap; the title is always set 7 units larger than the body. A banner ad stays hidden until
 * it loads, and ad setup runs again on every onStart. onDestroy relies on handleIntent having
 * created the task and, through execute, its dialog.
 */
package com.ixvenia.dictionary.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixvenia.dictionary.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;

import app.dictionary.data.WordRepository;
import app.speech.SpeechConfig;

public class ShowATextDocumentActivity extends AppCompatActivity implements View.OnClickListener {

    String documentTitle, documentHtml;
    ImageView backButton, increaseTextButton, decreaseTextButton;
    TextView contentView, titleView;
    AdView adView;
    String documentPath = "";
    /**
     * Matches the fallback in getTextSize and is overwritten in handleIntent before any view uses
     * it.
     */
    float textSize = 18;
    SharedPreferences preferences;
    /**
     * Kept so onDestroy can cancel the load and close its dialog.
     */
    DocumentLoadTask documentLoadTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_document_activity);

        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        findViews();
        handleIntent(getIntent());
    }

    private void handleIntent(Intent intent) {
        // Both extras are null if the intent lacks them; the path is passed to the task unchanged.
        documentPath = intent.getStringExtra(SpeechConfig.FILENAME_KEY);
        documentTitle = intent.getStringExtra(SpeechConfig.TITLE_KEY);

        textSize = getTextSize();
        titleView.setTextSize(textSize + 7);
        contentView.setTextSize(textSize);
        titleView.setText(documentTitle);

        documentLoadTask = new DocumentLoadTask();
        // The String array becomes the varargs array itself, which is why doInBackground can cast
        // its Object[] back to String[].
        documentLoadTask.execute(new String[]{documentPath});
    }

    /**
     * A load still running when the screen goes is cancelled, so its views are not filled, and its
     * dialog is closed with the screen.
     */
    @Override
    protected void onDestroy() {
        documentLoadTask.cancel(false);
        // progressDialog is set in onPreExecute, which execute runs synchronously, so it is not
        // null here.
        documentLoadTask.progressDialog.dismiss();
        super.onDestroy();
    }

    private void findViews() {
        contentView = findViewById(R.id.body_view);
        titleView = findViewById(R.id.title_view);
        backButton = findViewById(R.id.back_button);
        backButton.setOnClickListener(this);
        increaseTextButton = findViewById(R.id.increase_text_button);
        increaseTextButton.setOnClickListener(this);
        decreaseTextButton = findViewById(R.id.decrease_text_button);
        decreaseTextButton.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        setupAds();
    }

    /**
     * The initialization status is ignored; the request is simply made once MobileAds reports that
     * initialization has finished.
     */
    private void loadAd(InitializationStatus initializationStatus) {
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    public class DocumentLoadTask extends AsyncTask {

        private ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(ShowATextDocumentActivity.this);
            progressDialog.setMessage(documentTitle + " loading...");
            progressDialog.show();
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            return loadDocument((String[]) objects);
        }

        protected String loadDocument(String... strings) {
            return WordRepository.readTextAsset(ShowATextDocumentActivity.this, strings[0]);
        }

        @Override
        protected void onPostExecute(Object o) {
            showDocument((String) o);
        }

        protected void showDocument(String documentText) {
            super.onPostExecute(documentText);
            documentHtml = documentText;
            // FROM_HTML_MODE_LEGACY exists only from API 24, so older versions use the
            // single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                contentView.setText(Html.fromHtml(documentText, Html.FROM_HTML_MODE_LEGACY));
            } else {
                contentView.setText(Html.fromHtml(documentText));
            }

            // The dialog may already have been dismissed, so it is closed only while still
            // showing.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    public float getTextSize() {
        // The key "textSize" is shared with saveTextSize, and 18 is returned when nothing has been
        // saved yet.
        return preferences.getFloat("textSize", 18);
    }

    void setupAds() {
        adView = findViewById(R.id.ad_view);
        // The view stays hidden until onAdLoaded shows it, so no empty ad space is laid out.
        adView.setVisibility(View.GONE);
        adView.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
                super.onAdLoaded();
            }
        });
        MobileAds.initialize(this, this::loadAd);
    }

    public void saveTextSize(float textSize) {
        Editor editor = preferences.edit();
        editor.putFloat("textSize", textSize);
        // commit writes synchronously on the calling thread, which here is the UI thread.
        editor.commit();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button:
                onBackPressed();
                break;
            case R.id.increase_text_button:
                // For example, a tap takes the body from 18 to 19 and the title from 25 to 26, and
                // the saved 19 becomes the starting size next time.
                textSize += 1;
                contentView.setTextSize(textSize);
                titleView.setTextSize(textSize + 7);
                saveTextSize(textSize);
                break;
            case R.id.decrease_text_button:
                textSize -= 1;
                contentView.setTextSize(textSize);
                titleView.setTextSize(textSize + 7);
                saveTextSize(textSize);
                break;
        }
    }
}
