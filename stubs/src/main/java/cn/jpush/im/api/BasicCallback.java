// Stand-in for JMessage IM (an IM service, not rebuilt): an operation's answer (0 is success).
package cn.jpush.im.api;

public abstract class BasicCallback {
    public abstract void gotResult(int code, String message);
}
