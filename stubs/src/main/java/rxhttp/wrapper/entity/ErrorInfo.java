/*
 * Replacement of RxHttp's app-specific rxhttp.wrapper.entity.ErrorInfo (the library is not
 * served): turns a failed request into the code and message the app shows. The envelope's code
 * for a business error, the HTTP status for a status error, -1 for network and parse failures.
 */
package rxhttp.wrapper.entity;

import com.google.gson.JsonParseException;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import rxhttp.wrapper.exception.HttpStatusCodeException;
import rxhttp.wrapper.exception.ParseException;

public class ErrorInfo {
    private int errorCode;
    private String errorMsg;
    private final Throwable throwable;

    public ErrorInfo(Throwable throwable) {
        this.throwable = throwable;
        errorCode = -1;
        if (throwable instanceof ParseException) {
            try {
                errorCode = Integer.parseInt(((ParseException) throwable).getErrorCode());
            } catch (NumberFormatException ignored) {
            }
            errorMsg = throwable.getMessage();
        } else if (throwable instanceof HttpStatusCodeException) {
            errorCode = ((HttpStatusCodeException) throwable).getStatusCode();
            errorMsg = "服务器开小差，请稍后再试";
        } else if (throwable instanceof UnknownHostException || throwable instanceof ConnectException) {
            errorMsg = "网络不给力，请稍后再试";
        } else if (throwable instanceof SocketTimeoutException || throwable instanceof InterruptedIOException) {
            errorMsg = "连接超时，请稍后再试";
        } else if (throwable instanceof JsonParseException) {
            errorMsg = "数据解析失败，请稍后再试";
        } else if (throwable != null) {
            errorMsg = throwable.getMessage();
        }
        if (errorMsg == null) errorMsg = "";
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public void printStackTrace() {
        if (throwable != null) throwable.printStackTrace();
    }

    @Override
    public String toString() {
        return "ErrorInfo{errorCode=" + errorCode + ", errorMsg='" + errorMsg + "'}";
    }
}
