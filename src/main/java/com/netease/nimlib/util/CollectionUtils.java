/*
 * Null-tolerant helpers that build, join, map, filter, search and group Java collections, plus a
 * converter from a JSONArray to a string set. Most helpers treat a null collection like an empty
 * one and return a new empty result or a sentinel instead of throwing. Per-element logic comes
 * through the nested Transformer callback, which serves as mapper, key function and predicate.
 * Predicates act only on an exact Boolean.TRUE or Boolean.FALSE, so a null answer counts as
 * neither. The join overloads all funnel into the five-argument version, each filling in defaults
 * for the pieces it lacks.
 */
package com.netease.nimlib.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class CollectionUtils {

    /**
     * Single-method callback used as mapper, key function or predicate; implementations may return
     * null, and each caller decides what a null result means.
     */
    public interface Transformer<T, S> {
        public S transform(T t);
    }

    public static <T> boolean isEmpty(Collection<T> collection) {
        return collection == null || collection.isEmpty();
    }

    public static <T> boolean isNotEmpty(Collection<T> collection) {
        return collection != null && !collection.isEmpty();
    }

    public static <T> int size(Collection<T> collection) {
        return sizeOrDefault(collection, 0);
    }

    /**
     * Lets the caller choose the value reported for a null collection; an empty but non-null
     * collection still reports 0.
     */
    public static <T> int sizeOrDefault(Collection<T> collection, int defaultSize) {
        return collection != null ? collection.size() : defaultSize;
    }

    public static <T> String join(Collection<T> collection) {
        return join(collection, ", ");
    }

    public static <T> String join(Collection<T> collection, String separator) {
        // The default transformer uses String.valueOf, so null elements are written as the text
        // null.
        return join(collection, separator, new CollectionUtils.Transformer<T, String>() {
            @Override
            public String transform(T t) {
                return String.valueOf(t);
            }
        });
    }

    public static <T> String join(Collection<T> collection, String separator, Transformer<T, String> transformer) {
        return join(collection, separator, "", "", transformer);
    }

    public static <T> String join(Collection<T> collection, String separator,
                                  String head, String tail,
                                  Transformer<T, String> transformer) {
        StringBuilder builder = new StringBuilder();
        if (isEmpty(collection)) {
            return head + tail;
        }
        // Each element is written after a separator, and the first separator is cut off
        // afterwards: for [1, 2] with ", " the builder holds ", 1, 2" and the result is "1, 2". A
        // null or empty collection returns only head plus tail.
        for (T t : collection) {
            builder.append(separator).append(transformer.transform(t));
        }
        return head + builder.substring(separator.length()) + tail;
    }

    public static <T> ArrayList<T> singletonList(T item) {
        ArrayList<T> list = new ArrayList<>(1);
        list.add(item);
        return list;
    }

    public static <T> HashSet<T> singletonSet(T item) {
        HashSet<T> set = new HashSet<>();
        set.add(item);
        return set;
    }

    @SafeVarargs
    public static <T> ArrayList<T> asArrayList(T... elements) {
        // A null or empty varargs array yields an empty list; otherwise the elements are copied
        // into a new, resizable ArrayList rather than the fixed-size Arrays.asList view.
        if (elements != null && elements.length > 0) {
            ArrayList<T> result = new ArrayList<>(Arrays.asList(elements));
            return result;
        } else {
            return new ArrayList<>(0);
        }
    }

    public static HashSet<String> toStringSet(JSONArray jsonArray) {
        if (jsonArray != null) {
            final int size = jsonArray.length();
            if (size != 0) {
                HashSet<String> set = new HashSet<>(size);
                // Elements that getString rejects are logged and skipped, and duplicates collapse
                // in the set, so the result can be smaller than the array.
                for (int i = 0; i < size; ++i) {
                    String s = null;
                    try {
                        s = jsonArray.getString(i);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        continue;
                    }
                    set.add(s);
                }
                return set;
            }
        }
        return new HashSet<String>(0);
    }

    public static <T, S> ArrayList<S> map(Collection<T> collection, Transformer<T, S> transformer) {
        return map(collection, false, transformer);
    }

    public static <T, S> ArrayList<S> map(Collection<T> collection, boolean ignoreNull, Transformer<T, S> transformer) {
        if (isEmpty(collection) || transformer == null) {
            return new ArrayList<>(0);
        }
        ArrayList<S> result = new ArrayList<>(collection.size());
        for (T t : collection) {
            S s = transformer.transform(t);
            // With ignoreNull false every transformed value is kept, nulls included, so the result
            // matches the input size; with it true, null results are dropped.
            if (!ignoreNull || s != null)
                result.add(s);
        }
        return result;
    }

    // Visits elements in order until the condition returns false
    public static <T> void iterateWhile(Collection<T> collection, Transformer<T, Boolean> condition) {
        if (!isEmpty(collection) && condition != null) {
            for (T t : collection) {
                // Only an explicit FALSE stops the walk; a null answer from the condition lets it
                // continue.
                if (Boolean.FALSE.equals(condition.transform(t))) {
                    break;
                }
            }
        }
    }

    public static <T> int indexOfMax(List<T> list, Comparator<T> comparator) {
        if (!isEmpty(list) && comparator != null) {
            Iterator<T> iterator = list.iterator();
            // Starts with the first element as the maximum and replaces it only on a strictly
            // greater element, so ties keep the earliest index: for [3, 7, 7] the result is 1. A
            // null or empty list or a null comparator returns -1.
            int maxIndex = 0, currentIndex = 1;
            T currentMax = iterator.next();
            while (iterator.hasNext()) {
                T t = iterator.next();
                if (comparator.compare(currentMax, t) < 0) {
                    currentMax = t;
                    maxIndex = currentIndex;
                }
                currentIndex++;
            }
            return maxIndex;
        } else {
            return -1;
        }
    }

    public static <T> T findFirst(Collection<T> collection, Transformer<T, Boolean> condition) {
        if (!isEmpty(collection) && condition != null) {
            for (T t : collection) {
                if (Boolean.TRUE.equals(condition.transform(t))) {
                    return t;
                }
            }
        }
        return null;
    }

    public static <T> List<T> filter(Collection<T> collection, Transformer<T, Boolean> condition) {
        if (!isEmpty(collection) && condition != null) {
            List<T> result = new ArrayList<>();
            for (T t : collection) {
                if (Boolean.TRUE.equals(condition.transform(t))) {
                    result.add(t);
                }
            }
            return result;
        } else {
            return new ArrayList<>(0);
        }
    }

    public static <T> boolean anyMatch(Collection<T> collection, Transformer<T, Boolean> predicate) {
        // Depends on findFirst returning non-null, so a matching element that is itself null gives
        // false.
        return findFirst(collection, predicate) != null;
    }

    public static <T, S> HashMap<S, ArrayList<T>> groupBy(Collection<T> collection, boolean ignoredNull, Transformer<T, S> transformer) {
        if (isEmpty(collection) || transformer == null) {
            return new HashMap<>(0);
        }
        HashMap<S, ArrayList<T>> result = new HashMap<>();
        for (T t : collection) {
            S key = transformer.transform(t);
            // With ignoredNull false, a null key forms its own group, which HashMap allows; each
            // group list keeps the input's iteration order.
            if (ignoredNull && key == null) {
                continue;
            }
            ArrayList<T> list = result.get(key);
            if (list == null) {
                list = new ArrayList<>();
                result.put(key, list);
            }
            list.add(t);
        }
        return result;
    }
}
