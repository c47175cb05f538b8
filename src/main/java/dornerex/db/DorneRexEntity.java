/*
 * Immutable row of the buyer_group table, holding an id, an optional name, the last activity date
 * and a deserialized payload. DorneRexDaoImpl reads its getters to bind inserts and builds one per
 * row in getGroups.
 */
package dornerex.db;

import java.util.Date;

public class DorneRexEntity {

    public final long id;

    public final String name;
    public final Date lastActivityDate;

    public final app.filters.DorneRex payload;

    public DorneRexEntity(long id, String name, Date lastActivityDate, app.filters.DorneRex payload) {
        this.id = id;
        this.name = name;
        this.lastActivityDate = lastActivityDate;
        this.payload = payload;
    }

    public app.filters.DorneRex getPayload() {
        return payload;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Date getLastActivityDate() {
        return lastActivityDate;
    }

}
