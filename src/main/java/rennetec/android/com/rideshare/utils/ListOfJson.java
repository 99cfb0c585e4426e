package rennetec.android.com.rideshare.utils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

/**
 * The type List&lt;T&gt; for a given element class, so Gson can read a JSON array of T.
 */
public class ListOfJson<T> implements ParameterizedType {
    private final Class<T> elementClass;

    public ListOfJson(Class<T> elementClass) {
        this.elementClass = elementClass;
    }

    @Override
    public Type[] getActualTypeArguments() {
        return new Type[]{elementClass};
    }

    @Override
    public Type getRawType() {
        return List.class;
    }

    @Override
    public Type getOwnerType() {
        return null;
    }
}
