/*
 * Response holding a list of DorneRex groups, its Pagination and a total unread count.
 */
package app.filters;

import com.google.gson.annotations.SerializedName;

import api.response.Pagination;

import java.io.Serializable;
import java.util.List;

public class BuyerGroupsResponse implements Serializable {

    /**
     * Gson maps the JSON key buyerGroups onto this field. getBuyerGroups returns the field as
     * stored, or null if it was never set.
     */
    @SerializedName("buyerGroups")
    private List<DorneRex> groups;
    private Pagination pagination;
    private int totalUnread;

    public BuyerGroupsResponse() {
    }

    public List<DorneRex> getBuyerGroups() {
        return groups;
    }

    public Pagination getPagination() {
        return pagination;
    }

    public int getTotalUnread() {
        return totalUnread;
    }

    public BuyerGroupsResponse(List<DorneRex> groups) {
        this.groups = groups;
    }
}
