/*
 * Shared Robolectric helpers for the e-sports tests: starting activities that are torn down after
 * each test, resetting process-wide state between tests, and walking view trees for texts, taps
 * and screenshots. start records every ActivityController in the static opened list. The Clean
 * rule closes them before and after each test and resets shared state before it. The look-ups skip
 * any view that is not VISIBLE together with its whole subtree, so hidden text is never matched,
 * and tap adds the on-screen checks a real finger needs.
 */
package com.yb.ballworld.match;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.jeremyliao.liveeventbus.core.LiveEventBusCore;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.match.manager.ESportPushManager;
import com.yb.ballworld.match.manager.MatchFilterManager;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** View-tree look-ups and screenshots for the e-sports tests. */
public final class Ui {
    private Ui() {
    }

    /**
     * Static, so it spans every test in the JVM; each started controller stays here until close
     * ends it.
     */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /**
     * Before each test: clears what earlier tests of the same JVM leave behind and these screens read (the
     * sticky game jumps the e-sports home observes, the push view, the league filter, the user); after it:
     * destroys the activities it opened, so their event observers do not answer the next test's events.
     */
    public static class Clean extends ExternalResource {
        @Override
        protected void before() {
            // Closing comes before the reset, so observers of leftover activities are gone before
            // the shared state they read is cleared.
            close();
            reset();
        }

        @Override
        protected void after() {
            close();
        }
    }

    /**
     * Walks pause, stop and destroy on each controller, then empties the list so no controller is
     * ended twice.
     */
    private static void close() {
        for (ActivityController<?> c : opened) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already ended by the test
            }
        }
        opened.clear();
    }

    /** Opens an activity as the system does for this intent; it is destroyed after the test. */
    public static <T extends Activity> T start(Class<T> c, Intent i) {
        // A null intent gets Robolectric's default intent for the class. The controller is
        // recorded before setup, so an activity whose setup throws is still torn down later.
        ActivityController<T> ac = Robolectric.buildActivity(c, i);
        opened.add(ac);
        // setup drives create, start, post-create and resume and makes the window visible, so the
        // returned activity is ready for look-ups and taps.
        return ac.setup().get();
    }

    private static void reset() {
        try {
            // The bus map is private, so it is read by reflection. Only keys beginning with
            // COMMON_JUMP_ are dropped; other channels and their observers stay in place.
            java.lang.reflect.Field f = LiveEventBusCore.class.getDeclaredField("bus");
            f.setAccessible(true);
            ((java.util.Map<?, ?>) f.get(LiveEventBusCore.get())).keySet().removeIf(k -> k.toString().startsWith("COMMON_JUMP_"));
        } catch (ReflectiveOperationException e) {
            // A renamed or missing field becomes a test failure instead of a silently skipped
            // reset.
            throw new AssertionError(e);
        }
        unblockTaps();
        // Drops the held instances, so no state from an earlier test is reused through them.
        ESportPushManager.instance = null;
        MatchFilterManager.instance = null;
        LoginManager.logout();
    }

    /** Forgets the last tap, so a screen the app opens through ViewUtil.isFastDoubleClick opens at once. */
    static void unblockTaps() {
        try {
            java.lang.reflect.Field f = com.yb.ballworld.utils.ViewUtil.class.getDeclaredField("lastClickTime");
            f.setAccessible(true);
            // The field is static, so null is passed as the target. A value of 0 makes any later
            // tap count as long after the last one.
            f.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Hosts a fragment the way another part's screen does (a plain activity, fragment in its content). */
    public static FragmentActivity host(Fragment f) {
        FragmentActivity a = start(FragmentActivity.class, null);
        // commitNow adds the fragment synchronously, so its view exists by the time host returns.
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        return a;
    }

    /** Lets the main looper's clock run on (delayed posts). */
    public static void later(long ms) {
        // idleFor moves the main looper's clock forward by ms and runs every task that falls due
        // in that span.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms));
    }

    /** Texts of the shown TextViews, in tree order. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // A view that is INVISIBLE or GONE ends the walk of its whole subtree; empty texts are not
        // collected.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    /** The first shown TextView with this text, or null. */
    public static TextView find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        // contentEquals compares against the CharSequence, so styled text matches on its
        // characters alone.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = find(((ViewGroup) v).getChildAt(i), text);
            if (t != null) return t;
        }
        return null;
    }

    /** Taps a view the way a user can: shown, with a size, and inside the window. */
    public static void tap(View v) {
        android.graphics.Rect r = new android.graphics.Rect();
        // getGlobalVisibleRect returns false when the view lies wholly outside the window, as when
        // it has been scrolled away.
        if (!v.isShown() || v.getWidth() == 0 || v.getHeight() == 0 || !v.getGlobalVisibleRect(r)) {
            throw new AssertionError("not on screen (" + v.getWidth() + "x" + v.getHeight() + "): " + v);
        }
        v.performClick();
    }

    /** Taps what shows this text: the text itself, or the row around it that takes the tap. */
    public static void tap(View root, String text) {
        View v = find(root, text);
        if (v == null) throw new AssertionError("no \"" + text + "\" shown");
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        tap(v);
    }

    /** The shown views of a class, in tree order. */
    public static <T extends View> List<T> all(View v, Class<T> c) {
        List<T> out = new ArrayList<>();
        if (v.getVisibility() != View.VISIBLE) return out;
        if (c.isInstance(v)) out.add(c.cast(v));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(all(((ViewGroup) v).getChildAt(i), c));
        return out;
    }

    public static void shot(View root, String name) throws Exception {
        // createBitmap rejects a zero size, so an unmeasured root still yields a 1x1 image instead
        // of an exception.
        Bitmap b = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        // The path is relative to the working directory; mkdirs leaves an existing directory as it
        // is.
        File dir = new File("target/screenshots");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
