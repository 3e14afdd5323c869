/*
 * Replacement of RxHttp's rxhttp.wrapper.exception.HttpStatusCodeException (the library is not
 * served): the server answered an HTTP status outside 200..299.
 */
package rxhttp.wrapper.exception;

import java.io.IOException;

public class HttpStatusCodeException extends IOException {
    private final int statusCode;
    private final String result;
    private final String requestUrl;

    public HttpStatusCodeException(okhttp3.Response response, String result) {
        super(response.code() + " " + response.message());
        statusCode = response.code();
        this.result = result;
        requestUrl = response.request().url().toString();
    }

    public int getStatusCode() {
        return statusCode;
    }

    /** the response body */
    public String getResult() {
        return result;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    @Override
    public String toString() {
        return getClass().getName() + ": " + getMessage() + " url=" + requestUrl;
    }
}
