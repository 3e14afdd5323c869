/*
 * Replacement of the app's RxHttp parser rxhttp.wrapper.parse.ResponseListParser (the library is
 * not served; see ResponseParser): the envelope's data as a List of the given type, with the same
 * success and error rules as ResponseParser.
 */
package rxhttp.wrapper.parse;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import rxhttp.wrapper.entity.ParameterizedTypeImpl;
import rxhttp.wrapper.entity.Response;

public class ResponseListParser<T> extends AbstractParser<List<T>> {

    protected ResponseListParser() {
    }

    public ResponseListParser(Type type) {
        super(type);
    }

    @Override
    public List<T> onParse(okhttp3.Response response) throws IOException {
        Response<List<T>> data = convert(response, ParameterizedTypeImpl.get(Response.class, List.class, mType));
        return ResponseParser.unwrap(data, false, response);
    }
}
