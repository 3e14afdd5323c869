/*
 * Replacement of the app's RxHttp parser rxhttp.wrapper.parse.ResponseParser (the library is not
 * served; the app's parser sat in the library's package and needs no app class, so it lives here):
 * reads the envelope {"code":200,"msg":...,"data":...} and emits data. Any code other than 200 goes
 * to DefaultConfig's listener and fails the request with ParseException(code, msg); so does a
 * missing data (code 200). For String, a missing data yields msg.
 */
package rxhttp.wrapper.parse;

import java.io.IOException;
import java.lang.reflect.Type;

import rxhttp.DefaultConfig;
import rxhttp.wrapper.entity.ParameterizedTypeImpl;
import rxhttp.wrapper.entity.Response;
import rxhttp.wrapper.exception.ParseException;

public class ResponseParser<T> extends AbstractParser<T> {
    public static final int SUCCESS = 200;

    protected ResponseParser() {
    }

    public ResponseParser(Type type) {
        super(type);
    }

    @Override
    public T onParse(okhttp3.Response response) throws IOException {
        Response<T> data = convert(response, ParameterizedTypeImpl.get(Response.class, mType));
        return unwrap(data, mType == String.class, response);
    }

    static <R> R unwrap(Response<R> data, boolean string, okhttp3.Response response) throws ParseException {
        R t = data.getData();
        if (t == null && string) t = (R) data.getMsg();
        if (data.getCode() != SUCCESS) DefaultConfig.onResponseCode(data.getCode(), data.getMsg());
        if (data.getCode() != SUCCESS || t == null) {
            throw new ParseException(String.valueOf(data.getCode()), data.getMsg(), response);
        }
        return t;
    }
}
