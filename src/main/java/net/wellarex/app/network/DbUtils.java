package net.wellarex.app.network;

import com.orm.SugarRecord;

/**
 * Table-wide operations over Sugar ORM records.
 */
public class DbUtils {

    /**
     * Deletes every row of the record class; returns the number of rows removed.
     */
    public static <T> int deleteAll(Class<T> type) {
        return SugarRecord.deleteAll(type);
    }
}
