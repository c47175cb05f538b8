package stubs.backend;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import stubs.backend.BackendServer.HttpError;
import stubs.backend.BackendServer.Response;

/**
 * Stand-in for the back end behind the app's api/ixdetix/JewelryCountApi: how many jewelry lots each
 * seller of the directory ({@link IxdeTixCoroutineApiStandIn}) has published. Counts are held in
 * memory per account; a company with none has 0.
 */
public final class JewelryCountApiStandIn implements BackendServer.Api {

    private final Map<Long, Integer> published = new ConcurrentHashMap<>();

    @Override
    public void register(BackendServer server) {
        published.put(2001L, 35);
        published.put(2002L, 120);
        server.route("GET", "jewelry/api/JewelryV2/SellerInfo/{accountId}/JewelryCount", r -> {
            server.requireAccount(r);
            long accountId = Long.parseLong(r.param("accountId"));
            if (server.api(IxdeTixCoroutineApiStandIn.class).companyOf(accountId) == null) {
                throw new HttpError(404, 404, "No seller with account id " + accountId + ".");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("sellerInfoId", accountId);
            data.put("lotPublishedCount", published.getOrDefault(accountId, 0));
            return Response.data(data);
        });
    }

    // ---- what tests seed ----

    /** Sets how many jewelry lots the seller has published. */
    public void setPublished(long accountId, int count) {
        published.put(accountId, count);
    }
}
