package model;

/**
 * A rated word as stored by RatingDatabase: the word, its meanings joined by ", ", its part of
 * speech and the star count.
 */
public class RatedWord {
    private final String word;
    private final String meaning;
    private final String details;
    private final int rating;

    /**
     * All four values are set once here and never change. The getters return them as given.
     */
    public RatedWord(String word, String meaning, String details, int rating) {
        this.word = word;
        this.meaning = meaning;
        this.details = details;
        this.rating = rating;
    }

    public String getWord() {
        return word;
    }

    public String getMeaning() {
        return meaning;
    }

    public String getDetails() {
        return details;
    }

    public int getRating() {
        return rating;
    }
}
