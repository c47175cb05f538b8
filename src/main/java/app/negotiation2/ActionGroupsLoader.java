/*
 * Builds the two selectable groups for a bulk-action menu: a fixed "Actions" group and an "Assign
 * To" group filled from the current member's contacts. execute fetches the member through
 * MemberSearchApi and maps the response with buildGroups. Any exception thrown while building
 * therefore reaches subscribers as the Single's error.
 */
package app.negotiation2;

import com.zenvozo.people.api.data.models.AccountInfo;
import com.zenvozo.people.api.data.models.ContactsResponse;

import app.core.startup.SingleTask;
import app.filters.BulkAction;
import app.filters.FilterOption;
import app.filters.SelectableGroup;

import api.response.SingleResponse;

import feedback2.MemberSearchApi;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ActionGroupsLoader implements SingleTask<List<SelectableGroup>> {

    public final MemberSearchApi api;

    public ActionGroupsLoader(MemberSearchApi api) {
        this.api = api;
    }

    @Override
    public Single<List<SelectableGroup>> execute() {
        return api.fetchCurrentMember()
                .map(profile -> buildGroups(profile));
    }

    /**
     * Static and stateless, so it can be called directly with a response. The result comes from
     * Arrays.asList, which is fixed-size; it holds actionsGroup first and assignedToGroup second.
     */
    public static List<SelectableGroup> buildGroups(SingleResponse<ContactsResponse> response) throws Exception {

        ContactsResponse user = response.getData();
        List<AccountInfo> members = user.getContactsDetails();

        SelectableGroup actionsGroup = new SelectableGroup();
        actionsGroup.setGroupName("Actions");
        actionsGroup.setTag(BulkAction.ACTIONS.action());
        // Checkable with multiple checks disallowed, the same settings the Assign To group gets
        // below.
        actionsGroup.setCheckable(true);
        actionsGroup.setMultipleCheckAllowed(false);

        List<FilterOption> actionItems = new ArrayList<>();
        actionItems.add(new FilterOption("Delete selected", "delete", BulkAction.DELETE_SELECTED.action(), false));
        actionItems.add(new FilterOption("Mark as read", "read", BulkAction.MARK_AS_READ.action(), false));
        actionItems.add(new FilterOption("Mark as unread", "unread", BulkAction.MARK_AS_UNREAD.action(), false));
        actionsGroup.setItems(actionItems);

        SelectableGroup assignedToGroup = new SelectableGroup();
        assignedToGroup.setGroupName("Assign To");
        assignedToGroup.setTag(BulkAction.ASSIGN_TO.action());
        assignedToGroup.setCheckable(true);
        assignedToGroup.setMultipleCheckAllowed(false);

        List<FilterOption> assignedToItems = new ArrayList<>();

        // A null contact list is tolerated and yields a group holding only the Unassigned entry.
        if (members != null) {
            for (AccountInfo member: members) {
                // The member directory's contacts carry a display name and the account id.
                String name = member.getDisplayName();
                // Contact entries carry the id as value and an empty action, unlike the fixed
                // options.
                assignedToItems.add(new FilterOption(name, member.getAccountID(), "", false));
            }
        }
        // Inserted at index 0 after the loop so it always comes first; for contacts A and B the
        // items end up as Unassigned, A, B. It has an empty value and the UNASSIGNED action, the
        // reverse of the contact entries.
        assignedToItems.add(0, new FilterOption("Unassigned", "", BulkAction.UNASSIGNED.action(), false));
        assignedToGroup.setItems(assignedToItems);

        return Arrays.asList(actionsGroup, assignedToGroup);
    }
}
