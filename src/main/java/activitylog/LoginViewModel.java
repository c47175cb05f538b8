package activitylog;

/**
 * The activity log screen's presenter as ActivityLogFragment holds it: it loads while the screen
 * is resumed.
 */
public interface LoginViewModel {
    void onResume();

    void onPause();
}
