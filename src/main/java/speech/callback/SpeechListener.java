package speech.callback;

import java.util.List;

/**
 * Receives speech events from TextSpeaker; onListReceived has no caller in these files.
 */
public interface SpeechListener {
    public void onListReceived(List list);

    public void onLanguageUnavailable(String lang);

    public void onSpeaking(String msg);
}
