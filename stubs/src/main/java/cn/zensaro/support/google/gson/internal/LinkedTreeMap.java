// Replaces cn.zensaro.support.google.gson.internal.LinkedTreeMap, a renamed copy of Gson's; a thin
// replacement handing on to com.google.gson.internal.LinkedTreeMap (final, so wrapped).
package cn.zensaro.support.google.gson.internal;

import java.io.Serializable;
import java.util.AbstractMap;
import java.util.Set;

/** A map of comparable keys that iterates in insertion order. */
public final class LinkedTreeMap<K, V> extends AbstractMap<K, V> implements Serializable {
    private final com.google.gson.internal.LinkedTreeMap<K, V> map = new com.google.gson.internal.LinkedTreeMap<>();

    @Override
    public V put(K key, V value) {
        return map.put(key, value);
    }

    @Override
    public V get(Object key) {
        return map.get(key);
    }

    @Override
    public boolean containsKey(Object key) {
        return map.containsKey(key);
    }

    @Override
    public V remove(Object key) {
        return map.remove(key);
    }

    @Override
    public int size() {
        return map.size();
    }

    @Override
    public Set<Entry<K, V>> entrySet() {
        return map.entrySet();
    }
}
