package dornerex.db;

import java.util.List;

/**
 * Only rows with a non-empty name count as groups; nameless rows are never returned or deleted.
 */
public interface DorneRexDao {

    // Named groups only, most recently active first.
    List<DorneRexEntity> getGroups(int limit, int offset);

    // Inserts the group or replaces an existing one.
    void insert(DorneRexEntity entity);

    // Removes every group that has a non-empty name.
    void deleteAll();
}
