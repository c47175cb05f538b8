/*
 * register stores the server before binding any route, because the handlers passed as method
 * references read that field. Seeding adds one company per account that server.accounts() returns
 * at that moment, the three directory-only companies, and three feedback entries, numbered from a
 * shared counter that starts at 9001. Every handler reads and changes the same companies map,
 * feedback list and request list. Ratings are not stored: each call recounts them from the
 * feedback list. Search and the feedback listing both filter, then sort, then cut out one page,
 * and a page number or page size below 1 is raised to 1.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import stubs.backend.BackendServer.Account;
import stubs.backend.BackendServer.HttpError;
import stubs.backend.BackendServer.Request;
import stubs.backend.BackendServer.Response;

/**
 * Stand-in for the back end behind the app's api/ixdetix/IxdeTixCoroutineApi: the member directory
 * (IxdeTix). It holds the directory in memory: companies with their details, members, listing
 * counts, the feedback about each (with replies) and endorsements; it searches and pages the
 * companies, works out each company's rating per time period from its feedback, takes new feedback,
 * replies, reply deletions, endorsements and feedback/endorsement requests. The companies of the
 * signed-in accounts ({@link AuthApiStandIn}) are in the directory with three directory-only ones.
 * IxdeTixApiStandIn and JewelryCountApiStandIn read the same directory.
 */
public final class IxdeTixCoroutineApiStandIn implements BackendServer.Api {

    /** A directory member of a company. */
    public static final class Member {
        public final int contactID;
        public final String firstName;
        public final String lastName;
        public final String jobTitle;
        public boolean active = true;
        public int photoBytes;

        public Member(int contactID, String firstName, String lastName, String jobTitle) {
            this.contactID = contactID;
            this.firstName = firstName;
            this.lastName = lastName;
            this.jobTitle = jobTitle;
        }
    }

    /** One feedback about a company, with the company's reply if any. */
    public static final class Feedback {
        public final int commentID;
        public final long fromAccountID;
        public final long aboutAccountID;
        public final String ratingType;
        public final String comment;
        public final String reason;
        public final long dateMillis;
        public String replyMessage;

        Feedback(int commentID, long fromAccountID, long aboutAccountID, String ratingType, String comment,
                 String reason, long dateMillis) {
            this.commentID = commentID;
            this.fromAccountID = fromAccountID;
            this.aboutAccountID = aboutAccountID;
            this.ratingType = ratingType;
            this.comment = comment;
            this.reason = reason;
            this.dateMillis = dateMillis;
        }
    }

    /** A company of the directory. */
    public static final class Company {
        public final long accountID;
        public final String companyName;
        public final String companyCode;
        public final String companyType;
        public final String country;
        public final String state;
        public final String city;
        public String description = "";
        public String phone = "";
        public String website = "";
        public boolean primarySupplier;
        public int whiteListed;
        public int fancyListed;
        public int parcels;
        public final List<Member> members = new CopyOnWriteArrayList<>();
        /** Endorsement title → the accounts that endorsed it, in order. */
        public final Map<String, List<Long>> endorsements = new LinkedHashMap<>();

        public Company(long accountID, String companyName, String companyCode, String companyType,
                       String country, String state, String city) {
            this.accountID = accountID;
            this.companyName = companyName;
            this.companyCode = companyCode;
            this.companyType = companyType;
            this.country = country;
            this.state = state;
            this.city = city;
        }
    }

    /** A feedback or endorsement request a member sent. */
    public static final class FeedbackRequest {
        public final long fromAccountID;
        public final String type;

        FeedbackRequest(long fromAccountID, String type) {
            this.fromAccountID = fromAccountID;
            this.type = type;
        }
    }

    private final Map<Long, Company> companies = new ConcurrentHashMap<>();
    private final List<Feedback> feedback = new CopyOnWriteArrayList<>();
    private final List<FeedbackRequest> requests = new CopyOnWriteArrayList<>();
    private final AtomicInteger nextCommentId = new AtomicInteger(9001);
    private BackendServer server;

    @Override
    public void register(BackendServer server) {
        this.server = server;
        seed(server);
        server.route("POST", "api/IxdeTix/SearchMembers/Mobile", this::searchMembers);
        server.route("GET", "api/IxdeTix/Listings/{accountId}", r -> {
            server.requireAccount(r);
            return Response.data(Map.of("listingsDetails", listings(company(r.param("accountId")))));
        });
        server.route("POST", "api/IxdeTix/Endorsements/{id}", this::addEndorsements);
        server.route("GET", "api/IxdeTix/Endorsements/mobile/{id}", r -> {
            server.requireAccount(r);
            return Response.data(Map.of("endorsements", endorsements(company(r.param("id")))));
        });
        server.route("POST", "api/IxdeTix/Feedback/Request", r -> {
            Account account = server.requireAccount(r);
            String type = string(r.json(), "type");
            if (type == null || type.isEmpty()) {
                throw new HttpError(400, 400, "The request type is required.");
            }
            requests.add(new FeedbackRequest(account.accountId, type));
            return Response.error(200, 0, "");
        });
        server.route("GET", "api/IxdeTix/Members/{accountId}", r -> {
            server.requireAccount(r);
            return Response.data(Map.of("accountMemberDetails", memberDetails(company(r.param("accountId")))));
        });
        server.route("GET", "api/IxdeTix/Feedback/AboutAccount/{accountId}", this::feedbackAbout);
        server.route("GET", "api/IxdeTix/Ratings/{accountId}", r -> {
            server.requireAccount(r);
            return Response.data(Map.of("ratingDetails", ratingDetails(company(r.param("accountId")))));
        });
        server.route("POST", "api/IxdeTix/Feedback", this::postFeedback);
        server.route("POST", "api/IxdeTix/Feedback/Reply", this::reply);
        server.route("DELETE", "api/IxdeTix/Feedback/Comment/Reply/{commentId}", this::deleteReply);
        server.route("GET", "api/IxdeTix/CompanyDetails/{accountId}", r -> {
            server.requireAccount(r);
            Company company = companies.get(Long.parseLong(r.param("accountId")));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("companyDetails", company == null ? null : details(company));
            return Response.data(data);
        });
    }

    private void seed(BackendServer server) {
        long now = System.currentTimeMillis();
        for (Account a : server.accounts()) {
            Company c = add(new Company(a.accountId, a.companyName, "C" + a.accountId, "Diamond Manufacturer",
                    a.companyCountry, "", ""));
            c.members.add(new Member((int) a.contactId, a.firstName, a.lastName, "Owner"));
            c.description = a.companyName + " trades polished diamonds.";
            c.phone = a.phone;
        }
        Company antwerp = add(new Company(2001, "Antwerp Brilliants", "AB1", "Diamond Dealer", "Belgium", "Antwerp", "Antwerp"));
        antwerp.description = "Dealers of round brilliants since 1988.";
        antwerp.primarySupplier = true;
        antwerp.whiteListed = 1200;
        antwerp.fancyListed = 40;
        antwerp.parcels = 12;
        antwerp.members.add(new Member(6001, "Lea", "Maes", "Sales"));
        antwerp.members.add(new Member(6002, "Tom", "Peeters", "Director"));
        antwerp.endorsements.put("Reliable", new ArrayList<>(List.of(2002L, 2003L)));
        Company mumbai = add(new Company(2002, "Mumbai Gems", "MG2", "Jewelry Manufacturer", "India", "Maharashtra", "Mumbai"));
        mumbai.description = "Fine jewelry with natural diamonds.";
        mumbai.members.add(new Member(6003, "Ravi", "Shah", "Owner"));
        Company ramatGan = add(new Company(2003, "Ramat Gan Cutters", "RG3", "Diamond Manufacturer", "Israel", "Tel Aviv", "Ramat Gan"));
        ramatGan.members.add(new Member(6004, "Noa", "Cohen", "Cutter"));
        long day = TimeUnit.DAYS.toMillis(1);
        feedback.add(new Feedback(nextCommentId.getAndIncrement(), 2002, 2001, "Positive", "Fast shipment, stones as described.", "Shipping", now - 40 * day));
        feedback.add(new Feedback(nextCommentId.getAndIncrement(), 2003, 2001, "Positive", "Fair prices.", "Pricing", now - 100 * day));
        feedback.add(new Feedback(nextCommentId.getAndIncrement(), 1002, 2001, "Negative", "Late payment terms.", "Payment", now - 500 * day));
    }

    private Company add(Company c) {
        companies.put(c.accountID, c);
        return c;
    }

    // ---- search ----

    private Response searchMembers(Request r) {
        server.requireAccount(r);
        JsonObject q = r.json();
        int page = Math.max(1, intOf(q, "pageNumber", 1));
        int perPage = Math.max(1, intOf(q, "recordsPerPage", 50));
        String quick = lower(string(q, "quickSearchName"));
        String name = lower(string(q, "companyName"));
        String code = lower(string(q, "companyCode"));
        String type = lower(string(q, "companyType"));
        String member = lower(string(q, "memberName"));
        String accountId = lower(string(q, "accountID"));
        String ratingOver = string(q, "ratingPercentGraterThan");
        boolean primaryOnly = q.has("primarySuppliersOnly") && !q.get("primarySuppliersOnly").isJsonNull()
                && q.get("primarySuppliersOnly").getAsBoolean();
        JsonObject location = q.has("location") && q.get("location").isJsonObject() ? q.getAsJsonObject("location") : new JsonObject();
        String country = lower(string(location, "country"));
        String state = lower(string(location, "state"));
        String city = lower(string(location, "city"));
        List<Map<String, Object>> found = new ArrayList<>();
        List<Company> sorted = new ArrayList<>(companies.values());
        sorted.sort(Comparator.comparing(c -> c.companyName.toLowerCase(Locale.ROOT)));
        for (Company c : sorted) {
            if (!quick.isEmpty() && !c.companyName.toLowerCase(Locale.ROOT).contains(quick)
                    && !String.valueOf(c.accountID).equals(quick)) continue;
            if (!name.isEmpty() && !c.companyName.toLowerCase(Locale.ROOT).contains(name)) continue;
            if (!code.isEmpty() && !c.companyCode.toLowerCase(Locale.ROOT).equals(code)) continue;
            if (!type.isEmpty() && !c.companyType.toLowerCase(Locale.ROOT).equals(type)) continue;
            if (!accountId.isEmpty() && !String.valueOf(c.accountID).equals(accountId)) continue;
            if (!country.isEmpty() && !lower(c.country).equals(country)) continue;
            if (!state.isEmpty() && !lower(c.state).equals(state)) continue;
            if (!city.isEmpty() && !lower(c.city).equals(city)) continue;
            if (primaryOnly && !c.primarySupplier) continue;
            if (!member.isEmpty() && c.members.stream().noneMatch(m ->
                    (m.firstName + " " + m.lastName).toLowerCase(Locale.ROOT).contains(member))) continue;
            if (ratingOver != null && !ratingOver.isEmpty()
                    && 100 * ratingPercent(c.accountID, Long.MIN_VALUE) <= Double.parseDouble(ratingOver)) continue;
            found.add(memberInfo(c));
        }
        int from = Math.min(found.size(), (page - 1) * perPage);
        List<Map<String, Object>> slice = new ArrayList<>(found.subList(from, Math.min(found.size(), from + perPage)));
        return paged(Map.of("searchMembersList", slice), page, perPage, slice.size(), found.size());
    }

    private Map<String, Object> memberInfo(Company c) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("accountID", c.accountID);
        m.put("companyName", c.companyName);
        m.put("companyType", c.companyType);
        m.put("isPrimarySupplier", c.primarySupplier);
        m.put("location", location(c));
        m.put("members", members(c));
        m.put("ratingPercent", ratingPercent(c.accountID, Long.MIN_VALUE));
        m.put("totalRating", (int) feedback.stream().filter(f -> f.aboutAccountID == c.accountID).count());
        return m;
    }

    // ---- company ----

    private Company company(String accountId) {
        Company c = companies.get(Long.parseLong(accountId));
        if (c == null) {
            throw new HttpError(404, 404, "No company with account id " + accountId + ".");
        }
        return c;
    }

    private Map<String, Object> details(Company c) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("accountID", c.accountID);
        d.put("companyCode", c.companyCode);
        d.put("companyDescription", c.description);
        d.put("companyName", c.companyName);
        d.put("companyType", c.companyType);
        d.put("hasPrimarySupplierBadge", c.primarySupplier);
        d.put("showCompanyDescriptionInIxdeTix", !c.description.isEmpty());
        d.put("showInIxdeTix", true);
        d.put("location", location(c));
        d.put("phone", c.phone);
        d.put("websiteURL", c.website);
        return d;
    }

    private static Map<String, Object> location(Company c) {
        Map<String, Object> l = new LinkedHashMap<>();
        l.put("city", c.city);
        l.put("state", c.state);
        l.put("country", c.country);
        return l;
    }

    private static List<Map<String, Object>> members(Company c) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Member m : c.members) {
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("contactID", m.contactID);
            info.put("firstName", m.firstName);
            info.put("lastName", m.lastName);
            info.put("jobTitle", m.jobTitle);
            list.add(Map.of("memberInfo", info));
        }
        return list;
    }

    private static Map<String, Object> memberDetails(Company c) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("accountID", c.accountID);
        d.put("members", members(c));
        return d;
    }

    private static Map<String, Object> listings(Company c) {
        Map<String, Object> l = new LinkedHashMap<>();
        l.put("whiteListedDiamondsCount", c.whiteListed);
        l.put("fancyListedDiamondsCount", c.fancyListed);
        l.put("parcelListingCount", c.parcels);
        l.put("totalInventory", c.whiteListed + c.fancyListed + c.parcels);
        return l;
    }

    // ---- ratings ----

    /** Positive share (0..1) of the feedback about the account since the given time; 0 without feedback. */
    private double ratingPercent(long accountId, long sinceMillis) {
        long all = feedback.stream().filter(f -> f.aboutAccountID == accountId && f.dateMillis >= sinceMillis).count();
        long positive = feedback.stream().filter(f -> f.aboutAccountID == accountId && f.dateMillis >= sinceMillis
                && "Positive".equalsIgnoreCase(f.ratingType)).count();
        return all == 0 ? 0 : (double) positive / all;
    }

    private Map<String, Object> ratingDetails(Company c) {
        List<Map<String, Object>> periods = new ArrayList<>();
        periods.add(period(c, "AllTime", Long.MIN_VALUE));
        periods.add(period(c, "Year", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(365)));
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("ratingSummaryPercent", ratingPercent(c.accountID, Long.MIN_VALUE));
        d.put("ratings", periods);
        return d;
    }

    private Map<String, Object> period(Company c, String name, long since) {
        int positive = 0;
        int negative = 0;
        for (Feedback f : feedback) {
            if (f.aboutAccountID != c.accountID || f.dateMillis < since) continue;
            if ("Positive".equalsIgnoreCase(f.ratingType)) positive++;
            else negative++;
        }
        int all = positive + negative;
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("timePeriod", name);
        p.put("positiveCount", positive);
        p.put("negativeCount", negative);
        p.put("positive", all == 0 ? 0.0 : (double) positive / all);
        p.put("negative", all == 0 ? 0.0 : (double) negative / all);
        return p;
    }

    // ---- feedback ----

    private Response feedbackAbout(Request r) {
        server.requireAccount(r);
        Company c = company(r.param("accountId"));
        int page = Math.max(1, r.queryInt("PageNumber", 1));
        int perPage = Math.max(1, r.queryInt("RecordsPerPage", 20));
        List<Feedback> about = new ArrayList<>();
        for (Feedback f : feedback) {
            if (f.aboutAccountID == c.accountID) about.add(f);
        }
        about.sort(Comparator.comparingLong((Feedback f) -> f.dateMillis).reversed());
        int from = Math.min(about.size(), (page - 1) * perPage);
        List<Map<String, Object>> slice = new ArrayList<>();
        for (Feedback f : about.subList(from, Math.min(about.size(), from + perPage))) {
            slice.add(json(f));
        }
        return paged(Map.of("recievedFeedbacks", slice), page, perPage, slice.size(), about.size());
    }

    private Map<String, Object> json(Feedback f) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("commentID", f.commentID);
        m.put("ratingType", f.ratingType);
        m.put("comment", f.comment);
        m.put("reason", f.reason);
        m.put("date", date(f.dateMillis));
        m.put("fromAccountID", f.fromAccountID);
        m.put("aboutAccountID", f.aboutAccountID);
        Company from = companies.get(f.fromAccountID);
        m.put("companyName", from == null ? "" : from.companyName);
        m.put("reply", f.replyMessage == null ? null : reply(f));
        return m;
    }

    private Map<String, Object> reply(Feedback f) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("message", f.replyMessage);
        reply.put("accountID", f.aboutAccountID);
        Company about = companies.get(f.aboutAccountID);
        reply.put("companyName", about == null ? "" : about.companyName);
        return reply;
    }

    private Response postFeedback(Request r) {
        Account account = server.requireAccount(r);
        JsonObject body = r.json();
        long about = intOf(body, "aboutAccountID", 0);
        if (!companies.containsKey(about)) {
            return Response.error(200, 404, "No company with account id " + about + ".");
        }
        if (about == account.accountId) {
            return Response.error(200, 400, "You cannot rate your own company.");
        }
        String type = string(body, "ratingType");
        if (!"Positive".equalsIgnoreCase(type) && !"Negative".equalsIgnoreCase(type)) {
            return Response.error(200, 400, "The rating type must be Positive or Negative.");
        }
        String comment = string(body, "comment");
        if (comment == null || comment.isBlank()) {
            return Response.error(200, 400, "A comment is required.");
        }
        feedback.add(new Feedback(nextCommentId.getAndIncrement(), account.accountId, about, type, comment,
                string(body, "reason"), System.currentTimeMillis()));
        return Response.error(200, 0, "");
    }

    private Response reply(Request r) {
        Account account = server.requireAccount(r);
        JsonObject body = r.json();
        Feedback f = feedback(intOf(body, "commentID", 0));
        if (f.aboutAccountID != account.accountId) {
            throw new HttpError(403, 403, "Only the company the feedback is about can reply.");
        }
        String message = string(body, "message");
        if (message == null || message.isBlank()) {
            throw new HttpError(400, 400, "The reply message is required.");
        }
        f.replyMessage = message;
        return Response.data(Map.of("reply", reply(f)));
    }

    private Response deleteReply(Request r) {
        Account account = server.requireAccount(r);
        Feedback f = feedback(r.intParam("commentId"));
        if (f.aboutAccountID != account.accountId) {
            return Response.error(200, 403, "Only the company the feedback is about can delete its reply.");
        }
        if (f.replyMessage == null) {
            return Response.error(200, 404, "The feedback has no reply.");
        }
        f.replyMessage = null;
        return Response.error(200, 0, "");
    }

    private Feedback feedback(int commentId) {
        for (Feedback f : feedback) {
            if (f.commentID == commentId) return f;
        }
        throw new HttpError(404, 404, "No feedback with comment id " + commentId + ".");
    }

    // ---- endorsements ----

    private Response addEndorsements(Request r) {
        Account account = server.requireAccount(r);
        Company c = company(r.param("id"));
        if (c.accountID == account.accountId) {
            return Response.error(200, 400, "You cannot endorse your own company.");
        }
        JsonArray titles = BackendServer.GSON.fromJson(r.body, JsonArray.class);
        if (titles == null || titles.size() == 0) {
            return Response.error(200, 400, "Choose at least one endorsement.");
        }
        synchronized (c.endorsements) {
            for (JsonElement e : titles) {
                List<Long> by = c.endorsements.computeIfAbsent(e.getAsString(), k -> new ArrayList<>());
                if (!by.contains(account.accountId)) by.add(account.accountId);
            }
        }
        return Response.error(200, 0, "");
    }

    private static List<Map<String, Object>> endorsements(Company c) {
        List<Map<String, Object>> list = new ArrayList<>();
        synchronized (c.endorsements) {
            for (Map.Entry<String, List<Long>> e : c.endorsements.entrySet()) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("numberEndorsed", e.getValue().size());
                m.put("endorsement", e.getKey());
                list.add(m);
            }
        }
        list.sort(Comparator.comparing((Map<String, Object> m) -> -((Integer) m.get("numberEndorsed"))));
        return list;
    }

    // ---- helpers ----

    static Response paged(Object data, int page, int perPage, int returned, int total) {
        Map<String, Object> pagination = new LinkedHashMap<>();
        pagination.put("currentPage", page);
        pagination.put("recordsPerPage", perPage);
        pagination.put("recordsReturned", returned);
        pagination.put("totalRecordsFound", total);
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("data", data);
        envelope.put("errors", null);
        envelope.put("pagination", pagination);
        return Response.json(200, envelope);
    }

    private static String date(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getDefault());
        return format.format(new Date(millis));
    }

    static String string(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static int intOf(JsonObject o, String name, int fallback) {
        String s = string(o, name);
        return s == null || s.isEmpty() ? fallback : Integer.parseInt(s);
    }

    private static String lower(String s) {
        return s == null ? "" : s.trim().toLowerCase(Locale.ROOT);
    }

    // ---- what tests read and seed ----

    /** The company of the directory with this account id, or null. */
    public Company companyOf(long accountId) {
        return companies.get(accountId);
    }

    /** Adds a company to the directory. */
    public Company addCompany(Company company) {
        return add(company);
    }

    /** The companies in the directory. */
    public List<Company> companies() {
        return new ArrayList<>(companies.values());
    }

    /** The feedback about the account, oldest first. */
    public List<Feedback> feedbackAbout(long accountId) {
        List<Feedback> list = new ArrayList<>();
        for (Feedback f : feedback) {
            if (f.aboutAccountID == accountId) list.add(f);
        }
        return list;
    }

    /** Adds feedback from one account about another, dated the given number of days ago. */
    public Feedback addFeedback(long fromAccountId, long aboutAccountId, String ratingType, String comment, int daysAgo) {
        Feedback f = new Feedback(nextCommentId.getAndIncrement(), fromAccountId, aboutAccountId, ratingType, comment, "",
                System.currentTimeMillis() - TimeUnit.DAYS.toMillis(daysAgo));
        feedback.add(f);
        return f;
    }

    /** The feedback and endorsement requests received, in order. */
    public List<FeedbackRequest> requests() {
        return new ArrayList<>(requests);
    }
}
