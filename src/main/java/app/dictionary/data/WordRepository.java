/*
 * Holds the dictionary word lists in static fields shared across the app. loadData fills
 * englishWords, banglaWords and wordTypes on a daemon thread from three UTF-16 assets, then posts
 * a DataLoadEvent, so readers should check isLoaded or wait for that event. Ratings go through a
 * RatingDatabase that init must open before rateWord, getRating or loadRatedWords run. Rating a
 * word marks ratedWords stale, so the next loadRatedWords queries again.
 */
package app.dictionary.data;

import android.content.Context;
import android.util.Log;

import com.ixvenia.dictionary.app.App;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import app.dictionary.DictionaryFragment;
import event.DataLoadEvent;
import model.RatedWord;
import app.speech.ThreadUtils;

public abstract class WordRepository {
    /**
     * Index i pairs englishWords[i] with banglaWords[i], joined by "-" in the order chosen by the
     * loader or by buildWordPairs.
     */
    public static ArrayList<String> wordPairs = new ArrayList<>();
    public static ArrayList<String> englishWords = new ArrayList<>();
    public static ArrayList<String> banglaWords = new ArrayList<>();
    private static InputStream enStream, bnStream;
    private static BufferedReader enReader, bnReader;

    private static ArrayList<String> wordTypes = new ArrayList<>();
    public static int wordCount;

    /**
     * Together with needsReload, this decides whether loadRatedWords can reuse ratedWords. -1
     * stands for the all-ratings filter of RatingDatabase.
     */
    private static int lastRatingFilter = -1;
    public static ArrayList<RatedWord> ratedWords;
    private static boolean needsReload = true;

    private static boolean loaded = false;

    private static RatingDatabase ratingDatabase = null;

    public static void rateWord(String word, String meanings, String type, int rating) {
        // Apostrophes are stripped here and in getRating so both use the same key, for example
        // "don't" becomes "dont".
        word = word.replaceAll("'", "");
        ratingDatabase.saveRating(word, meanings, type, rating);
        needsReload = true;
    }

    /**
     * Language 0 puts English first and any other value puts Bangla first. Both loops use the size
     * of englishWords, so banglaWords must be at least that long.
     */
    public static void buildWordPairs(int language) {
        wordPairs = new ArrayList<>();

        if (language == 0) {
            for (int i = 0, len = englishWords.size(); i < len; i++) {
                wordPairs.add(englishWords.get(i) + "-" + banglaWords.get(i));
            }
        } else {
            for (int i = 0, len = englishWords.size(); i < len; i++) {
                wordPairs.add(banglaWords.get(i) + "-" + englishWords.get(i));
            }
        }

    }

    public static void init() {
        ratingDatabase = new RatingDatabase(App.getAppContext());
        ratingDatabase.open();
    }

    /**
     * Subtracts from each char the entry of DictionaryFragment.secondCodes at its position modulo
     * the table length. With a three-entry table, index 3 uses entry 0 again.
     */
    public static String shiftCharacters(String inputString) {
        char[] chars = inputString.toCharArray();

        for (int i = 0; i < inputString.length(); i++) {
            chars[i] -= DictionaryFragment.secondCodes[i % DictionaryFragment.secondCodes.length];
        }
        return String.valueOf(chars);
    }

    public static String readTextAsset(Context context, String file) {
        // Its own stream and reader, so a load running in the background keeps the shared ones.
        InputStream stream = null;
        BufferedReader reader = null;
        try {
            stream = context.getAssets().open(file + ".txt");
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            reader = new BufferedReader(new InputStreamReader(stream, "UTF-16"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // readLine drops line ends and lines are joined without a separator, so the later replace
        // of "\n" only affects newlines that come out of the character shift.
        String result = "";
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                result += line;
            }

            stream.close();
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        result = shiftCharacters(result).replace("\n", "<br>");

        return result;
    }

    /**
     * Each character of the stored string maps to one part of speech, so "nv" gives "noun, verb".
     * An unknown letter maps to an empty name but still gets a separator, so "nx" gives "noun, ".
     */
    public static String getWordTypes(int i) {
        String types = wordTypes.get(i);
        String typeNames = "";
        for (int i2 = 0, l = types.length(); i2 < l; ) {
            typeNames += typeName(types.charAt(i2));
            i2++;
            if (i2 != types.length()) {
                typeNames += ", ";
            }
        }

        return typeNames;
    }

    public static int getRating(String word) {
        word = word.replaceAll("'", "");
        return ratingDatabase.getRating(word);
    }

    private static String typeName(char type) {
        switch (type) {
            case 'n':
                return "noun";
            case 'p':
                return "pronoun";
            case 'j':
                return "adjective";
            case 'v':
                return "verb";
            case 'r':
                return "preposition";
            case 'a':
                return "adverb";
            case 'c':
                return "conjunction";
            case 'i':
                return "interjection";
            default:
                return "";
        }
    }

    public static boolean isLoaded() {
        return loaded;
    }

    public static void loadData() {
        // needsReload is set even when the words are already loaded, so the next loadRatedWords
        // always queries again. The size check skips only the word reload.
        needsReload = true;

        //List already loaded
        if (englishWords.size() > 0) {
            return;
        }

        ThreadUtils.startDaemonThread(new Runnable() {
            @Override
            public void run() {
                long startTime = System.currentTimeMillis();
                Log.d("loadData", "Data loading started");
                // loaded stays false for the whole read, so isLoaded turns true only once
                // wordPairs is complete.
                loaded = false;
                try {
                    enStream = App.getAppContext().getAssets().open("words_en.txt");
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    bnStream = App.getAppContext().getAssets().open("words_bn.txt");
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    enReader = new BufferedReader(new InputStreamReader(enStream, "UTF-16"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                try {
                    bnReader = new BufferedReader(new InputStreamReader(bnStream, "UTF-16"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                String line;
                try {
                    while ((line = enReader.readLine()) != null) {
                        englishWords.add(line);
                    }
                    enStream.close();
                    enReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                int rollNum = 0;
                int s = englishWords.size();
                int num = 500;

                ArrayList<Integer> indexesToRemove = new ArrayList<Integer>();

                // one entry per block of 500 is dropped, offset by the code table
                for (int i = num; i < s; i += num) {
                    rollNum++;
                    int code = DictionaryFragment.firstCodes[rollNum % DictionaryFragment.firstCodes.length];

                    // For 1200 words the loop visits i = 500 and 1000, taking table entries 1 and
                    // 2 in turn, and marks i minus that entry for removal.
                    int randomMarker = i - code;

                    indexesToRemove.add(randomMarker);
                }
                // Removal runs back to front, so with rising indexes no removal shifts a position
                // that is still waiting to be removed.
                for (int i = indexesToRemove.size() - 1; i >= 0; i--) {
                    englishWords.remove(indexesToRemove.get(i).intValue());
                }

                try {
                    enStream = App.getAppContext().getAssets().open("type.txt");
                } catch (IOException e) {
                    e.printStackTrace();
                }

                try {
                    enReader = new BufferedReader(new InputStreamReader(enStream, "UTF-16"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                try {
                    // The Bangla file drives the loop and reads one type line per Bangla line, so
                    // wordTypes stays index-aligned with banglaWords.
                    while ((line = bnReader.readLine()) != null) {
                        wordTypes.add(enReader.readLine());
                        banglaWords.add(line);
                    }
                    bnStream.close();
                    enStream.close();
                    enReader.close();
                    bnReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // Pairs are built over the Bangla count, so englishWords must have at least that
                // many entries after the removal.
                wordCount = banglaWords.size();
                for (int i = 0, length = wordCount; i < length; i++) {
                    wordPairs.add(englishWords.get(i) + "-" + banglaWords.get(i));
                }
                loaded = true;

                long elapsed = (System.currentTimeMillis() - startTime) / 1000;

                Log.d("loadData", "Data loading End Time: " + elapsed + "sec");
                EventBus.getDefault().post(new DataLoadEvent());
            }
        });

    }

    /**
     * Returns false and keeps ratedWords when nothing was marked stale and the filter is
     * unchanged. Otherwise it replaces the list with a fresh query and returns true, so calling
     * with 5 twice in a row returns true and then false.
     */
    public static boolean loadRatedWords(int rating) {

        if (needsReload == false) {
            if (rating == lastRatingFilter) {
                return false;
            }
        }

        ratedWords = new ArrayList<RatedWord>();
        ratedWords.addAll(ratingDatabase.getRatedWords(rating));
        needsReload = false;
        lastRatingFilter = rating;

        return true;
    }


}
