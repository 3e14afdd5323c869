/*
 * Holds a name and two lists of StyleString values, each filled by a varargs setter that replaces
 * the contents of its list in place.
 */
package com.yb.ballworld.baselib.api.entity;

import com.yb.ballworld.common.widget.StyleString;

import java.util.ArrayList;
import java.util.List;

public class EuropeanIndexBean {
    private String name;
    private List<StyleString> list1;
    private List<StyleString> list2;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<StyleString> getList1() {
        return list1;
    }

    /**
     * Null or empty arguments are ignored, so setList1() keeps the previous items. Otherwise the
     * existing list is cleared and reused, so a reference taken earlier from getList1 also
     * changes, for example from [a, b] to [c].
     */
    public void setList1(StyleString... styleString) {
        if (styleString != null && styleString.length != 0) {
            if (list1 == null) {
                list1 = new ArrayList<>();
            } else {
                list1.clear();
            }
            for (StyleString styleStrings : styleString) {
                list1.add(styleStrings);
            }
        }
    }

    public List<StyleString> getList2() {
        return list2;
    }

    public void setList2(StyleString... styleString) {
        if (styleString != null && styleString.length != 0) {
            if (list2 == null) {
                list2 = new ArrayList<>();
            } else {
                list2.clear();
            }
            for (StyleString styleStrings : styleString) {
                list2.add(styleStrings);
            }
        }
    }
}
