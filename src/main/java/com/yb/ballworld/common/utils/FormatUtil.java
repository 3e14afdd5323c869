/*
 * Stateless checks on typed account text; every check returns false for null, and the phone checks
 * pick their rule by area code through isChina. setEditTextContent reformats a phone field while
 * the user types and must be called from a TextWatcher's onTextChanged.
 */
package com.yb.ballworld.common.utils;

import android.text.TextUtils;
import android.widget.EditText;

import java.util.regex.Pattern;

/**
 * Checks and formatting of account input: phone numbers by area code, verification codes,
 * passwords, nicknames and Alipay accounts.
 */
public class FormatUtil {
    private static final Pattern CN_PHONE = Pattern.compile("^1\\d{10}$");
    private static final Pattern PHONE = Pattern.compile("^\\d{5,15}$");
    private static final Pattern AUTH_CODE = Pattern.compile("^\\d{4,6}$");
    /**
     * Two lookaheads require at least one letter and one digit, and the class then allows only
     * ASCII letters and digits: "abc123" passes, while "abcdef" and "abc 123" fail.
     */
    private static final Pattern PASSWORD = Pattern.compile("^(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d]{6,32}$");
    private static final Pattern NICK = Pattern.compile("^[\\u4E00-\\u9FA5A-Za-z0-9_]+$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    private static boolean isChina(String areaNo) {
        // An empty area code counts as mainland, and a plus sign is dropped, so "+86" and "86"
        // both match.
        return TextUtils.isEmpty(areaNo) || "86".equals(areaNo.replace("+", ""));
    }

    /**
     * A mainland number (area 86) has 11 digits starting with 1; others 5 to 15 digits.
     */
    public static boolean checkPhoneNum(String areaNo, String phone) {
        if (TextUtils.isEmpty(phone)) return false;
        return (isChina(areaNo) ? CN_PHONE : PHONE).matcher(phone).matches();
    }

    /**
     * Whether the number is long enough to be checked: 11 digits for area 86, 5 elsewhere.
     */
    public static boolean checkPhoneNumLength(String areaNo, String phone) {
        return phone != null && phone.length() >= (isChina(areaNo) ? 11 : 5);
    }

    public static boolean checkAuthCode(String code) {
        return code != null && AUTH_CODE.matcher(code).matches();
    }

    /**
     * 6 to 32 letters and digits with at least one of each.
     */
    public static boolean checkPassword(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }

    /**
     * Nickname of Chinese characters, letters, digits and underscores only.
     */
    public static boolean checkAccountMark(String name) {
        return name != null && NICK.matcher(name).matches();
    }

    public static boolean isAliPayAccount(String account) {
        return account != null && (CN_PHONE.matcher(account).matches() || EMAIL.matcher(account).matches());
    }

    /**
     * Length counting a Chinese (non-ASCII) character as 2.
     */
    public static int getStringByteLength(String s) {
        if (s == null) return 0;
        int n = 0;
        // Each char below 128 counts 1 and any other char counts 2, so "ab中" gives 4.
        for (int i = 0; i < s.length(); i++) n += s.charAt(i) < 128 ? 1 : 2;
        return n;
    }

    /**
     * Shows a phone number being typed as "138 1234 5678" and keeps the cursor after the typed
     * text; call from onTextChanged.
     */
    public static void setEditTextContent(EditText editText, CharSequence s, int start, int before) {
        if (editText == null || s == null) return;
        String digits = s.toString().replace(" ", "");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i == 3 || i == 7) sb.append(' ');
            sb.append(digits.charAt(i));
        }
        String formatted = sb.toString();
        // setText fires onTextChanged again; that second call sees text that is already formatted
        // and returns here, which ends the loop.
        if (formatted.equals(s.toString())) return;
        // After an insertion the cursor goes one past start. Typing "1" after "138" gives start 3
        // and formatted "138 1", so the cursor is 4, then 5 because a space sits just before it.
        int cursor = start + (before == 0 ? 1 : 0);
        if (before == 0 && cursor < formatted.length() && cursor > 0 && formatted.charAt(cursor - 1) == ' ') cursor++;
        editText.setText(formatted);
        // The clamp keeps the selection in range after a deletion at the end or when the text got
        // shorter.
        editText.setSelection(Math.max(0, Math.min(cursor, formatted.length())));
    }
}
