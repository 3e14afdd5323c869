/*
 * A second set of score test helpers. next builds the activity an app call asked to start.
 * fragment finds a fragment anywhere in an activity. texts, row and text read what is shown, host
 * gives a bare activity, and shot saves a PNG of the window. next depends on Robolectric recording
 * started intents instead of launching them, so a test calls the app code first and then next to
 * build the target.
 */
package com.dq17.ballworld.score;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

/** Test support of the score part: start what an app call opened, read texts, find views and fragments, screenshots. */
public final class Ui {
    /** Starts (setup) the activity that `from` asked to open last. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) throws Exception {
        // Takes a recorded start intent off the shadow; with none recorded it returns null and the
        // next line throws.
        Intent i = Shadows.shadowOf(from).getNextStartedActivity();
        // Loads the class by name and passes the same intent, so the built activity sees the
        // extras the app put in.
        return Robolectric.buildActivity((Class<T>) Class.forName(i.getComponent().getClassName()), i).setup().get();
    }

    /** The first fragment of class c in the activity (depth first, child fragments too), or null. */
    public static <T extends androidx.fragment.app.Fragment> T fragment(androidx.fragment.app.FragmentActivity a, Class<T> c) {
        return find(a.getSupportFragmentManager(), c);
    }

    private static <T extends androidx.fragment.app.Fragment> T find(androidx.fragment.app.FragmentManager fm, Class<T> c) {
        // Each fragment is checked before its children.
        for (androidx.fragment.app.Fragment f : fm.getFragments()) {
            if (c.isInstance(f)) return c.cast(f);
            // A fragment's children are searched only once it is added, because
            // getChildFragmentManager throws for a fragment without a host.
            T t = f.isAdded() ? find(f.getChildFragmentManager(), c) : null;
            if (t != null) return t;
        }
        return null;
    }

    public static Activity host() {
        // A resumed, empty FragmentActivity used as the starting point of intents and as a
        // fragment host.
        return Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
    }

    /** Texts of the visible TextViews under v, in tree order. */
    public static List<String> texts(View v) {
        // v must not be null, because collect reads its visibility directly.
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // A view that is not VISIBLE ends the walk of its subtree.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    /** The view under v whose text is exactly this (depth first), or null. */
    public static View row(View v, String text) {
        // The match is on the whole text of any TextView, visible or not, and the TextView itself
        // is returned, not its row; callers click it or read its parent.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View r = row(((ViewGroup) v).getChildAt(i), text);
            if (r != null) return r;
        }
        return null;
    }

    public static String text(Activity a, int id) {
        // Throws a ClassCastException if the id is not a TextView, and a NullPointerException if
        // it is not in the layout.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static void shot(Activity a, String name) throws Exception {
        View root = a.getWindow().getDecorView();
        // The size is at least 1×1 so that createBitmap works before layout.
        Bitmap b = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        File dir = new File("target/screenshots");
        dir.mkdirs();
        // .png is added here, unlike ScoreTestSupport.screenshot, which uses the name as given.
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
