/*
 * Static helpers shared by the user-module Robolectric tests. login and logout set the stored
 * user. start, next and host bring up screens and then let backend answers arrive through
 * BackendRule.settle. click clears the app's static tap guards before each tap. Text lookups,
 * dialog taps, request bodies, waits and screenshots all read the live view tree or the recorded
 * backend traffic. next and started both consume the application's next start request, so only one
 * of them can see a given start.
 */
package com.dq17.ballworld.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.common.manager.LoginManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import testsupport.BackendRule;

/** Test support of the user part: a logged-in user, screens started from intents, view text and screenshots. */
public final class UserTests {
    private UserTests() {
    }

    /** Stores a user as a login does (uid 7). */
    public static UserInfo login() {
        // uid 7 is the id the me-tab test expects in the profile request path.
        UserInfo u = new Gson().fromJson("{\"uid\":7,\"nickName\":\"Tom\",\"token\":\"tk\",\"mobile\":\"13800000000\",\"areaNo\":\"86\",\"balance\":\"12.5\"}", UserInfo.class);
        LoginManager.setUserInfo(u);
        return u;
    }

    public static void logout() {
        LoginManager.logout();
    }

    public static <T extends Activity> T start(Class<T> c, Intent i) {
        // Without an intent, an explicit one for c is built from the application. setup() takes
        // the activity through create, start, resume and visible before the backend settles.
        T a = Robolectric.buildActivity(c, i == null ? new Intent(RuntimeEnvironment.getApplication(), c) : i).setup().get();
        BackendRule.settle();
        return a;
    }

    /** The activity the app asked to start last (from any context), started; null when none. */
    @SuppressWarnings("unchecked")
    public static Activity next() {
        // The application shadow's queue is read, so starts made from any context are found.
        Intent i = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Null comes back when nothing was started or the intent names no component.
        if (i == null || i.getComponent() == null) return null;
        try {
            return start((Class<Activity>) Class.forName(i.getComponent().getClassName()), i);
        } catch (ClassNotFoundException e) {
            // An unknown class name fails the test instead of returning null.
            throw new AssertionError(e);
        }
    }

    /** Puts a fragment into a plain host activity. */
    public static ActivityController<FragmentActivity> host(Fragment f) {
        ActivityController<FragmentActivity> c = Robolectric.buildActivity(FragmentActivity.class).setup();
        // commitNow adds the fragment synchronously, so its view exists before the backend
        // settles.
        c.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        BackendRule.settle();
        return c;
    }

    /**
     * Taps v past the app's shared double-tap guards: statics holding the wall-clock time of the last tap, which
     * outlive a test, are cleared (guards kept per screen still need real time between two taps of that screen);
     * the Robolectric clock moves on for code that reads SystemClock.
     */
    public static void click(View v) {
        // Every listed class must declare a static lastClickTime. A missing class or field fails
        // every click with an AssertionError.
        for (String c : new String[]{"com.yb.ballworld.common.utils.OnMultiClickListener", "com.yb.ballworld.common.utils.ButtonUtils",
                "com.dq17.ballworld.user.utils.ButtonUtils", "com.yb.ballworld.utils.ViewUtil"}) {
            try {
                java.lang.reflect.Field f = Class.forName(c).getDeclaredField("lastClickTime");
                f.setAccessible(true);
                f.setLong(null, 0);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        // The Robolectric clock is moved forward before the tap, for guards that read SystemClock
        // instead of a static.
        ShadowSystemClock.advanceBy(Duration.ofMillis(1600));
        v.performClick();
        // Work that the click posted to the main looper runs before the method returns.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** The class name of the activity the app asked to start last, or null; the request is consumed. */
    public static String started() {
        Intent i = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Everything up to the last dot is stripped: "com.app.ui.LoginActivity" and
        // ".ui.LoginActivity" both give "LoginActivity".
        return i == null || i.getComponent() == null ? null : i.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    /** Types text into the EditText id of a. */
    public static void type(Activity a, int id, String text) {
        type(a.findViewById(id), text);
    }

    /** Types into v, or into the input inside it (AnimationEditText). */
    public static void type(View v, String text) {
        // The text goes into the first child that is an EditText or a ViewGroup, searched
        // recursively. A group without an EditText in that first branch takes nothing.
        if (v instanceof android.widget.EditText) ((android.widget.EditText) v).setText(text);
        else for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View c = ((ViewGroup) v).getChildAt(i);
            if (c instanceof android.widget.EditText || c instanceof ViewGroup) {
                type(c, text);
                return;
            }
        }
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps the visible view showing exactly this text. */
    public static void clickText(Activity a, String text) {
        View v = find(a.getWindow().getDecorView(), text);
        if (v == null) throw new AssertionError("no view shows " + text + ": " + texts(a));
        click(v);
    }

    /** Taps the list row (the RecyclerView child) that shows this text. */
    public static void clickRow(Activity a, String text) {
        View v = find(a.getWindow().getDecorView(), text);
        if (v == null) throw new AssertionError("no row shows " + text + ": " + texts(a));
        while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) v = (View) v.getParent();
        click(v);
    }

    private static View find(View v, String text) {
        // Subtrees that are not VISIBLE are skipped. The search is depth-first in child order, and
        // the first exact match wins.
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    /** Confirms the latest alert dialog (the human check before codes and password logins). */
    public static void confirm() {
        // Only the latest alert dialog is considered, and its positive button is pressed.
        android.app.AlertDialog d = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        if (d == null) throw new AssertionError("no dialog");
        d.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view id of the latest dialog (e.g. R.id.tvSure of a CommonDialog). */
    public static void dialogTap(int id) {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // A dialog that has been dismissed counts as no dialog.
        if (d == null || !d.isShowing()) throw new AssertionError("no dialog showing");
        click(d.findViewById(id));
    }

    /** The view id of the latest dialog. */
    public static View dialogView(int id) {
        return org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(id);
    }

    /** The body of the first request the app sent to path. */
    public static String body(BackendRule b, String path) {
        java.util.List<standin.backend.BackendStandIn.Recorded> r = b.requests(path);
        // Only the first request to path is returned. Later ones are ignored.
        if (r.isEmpty()) throw new AssertionError("nothing sent to " + path);
        return r.get(0).body;
    }

    /** Serves another folder of test resources (answers with error codes) until stopped; the rule's after() clears the setting. */
    public static standin.backend.BackendStandIn serve(String folder) {
        try {
            // The folder is resolved on the test class path and turned into a File. A missing
            // folder fails through the caught exception.
            standin.backend.BackendStandIn s = standin.backend.BackendStandIn.start(new File(UserTests.class.getClassLoader().getResource(folder).toURI()));
            // Setting this property points the app's requests at the new server.
            System.setProperty("douqiu.baseUrl", s.getBaseUrl());
            return s;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Lets answers arrive until cond holds; fails after 15 s (a loaded JVM at the end of a long run is slow). */
    public static void waitFor(java.util.function.BooleanSupplier cond) {
        // Three rounds of BackendRule.await make up the 15 s of the comment above. The method
        // returns as soon as one round sees cond hold.
        for (int i = 0; i < 3; i++) if (BackendRule.await(cond)) return;
        throw new AssertionError("condition not reached");
    }

    public static String toast() {
        // String.valueOf turns "no toast" into the text "null" instead of a null reference.
        return String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /** Runs delayed main-looper work of the next ms. */
    public static void later(long ms) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** All visible texts under v, joined by '|'. */
    public static String texts(View v) {
        StringBuilder b = new StringBuilder();
        collect(v, b);
        return b.toString();
    }

    private static void collect(View v, StringBuilder b) {
        if (v.getVisibility() != View.VISIBLE) return;
        // Empty texts are skipped, and every kept text is followed by '|': a name and a count give
        // "Tom|12|".
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) b.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), b);
    }

    public static String texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    public static void shot(Activity a, String name) {
        View root = a.getWindow().getDecorView();
        // Bitmap.createBitmap rejects zero sizes, so a view that has not been laid out is drawn
        // onto a 1×1 bitmap.
        Bitmap b = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        // The directory is relative to the working directory and is created when missing.
        File dir = new File("target/screenshots");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
