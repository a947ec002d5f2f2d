// Stand-in for LitePal (org.litepal, not served here): base class of the stored models. A model's
// own fields (String, numbers, booleans) are the columns of the table named after its class.
package org.litepal.crud;

import org.litepal.LitePal;

public class LitePalSupport {
    /** Row id; 0 until the model is first saved. */
    private long baseObjId;

    /** Inserts the model, or updates its row once it has one; false when the write fails. */
    public boolean save() {
        return LitePal.save(this);
    }
}
