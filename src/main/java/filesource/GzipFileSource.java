/*
 * Produces a CachedResource whose contents are the file's bytes GZIP-compressed in memory, tagged
 * with the given mime type. buildResult calls compressGzip, which reads through openStream. A
 * missing, non-regular or unreadable file, or an IOException while compressing, yields null
 * instead of an exception.
 */
package filesource;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPOutputStream;

import cache.resource.model.CachedResource;

/**
 * File-backed source whose content is provided GZIP-compressed.
 */
public class GzipFileSource implements FileSource {

    public final String mimeType;
    public final String name;
    public final File file;

    public GzipFileSource(String mimeType, String name, File file) {
        this.mimeType = mimeType;
        this.name = name;
        this.file = file;
    }

    /**
     * Compresses file content with GZIP and returns it as byte array,
     * or null if the file is missing or cannot be read.
     */
    public final byte[] compressGzip() {
        byte[] buffer = new byte[8192];
        try (InputStream in = openStream();
             ByteArrayOutputStream bos = new ByteArrayOutputStream();
             GZIPOutputStream gzip = new GZIPOutputStream(bos)) {

            // The GZIP streams are already open here, and try-with-resources still closes them
            // before null is returned.
            if (in == null) return null;

            int len;
            while ((len = in.read(buffer)) > 0) {
                gzip.write(buffer, 0, len);
            }
            // finish writes the GZIP trailer into bos before its bytes are copied; close runs only
            // after the return value is computed, so without finish the output would lack the
            // trailer.
            gzip.finish();
            return bos.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public InputStream openStream() {
        if (!file.exists() || !file.isFile()) return null;
        try {
            return new FileInputStream(file);
        } catch (FileNotFoundException e) {
            return null;
        }
    }

    @Override
    public CachedResource buildResult() {
        byte[] gzipped = compressGzip();
        return (gzipped != null)
                ? CachedResource.builder()
                .setContents(gzipped)
                .setMimeType(mimeType)
                .build()
                : null;
    }

    @Override
    public String getName() {
        return name;
    }
}
