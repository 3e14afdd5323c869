// Stand-in for JMessage IM (an IM service, not rebuilt): extra user data given at registration.
package cn.jpush.im.android.api.options;

public class RegisterOptionalUserInfo {
}
