// Replaces MyTempView of the BRVAH 2.x fork; a replacement written from the app's calls.
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.View;

/** Empty row that BaseMultiItemQuickAdapter2 shows for an item type without a layout. */
public class MyTempView extends View {
    public MyTempView(Context context) {
        super(context);
    }
}
