/*
 * Shared helpers for the live tests: they host a fragment in a bare FragmentActivity, turn a
 * recorded activity start into a running activity, sign a user in or out through LoginManager,
 * click past click guards and poll while the main looper's clock moves. They also read views,
 * texts and screenshots from a view tree. Starting a screen takes two steps. Robolectric only
 * records the app's start, and startNext consumes that record and builds the activity up to
 * resumed. Sign-in state is process-wide, so tests pair logIn with logOut.
 */
package com.dq17.ballworld.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** Test helpers of the live part: host a fragment, read the texts a screen shows, dump, screenshot. */
public final class LiveKit {
    private LiveKit() {
    }

    /** Adds the fragment to a plain FragmentActivity (for screens whose app host belongs to another part). */
    public static FragmentActivity host(Fragment f) {
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow runs the transaction before returning, so the fragment's views exist as soon
        // as host returns.
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        return a;
    }

    /** Starts the activity the app asked for last (through any context) and runs it to resumed. */
    public static Activity startNext() {
        // getNextStartedActivity removes the intent it returns, so each recorded start can be
        // turned into an activity only once.
        Intent i = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (i == null) throw new AssertionError("no activity started");
        try {
            // The recorded intent is passed on, so the new activity sees the same extras the app
            // put in.
            return Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the live room of the anchor the way the app does (LiveLauncher from an activity). */
    public static Activity openRoom(String anchorId) {
        // A bare activity is enough as the launcher's context; the room itself is built from the
        // intent the launcher records.
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        com.yb.ballworld.launcher.entity.LiveParams p = new com.yb.ballworld.launcher.entity.LiveParams();
        p.setAnchorId(anchorId);
        com.yb.ballworld.launcher.LiveLauncher.toLiveActivity(a, p);
        return startNext();
    }

    /** Stores a signed-in user the way the login screens do (LoginManager); logOut() in @After. */
    public static void logIn(long uid) {
        com.yb.ballworld.baselib.data.UserInfo u = new com.yb.ballworld.baselib.data.UserInfo();
        u.setUid(uid);
        u.setNickName("测试用户");
        // The token is "tk" plus the uid, so logIn(700) stores "tk700", which tests compare
        // against what the app hands to web pages.
        u.setToken("tk" + uid);
        com.yb.ballworld.common.manager.LoginManager.setUserInfo(u);
    }

    public static void logOut() {
        com.yb.ballworld.common.manager.LoginManager.logout();
    }

    /** Clicks after a second has passed on the app's clock (click guards drop clicks closer than 0.5 s). */
    public static void tap(View v) {
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        v.performClick();
    }

    /** Idles the main looper with its clock moving (postDelayed work runs) until the condition holds. */
    public static boolean awaitTicking(java.util.function.BooleanSupplier done) {
        return testsupport.BackendRule.await(() -> {
            // Each poll moves the clock 100 ms, so delayed posts and once-a-second timers advance
            // while waiting.
            Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return done.getAsBoolean();
        });
    }

    /** Every view with this id under v, in tree order. */
    public static List<View> all(View v, int id) {
        List<View> out = new ArrayList<>();
        // The root itself counts, and children are visited depth-first in child order.
        if (v.getId() == id) out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(all(((ViewGroup) v).getChildAt(i), id));
        return out;
    }

    /** Every visible text under v, in tree order. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // A hidden or gone view prunes its whole subtree, so texts under a hidden parent are not
        // collected even when they are visible themselves.
        if (v.getVisibility() != View.VISIBLE) return;
        // Empty texts are skipped, so blank labels never appear as entries.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    public static File shot(View root, String name) throws Exception {
        // createBitmap rejects a zero width or height, so a view that is not yet laid out still
        // yields a 1x1 image instead of throwing.
        Bitmap b = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        // The path is relative to the working directory of the test run, and the file name is used
        // as given, with no extension added.
        File dir = new File("target/screenshots");
        dir.mkdirs();
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }
}
