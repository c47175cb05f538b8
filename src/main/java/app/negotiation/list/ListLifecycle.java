/*
 * Callbacks for switching between the negotiations and offers tabs, and for pause and resume.
 */
package app.negotiation.list;

public interface ListLifecycle {
    void showNegotiationsTab();

    void showOffersTab();

    void onPause();

    void onResume();
}
