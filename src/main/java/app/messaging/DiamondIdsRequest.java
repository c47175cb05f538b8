/*
 * Serializable request body carrying a list of diamond IDs. The list reference is stored as given
 * rather than copied, so later changes by the caller show through.
 */
package app.messaging;

import java.util.List;

public class DiamondIdsRequest extends BaseRequest{

    private List<Integer> diamondIDs;

    public DiamondIdsRequest(List<Integer> diamondIDs) {
        this.diamondIDs = diamondIDs;
    }

    public List<Integer> getDiamondIDs() {
        return diamondIDs;
    }

    public void setDiamondIDs(List<Integer> diamondIDs) {
        this.diamondIDs = diamondIDs;
    }
}
