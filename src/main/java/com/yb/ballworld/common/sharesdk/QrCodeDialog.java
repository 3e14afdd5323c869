package com.yb.ballworld.common.sharesdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * Shows the share link as a QR code to scan.
 */
public class QrCodeDialog extends DialogFragment {
    private String shareUrl;

    public QrCodeDialog setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
        return this;
    }

    public void showDialog(FragmentManager manager) {
        if (manager != null && !isAdded() && !manager.isStateSaved()) show(manager, "QrCodeDialog");
    }

    /**
     * A black-on-white QR code of the text, size x size pixels; null for an empty text.
     */
    public static Bitmap createQrCode(String text, int size) {
        if (TextUtils.isEmpty(text)) return null;
        try {
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) pixels[y * size + x] = m.get(x, y) ? Color.BLACK : Color.WHITE;
            }
            return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
        } catch (Exception e) {
            return null;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context c = inflater.getContext();
        int size = (int) (220 * c.getResources().getDisplayMetrics().density);
        ImageView iv = new ImageView(c);
        iv.setBackgroundColor(Color.WHITE);
        iv.setImageBitmap(createQrCode(shareUrl, size));
        iv.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        iv.setOnClickListener(v -> dismissAllowingStateLoss());
        return iv;
    }
}
