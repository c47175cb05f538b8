package stubs.backend;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

import stubs.backend.BackendServer.Account;
import stubs.backend.BackendServer.HttpError;
import stubs.backend.BackendServer.Request;
import stubs.backend.BackendServer.Response;

/**
 * Stand-in for the back end behind the app's api/agreement/AgreementApi (the general service):
 * the agreements a member must sign (read the next unsigned one, sign one by id), the mobile
 * bucket of JSON files (app version check, release notes …), the form values (option lists of the
 * search and member forms) and the Buy Now terms. Data held in memory, seeded below.
 */
public final class AgreementApiStandIn implements BackendServer.Api {

    /** An agreement members must sign: its id, the Whynot key that names it, its HTML text. */
    public static final class AgreementDoc {
        public final int id;
        public final String key;
        public final String html;

        AgreementDoc(int id, String key, String html) {
            this.id = id;
            this.key = key;
            this.html = html;
        }
    }

    private final Map<Integer, AgreementDoc> agreements = new TreeMap<>();
    private final Map<Long, Set<Integer>> signed = new ConcurrentHashMap<>();
    /** The mobile bucket: file name → file content (JSON text). */
    private final Map<String, String> bucket = new ConcurrentHashMap<>();
    private String buyNowTerms;

    public AgreementApiStandIn() {
        agreements.put(1, new AgreementDoc(1, "PriceList",
                "<html><body><h1>Price List Agreement</h1><p>The price list is for the member's own"
                        + " trade use and is not to be passed on.</p></body></html>"));
        agreements.put(2, new AgreementDoc(2, "ZenvoZoOnline",
                "<html><body><h1>Online Trading Agreement</h1><p>Listings and offers made in the app"
                        + " bind the member who makes them.</p></body></html>"));
        bucket.put("RN_App_Force_Update.json",
                "{\"platforms\":["
                        + "{\"platform\":\"ios\",\"isEnabled\":true,\"UpdateVersion\":\"1.0\",\"MinimumIOS\":13},"
                        + "{\"platform\":\"android\",\"isEnabled\":true,\"UpdateVersion\":\"1.0\",\"MinimumAndroid\":7}]}");
        bucket.put("AND_1.0.json",
                "{\"release_notes\":[{\"version\":\"1.0\",\"Credits\":[\"The app team\"],\"notes\":["
                        + "{\"FeatureName\":\"Agreements\",\"releaseNote\":\"Read and sign the member agreements in the app.\"},"
                        + "{\"FeatureName\":\"Price list\",\"releaseNote\":\"The price list refreshes when the app starts.\"}]}]}");
        bucket.put("RN_App_Tutorials.json",
                "{\"ZenvoZo_App_Tutorials\":["
                        + "{\"Available\":true,\"Carousel\":null,\"Descriptions\":[\"Pick shape, size, color and clarity.\","
                        + "\"Open the results to see matching diamonds.\"],\"MinVersion\":\"0.9\",\"PublishDate\":\"2026-11-02\","
                        + "\"TutorialTitle\":\"Search diamonds\",\"URL\":null},"
                        + "{\"Available\":true,\"Carousel\":null,\"Descriptions\":[\"Enter the stone's grades to see its list price.\"],"
                        + "\"MinVersion\":\"0.9\",\"PublishDate\":\"2026-10-12\",\"TutorialTitle\":\"Price calculator\",\"URL\":null}]}");
        buyNowTerms = "<p>Buy Now orders are final once the seller confirms them. Payment is due"
                + " within the terms shown at checkout.</p>";
    }

    @Override
    public void register(BackendServer server) {
        server.route("GET", "api/Agreements", r -> nextAgreement(server.requireAccount(r)));
        server.route("POST", "api/Agreements/{id}", r -> sign(server.requireAccount(r), r.intParam("id")));
        server.route("POST", "api/MobileBucket", this::bucketFile);
        server.route("GET", "api/mobile/General/FormValues", r -> Response.data(formValues()));
        server.route("GET", "api/HelpCenter/BuyNowTerms", r -> Response.data(map("buyNowTerms", buyNowTerms)));
    }

    // ---- what other stand-ins and tests read or seed ----

    /** Keys of the agreements the account has not signed yet, in id order. */
    public List<String> missingAgreements(Account account) {
        List<String> missing = new ArrayList<>();
        Set<Integer> done = signedBy(account);
        for (AgreementDoc doc : agreements.values()) {
            if (!done.contains(doc.id)) {
                missing.add(doc.key);
            }
        }
        return missing;
    }

    public Set<Integer> signedBy(Account account) {
        return signed.computeIfAbsent(account.accountId, k -> ConcurrentHashMap.newKeySet());
    }

    /** Adds or replaces a file of the mobile bucket. */
    public void putFile(String name, String json) {
        bucket.put(name, json);
    }

    // ---- handlers ----

    private Response nextAgreement(Account account) {
        Set<Integer> done = signedBy(account);
        Map<String, Object> next = null;
        for (AgreementDoc doc : agreements.values()) {
            if (!done.contains(doc.id)) {
                next = new LinkedHashMap<>();
                next.put("agreement", doc.html);
                next.put("agreementID", doc.id);
                break;
            }
        }
        return Response.data(map("agreement", next));
    }

    private Response sign(Account account, int id) {
        if (!agreements.containsKey(id)) {
            throw new HttpError(404, 404, "Agreement " + id + " does not exist.");
        }
        signedBy(account).add(id);
        return Response.empty(200);
    }

    /** The file's content, sent as one JSON string (the app parses it itself). */
    private Response bucketFile(Request r) {
        JsonElement name = r.json().get("FileName");
        String fileName = name == null || name.isJsonNull() ? null : name.getAsString();
        String content = fileName == null ? null : bucket.get(fileName);
        if (content == null) {
            throw new HttpError(404, 404, "File '" + fileName + "' was not found in the bucket.");
        }
        return Response.json(200, content);
    }

    // ---- form values ----

    private Map<String, Object> formValues() {
        Map<String, Object> diamond = new LinkedHashMap<>();
        diamond.put("shapes", options("Round", "Pear", "Princess", "Marquise", "Oval", "Radiant",
                "Emerald", "Heart", "Cushion", "Asscher", "Baguette", "Trilliant"));
        diamond.put("colors", options("D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N"));
        diamond.put("clarities", options("FL", "IF", "VVS1", "VVS2", "VS1", "VS2", "SI1", "SI2", "SI3", "I1", "I2", "I3"));
        diamond.put("cuts", graded());
        diamond.put("polishes", graded());
        diamond.put("symmetries", graded());
        diamond.put("labs", options("GIA", "IGI", "HRD", "AGS", "GCAL", "None"));
        diamond.put("fluorescenceIntensities", pairs("N", "None", "F", "Faint", "M", "Medium", "S", "Strong", "VS", "Very Strong"));
        diamond.put("uploadFluorescenceIntensities", pairs("N", "None", "F", "Faint", "M", "Medium", "S", "Strong", "VS", "Very Strong"));
        diamond.put("fluorescenceColors", options("Blue", "Yellow", "Green", "Red", "Orange", "White"));
        diamond.put("fancyColors", options("Yellow", "Pink", "Blue", "Green", "Orange", "Brown", "Black", "Gray"));
        diamond.put("fancyColorsIntensities", options("Faint", "Very Light", "Light", "Fancy Light", "Fancy",
                "Fancy Intense", "Fancy Vivid", "Fancy Deep", "Fancy Dark"));
        diamond.put("fancyColorsOvertones", options("None", "Yellowish", "Pinkish", "Bluish", "Greenish", "Brownish", "Grayish"));
        diamond.put("availabilities", options("Guaranteed Available", "On Memo", "Subject to Prior Sale", "Not Available"));
        diamond.put("shades", options("None", "Brown", "Green", "Grey", "Mix Tinge"));
        diamond.put("uploadShades", options("None", "Brown", "Green", "Grey", "Mix Tinge"));
        diamond.put("milky", options("None", "Light", "Medium", "Heavy"));
        diamond.put("eyeClean", options("Yes", "No"));
        diamond.put("treatments", options("None", "Laser Drilled", "Fracture Filled", "HPHT"));
        diamond.put("uploadTreatments", options("None", "Laser Drilled", "Fracture Filled", "HPHT"));
        diamond.put("girdleSizes", options("Extremely Thin", "Very Thin", "Thin", "Medium", "Slightly Thick", "Thick", "Very Thick", "Extremely Thick"));
        diamond.put("culetSizes", options("None", "Very Small", "Small", "Medium", "Large"));
        // The upload form's lists.
        diamond.put("girdleConditions", options("Polished", "Faceted", "Bruted"));
        diamond.put("culetConditions", options("Pointed", "Chipped", "Abraded"));
        diamond.put("brands", options("Hearts and Arrows", "Canadamark", "Forevermark"));
        diamond.put("keyToSymbol", options("Cloud", "Crystal", "Feather", "Needle", "Pinpoint"));
        diamond.put("openInclusions", options("None", "Table", "Crown", "Pavilion"));
        diamond.put("whiteInclusions", options("None", "Light", "Medium", "Heavy"));
        diamond.put("blackInclusions", options("None", "Light", "Medium", "Heavy"));
        diamond.put("sellerOrigin", options("Botswana", "Canada", "Russia", "South Africa"));
        diamond.put("diamondTypes", options("Natural", "Lab Grown"));
        diamond.put("countries", options("USA", "Belgium", "Israel", "India", "Hong Kong", "United Arab Emirates"));
        diamond.put("cities", options("New York", "Antwerp", "Ramat Gan", "Mumbai", "Hong Kong", "Dubai"));
        diamond.put("sortByOptions", options("Price", "Size", "Color", "Clarity", "Discount"));
        diamond.put("finishGroups", pairs("3X", "Excellent cut, polish and symmetry", "3VG+", "Very Good or better"));
        diamond.put("finishGroupsSpecs", new ArrayList<>());

        Map<String, Object> members = new LinkedHashMap<>();
        members.put("countries", options("USA", "Belgium", "Israel", "India", "Hong Kong", "United Arab Emirates"));
        members.put("states", options("New York", "California", "Texas", "Florida", "Illinois"));
        members.put("cities", options("New York", "Antwerp", "Ramat Gan", "Mumbai", "Hong Kong", "Dubai"));
        members.put("mainCompanyTypes", options("Manufacturer", "Wholesaler", "Retailer", "Dealer"));
        members.put("subCompanyTypes", options("Rough", "Polished", "Jewelry", "Colored Stones"));
        members.put("endorsements", options("Reliable", "Fair prices", "Fast payment", "Accurate grading"));
        members.put("ratingReasons", options("Payment", "Grading", "Service", "Delivery"));

        Map<String, Object> values = new LinkedHashMap<>();
        values.put("diamondFormValues", diamond);
        values.put("membeDirectoryFormValues", members);
        return values;
    }

    private static List<Object> graded() {
        return pairs("EX", "Excellent", "VG", "Very Good", "G", "Good", "F", "Fair", "P", "Poor");
    }

    private static List<Object> options(String... titles) {
        List<Object> list = new ArrayList<>();
        for (String t : titles) {
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("shortTitle", t);
            o.put("title", t);
            list.add(o);
        }
        return list;
    }

    private static List<Object> pairs(String... shortAndTitle) {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i + 1 < shortAndTitle.length; i += 2) {
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("shortTitle", shortAndTitle[i]);
            o.put("title", shortAndTitle[i + 1]);
            list.add(o);
        }
        return list;
    }

    static Map<String, Object> map(String key, Object value) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(key, value);
        return m;
    }
}
