package stubs.backend;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import stubs.backend.BackendServer.HttpError;
import stubs.backend.BackendServer.Request;
import stubs.backend.BackendServer.Response;

/**
 * Stand-in for the back end behind the app's com/zenvozo/diamonds/api/network/media/MediaApi: a
 * seller's diamond image or certificate upload (multipart, one part). Each file is kept in memory
 * under a new media item id with the file name it was sent with; an image answers the image list
 * ({@code imagesList} of fileName and mediaItemID); the media status call of
 * {@link DiamondUpdateApiStandIn} reports stored items as uploaded.
 */
public final class MediaApiStandIn implements BackendServer.Api {

    /** One stored file. */
    public static final class Item {
        public final String mediaItemId;
        public final String fileName;
        public final String kind;
        public final byte[] content;

        Item(String mediaItemId, String fileName, String kind, byte[] content) {
            this.mediaItemId = mediaItemId;
            this.fileName = fileName;
            this.kind = kind;
            this.content = content;
        }
    }

    private final Map<String, Item> items = new ConcurrentHashMap<>();
    private final AtomicLong nextId = new AtomicLong(5000);

    @Override
    public void register(BackendServer server) {
        server.route("POST", "api/MyFiles/Images", r -> {
            server.requireAccount(r);
            Item item = store(r, "image");
            Map<String, Object> image = new LinkedHashMap<>();
            image.put("diamondID", null);
            image.put("fileName", item.fileName);
            image.put("mediaItemID", item.mediaItemId);
            List<Object> list = new ArrayList<>();
            list.add(image);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("imagesList", list);
            data.put("hasWornings", false);
            data.put("warnings", new ArrayList<>());
            return Response.data(data);
        });
        server.route("POST", "api/MyFiles/certificates", r -> {
            server.requireAccount(r);
            store(r, "certificate");
            return Response.empty(200);
        });
    }

    /** The stored files, images and certificates. */
    public List<Item> items() {
        return new ArrayList<>(items.values());
    }

    boolean has(String mediaItemId) {
        return items.containsKey(mediaItemId);
    }

    private Item store(Request r, String kind) {
        String type = r.contentType == null ? "" : r.contentType;
        int b = type.indexOf("boundary=");
        if (!type.startsWith("multipart/") || b < 0) {
            throw new HttpError(400, 400, "The request is not multipart content.");
        }
        String boundary = "--" + type.substring(b + "boundary=".length()).replace("\"", "").trim();
        String body = r.body;
        int part = body.indexOf(boundary);
        int start = body.indexOf("\r\n\r\n", part);
        int end = body.indexOf("\r\n" + boundary, start);
        if (part < 0 || start < 0 || end < 0 || end <= start + 4) {
            throw new HttpError(400, 400, "No file was sent.");
        }
        // The part's headers carry the file name (Content-Disposition: ...; filename="x.jpg").
        String headers = body.substring(part, start);
        int f = headers.indexOf("filename=\"");
        String fileName = f < 0 ? kind : headers.substring(f + 10, headers.indexOf('"', f + 10));
        byte[] content = body.substring(start + 4, end).getBytes(StandardCharsets.UTF_8);
        Item item = new Item(String.valueOf(nextId.incrementAndGet()), fileName, kind, content);
        items.put(item.mediaItemId, item);
        return item;
    }
}
