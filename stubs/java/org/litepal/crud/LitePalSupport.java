// Replacement for LitePal (org.litepal.crud): base class of the stored models (save and updateAll).
package org.litepal.crud;

import android.content.ContentValues;

public class LitePalSupport {
    transient long baseObjId;

    public boolean save() {
        ContentValues values = Tables.values(this, false);
        if (baseObjId > 0) {
            Tables.database(getClass()).update(Tables.quote(Tables.tableName(getClass())), values,
                    "id = ?", new String[]{String.valueOf(baseObjId)});
            return true;
        }
        long rowId = Tables.database(getClass()).insert(Tables.quote(Tables.tableName(getClass())), null, values);
        if (rowId == -1) {
            return false;
        }
        Tables.assignId(this, rowId);
        return true;
    }

    public int updateAll(String... conditions) {
        ContentValues values = Tables.values(this, true);
        if (values.size() == 0) {
            return 0;
        }
        return Tables.database(getClass()).update(Tables.quote(Tables.tableName(getClass())), values,
                Tables.whereClause(conditions), Tables.whereArgs(conditions));
    }
}
