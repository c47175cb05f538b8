package filesource;

import java.io.InputStream;

import cache.resource.model.CachedResource;

/**
 * Represents a source of file content (input stream + name).
 */
public interface FileSource {

    /**
     * Opens the input stream for this file's content, or returns null if it is not available.
     */
    InputStream openStream();

    /**
     * Builds the {@link CachedResource} from this source.
     *
     * @return CachedResource, or null if failed
     */
    CachedResource buildResult();

    /**
     * Returns the name of this source.
     */
    String getName();
}
