package speech.callback;

import java.util.List;

/**
 * Receives speech events from TextSpeaker, and the share lists that the word rows hand on.
 */
public interface SpeechListener {
    public void onListReceived(List list);

    public void onLanguageUnavailable(String lang);

    public void onSpeaking(String msg);
}
