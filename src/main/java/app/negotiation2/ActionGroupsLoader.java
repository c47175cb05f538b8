package app.negotiation2;

import com.zenvozo.people.api.data.models.ContactDetail;
import com.zenvozo.people.api.data.models.ItemTitleDescriptionBinding;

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
     * Builds two single-choice groups: bulk actions and assignment targets drawn from the current
     * member's contacts.
     */
    public static List<SelectableGroup> buildGroups(SingleResponse<ItemTitleDescriptionBinding> response) throws Exception {

        ItemTitleDescriptionBinding user = response.getData();
        List<ContactDetail> members = user.getContactsDetails();

        SelectableGroup actionsGroup = new SelectableGroup();
        actionsGroup.setGroupName("Actions");
        actionsGroup.setTag(BulkAction.ACTIONS.action());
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

        // A null contact list still yields the assignment group, holding only the Unassigned
        // entry.
        if (members != null) {
            for (ContactDetail member: members) {
                // Missing names format as the text "null", for example "Ann null".
                String name = String.format("%s %s", member.getFirstName(), member.getLastName());
                // Contact entries carry the contact id as value and an empty action, unlike the
                // fixed options.
                assignedToItems.add(new FilterOption(name, member.getContactId(), "", false));
            }
        }
        // Inserted at index zero after the loop so Unassigned always appears first, ahead of every
        // contact.
        assignedToItems.add(0, new FilterOption("Unassigned", "", BulkAction.UNASSIGNED.action(), false));
        assignedToGroup.setItems(assignedToItems);

        return Arrays.asList(actionsGroup, assignedToGroup);
    }
}
