/*
 * Replacement of RxHttp's rxhttp.wrapper.parse.AbstractParser (the library is not served):
 * the type to parse comes from the constructor or from the subclass's type argument
 * (new ResponseParser<Foo>() {}); a body is read only from a 2xx answer.
 */
package rxhttp.wrapper.parse;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import rxhttp.wrapper.exception.HttpStatusCodeException;
import rxhttp.wrapper.exception.ParseException;
import rxhttp.wrapper.utils.GsonUtil;
import rxhttp.wrapper.utils.LogUtil;

public abstract class AbstractParser<T> implements Parser<T> {
    protected Type mType;

    protected AbstractParser() {
        Type superclass = getClass().getGenericSuperclass();
        if (!(superclass instanceof ParameterizedType)) throw new IllegalStateException("Missing type parameter.");
        mType = ((ParameterizedType) superclass).getActualTypeArguments()[0];
    }

    protected AbstractParser(Type type) {
        mType = type;
    }

    /** The body text of a 2xx answer; other answers throw HttpStatusCodeException. */
    public static String getResult(okhttp3.Response response) throws IOException {
        ResponseBody body = response.body();
        String result = body == null ? "" : body.string();
        LogUtil.log(response.request().method() + " " + response.request().url() + " -> " + response.code() + " " + result);
        if (!response.isSuccessful()) throw new HttpStatusCodeException(response, result);
        return result;
    }

    /** The body parsed as the given type with RxHttp's Gson; an empty body is a parse error. */
    public <R> R convert(okhttp3.Response response, Type type) throws IOException {
        String result = getResult(response);
        R r = type == String.class ? (R) result : GsonUtil.getObject(result, type);
        if (r == null) throw new ParseException("-1", "empty response", response);
        return r;
    }
}
