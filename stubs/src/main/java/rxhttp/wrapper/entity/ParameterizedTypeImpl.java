/*
 * Replacement of RxHttp's rxhttp.wrapper.entity.ParameterizedTypeImpl (the library is not
 * served): get(Response.class, List.class, X.class) is Response<List<X>>.
 */
package rxhttp.wrapper.entity;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;

public class ParameterizedTypeImpl implements ParameterizedType {
    private final Type rawType;
    private final Type[] actualTypeArguments;

    public ParameterizedTypeImpl(Type rawType, Type... actualTypeArguments) {
        this.rawType = rawType;
        this.actualTypeArguments = actualTypeArguments;
    }

    /** The last types nest from the right: (Raw, A, B) is Raw<A<B>>. */
    public static ParameterizedTypeImpl get(Type rawType, Type... types) {
        int n = types.length;
        if (n > 1) {
            Type[] rest = Arrays.copyOf(types, n - 1);
            rest[n - 2] = new ParameterizedTypeImpl(types[n - 2], types[n - 1]);
            return get(rawType, rest);
        }
        return new ParameterizedTypeImpl(rawType, types);
    }

    @Override
    public Type[] getActualTypeArguments() {
        return actualTypeArguments.clone();
    }

    @Override
    public Type getRawType() {
        return rawType;
    }

    @Override
    public Type getOwnerType() {
        return null;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ParameterizedType)) return false;
        ParameterizedType p = (ParameterizedType) o;
        return rawType.equals(p.getRawType()) && p.getOwnerType() == null
                && Arrays.equals(actualTypeArguments, p.getActualTypeArguments());
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(actualTypeArguments) ^ rawType.hashCode();
    }
}
