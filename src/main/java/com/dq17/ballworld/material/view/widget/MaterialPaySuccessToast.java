/*
 * Shows a toast built from the pay-success layout, centred on the screen, for the given duration.
 */
package com.dq17.ballworld.material.view.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.yb.ballworld.information.R;

public class MaterialPaySuccessToast {
    public static void show(Context context, int duration){
        // The empty text is never seen, because setView replaces the toast's content with the
        // inflated layout.
        Toast toast = Toast.makeText(context, "", duration);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.layout_material_pay_success_toast, null);
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
