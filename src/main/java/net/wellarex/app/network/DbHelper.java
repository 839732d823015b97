package net.wellarex.app.network;

import com.orm.SugarRecord;

import java.util.List;

/**
 * Queries over Sugar ORM records. where takes "?" placeholders filled from whereArgs; limit is
 * "offset,count" or "count".
 */
public class DbHelper {

    public static long count(Class<?> type, String where, String[] whereArgs) {
        return SugarRecord.count(type, where, whereArgs);
    }

    public static <T> List<T> find(Class<T> type, String where, String[] whereArgs, String groupBy,
                                   String orderBy, String limit) {
        return SugarRecord.find(type, where, whereArgs, groupBy, orderBy, limit);
    }
}
