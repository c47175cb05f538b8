package events;

/**
 * Which events to fetch: all of them, or the few shown in the preview.
 */
public enum EventFilter {
    ALL,
    PREVIEW
}
