package stubs.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import stubs.backend.BackendServer.Account;
import stubs.backend.BackendServer.HttpError;
import stubs.backend.BackendServer.Request;
import stubs.backend.BackendServer.Response;
import stubs.backend.IxdeTixCoroutineApiStandIn.Company;
import stubs.backend.IxdeTixCoroutineApiStandIn.Member;

/**
 * Stand-in for the back end behind the app's api/ixdetix/IxdeTixApi (the Rx calls of the member
 * directory), on the directory that {@link IxdeTixCoroutineApiStandIn} holds: the caller's company
 * contacts, member photo upload, whether a member is active, and the name autocompletes (companies
 * by name, paged members, companies with their members). Its company-details and ratings paths are
 * the same as the coroutine API's and are answered there.
 */
public final class IxdeTixApiStandIn implements BackendServer.Api {

    private BackendServer server;

    @Override
    public void register(BackendServer server) {
        this.server = server;
        server.route("POST", "api/IxdeTix/Members/Contacts", r -> {
            Account account = server.requireAccount(r);
            Company own = directory().companyOf(account.accountId);
            List<Map<String, Object>> contacts = new ArrayList<>();
            if (own != null) {
                for (Member m : own.members) contacts.add(accountInfo(own, m));
            }
            return Response.data(Map.of("contactsDetails", contacts));
        });
        server.route("POST", "api/IxdeTix/Members/UpdatePhoto/{memberId}", r -> {
            Account account = server.requireAccount(r);
            Company own = directory().companyOf(account.accountId);
            if (r.body == null || r.body.isEmpty()) {
                throw new HttpError(400, 400, "No photo was sent.");
            }
            // The app sends the account id as the member id; the photo is the caller's own.
            Member member = own == null ? null : own.members.stream()
                    .filter(m -> m.contactID == account.contactId).findFirst().orElse(null);
            if (member == null) {
                throw new HttpError(404, 404, "No member to update.");
            }
            member.photoBytes = r.body.length();
            return Response.empty(200);
        });
        server.route("GET", "api/Member/IsActive/{contactId}", r -> {
            server.requireAccount(r);
            int contactId = r.intParam("contactId");
            for (Company c : directory().companies()) {
                for (Member m : c.members) {
                    if (m.contactID == contactId) return Response.data(Map.of("isActive", m.active));
                }
            }
            throw new HttpError(404, 404, "No member with contact id " + contactId + ".");
        });
        server.route("GET", "api/AutoComplete/ZenvoZoMembers", r -> {
            server.requireAccount(r);
            String term = lower(r.query("term"));
            int page = Math.max(1, r.queryInt("pageNumber", 1));
            int perPage = Math.max(1, r.queryInt("numberPerPage", 20));
            List<Map<String, Object>> found = new ArrayList<>();
            for (Company c : sorted()) {
                for (Member m : c.members) {
                    if ((m.firstName + " " + m.lastName).toLowerCase(Locale.ROOT).contains(term)) found.add(memberInfo(c, m));
                }
            }
            int from = Math.min(found.size(), (page - 1) * perPage);
            List<Map<String, Object>> slice = new ArrayList<>(found.subList(from, Math.min(found.size(), from + perPage)));
            return IxdeTixCoroutineApiStandIn.paged(Map.of("members", slice), page, perPage, slice.size(), found.size());
        });
        server.route("GET", "api/AutoComplete/ZenvoZoNames", r -> {
            server.requireAccount(r);
            String term = lower(r.query("term"));
            boolean showAll = "true".equalsIgnoreCase(r.query("ShowAll"));
            List<Map<String, Object>> names = new ArrayList<>();
            for (Company c : sorted()) {
                if (!c.companyName.toLowerCase(Locale.ROOT).contains(term)) continue;
                names.add(accountInfo(c, null));
                if (!showAll && names.size() == 10) break;
            }
            return Response.json(200, names);
        });
        server.route("GET", "api/AutoComplete/ZenvoZoNamesWithMember", r -> {
            server.requireAccount(r);
            String term = lower(r.query("term"));
            List<Map<String, Object>> accounts = new ArrayList<>();
            for (Company c : sorted()) {
                if (c.members.isEmpty() || !c.companyName.toLowerCase(Locale.ROOT).contains(term)) continue;
                accounts.add(accountInfo(c, null));
            }
            return Response.data(Map.of("accounts", accounts));
        });
    }

    private IxdeTixCoroutineApiStandIn directory() {
        return server.api(IxdeTixCoroutineApiStandIn.class);
    }

    private List<Company> sorted() {
        List<Company> list = directory().companies();
        list.sort((a, b) -> a.companyName.compareToIgnoreCase(b.companyName));
        return list;
    }

    /** A found member as the members autocomplete answers it: the account's keys and the member's own. */
    private static Map<String, Object> memberInfo(Company c, Member m) {
        Map<String, Object> info = accountInfo(c, m);
        info.put("accountId", c.accountID);
        info.put("contactId", m.contactID);
        info.put("firstName", m.firstName);
        info.put("lastName", m.lastName);
        info.put("name", m.firstName + " " + m.lastName);
        info.put("companyName", c.companyName);
        info.put("location", c.city + ", " + c.country);
        return info;
    }

    private static Map<String, Object> accountInfo(Company c, Member m) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("accountID", String.valueOf(c.accountID));
        info.put("company", c.companyName);
        info.put("displayName", m == null ? c.companyName : m.firstName + " " + m.lastName + " (" + c.companyName + ")");
        return info;
    }

    private static String lower(String s) {
        return s == null ? "" : s.trim().toLowerCase(Locale.ROOT);
    }
}
