// Stand-in for Tencent MMKV (com.tencent.mmkv), whose store is a native library: each MMKV id is kept
// in a SharedPreferences file of the context given to initialize(). Values carry their type, so a
// key read as another type answers the default.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import java.util.HashSet;
import java.util.Set;

public class MMKV {
    private static Context sContext;
    private final String mName;

    private MMKV(String id) {
        mName = "mmkv_" + id;
    }

    /**
     * Unlike the library, no native store is loaded and nothing is created at the returned path;
     * it only mirrors where MMKV would keep its files, while data actually goes to
     * SharedPreferences.
     */
    public static String initialize(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return sContext.getFilesDir() + "/mmkv";
    }

    /**
     * Empty here; the library releases its open instances on exit.
     */
    public static void onExit() {
    }

    /**
     * The mode is ignored, so a multi-process mode gives no cross-process sharing as the library's
     * would; every call returns a new object over the same preferences file for that id.
     */
    public static MMKV mmkvWithID(String id, int mode) {
        if (sContext == null) throw new IllegalStateException("MMKV.initialize() not called");
        return new MMKV(id);
    }

    private SharedPreferences sp() {
        return sContext.getSharedPreferences(mName, Context.MODE_PRIVATE);
    }

    private void put(String key, char type, String value) {
        sp().edit().putString(key, type + value).apply();
    }

    /** The stored text of key if it was stored with this type, else null. */
    private String get(String key, char type) {
        Object v = sp().getAll().get(key);
        return v instanceof String && ((String) v).indexOf(type) == 0 ? ((String) v).substring(1) : null;
    }

    /**
     * Returns nothing here, while the library's encode methods report with a boolean whether the
     * write succeeded.
     */
    public void encode(String key, boolean value) { put(key, 'z', String.valueOf(value)); }

    public void encode(String key, int value) { put(key, 'i', String.valueOf(value)); }

    public void encode(String key, long value) { put(key, 'j', String.valueOf(value)); }

    public void encode(String key, float value) { put(key, 'f', String.valueOf(value)); }

    public void encode(String key, double value) { put(key, 'd', String.valueOf(value)); }

    public void encode(String key, String value) { put(key, 's', value); }

    public void encode(String key, byte[] value) { put(key, 'b', Base64.encodeToString(value, Base64.NO_WRAP)); }

    public void encode(String key, Set<String> value) { sp().edit().putStringSet(key, value).apply(); }

    public void encode(String key, Parcelable value) {
        Parcel p = Parcel.obtain();
        value.writeToParcel(p, 0);
        put(key, 'p', Base64.encodeToString(p.marshall(), Base64.NO_WRAP));
        p.recycle();
    }

    public boolean decodeBool(String key, boolean def) {
        String v = get(key, 'z');
        return v == null ? def : Boolean.parseBoolean(v);
    }

    public int decodeInt(String key, int def) {
        String v = get(key, 'i');
        return v == null ? def : Integer.parseInt(v);
    }

    public long decodeLong(String key, long def) {
        String v = get(key, 'j');
        return v == null ? def : Long.parseLong(v);
    }

    public float decodeFloat(String key, float def) {
        String v = get(key, 'f');
        return v == null ? def : Float.parseFloat(v);
    }

    public double decodeDouble(String key, double def) {
        String v = get(key, 'd');
        return v == null ? def : Double.parseDouble(v);
    }

    public String decodeString(String key, String def) {
        String v = get(key, 's');
        return v == null ? def : v;
    }

    public byte[] decodeBytes(String key, byte[] def) {
        String v = get(key, 'b');
        return v == null ? def : Base64.decode(v, Base64.NO_WRAP);
    }

    @SuppressWarnings("unchecked")
    public Set<String> decodeStringSet(String key, Set<String> def) {
        Object v = sp().getAll().get(key);
        return v instanceof Set ? new HashSet<>((Set<String>) v) : def;
    }

    @SuppressWarnings("unchecked")
    public <T extends Parcelable> T decodeParcelable(String key, Class<T> type, T def) {
        String v = get(key, 'p');
        if (v == null) return def;
        byte[] b = Base64.decode(v, Base64.NO_WRAP);
        Parcel p = Parcel.obtain();
        try {
            p.unmarshall(b, 0, b.length);
            p.setDataPosition(0);
            return ((Parcelable.Creator<T>) type.getField("CREATOR").get(null)).createFromParcel(p);
        } catch (ReflectiveOperationException e) {
            return def;
        } finally {
            p.recycle();
        }
    }

    public void remove(String key) {
        sp().edit().remove(key).apply();
    }

    public void clear() {
        sp().edit().clear().apply();
    }

    public boolean contains(String key) {
        return sp().contains(key);
    }

    public String[] allKeys() {
        return sp().getAll().keySet().toArray(new String[0]);
    }
}
