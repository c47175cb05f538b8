/*
 * Each route calls server.requireAccount and hands the signed-in account to a private handler.
 * Contacts sit in a map keyed by their id string, and events sit in one list shared by every
 * account. own() turns a missing contact, or one that belongs to another account, into a 404, so
 * reads, edits and event lookups stay within the caller's contacts. save() serves create, update
 * and the addContact seeder: it needs both names, an e-mail with exactly one @ that matches its
 * pattern, and no other contact of the same owner with that e-mail (409 otherwise); it then copies
 * the contact's name and e-mail onto the contact's events. Tasks are events of type "reminder",
 * ordered by their reminder date compared as text. list() and tasks() parse the JSON that
 * Response.page builds and re-wrap its data array. register must run before addContact or any
 * other save, because save reads server.accounts() through the server field that register sets.
 */
package stubs.backend;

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
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

import stubs.backend.BackendServer.Account;
import stubs.backend.BackendServer.HttpError;
import stubs.backend.BackendServer.Request;
import stubs.backend.BackendServer.Response;

/**
 * Stand-in for the back end behind the app's app/contacts4/MyContactsApi (api/MyContacts): each
 * member's own contacts (list with filter, sort and pages; read, create, update, delete) and the
 * events of their timelines (logged calls, emails and meetings, notes, tasks with a reminder and
 * a status, shared items): list a contact's events and tasks page by page, all of the member's
 * tasks, create, update and delete an event. A contact whose e-mail is a member's is linked to that
 * member's account (myContactAccountId, myContactContactId). Data held in memory, per signed-in account.
 */
public final class MyContactsApiStandIn implements BackendServer.Api {

    /** A contact as the app reads it. */
    public static final class StoredContact {
        public String id;
        public String firstName;
        public String lastName;
        public String email;
        public String phoneNumber;
        public String whatsapp;
        public String fax;
        public String jobTitle;
        public String company;
        public String address;
        public Long myContactAccountId;
        public Long myContactContactId;
        public String profileImageId;
        transient long ownerAccountId;
        transient long created;
    }

    /** An event of a contact's timeline as the app reads it. */
    public static final class StoredEvent {
        public long eventId;
        public String myContactId;
        public String type;
        public String message;
        public String displayType;
        public String reminderDate;
        public String logEventDate;
        public boolean hasReminder;
        public String status;
        public String contactName;
        public String contactEmail;
        public String dateUpdated;
    }

    private final Map<String, StoredContact> contacts = new ConcurrentHashMap<>();
    private final List<StoredEvent> events = new CopyOnWriteArrayList<>();
    private final AtomicLong nextContactId = new AtomicLong(1000);
    private final AtomicLong nextEventId = new AtomicLong(5000);
    private BackendServer server;

    @Override
    public void register(BackendServer server) {
        this.server = server;
        // The fixed paths go before "{contactId}", which would match them too.
        server.route("GET", "api/myContacts/Tasks", r -> tasks(server.requireAccount(r), r));
        server.route("PUT", "api/MyContacts/v2/event", r -> updateEvent(server.requireAccount(r), r.json()));
        server.route("POST", "api/myContacts/v2/event", r -> createEvent(server.requireAccount(r), r.json()));
        server.route("POST", "api/myContacts/v2/event/list/{contactId}", r -> contactEvents(server.requireAccount(r), r.param("contactId"), r.json()));
        server.route("POST", "api/myContacts/task/list/{contactId}", r -> contactTasks(server.requireAccount(r), r.param("contactId"), r.json()));
        server.route("DELETE", "api/myContacts/{contactId}/event/{eventId}", r -> deleteEvent(server.requireAccount(r), r.param("contactId"), r.param("eventId")));
        server.route("GET", "api/MyContacts", r -> list(server.requireAccount(r), r));
        server.route("POST", "api/MyContacts", r -> Response.data(save(server.requireAccount(r), null, r.json())));
        server.route("GET", "api/MyContacts/{contactId}", r -> Response.data(own(server.requireAccount(r), r.param("contactId"))));
        server.route("PUT", "api/MyContacts/{contactId}", r -> Response.data(save(server.requireAccount(r), own(server.requireAccount(r), r.param("contactId")), r.json())));
        server.route("DELETE", "api/MyContacts/{contactId}", r -> deleteContact(server.requireAccount(r), r.param("contactId")));
    }

    // ---- what tests read or seed ----

    /** Adds a contact of the account, as the app's form would. */
    public StoredContact addContact(Account owner, String firstName, String lastName, String email, String company) {
        JsonObject body = new JsonObject();
        body.addProperty("firstName", firstName);
        body.addProperty("lastName", lastName);
        body.addProperty("email", email);
        body.addProperty("company", company);
        return save(owner, null, body);
    }

    /** Adds an event to a contact's timeline, as the app's forms would. */
    public StoredEvent addEvent(Account owner, String contactId, String type, String message, Date reminderDate, Date logEventDate) {
        JsonObject body = new JsonObject();
        body.addProperty("myContactId", contactId);
        body.addProperty("type", type);
        body.addProperty("message", message);
        body.addProperty("hasReminder", reminderDate != null);
        body.addProperty("reminderDate", reminderDate == null ? null : format(reminderDate));
        body.addProperty("logEventDate", logEventDate == null ? null : format(logEventDate));
        return event(owner, body);
    }

    public List<StoredContact> contactsOf(Account owner) {
        List<StoredContact> list = new ArrayList<>();
        for (StoredContact c : contacts.values()) {
            if (c.ownerAccountId == owner.accountId) {
                list.add(c);
            }
        }
        list.sort(Comparator.comparingLong(c -> c.created));
        return list;
    }

    public List<StoredEvent> eventsOf(String contactId) {
        List<StoredEvent> list = new ArrayList<>();
        for (StoredEvent e : events) {
            if (e.myContactId.equals(contactId)) {
                list.add(e);
            }
        }
        return list;
    }

    /** Sets the photo id of a contact (the profile image API stores the image). */
    void setProfileImage(Account owner, String contactId, String imageId) {
        own(owner, contactId).profileImageId = imageId;
    }

    // ---- contacts ----

    private Response list(Account owner, Request r) {
        String filter = r.query("filter") == null ? "" : r.query("filter").trim().toLowerCase(Locale.ROOT);
        int sortBy = r.queryInt("sortBy", 2);
        boolean descending = "true".equalsIgnoreCase(r.query("isSortDescending"));
        List<StoredContact> found = new ArrayList<>();
        for (StoredContact c : contactsOf(owner)) {
            if (filter.isEmpty() || contains(c.firstName, filter) || contains(c.lastName, filter)
                    || contains(c.email, filter) || contains(c.company, filter)
                    || contains(c.firstName + " " + c.lastName, filter)) {
                found.add(c);
            }
        }
        Comparator<StoredContact> order;
        switch (sortBy) {
            case 1: order = Comparator.comparingLong(c -> Long.parseLong(c.id)); break;
            case 3: order = Comparator.comparing(c -> lower(c.lastName)); break;
            case 4: order = Comparator.comparing(c -> lower(c.company)); break;
            case 5: order = Comparator.comparing(c -> lower(c.email)); break;
            case 6: order = Comparator.comparingLong(c -> c.created); break;
            default: order = Comparator.comparing(c -> lower(c.firstName)); break;
        }
        found.sort(descending ? order.reversed() : order);
        int page = Math.max(1, r.queryInt("currentPage", 1));
        int perPage = Math.max(1, r.queryInt("itemsOnPage", 25));
        Response paged = Response.page(found, page, perPage);
        // The page's contacts travel as {"myContacts": [...]}.
        JsonObject envelope = BackendServer.GSON.fromJson(new String(paged.body, java.nio.charset.StandardCharsets.UTF_8), JsonObject.class);
        JsonObject data = new JsonObject();
        data.add("myContacts", envelope.get("data"));
        envelope.add("data", data);
        return Response.json(200, envelope);
    }

    private StoredContact save(Account owner, StoredContact existing, JsonObject body) {
        String firstName = text(body, "firstName");
        String lastName = text(body, "lastName");
        String email = text(body, "email");
        if (firstName == null || firstName.isEmpty() || lastName == null || lastName.isEmpty()) {
            throw new HttpError(400, 400, "First name and last name are required.");
        }
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new HttpError(400, 400, "A valid e-mail is required.");
        }
        for (StoredContact other : contactsOf(owner)) {
            if (other != existing && email.equalsIgnoreCase(other.email)) {
                throw new HttpError(409, 409, "A contact with this e-mail already exists.");
            }
        }
        StoredContact c = existing;
        if (c == null) {
            c = new StoredContact();
            c.id = String.valueOf(nextContactId.incrementAndGet());
            c.ownerAccountId = owner.accountId;
            c.created = System.nanoTime();
        }
        c.firstName = firstName;
        c.lastName = lastName;
        c.email = email;
        c.phoneNumber = text(body, "phoneNumber");
        c.whatsapp = text(body, "whatsapp");
        c.fax = text(body, "fax");
        c.jobTitle = text(body, "jobTitle");
        c.company = text(body, "company");
        c.address = text(body, "address");
        c.myContactAccountId = null;
        c.myContactContactId = null;
        for (Account member : server.accounts()) {
            if (email.equalsIgnoreCase(member.email)) {
                c.myContactAccountId = member.accountId;
                c.myContactContactId = member.contactId;
            }
        }
        contacts.put(c.id, c);
        for (StoredEvent e : eventsOf(c.id)) {
            e.contactName = c.firstName + " " + c.lastName;
            e.contactEmail = c.email;
        }
        return c;
    }

    private StoredContact own(Account owner, String contactId) {
        StoredContact c = contacts.get(contactId);
        if (c == null || c.ownerAccountId != owner.accountId) {
            throw new HttpError(404, 404, "Contact " + contactId + " was not found.");
        }
        return c;
    }

    private Response deleteContact(Account owner, String contactId) {
        own(owner, contactId);
        contacts.remove(contactId);
        events.removeIf(e -> e.myContactId.equals(contactId));
        return Response.data(null);
    }

    // ---- events ----

    private StoredEvent event(Account owner, JsonObject body) {
        String contactId = text(body, "myContactId");
        StoredContact contact = own(owner, contactId == null ? "" : contactId);
        String type = text(body, "type");
        if (type == null || type.isEmpty()) {
            throw new HttpError(400, 400, "The event type is required.");
        }
        StoredEvent e = new StoredEvent();
        e.eventId = nextEventId.incrementAndGet();
        e.myContactId = contact.id;
        e.type = type;
        e.displayType = displayType(type);
        e.contactName = contact.firstName + " " + contact.lastName;
        e.contactEmail = contact.email;
        fill(e, body);
        // A task starts to do.
        if (e.status == null && "reminder".equals(type)) {
            e.status = "to-do";
        }
        events.add(e);
        return e;
    }

    private Response createEvent(Account owner, JsonObject body) {
        return Response.data(event(owner, body));
    }

    private Response updateEvent(Account owner, JsonObject body) {
        StoredEvent e = find(owner, body.has("eventId") && !body.get("eventId").isJsonNull() ? body.get("eventId").getAsLong() : -1);
        fill(e, body);
        return Response.data(e);
    }

    private void fill(StoredEvent e, JsonObject body) {
        String message = text(body, "message");
        e.message = message == null ? "" : message;
        e.hasReminder = body.has("hasReminder") && !body.get("hasReminder").isJsonNull() && body.get("hasReminder").getAsBoolean();
        e.reminderDate = text(body, "reminderDate");
        e.logEventDate = text(body, "logEventDate");
        String status = text(body, "status");
        if (status != null) {
            if (!status.equals("to-do") && !status.equals("done") && !status.equals("canceled")) {
                throw new HttpError(400, 400, "Unknown status '" + status + "'.");
            }
            e.status = status;
        }
        e.dateUpdated = format(new Date());
    }

    private StoredEvent find(Account owner, long eventId) {
        for (StoredEvent e : events) {
            if (e.eventId == eventId) {
                own(owner, e.myContactId);
                return e;
            }
        }
        throw new HttpError(404, 404, "Event " + eventId + " was not found.");
    }

    private Response deleteEvent(Account owner, String contactId, String eventId) {
        own(owner, contactId);
        StoredEvent e = find(owner, parseLong(eventId));
        if (!e.myContactId.equals(contactId)) {
            throw new HttpError(404, 404, "Event " + eventId + " was not found.");
        }
        events.remove(e);
        return Response.data(null);
    }

    /** The contact's timeline without its tasks, the latest first. */
    private Response contactEvents(Account owner, String contactId, JsonObject body) {
        own(owner, contactId);
        List<StoredEvent> list = new ArrayList<>();
        for (StoredEvent e : eventsOf(contactId)) {
            if (!"reminder".equals(e.type)) {
                list.add(e);
            }
        }
        list.sort(Comparator.comparing((StoredEvent e) -> e.logEventDate == null ? e.dateUpdated : e.logEventDate).reversed());
        return Response.page(list, intOf(body, "pageNumber", 1), intOf(body, "numberPerPage", 20));
    }

    /** The contact's tasks, the soonest first. */
    private Response contactTasks(Account owner, String contactId, JsonObject body) {
        own(owner, contactId);
        List<StoredEvent> list = tasksOf(owner, contactId);
        return Response.page(list, intOf(body, "pageNumber", 1), intOf(body, "numberPerPage", 20));
    }

    /** All the member's tasks, the soonest first, as {"events": [...]}. */
    private Response tasks(Account owner, Request r) {
        List<StoredEvent> list = tasksOf(owner, null);
        Response paged = Response.page(list, Math.max(1, r.queryInt("pageNumber", 1)), Math.max(1, r.queryInt("numberPerPage", 20)));
        JsonObject envelope = BackendServer.GSON.fromJson(new String(paged.body, java.nio.charset.StandardCharsets.UTF_8), JsonObject.class);
        JsonObject data = new JsonObject();
        data.add("events", envelope.get("data"));
        envelope.add("data", data);
        return Response.json(200, envelope);
    }

    private List<StoredEvent> tasksOf(Account owner, String contactId) {
        List<StoredEvent> list = new ArrayList<>();
        for (StoredEvent e : events) {
            StoredContact c = contacts.get(e.myContactId);
            if ("reminder".equals(e.type) && c != null && c.ownerAccountId == owner.accountId
                    && (contactId == null || contactId.equals(e.myContactId))) {
                list.add(e);
            }
        }
        list.sort(Comparator.comparing((StoredEvent e) -> e.reminderDate == null ? "" : e.reminderDate));
        return list;
    }

    // ---- helpers ----

    private static String displayType(String type) {
        switch (type) {
            case "log_call": return "Call";
            case "log_email": return "Email";
            case "log_meeting": return "Meeting";
            case "note": return "Note";
            case "reminder": return "Task";
            case "shared": return "Shared";
            default: return type;
        }
    }

    static String format(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(date);
    }

    private static String text(JsonObject body, String name) {
        JsonElement e = body.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static int intOf(JsonObject body, String name, int fallback) {
        JsonElement e = body.get(name);
        return e == null || e.isJsonNull() ? fallback : Math.max(1, e.getAsInt());
    }

    private static long parseLong(String s) {
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            throw new HttpError(400, 400, "The value '" + s + "' is not valid for eventId.");
        }
    }

    private static boolean contains(String value, String filter) {
        return value != null && value.toLowerCase(Locale.ROOT).contains(filter);
    }

    private static String lower(String value) {
        return value == null ? "" : value.toLowerCase(Locale.ROOT);
    }
}
