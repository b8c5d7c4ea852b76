// Replacement for LitePal's model base (org.litepal.crud): a row keeps its id in baseObjId, which
// survives Java serialisation; the SQL work is done by org.litepal.LitePal.
package org.litepal.crud;

import org.litepal.LitePal;

import java.io.Serializable;
import java.util.Collections;

public class LitePalSupport implements Serializable {

    private long baseObjId;

    /** Inserts the row, or updates it when it already has an id. */
    public boolean save() {
        return LitePal.saveAll(Collections.singletonList(this));
    }

    public int delete() {
        if (baseObjId <= 0) return 0;
        int count = LitePal.delete(getClass(), baseObjId);
        baseObjId = 0;
        return count;
    }
}
