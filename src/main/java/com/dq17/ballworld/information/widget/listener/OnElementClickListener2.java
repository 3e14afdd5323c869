/*
 * Callback for a tap on one element inside a list item, giving the element's position among all
 * the item's urls.
 */
package com.dq17.ballworld.information.widget.listener;

import java.util.List;

/**
 * Tap on an element of a list item: the item, the element's url, its type, its index and all
 * urls of the item.
 */
public interface OnElementClickListener2<T> {
    void onElementClick(T item, String url, int type, int index, List<String> urls);
}
