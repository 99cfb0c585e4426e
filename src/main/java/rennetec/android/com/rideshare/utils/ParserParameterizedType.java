package rennetec.android.com.rideshare.utils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * The type Parser&lt;X&gt; for a given X, so Gson can read a reply envelope whose result is X.
 */
public class ParserParameterizedType implements ParameterizedType {
    private final Type resultType;

    public ParserParameterizedType(Type resultType) {
        this.resultType = resultType;
    }

    @Override
    public Type[] getActualTypeArguments() {
        return new Type[]{resultType};
    }

    @Override
    public Type getRawType() {
        return Parser.class;
    }

    @Override
    public Type getOwnerType() {
        return null;
    }
}
