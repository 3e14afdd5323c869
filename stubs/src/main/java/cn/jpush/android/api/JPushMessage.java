// Stand-in for JPush (a push service, not rebuilt): the result of an alias or tag operation. An
// alias marks an alias result, a checkTag a tag check result; otherwise it is a tag result.
package cn.jpush.android.api;

import java.util.Set;

public class JPushMessage {
    public int sequence, errorCode;
    public String alias, checkTag;
    public Set<String> tags;
}
