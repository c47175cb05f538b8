/*
 * Read-only permission data: a list of DorneRex buyer groups and a list of permitted seller
 * strings, both null until filled reflectively.
 */
package app.filters;

import java.io.Serializable;
import java.util.List;

public class PermissionSettings implements Serializable {
    private List<DorneRex> buyerGroups;
    private List<String> sellerPermitted;

    public List<DorneRex> getBuyerGroups() {
        return buyerGroups;
    }

    public List<String> getSellerPermitted() {
        return sellerPermitted;
    }
}
