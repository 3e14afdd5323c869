/*
 * Shows a bottom-anchored, full-width dialog that lists buyers in a RecyclerView. The adapter
 * exists from construction, so show(list, payType) can feed it at once. Calling show() first makes
 * the dialog build its content in onCreate before the data arrive.
 */
package com.dq17.ballworld.material.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dq17.ballworld.material.model.entity.MaterialBuy;
import com.dq17.ballworld.material.view.ui.adapter.MaterialDetailPayDetailAdapter;
import com.yb.ballworld.information.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet listing who bought a material.
 */
public class MaterialDetailPayDetailDialog extends Dialog {
    private final MaterialDetailPayDetailAdapter adapter = new MaterialDetailPayDetailAdapter(new ArrayList<>());

    public MaterialDetailPayDetailDialog(Context context) {
        super(context, R.style.common_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_material_detail_pay_detail);
        RecyclerView rv = findViewById(R.id.rv_pay_detail);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        // The window gravity and size are set after setContentView, in onCreate, so they apply to
        // the built window.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Shows the buyers; payType picks the coin icon of every row.
     */
    public void show(List<MaterialBuy> list, String payType) {
        show();
        adapter.setPayType(payType);
        // A null list becomes an empty one. The list is copied, so later changes to the caller's
        // list do not alter the rows.
        adapter.setNewData(list == null ? new ArrayList<>() : new ArrayList<>(list));
    }
}
