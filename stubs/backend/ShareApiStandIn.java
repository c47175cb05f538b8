package stubs.backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

import stubs.backend.BackendServer.Account;
import stubs.backend.BackendServer.Request;
import stubs.backend.BackendServer.Response;

/**
 * Stand-in for the back end behind the app's app/sharing/network/ShareApi, as far as My Contacts
 * reads it: the items a member shared with one of their contacts (GET api/shares/mobile, filtered
 * by MyContactIds, ordered by expiration or creation, paged). Data held in memory.
 */
public final class ShareApiStandIn implements BackendServer.Api {

    /** A share as the app reads it (app.share2.ShareInfo). */
    public static final class StoredShare {
        public String shareId;
        public long itemId;
        public long accountId;
        public String expiration;
        public String createdAt;
        public boolean isExpired;
        public String shareDescription;
        public String shareType;
        public Double markUpPrice;
        public String myContactId;
        public String myContactEmail;
        public String myContactFirstName;
        public String myContactLastName;
        public String status;
    }

    private final List<StoredShare> shares = new CopyOnWriteArrayList<>();
    private final AtomicLong nextShareId = new AtomicLong(9000);

    @Override
    public void register(BackendServer server) {
        server.route("GET", "api/shares/mobile", r -> list(server.requireAccount(r), r));
    }

    /** Records that the account shared an item ("DiamondsListing", "JewelryListing" …) with a contact. */
    public StoredShare addShare(Account owner, String contactId, String shareType, long itemId, String description,
                                java.util.Date createdAt, java.util.Date expiration) {
        StoredShare s = new StoredShare();
        s.shareId = String.valueOf(nextShareId.incrementAndGet());
        s.accountId = owner.accountId;
        s.myContactId = contactId;
        s.shareType = shareType;
        s.itemId = itemId;
        s.shareDescription = description;
        s.createdAt = MyContactsApiStandIn.format(createdAt);
        s.expiration = MyContactsApiStandIn.format(expiration);
        s.isExpired = expiration.getTime() < System.currentTimeMillis();
        s.status = "NotOpened";
        shares.add(s);
        return s;
    }

    private Response list(Account owner, Request r) {
        String contactIds = r.query("MyContactIds");
        List<StoredShare> found = new ArrayList<>();
        for (StoredShare s : shares) {
            if (s.accountId == owner.accountId && (contactIds == null || contactIds.isEmpty()
                    || List.of(contactIds.split(",")).contains(s.myContactId))) {
                found.add(s);
            }
        }
        Comparator<StoredShare> order = "CreatedAt".equalsIgnoreCase(r.query("OrderBy"))
                ? Comparator.comparing(s -> s.createdAt) : Comparator.comparing(s -> s.expiration);
        found.sort("ASC".equalsIgnoreCase(r.query("Ordering")) ? order : order.reversed());
        return Response.page(found, Math.max(1, r.queryInt("PageNumber", 1)), Math.max(1, r.queryInt("PageSize", 5)));
    }
}
