package stubs.backend;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import stubs.backend.BackendServer.Account;
import stubs.backend.BackendServer.HttpError;
import stubs.backend.BackendServer.Request;
import stubs.backend.BackendServer.Response;

/**
 * Stand-in for the back end behind the app's app/contacts4/ProfileImageApi: a contact's photo
 * upload (multipart, one part). The image bytes are kept in memory under a new image id, which
 * becomes the contact's profileImageId and is the answer's data.
 */
public final class ProfileImageApiStandIn implements BackendServer.Api {

    private final Map<String, byte[]> images = new ConcurrentHashMap<>();
    private final AtomicLong nextImageId = new AtomicLong(700);

    @Override
    public void register(BackendServer server) {
        server.route("POST", "api/MyContacts/{contactId}/ProfileImage", r -> upload(server, server.requireAccount(r), r));
    }

    /** The stored image of that id, or null. */
    public byte[] image(String imageId) {
        return images.get(imageId);
    }

    private Response upload(BackendServer server, Account owner, Request r) {
        String type = r.contentType == null ? "" : r.contentType;
        int b = type.indexOf("boundary=");
        if (!type.startsWith("multipart/") || b < 0) {
            throw new HttpError(400, 400, "The request is not multipart content.");
        }
        String boundary = "--" + type.substring(b + "boundary=".length()).replace("\"", "").trim();
        // The body was read as UTF-8 text; the part's content is what lies between its headers and
        // the closing boundary.
        String body = r.body;
        int start = body.indexOf("\r\n\r\n", body.indexOf(boundary));
        int end = body.indexOf("\r\n" + boundary, start);
        if (start < 0 || end < 0 || end <= start + 4) {
            throw new HttpError(400, 400, "No image was sent.");
        }
        byte[] content = body.substring(start + 4, end).getBytes(StandardCharsets.UTF_8);
        String imageId = String.valueOf(nextImageId.incrementAndGet());
        server.api(MyContactsApiStandIn.class).setProfileImage(owner, r.param("contactId"), imageId);
        images.put(imageId, content);
        return Response.data(imageId);
    }
}
