/*
 * Chat screen actions: open a chat with a message, pause and resume.
 */
package chat2;

public interface ChatPresenter {
    void openChat(String message);

    void onPause();

    void onResume();
}
