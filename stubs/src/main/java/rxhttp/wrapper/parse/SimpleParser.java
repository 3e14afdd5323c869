/*
 * Replacement of RxHttp's rxhttp.wrapper.parse.SimpleParser (the library is not served): the
 * whole body as the given type (String: the body text).
 */
package rxhttp.wrapper.parse;

import java.io.IOException;
import java.lang.reflect.Type;

public class SimpleParser<T> extends AbstractParser<T> {

    protected SimpleParser() {
    }

    public SimpleParser(Type type) {
        super(type);
    }

    @Override
    public T onParse(okhttp3.Response response) throws IOException {
        return convert(response, mType);
    }
}
