/*
 * Replacement of RxHttp's app-specific envelope class rxhttp.wrapper.entity.Response (the
 * library is not served): the backend answers {"code":200,"msg":"...","data":...};
 * 200 is success, msg carries the error message.
 */
package rxhttp.wrapper.entity;

public class Response<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
