package rennetec.android.com.rideshare.utils;

import java.util.Collection;
import java.util.List;

public class ListUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * Adds all items unless items is null, and returns the same list.
     */
    public static <T> List<T> addAllIgnoreNull(List<T> list, Collection<? extends T> items) {
        if (items != null) list.addAll(items);
        return list;
    }
}
