/*
 * Answers the news routes from an in-memory article list that the constructor seeds with ten
 * articles, one per category, dated from now back one day per article. A search reads its filters
 * from the JSON body and keeps the articles that match every filter given. It sorts them by date,
 * newest first unless OrderDesc is false, and hands the whole result to Response.page with the
 * page number and size (50 by default). Image and post URLs are built from the article id and
 * slug.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import stubs.backend.BackendServer.HttpError;
import stubs.backend.BackendServer.Request;
import stubs.backend.BackendServer.Response;

/**
 * Stand-in for the back end behind the app's news/NewsApi: the editorial news. Articles are held
 * in memory. POST api/RapNews searches them (free text in title or content, author, category ids,
 * media type ids, date range "yyyy-MM-dd", "MM/dd/yyyy" or "MM.dd.yyyy", newest or oldest first) and answers one
 * page (PageNumber, PageSize) with the app's pagination block; GET api/RapNews/StaticLists gives
 * the categories, media types and authors; GET api/RapNews/{slug} gives one article by the slug
 * of its post URL. Seeded with articles dated relative to now.
 */
public final class NewsApiStandIn implements BackendServer.Api {

    /** One article. */
    public static final class Article {
        public final int id;
        public final String slug;
        public final String title;
        public final String content;
        public final String author;
        public final int categoryId;
        public final int mediaTypeId;
        public final LocalDateTime date;

        public Article(int id, String slug, String title, String content, String author, int categoryId,
                       int mediaTypeId, LocalDateTime date) {
            this.id = id;
            this.slug = slug;
            this.title = title;
            this.content = content;
            this.author = author;
            this.categoryId = categoryId;
            this.mediaTypeId = mediaTypeId;
            this.date = date;
        }
    }

    private static final String[] CATEGORIES = {"Polished", "Retail", "Mining", "Rough", "Financial",
            "Technology", "Manufacturing", "Marketing", "Industry", "Watches"};
    private static final String[] MEDIA_TYPES = {"Text", "Video", "Audio"};

    private final List<Article> articles = new CopyOnWriteArrayList<>();

    public NewsApiStandIn() {
        LocalDateTime now = LocalDateTime.now().withNano(0);
        String[][] seed = {
                {"Polished prices steady ahead of the holidays", "Dealers report steady demand for 1 ct goods.", "Dana Levi", "1", "1"},
                {"Retailers expect strong bridal season", "US jewelers stock up on engagement rings.", "Omer Katz", "2", "1"},
                {"Botswana output rises in the third quarter", "Mine production grew on higher recovery.", "Ari Stone", "3", "1"},
                {"Rough tender sees firm bidding", "Sightholders paid more for smaller goods.", "Dana Levi", "4", "1"},
                {"Banks ease credit to midstream traders", "Financing terms improved for manufacturers.", "Ari Stone", "5", "1"},
                {"Lab-grown detection: new devices tested", "Screening devices were tested on melee.", "Omer Katz", "6", "2"},
                {"Cutting centres report full order books", "Manufacturers are busy with year-end orders.", "Dana Levi", "7", "1"},
                {"Holiday campaigns focus on online sales", "Marketing budgets move to social channels.", "Ari Stone", "8", "3"},
                {"Industry body publishes sourcing guidance", "The guidance covers chain-of-custody records.", "Omer Katz", "9", "1"},
                {"Luxury watch exports climb", "Watch exports rose for the fourth month.", "Dana Levi", "10", "2"},
        };
        for (int i = 0; i < seed.length; i++) {
            String[] s = seed[i];
            articles.add(new Article(1000 + i, "article-" + (1000 + i), s[0], "<p>" + s[1] + "</p>", s[2],
                    Integer.parseInt(s[3]), Integer.parseInt(s[4]), now.minusDays(i)));
        }
    }

    @Override
    public void register(BackendServer server) {
        server.route("POST", "api/RapNews", this::search);
        server.route("GET", "api/RapNews/StaticLists", r -> Response.data(staticLists()));
        server.route("GET", "api/RapNews/{slug}", r -> Response.data(json(bySlug(r.param("slug")))));
    }

    // ---- what tests read or seed ----

    public void clear() {
        articles.clear();
    }

    public void add(Article article) {
        articles.add(article);
    }

    // ---- the work ----

    private Response search(Request request) {
        JsonObject body = request.json();
        String freeText = string(body, "FreeText").toLowerCase(Locale.ROOT);
        String author = string(body, "Author");
        List<Integer> categories = ints(body.get("Categories"));
        List<Integer> mediaTypes = ints(body.get("MediaTypes"));
        LocalDate from = date(string(body, "DateFrom"));
        LocalDate to = date(string(body, "DateTo"));
        boolean orderDesc = !body.has("OrderDesc") || body.get("OrderDesc").isJsonNull() || body.get("OrderDesc").getAsBoolean();
        int page = body.has("PageNumber") ? Math.max(1, body.get("PageNumber").getAsInt()) : 1;
        int pageSize = body.has("PageSize") ? Math.max(1, body.get("PageSize").getAsInt()) : 50;

        List<Article> found = new ArrayList<>();
        for (Article a : articles) {
            if (!freeText.isEmpty() && !(a.title + " " + a.content).toLowerCase(Locale.ROOT).contains(freeText)) continue;
            if (!author.isEmpty() && !author.equalsIgnoreCase(a.author)) continue;
            if (!categories.isEmpty() && !categories.contains(a.categoryId)) continue;
            if (!mediaTypes.isEmpty() && !mediaTypes.contains(a.mediaTypeId)) continue;
            if (from != null && a.date.toLocalDate().isBefore(from)) continue;
            if (to != null && a.date.toLocalDate().isAfter(to)) continue;
            found.add(a);
        }
        Comparator<Article> byDate = Comparator.comparing(a -> a.date);
        found.sort(orderDesc ? byDate.reversed() : byDate);
        List<Map<String, Object>> items = new ArrayList<>();
        for (Article a : found) items.add(json(a));
        return Response.page(items, page, pageSize);
    }

    private Map<String, Object> staticLists() {
        List<Map<String, Object>> categories = new ArrayList<>();
        for (int i = 0; i < CATEGORIES.length; i++) categories.add(idName(i + 1, CATEGORIES[i]));
        List<Map<String, Object>> mediaTypes = new ArrayList<>();
        for (int i = 0; i < MEDIA_TYPES.length; i++) mediaTypes.add(idName(i + 1, MEDIA_TYPES[i]));
        List<String> authors = new ArrayList<>();
        for (Article a : articles) if (!authors.contains(a.author)) authors.add(a.author);
        authors.sort(null);
        Map<String, Object> lists = new LinkedHashMap<>();
        lists.put("categories", categories);
        lists.put("mediaTypes", mediaTypes);
        lists.put("authors", authors);
        return lists;
    }

    private Article bySlug(String slug) {
        for (Article a : articles) if (a.slug.equals(slug)) return a;
        throw new HttpError(404, 404, "Article not found");
    }

    private static Map<String, Object> json(Article a) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("articleID", a.id);
        m.put("title", a.title);
        m.put("content", a.content);
        m.put("author_name", a.author);
        m.put("category", idName(a.categoryId, CATEGORIES[a.categoryId - 1]));
        m.put("media_type", idName(a.mediaTypeId, MEDIA_TYPES[a.mediaTypeId - 1]));
        m.put("date", a.date.toString());
        m.put("image_url", "https://media.example.test/news/" + a.id + ".jpg");
        m.put("preview_image_url", "https://media.example.test/news/" + a.id + "-preview.jpg");
        m.put("post_url", "https://news.example.test/" + a.slug + "/");
        return m;
    }

    private static Map<String, Object> idName(int id, String name) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("name", name);
        return m;
    }

    private static String string(JsonObject body, String name) {
        JsonElement e = body.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
    }

    private static List<Integer> ints(JsonElement e) {
        List<Integer> list = new ArrayList<>();
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : (JsonArray) e) list.add(x.getAsInt());
        }
        return list;
    }

    private static LocalDate date(String s) {
        if (s.isEmpty()) return null;
        if (s.matches("\\d{2}[/.]\\d{2}[/.]\\d{4}.*")) {
            return LocalDate.of(Integer.parseInt(s.substring(6, 10)), Integer.parseInt(s.substring(0, 2)),
                    Integer.parseInt(s.substring(3, 5)));
        }
        return LocalDate.parse(s.substring(0, 10));
    }
}
