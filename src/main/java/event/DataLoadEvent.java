package event;

/**
 * Posted on EventBus by WordRepository.loadData once the word lists are loaded.
 */
public class DataLoadEvent {
}
