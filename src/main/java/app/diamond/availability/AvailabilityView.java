package app.diamond.availability;

/**
 * Screen that edits a diamond's availability and prices.
 */
public interface AvailabilityView {

    void showAvailabilityOptions(final String[] options, final String availability);

    void showError();

    void setLoading(final boolean loading);

    void onUpdated();

    void showImage(final String url);
}
