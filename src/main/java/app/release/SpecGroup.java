/*
 * A titled group of SpecRange entries, each giving a from and a to option.
 */
package app.release;

import java.util.List;

public class SpecGroup {
    private String title;
    private List<SpecRange> specs;

    public List<SpecRange> getSpecs() {
        return specs;
    }

    public String getTitle() {
        return title;
    }
}
