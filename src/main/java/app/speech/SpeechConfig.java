/*
 * Static settings shared across the speech code: a speech limit, two key strings and an animation
 * duration.
 */
package app.speech;

public abstract class SpeechConfig {
    public static int SPEECH_LIMIT = 300;
    public static String FILENAME_KEY = "filename";
    public static String TITLE_KEY = "title";
    public static long ANIMATION_DURATION = 500;

}
