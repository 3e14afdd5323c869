// Stand-in for JPush (a push service, not rebuilt): a custom (pass-through) message.
package cn.jpush.android.api;

public class CustomMessage {
    public String message, extra;

    public CustomMessage(String message, String extra) {
        this.message = message;
        this.extra = extra;
    }

    @Override
    public String toString() {
        return "CustomMessage{message=" + message + ", extra=" + extra + "}";
    }
}
