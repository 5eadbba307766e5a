/*
 * Speaks text aloud through one of two Android text-to-speech engines, one set to Bengali and one
 * to English, picked by the first character of the text. A single shared instance creates both
 * engines up front. Each engine finishes setting up asynchronously in its init callback, which
 * sets its language and attaches the shared progress listener. Results and language problems are
 * reported to an optional SpeechListener given through setListener.
 */
package app.speech;

import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.util.Log;

import com.ixvenia.dictionary.app.App;

import java.util.Locale;

import speech.callback.SpeechListener;

public class TextSpeaker {
    private final String tag = "TextSpeaker";
    private static TextSpeaker instance;
    private SpeechListener listener;
    private TextToSpeech englishTts = null, banglaTts = null;
    /**
     * Both engines share this listener once their init succeeds. On error it passes back the
     * utterance ID, and speak sets that ID to the spoken text, so the listener gets for example
     * "hello voice not found".
     */
    private UtteranceProgressListener utteranceListener = new UtteranceProgressListener() {
        @Override
        public void onStart(String utteranceId) {
        }

        @Override
        public void onDone(String utteranceId) {
        }

        @Override
        public void onError(String utteranceId) {
            if (listener != null) {
                listener.onSpeaking(utteranceId + " voice not found");
            }
        }
    };

    private TextSpeaker() {
        initBanglaTts();
        initEnglishTts();

    }

    /**
     * Creates the single instance on the first call, which also starts both engines; later calls
     * return the same object.
     */
    public static TextSpeaker getInstance() {
        if (instance == null) {
            instance = new TextSpeaker();
        }
        return instance;
    }

    private boolean startsWithLatin(String str) {
        if (str == null || str.length() == 0) {
            return false;
        }
        // Compares by char code, so any first char from 'A' through 'z' counts as Latin. "apple"
        // goes to the English engine, while a Bengali letter, whose code lies far above 'z', goes
        // to the Bangla engine.
        return str.charAt(0) >= 'A' && str.charAt(0) <= 'z';
    }

    private void initBanglaTts() {
        banglaTts = new TextToSpeech(App.getAppContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                // Language, rate and listener are applied only when init succeeds; if it fails,
                // the engine is left unconfigured.
                if (status == TextToSpeech.SUCCESS) {
                    Locale locale = new Locale("bn");
                    banglaTts.setLanguage(locale);
                    banglaTts.setSpeechRate(0.9f);
                    banglaTts.setOnUtteranceProgressListener(utteranceListener);
                }

            }
        });
    }

    private void initEnglishTts() {
        englishTts = new TextToSpeech(App.getAppContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                Log.d("MainActivity", "TTS Init code:" + String.valueOf(status));
                if (status == TextToSpeech.SUCCESS) {
                    Locale locale = new Locale("en");
                    englishTts.setLanguage(locale);
                    englishTts.setLanguage(Locale.US);
                    englishTts.setOnUtteranceProgressListener(utteranceListener);
                }

            }
        });
    }

    public void setListener(SpeechListener speechListener) {
        listener = speechListener;
    }

    public void speak(String text) {
        if (startsWithLatin(text.trim())) {
            if (englishTts == null) {
                initEnglishTts();
            }
            if (englishTts.isSpeaking()) {
                englishTts.stop();
            }
            // QUEUE_FLUSH replaces anything already queued, and the text doubles as the utterance
            // ID that the progress listener reports back.
            englishTts.speak(text, TextToSpeech.QUEUE_FLUSH, null, text);
            if (banglaTts.isLanguageAvailable(new Locale("en")) == TextToSpeech.LANG_AVAILABLE) {
                if (listener != null)
                    listener.onSpeaking("Speaking " + text);
            } else {
                if (listener != null)
                    listener.onLanguageUnavailable("English");
            }
        } else {
            Log.d("TextSpeaker", "Is Bangla Available:" + banglaTts.isLanguageAvailable(new Locale("bn")));
            // The listener is told the outcome before speech starts, and speech is still attempted
            // even when Bengali is reported as unavailable.
            if (banglaTts.isLanguageAvailable(new Locale("bn")) == TextToSpeech.LANG_AVAILABLE) {
                if (listener != null)
                    listener.onSpeaking("Speaking " + text);
            } else {
                if (listener != null)
                    listener.onLanguageUnavailable("Bengali");
            }

            if (banglaTts == null) {
                initBanglaTts();
            }
            if (banglaTts.isSpeaking()) {
                banglaTts.stop();
            }
            banglaTts.speak(text, TextToSpeech.QUEUE_FLUSH, null, text);
        }

    }
}
