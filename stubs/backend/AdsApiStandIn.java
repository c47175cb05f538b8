package stubs.backend;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import stubs.backend.BackendServer.HttpError;
import stubs.backend.BackendServer.Request;
import stubs.backend.BackendServer.Response;

/**
 * Stand-in for the ad network behind the app's app/ads2/AdsApi (Epom's native ads) and its ad
 * keys. On start it puts the ad network keys, EpomKeys.json (the placement id of each ad unit,
 * for the "Standard" and "Premium" members), into the mobile bucket of AgreementApiStandIn.
 * GET ads-api-native?key={placementId}&… answers the next of the placement's banners in turn (so
 * banners rotate), with an impression beacon and a click URL on this server; GET of a beacon
 * (ads-api-native/beacon/{bannerId}) counts an impression, GET of a click URL
 * (ads-api-native/click/{bannerId}) counts a click and redirects to the advertiser. It also serves
 * the media host's home page banner feed that the dashboard's Home shows (GET
 * ads/MobileHomePage/home_page.json: each banner's image, drawn here as a PNG with the
 * advertiser's name, and its link). Held in memory.
 */
public final class AdsApiStandIn implements BackendServer.Api {

    /** One banner of a placement. */
    public static final class Banner {
        public final int bannerId;
        public final int placementId;
        public final String advertiser;
        public final String landingUrl;

        public Banner(int bannerId, int placementId, String advertiser, String landingUrl) {
            this.bannerId = bannerId;
            this.placementId = placementId;
            this.advertiser = advertiser;
            this.landingUrl = landingUrl;
        }
    }

    private static final String[] UNITS = {"unit1", "unit2", "unit3", "unit4", "unit5"};

    private final List<Banner> banners = new CopyOnWriteArrayList<>();
    /** The home page's banners (their placement id is 0: they are no ad network placement's). */
    private final List<Banner> homePageBanners = new CopyOnWriteArrayList<>();
    private final Map<Integer, AtomicInteger> turns = new ConcurrentHashMap<>();
    private final Map<Integer, AtomicInteger> impressions = new ConcurrentHashMap<>();
    private final Map<Integer, AtomicInteger> clicks = new ConcurrentHashMap<>();
    private String baseUrl = "";

    public AdsApiStandIn() {
        // Placement ids: 41xx for the standard members, 42xx for the premium ones; unit N is xx0N.
        for (int unit = 1; unit <= UNITS.length; unit++) {
            for (int tier = 1; tier <= 2; tier++) {
                int placement = 4000 + tier * 100 + unit;
                banners.add(new Banner(placement * 10 + 1, placement, "Acme Diamonds", "https://acme.example.test/offer"));
                banners.add(new Banner(placement * 10 + 2, placement, "Bright Jewels", "https://bright.example.test/sale"));
            }
        }
        homePageBanners.add(new Banner(1, 0, "Acme Diamonds", "https://acme.example.test/offer"));
        homePageBanners.add(new Banner(2, 0, "Bright Jewels", "https://bright.example.test/sale"));
    }

    @Override
    public void register(BackendServer server) {
        baseUrl = server.baseUrl();
        server.api(AgreementApiStandIn.class).putFile("EpomKeys.json", BackendServer.GSON.toJson(keys()));
        server.route("GET", "ads-api-native", this::nextAd);
        server.route("GET", "ads-api-native/beacon/{id}", r -> count(impressions, r.intParam("id")));
        server.route("GET", "ads/MobileHomePage/home_page.json", r -> Response.json(200, homePage()));
        server.route("GET", "ads/MobileHomePage/banner/{id}.png", r -> homePageImage(r.intParam("id")));
        server.route("GET", "ads-api-native/click/{id}", r -> {
            count(clicks, r.intParam("id"));
            return Response.redirect(banner(r.intParam("id")).landingUrl);
        });
    }

    // ---- what tests read or seed ----

    public void clear() {
        banners.clear();
    }

    public void add(Banner banner) {
        banners.add(banner);
    }

    /** The home page's banners, in the feed's order. */
    public List<Banner> homePageBanners() {
        return homePageBanners;
    }

    /** The placement id the keys give an ad unit ("unit1" …) for "Standard" or "Premium" members. */
    public static int placementId(String environmentId, String unitKey) {
        int tier = "Premium".equals(environmentId) ? 2 : 1;
        int unit = 1;
        while (unit <= UNITS.length && !UNITS[unit - 1].equals(unitKey)) unit++;
        return 4000 + tier * 100 + unit;
    }

    public int impressions(int bannerId) {
        AtomicInteger n = impressions.get(bannerId);
        return n == null ? 0 : n.get();
    }

    public int clicks(int bannerId) {
        AtomicInteger n = clicks.get(bannerId);
        return n == null ? 0 : n.get();
    }

    // ---- the work ----

    private List<Map<String, Object>> keys() {
        List<Map<String, Object>> environments = new ArrayList<>();
        for (String environment : new String[]{"Standard", "Premium"}) {
            List<Map<String, Object>> units = new ArrayList<>();
            for (String unit : UNITS) {
                Map<String, Object> u = new LinkedHashMap<>();
                u.put("placementId", String.valueOf(placementId(environment, unit)));
                u.put("key", unit);
                units.add(u);
            }
            Map<String, Object> e = new LinkedHashMap<>();
            e.put("environmentId", environment);
            e.put("placementUnits", units);
            environments.add(e);
        }
        return environments;
    }

    private Response nextAd(Request r) {
        String key = r.query("key");
        List<Banner> ofPlacement = new ArrayList<>();
        for (Banner b : banners) if (String.valueOf(b.placementId).equals(key)) ofPlacement.add(b);
        if (ofPlacement.isEmpty()) throw new HttpError(404, 404, "No ads for placement '" + key + "'.");
        int turn = turns.computeIfAbsent(ofPlacement.get(0).placementId, k -> new AtomicInteger()).getAndIncrement();
        Banner b = ofPlacement.get(turn % ofPlacement.size());

        Map<String, Object> beacon = new LinkedHashMap<>();
        beacon.put("type", "impression");
        beacon.put("url", baseUrl + "/ads-api-native/beacon/" + b.bannerId);
        List<Map<String, Object>> beacons = new ArrayList<>();
        beacons.add(beacon);
        Map<String, Object> image = new LinkedHashMap<>();
        image.put("width", 320);
        image.put("height", 50);
        image.put("url", "https://media.example.test/ads/" + b.bannerId + ".png");
        List<Map<String, Object>> images = new ArrayList<>();
        images.add(image);

        Map<String, Object> ad = new LinkedHashMap<>();
        ad.put("type", "native");
        ad.put("version", "1.0");
        ad.put("beacons", beacons);
        ad.put("bannerId", b.bannerId);
        ad.put("placementId", b.placementId);
        ad.put("advertiser", b.advertiser);
        ad.put("rating", 0);
        ad.put("images", images);
        ad.put("clickUrl", baseUrl + "/ads-api-native/click/" + b.bannerId);
        ad.put("refreshInterval", "30");
        ad.put("message", "");
        return Response.json(200, ad);
    }

    private List<Map<String, Object>> homePage() {
        List<Map<String, Object>> feed = new ArrayList<>();
        for (Banner b : homePageBanners) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("imageUrl", baseUrl + "/ads/MobileHomePage/banner/" + b.bannerId + ".png");
            item.put("linkUrl", b.landingUrl);
            feed.add(item);
        }
        return feed;
    }

    /** A home page banner's image: the advertiser's name on a coloured ground. */
    private Response homePageImage(int bannerId) {
        Banner banner = null;
        for (Banner b : homePageBanners) if (b.bannerId == bannerId) banner = b;
        if (banner == null) throw new HttpError(404, 404, "No home page banner " + bannerId + ".");
        BufferedImage image = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0x1565C0 + bannerId * 0x300000));
        g.fillRect(0, 0, 400, 300);
        g.setColor(Color.WHITE);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 36));
        g.drawString(banner.advertiser, 40, 160);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new HttpError(500, 500, e.getMessage());
        }
        return new Response(200, "image/png", png.toByteArray());
    }

    private Banner banner(int bannerId) {
        for (Banner b : banners) if (b.bannerId == bannerId) return b;
        throw new HttpError(404, 404, "No banner " + bannerId + ".");
    }

    private static Response count(Map<Integer, AtomicInteger> counts, int bannerId) {
        counts.computeIfAbsent(bannerId, k -> new AtomicInteger()).incrementAndGet();
        return Response.empty(200);
    }
}
