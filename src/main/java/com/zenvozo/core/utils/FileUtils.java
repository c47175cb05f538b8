/*
 * Places, copies, inspects and deletes files in the app's cache, files and external pictures
 * folders, taking data from bitmaps, content-provider URIs and URLs. Attachment and share names
 * are resolved through getCacheSubFile or getAttachmentFile. Both create one cache subfolder if
 * needed and return null when the name's canonical path leaves that folder, so callers must handle
 * null. IOExceptions are logged or dropped rather than thrown, except from createImageFile.
 */
package com.zenvozo.core.utils;

import android.content.Context;

import logging.AppLogger;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.annotation.Nullable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public class FileUtils {

    /**
     * Cache subfolder name checked by shareExternalExists; the attachment methods use the literal
     * "Attachments" instead.
     */
    public static final String EXTERNAL_SHARE_DIR = "share_external";

    /**
     * Writes the bitmap as JPEG at quality 100. The file is returned even when writing failed;
     * null comes back only when getCacheSubFile gives null.
     */
    public static File saveBitmapToCache(Context context, Bitmap bitmap, String fileName) {

        File attachmentFile = getCacheSubFile(context, "Attachments", fileName);

        if (attachmentFile != null) {
            try (FileOutputStream fileOutputStream = new FileOutputStream(attachmentFile)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            } catch (IOException e) {
                AppLogger.Logger.e(e);
            }
        }
        return attachmentFile;
    }

    /**
     * A null context gives null. createTempFile puts generated characters between the timestamped
     * prefix and ".jpg", and when getExternalFilesDir returns null it falls back to the default
     * temp directory.
     */
    @Nullable
    public static File createImageFile(@Nullable Context context) throws IOException {
        File file = null;
        if (context != null) {
            // Create an image file name
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
            String imageFileName = "JPEG_" + timeStamp + "_";
            File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            file = File.createTempFile(imageFileName, /* prefix */".jpg",         /* suffix */storageDir       /* directory */);
        }
        return file;
    }

    public static void deleteFile(File file) {
        if (!file.delete()) {
            AppLogger.Logger.i("Couldn't delete the file: %s", file.getAbsolutePath());
        } else {
            AppLogger.Logger.debug("Deleted the file: %s", file.getAbsolutePath());
        }
    }

    /**
     * An empty child name resolves to the files directory itself, whose contents are then cleared;
     * any exception is printed and swallowed.
     */
    public static void clearFilesDir(Context context) {
        try {
            File dir = new File(context.getFilesDir(), "");
            if (dir.isDirectory()) {
                deleteRecursively(dir);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Directories, fd included, are emptied but never deleted, so the folder tree remains.
     * listFiles is null when fd is not a readable directory, which ends the call.
     */
    public static void deleteRecursively(File fd) {
        if(fd.listFiles() != null) {
            for (File child : Objects.requireNonNull(fd.listFiles())) {
                if (child.isDirectory()) {
                    deleteRecursively(child);
                } else {
                    // files whose name starts with frc_ are kept
                    if (!child.getName().startsWith("frc_")) {
                        if (!child.delete()) {
                            AppLogger.Logger.i("Could not delete the file: %s", child.getAbsolutePath());
                        }
                    }
                }
            }
        }
    }

    /**
     * Truncates any existing file of that name. Null comes back when the name is rejected or when
     * any read or write fails.
     */
    public static File copyStreamToFile(Context context, Uri uri, String fileName) {
        File file = getCacheSubFile(context, "Attachments", fileName);
        if (file != null) {
            try (InputStream inputStream = context.getContentResolver().openInputStream(uri); FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                byte[] buffer = new byte[1024];
                int i;
                while ((i = inputStream.read(buffer)) != -1) {
                    fileOutputStream.write(buffer, 0, i);
                }
                fileOutputStream.flush();
            } catch (IOException e) {
                AppLogger.Logger.e(e);
                return null;
            }
        }
        return file;
    }

    public static File getAttachmentFile(Context context, String fileName) {
        File cacheDir = new File(context.getCacheDir(), "Attachments");
        if (cacheDir.exists() || cacheDir.mkdir()) {
            File file = new File(cacheDir, fileName);
            if (isInsideDir(cacheDir, file)) {
                return file;
            }
        }
        return null;
    }

    /**
     * Canonical paths resolve ".." and symbolic links. The trailing separator keeps a sibling such
     * as Attachments2 from matching the prefix of Attachments. A name like "../x" resolves outside
     * and gives false, as does an empty name, which resolves to the folder itself.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            AppLogger.Logger.e(e);
            return false;
        }
    }

    public static boolean attachmentExists(Context context, String fileName) {
        File attachmentFile = getCacheSubFile(context, "Attachments", fileName);
        return attachmentFile != null && attachmentFile.exists();
    }

    public static boolean shareExternalExists(Context context, String fileName) {
        File attachmentFile = getCacheSubFile(context, EXTERNAL_SHARE_DIR, fileName);
        return attachmentFile != null && attachmentFile.exists();
    }

    /**
     * getName keeps only the last part of the provider's display name, e.g. "a/b.png" becomes
     * "b.png", so the name cannot choose a subfolder. A missing or empty name gives null.
     */
    public static File copyUriToCache(Context context, Uri uri) {
        String displayName = getDisplayName(context, uri);
        if (displayName == null) {
            return null;
        }
        String fileName = new File(displayName).getName();
        if (fileName.isEmpty()) {
            return null;
        }
        File copiedFile = copyStreamToFile(context, uri, fileName);
        return copiedFile;
    }

    /**
     * The directory argument is opened as the output file itself. The content length comes from
     * one connection and the body from a second one. A known length is read in one readFully call,
     * and any IOException ends the method without notice.
     */
    public static void downloadFile(String fileUrl, File directory) {
        try {
            URL url = new URL(fileUrl);
            int uLen = url.openConnection().getContentLength();
            try (DataInputStream dis = new DataInputStream(url.openStream())) {
                try (DataOutputStream fos = new DataOutputStream(Files.newOutputStream(directory.toPath()))) {
                    if (uLen < 0) {
                        // No length reported, so the body is copied until the stream ends.
                        byte[] buffer = new byte[1024];
                        int i;
                        while ((i = dis.read(buffer)) != -1) {
                            fos.write(buffer, 0, i);
                        }
                    } else {
                        byte[] fileData = new byte[uLen];
                        dis.readFully(fileData);
                        fos.write(fileData);
                    }
                    fos.flush();
                }
            }
        } catch (IOException ignored) {
        }
    }

    /**
     * If "report.pdf" exists, the loop tries "report(1).pdf", "report(2).pdf" and so on. The dot
     * must be past index 0, so ".nomedia" becomes ".nomedia(1)". Null comes back for a null path
     * or when createNewFile does not create the file.
     */
    public static File createUniqueFile(String path, File parent) {
        if (path == null) {
            return null;
        }

        File file = new File(parent, path);

        if (file.exists()) {
            String filenameNoExt = path;
            String ext = "";
            int dotIdx = filenameNoExt.lastIndexOf('.');
            if (dotIdx > 0) {
                filenameNoExt = path.substring(0, dotIdx);
                ext = path.substring(dotIdx);
            }
            int i = 0;
            while (file.exists()) {
                i++;
                String duplicate = filenameNoExt + "(" + i + ")" + ext;
                file = new File(parent, duplicate);
            }
        }
        try {
            if (file.createNewFile()) {
                // The hook receives the parent directory, not the new file.
                onFileCreated(parent);
                return file;
            } else {
                return null;
            }
        } catch (IOException e) {
            AppLogger.Logger.warn(e);
            return null;
        }
    }

    public static void onFileCreated(File file) {
    }

    /**
     * Input shorter than four characters gives "". The last segment is cut at "?", and the text
     * after its last dot is returned, e.g. "files/report.PDF?v=2" gives "PDF"; a segment with no
     * dot gives "".
     */
    public static String getFileExtension(String filePath) {
        String extension = "";
        if (!TextUtils.isEmpty(filePath) && filePath.length() >= 4) {
            String path = Uri.parse(filePath).getLastPathSegment();
            if (path != null) {
                path = path.split("\\?")[0];
                if (path.contains(".")) {
                    int dotIndex = path.lastIndexOf(".");
                    extension = path.substring(dotIndex + 1);
                }
            }
        }
        return extension;
    }

    /**
     * mkdir creates only this one level under the cache directory. Null comes back when that fails
     * or when the name resolves outside the folder.
     */
    public static File getCacheSubFile(Context context, String folderName, String fileName) {
        File cacheFile = new File(context.getCacheDir(), folderName);

        if(cacheFile.exists() || cacheFile.mkdir()) {
            File file = new File(cacheFile, fileName);
            if (isInsideDir(cacheFile, file)) {
                return file;
            }
        }
        return null;
    }

    /**
     * Reads DISPLAY_NAME from the first row and gives null for a null or empty cursor.
     * getColumnIndexOrThrow throws IllegalArgumentException when that column is absent.
     */
    public static String getDisplayName(Context context, Uri uri) {

        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME));
            }
        }
        return null;
    }

    /**
     * With no dot, lastIndexOf gives -1 and the whole name is looked up. A name ending in "."
     * returns "" as is, and an unknown extension gives null from MimeTypeMap.
     */
    public static String getMimeType(File file) {
        String extension = file.getName().substring(file.getName().lastIndexOf(".") + 1);

        String type = extension;
        if (!TextUtils.isEmpty(extension)) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        return type;
    }

    /**
     * The target URL is percent-encoded as a single query value for the Google Docs viewer; if
     * encoding fails, the original URL is returned unchanged.
     */
    public static String getGoogleDocsViewerUrl(String url) {
        try {
            //noinspection CharsetObjectCanBeUsed
            return "https://docs.google.com/viewer?embedded=true&url=" + URLEncoder.encode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            AppLogger.Logger.e(e);
        }
        return url;
    }

    public static boolean isPdf(String fileUrl) {
        return getFileExtension(fileUrl).equalsIgnoreCase("pdf");
    }
}
