package tabs;

/**
 * Marks a fragment shown as a tab of the Trade Center (Buying, its offers list, Selling).
 */
public interface TabContent {
}
