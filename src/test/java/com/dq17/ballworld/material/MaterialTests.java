/*
 * Static helpers for Robolectric tests of the material screens. They log in a fixed user, host
 * fragments or start activities, turn the intents the app asked to start into running activities,
 * tap views and dialog buttons, read visible texts and save PNG screenshots. Every host or start
 * ends with BackendRule.settle(), so first loads have been answered before a test asserts.
 * started(), startedName() and next() all consume one shared queue of recorded starts, so each
 * start can be read only once. Call clearStarts() in setUp so starts from an earlier test are not
 * picked up.
 */
package com.dq17.ballworld.material;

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
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import testsupport.BackendRule;

/** Test support of the material part: login, hosts, taps, visible texts and screenshots. */
public final class MaterialTests {
    private MaterialTests() {
    }

    /** Forgets the activity starts of earlier tests. */
    public static void clearStarts() {
        // Empties the application shadow's queue of recorded startActivity intents, so the next
        // started() sees only starts made after this call.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    public static void login() {
        // Gson fills UserInfo from a fixed JSON user (uid 7, token "tk"), which becomes the
        // logged-in user. Tests that need another uid install their own UserInfo after this call.
        LoginManager.setUserInfo(new Gson().fromJson("{\"uid\":7,\"nickName\":\"Tom\",\"token\":\"tk\"}", UserInfo.class));
    }

    public static FragmentActivity host(Fragment f) {
        // setup() drives the bare activity through create, start and resume, so it has a window
        // and a content frame before the fragment is added.
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the fragment at once rather than posting it, so its view exists when host
        // returns.
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        BackendRule.settle();
        return a;
    }

    public static <T extends Activity> T start(Class<T> c, Intent i) {
        // A null intent is replaced by an explicit intent for c. A given intent is passed
        // unchanged, so its extras reach the activity.
        T a = Robolectric.buildActivity(c, i == null ? new Intent(RuntimeEnvironment.getApplication(), c) : i).setup().get();
        BackendRule.settle();
        return a;
    }

    /** The intent the app asked to start last (consumed), or null. */
    public static Intent started() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Starts the activity the app asked to start last (consumed). */
    @SuppressWarnings("unchecked")
    public static Activity next() {
        Intent i = started();
        // An implicit intent has no component to load, so it fails the same way as no start at
        // all.
        if (i == null || i.getComponent() == null) throw new AssertionError("nothing started");
        try {
            // Loads the class named by the intent's component and starts it with that same intent,
            // so route extras such as params arrive.
            return start((Class<Activity>) Class.forName(i.getComponent().getClassName()), i);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Serves another folder of test resources until stopped (the BackendRule's after() clears the setting). */
    public static standin.backend.BackendStandIn serve(String folder) {
        try {
            // Resolves the folder on the test classpath. If the folder is missing, the lookup
            // throws, and the catch turns that into an AssertionError.
            standin.backend.BackendStandIn s = standin.backend.BackendStandIn.start(new File(MaterialTests.class.getClassLoader().getResource(folder).toURI()));
            // The app reads its base URL from this property, so requests made after this call go
            // to the new server and not to the rule's backend.
            System.setProperty("douqiu.baseUrl", s.getBaseUrl());
            return s;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    public static String dialogText(int id) {
        // The id must name a TextView inside the latest dialog. Otherwise the cast or the null
        // view makes this throw.
        return ((TextView) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    /** Taps the view id of the latest dialog. */
    public static void dialogTap(int id) {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // A dialog that an earlier step closed is rejected as well, so a tap never lands on a
        // dismissed dialog.
        if (d == null || !d.isShowing()) throw new AssertionError("no dialog showing");
        click(d.findViewById(id));
    }

    /** The simple class name of the activity the app asked to start last (consumed), or null. */
    public static String startedName() {
        Intent i = started();
        // The greedy pattern removes everything up to the last dot, so "a.b.FooActivity" becomes
        // "FooActivity".
        return i == null || i.getComponent() == null ? null : i.getComponent().getClassName().replaceAll(".*\\.", "");
    }

    /** Taps v past the app's double-tap guards (wall-clock statics, cleared here). */
    public static void click(View v) {
        // Moves the shadowed system clock 1100 ms forward, so two clicks in a row are more than a
        // second apart for time-based guards.
        ShadowSystemClock.advanceBy(Duration.ofMillis(1100));
        // Resets the listener's static last click time by reflection. The field name must match
        // that class exactly.
        org.robolectric.util.ReflectionHelpers.setStaticField(com.yb.ballworld.common.utils.OnMultiClickListener.class, "lastClickTime", 0L);
        v.performClick();
        // Runs the work the click posted to the main looper, so dialogs, starts and state changes
        // are done before click returns.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** The visible view under root showing exactly this text; fails when none. */
    public static View find(View root, String text) {
        View v = findText(root, text);
        if (v == null) throw new AssertionError("no view shows " + text + ": " + texts(root));
        return v;
    }

    /** Taps the visible view under root that shows this text, or its nearest clickable parent (a list row). */
    public static void tap(View root, String text) {
        View v = find(root, text);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        click(v);
    }

    private static View findText(View v, String text) {
        // A view that is not VISIBLE cuts off its whole subtree, so texts inside hidden containers
        // are never found.
        if (v.getVisibility() != View.VISIBLE) return null;
        // contentEquals needs the whole text to match, so "50" does not match "500".
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        // Depth-first in child order: the first match found wins, even if later views show the
        // same text.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = findText(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    public static String text(Activity a, int id) {
        // The id must name a TextView in the activity, or this throws.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** All visible texts under v, joined by '|'. */
    public static String texts(View v) {
        StringBuilder b = new StringBuilder();
        collect(v, b);
        return b.toString();
    }

    public static String texts(Activity a) {
        // Uses the decor view, so title bars and other views outside the content frame are
        // included.
        return texts(a.getWindow().getDecorView());
    }

    private static void collect(View v, StringBuilder b) {
        // Hidden subtrees are skipped here, just as in findText.
        if (v.getVisibility() != View.VISIBLE) return;
        // Empty texts are skipped and every other text is followed by '|'. Two texts give "A|B|",
        // and no texts give "".
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) b.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), b);
    }

    public static void shot(Activity a, String name) {
        View root = a.getWindow().getDecorView();
        // Each side is clamped to at least 1, because creating a bitmap with a zero side throws
        // when the decor has not been laid out.
        Bitmap b = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        // The path is relative to the working directory of the test run.
        File dir = new File("target/screenshots");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // A file with the same name is overwritten. PNG is lossless, so the quality value has
            // no effect.
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
