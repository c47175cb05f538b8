/*
 * Opens a cached file, or downloads one and reports back through ActionCallback.
 */
package chat3;

import java.io.File;

import app.message.FileMessage;

public interface FileActionHandler {
    void openLocalFile(File file, FileMessage message);
    void downloadFile(FileMessage message, ActionCallback callback);
}
