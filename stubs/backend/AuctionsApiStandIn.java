package stubs.backend;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import stubs.backend.BackendServer.Response;

/**
 * Stand-in for the back end behind the app's remote/AuctionsApi: the auction programmes' calendar
 * (GET api/Auctions). Auctions are held in memory; the answer holds those that have not ended
 * yet, in order of their start ({"auctions": [...]}), dates as yyyy-MM-dd. Seeded relative to
 * today.
 */
public final class AuctionsApiStandIn implements BackendServer.Api {

    /** One auction; start or end may be unknown (null). */
    public static final class Auction {
        public final int tenderId;
        public final String title;
        public final String serviceTypeTitle;
        public final String location;
        public final LocalDate start;
        public final LocalDate end;

        public Auction(int tenderId, String title, String serviceTypeTitle, String location, LocalDate start, LocalDate end) {
            this.tenderId = tenderId;
            this.title = title;
            this.serviceTypeTitle = serviceTypeTitle;
            this.location = location;
            this.start = start;
            this.end = end;
        }
    }

    private final List<Auction> auctions = new CopyOnWriteArrayList<>();

    public AuctionsApiStandIn() {
        LocalDate today = LocalDate.now();
        auctions.add(new Auction(301, "Melee Parcels Auction", "Melee", "Antwerp", today.plusDays(5), today.plusDays(7)));
        auctions.add(new Auction(302, "Single Stones Tender", "Single Stones", "New York", today.plusDays(20), today.plusDays(22)));
        auctions.add(new Auction(303, "", "Jewelry", "Hong Kong", today.plusDays(35), today.plusDays(36)));
        auctions.add(new Auction(304, "Closed Tender", "Melee", "Dubai", today.minusDays(9), today.minusDays(8)));
    }

    @Override
    public void register(BackendServer server) {
        server.route("GET", "api/Auctions", r -> Response.data(upcoming()));
    }

    // ---- what tests read or seed ----

    public void clear() {
        auctions.clear();
    }

    public void add(Auction auction) {
        auctions.add(auction);
    }

    // ---- the work ----

    private Map<String, Object> upcoming() {
        LocalDate today = LocalDate.now();
        List<Auction> open = new ArrayList<>();
        for (Auction a : auctions) {
            if (a.end == null || !a.end.isBefore(today)) open.add(a);
        }
        open.sort(Comparator.comparing((Auction a) -> a.start, Comparator.nullsLast(Comparator.naturalOrder())));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Auction a : open) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("tenderID", a.tenderId);
            item.put("auctionTitle", a.title);
            item.put("serviceTypeTitle", a.serviceTypeTitle);
            item.put("location", a.location);
            item.put("startAuction", a.start == null ? null : a.start.toString());
            item.put("endAuction", a.end == null ? null : a.end.toString());
            list.add(item);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("auctions", list);
        return data;
    }
}
