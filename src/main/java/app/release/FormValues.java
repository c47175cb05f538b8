/*
 * Groups the diamond form options with an IxdeTixFormValues set; the latter is read from the JSON
 * key membeDirectoryFormValues, not from its field name.
 */
package app.release;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FormValues implements Serializable {
    @SerializedName("membeDirectoryFormValues")
    private IxdeTixFormValues ixdeTixFormValues;
    private DiamondFormValues diamondFormValues;

    public DiamondFormValues getDiamondFormValues() {
        return diamondFormValues;
    }

    public IxdeTixFormValues getIxdeTixFormValues() {
        return ixdeTixFormValues;
    }
}
