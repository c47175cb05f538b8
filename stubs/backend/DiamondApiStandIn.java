package stubs.backend;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import stubs.backend.BackendServer.HttpError;
import stubs.backend.BackendServer.Response;

/**
 * Stand-in for the back end behind the app's diamonds/service/DiamondApi, its promoted-diamonds
 * part: the impressions the app reports of a promoted diamond it showed (clicked, added to
 * favourites, seller contacted), each against an impression id that the promoted search of
 * {@link DiamondSearchApiStandIn} handed out. Held in memory.
 */
public final class DiamondApiStandIn implements BackendServer.Api {

    /** One impression event: the impression id, the diamond it was for and what happened. */
    public static final class Impression {
        public final String impressionId;
        public final int diamondId;
        public final String event;

        Impression(String impressionId, int diamondId, String event) {
            this.impressionId = impressionId;
            this.diamondId = diamondId;
            this.event = event;
        }
    }

    private final List<Impression> events = new CopyOnWriteArrayList<>();

    @Override
    public void register(BackendServer server) {
        for (String event : new String[]{"impressionClicked", "impressionAddedFavorite", "impressionContactedSeller"}) {
            server.route("PUT", "api/PromotedDiamondsSearch/impressions/{impressionId}/" + event, r -> {
                server.requireAccount(r);
                String id = r.param("impressionId");
                DiamondSearchApiStandIn search = server.api(DiamondSearchApiStandIn.class);
                Integer diamondId;
                synchronized (search.impressions) {
                    diamondId = search.impressions.get(id);
                }
                if (diamondId == null) {
                    throw new HttpError(404, 404, "Unknown impression.");
                }
                events.add(new Impression(id, diamondId, event));
                return Response.error(200, 0, "");
            });
        }
    }

    // ---- what tests read ----

    public List<Impression> impressions() {
        return new ArrayList<>(events);
    }
}
