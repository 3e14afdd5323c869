/*
 * Replacement of RxHttp's rxhttp.wrapper.parse.Parser (the library is not served): turns an
 * OkHttp response into the value a request emits.
 */
package rxhttp.wrapper.parse;

import java.io.IOException;

public interface Parser<T> {
    T onParse(okhttp3.Response response) throws IOException;
}
