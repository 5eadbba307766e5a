/*
 * Keeps one rating row per word in SQLite table rated_message_info and reads rows back as
 * RatedWord objects. open must run first, because it sets the database field that every query
 * uses. saveRating replaces a word's row, getRatedWords lists rows by word, and getRating reads
 * one word's value.
 */
package app.dictionary.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

import model.RatedWord;

public class RatingDatabase {
    private SQLiteDatabase database;
    private DatabaseHelper dbHelper;
    private final Context context;

    public RatingDatabase(Context context) {
        this.context = context;
    }

    private static class DatabaseHelper extends SQLiteOpenHelper {
        public DatabaseHelper(Context context) {
            super(context, "bengali_apps_dictionary", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + "rated_message_info" + "(" + "rating" + " INT," + "word" + " TEXT," + "type" + " TEXT ," + "meanings" + " TEXT "

                    + ");");

            db.execSQL("CREATE TABLE " + "app_info" + "(" + "id" + " TEXT," + "value" + " INTEGER" + ");");

        }

        /**
         * Any version change loses every stored rating, because both tables are dropped before
         * onCreate rebuilds them empty.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            db.execSQL("DROP TABLE IF EXISTS " + "rated_message_info");
            db.execSQL("DROP TABLE IF EXISTS " + "app_info");
            onCreate(db);
        }
    }

    /**
     * Deleting before inserting keeps a word to a single row when rows come only from here. A
     * rating of 0 or less just clears the word. The result tells whether a row existed, so
     * re-rating a rated word as 3 returns true and leaves one row holding 3.
     */
    public boolean saveRating(String word, String meanings, String type, int rating) {
        boolean old = false;

        if (removeRating(word) > 0)
            old = true;

        if (rating > 0) {
            ContentValues values = new ContentValues();
            values.put("rating", rating);
            values.put("word", word);
            values.put("meanings", meanings);
            values.put("type", type);

            database.insert("rated_message_info", null, values);
        }
        return old;
    }

    public ArrayList getRatedWords(int rating) {
        Cursor cursor;
        String[] column = {"rating", "word", "meanings", "type"};

        // -1 selects all rows. Any other value becomes an equality filter in the where string, so
        // rating 4 gives "rating = 4".
        if (rating == -1) {
            cursor = database.query("rated_message_info", column, null, null, null, null, "word ASC");
        } else {
            String where = "rating" + " = " + String.valueOf(rating);
            cursor = database.query("rated_message_info", column, where, null, null, null, "word ASC");
        }

        int ratingIndex = cursor.getColumnIndex("rating");
        int wordIndex = cursor.getColumnIndex("word");
        int typeIndex = cursor.getColumnIndex("type");
        int meaningsIndex = cursor.getColumnIndex("meanings");

        ArrayList favourites = new ArrayList();
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            favourites.add(new RatedWord(cursor.getString(wordIndex), cursor.getString(meaningsIndex), cursor.getString(typeIndex), cursor.getInt(ratingIndex)));
        }
        cursor.close();

        return favourites;
    }

    public int getRating(String word) {
        String[] column = {"rating"};

        // SQLite LIKE ignores ASCII case and treats % or _ in the word as wildcards. If several
        // rows match, the loop keeps the last row's rating, and 0 means none matched.
        String where = "word" + " like ?";
        String[] whereArgs = {word.toString()};

        Cursor cursor = database.query("rated_message_info", column, where, whereArgs, null, null, null);

        int ratingIndex = cursor.getColumnIndex("rating");

        int rating = 0;
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            rating = cursor.getInt(ratingIndex);
        }
        cursor.close();

        Log.i("dictionary_db", "_getWordRating " + word + " " + String.valueOf(rating));

        return rating;
    }

    /**
     * Unlike getRating, this needs an exact match. Any exception is logged and reported as 0
     * deleted rows.
     */
    public int removeRating(String word) {
        int count = 0;
        try {
            String[] whereArgs = {word.toString()};
            count = database.delete("rated_message_info", "word" + "=?", whereArgs);
        } catch (Exception e) {
            e.printStackTrace();
            Log.i("dictionary_db", "_removeFavourite " + word);
        }
        return count;
    }

    /**
     * Returns this so that construction and opening can be chained.
     */
    public RatingDatabase open() {
        dbHelper = new DatabaseHelper(context);
        database = dbHelper.getWritableDatabase();
        return this;
    }
}
