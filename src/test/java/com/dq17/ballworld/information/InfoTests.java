/*
 * Gives the information tests a shared harness. host puts a fragment into a freshly resumed
 * activity, and started builds whatever screen the code under test launched. reset and login put
 * the shared user, the menu config and a helper singleton back into a known state. find and texts
 * read a view tree by its text, so tests assert on what is shown rather than on ids. shot lays a
 * tree out at full-screen size and saves it as a PNG. Every test calls reset from its @Before
 * method, so state left by one test does not leak into the next.
 */
package com.dq17.ballworld.information;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import com.yb.ballworld.information.helper.PersonalInfoHelper;

import testsupport.BackendRule;

/** Shared bits of the information tests: a plain host for fragments, view-tree texts, a screenshot. */
public final class InfoTests {
    private InfoTests() {
    }

    public static AppCompatActivity host(Fragment f) {
        // setup() takes the activity through create, start and resume, so the fragment added below
        // runs its whole lifecycle right away.
        AppCompatActivity a = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow, unlike commit, makes the fragment's view exist when this line returns. Idling
        // the main looper afterwards runs the work the fragment posted while starting.
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        return a;
    }

    /** The next screen the app started (ARouter or an intent), created and resumed. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T started() throws Exception {
        // Each call consumes one recorded intent. If nothing was started since the last read, the
        // shadow returns null and the next line throws a NullPointerException.
        Intent i = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        T a = Robolectric.buildActivity((Class<T>) Class.forName(i.getComponent().getClassName()), i).setup().get();
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        return a;
    }

    /** Clears what other tests leave behind: the user (then logs uid in when > 0), the menu config, the community admin cache. */
    public static void reset(long uid) throws Exception {
        com.yb.ballworld.common.manager.LoginManager.logout();
        // A uid of 0 or less leaves the user logged out, which is what every @Before method
        // passes.
        if (uid > 0) login(uid);
        com.yb.ballworld.config.BaseConfig.setValues(null);
        // The helper's no-argument constructor is opened by reflection, and its instance lives in
        // the static field personalInfoHelper. Replacing that field with a new instance drops
        // whatever earlier tests left in it.
        java.lang.reflect.Constructor<PersonalInfoHelper> c = PersonalInfoHelper.class.getDeclaredConstructor();
        c.setAccessible(true);
        java.lang.reflect.Field f = PersonalInfoHelper.class.getDeclaredField("personalInfoHelper");
        f.setAccessible(true);
        f.set(null, c.newInstance());
    }

    /** Logs user uid in (LoginManager keeps it until logout). */
    public static void login(long uid) {
        com.yb.ballworld.baselib.data.UserInfo u = new com.yb.ballworld.baselib.data.UserInfo();
        u.setUid(uid);
        // The token is "t" followed by the uid, so login(5) stores the token "t5".
        u.setToken("t" + uid);
        com.yb.ballworld.common.manager.LoginManager.setUserInfo(u);
    }

    /**
     * Returns the most recent popup window the application shadow recorded, or null if none was
     * shown.
     */
    public static android.widget.PopupWindow popup() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The first view under v showing exactly this text, or null. */
    public static View find(View v, String text) {
        // Matches the whole text exactly, so "Goal clip" does not match a view showing "Goal clip
        // 2". The walk is depth first in child order and, unlike texts, it also searches inside
        // hidden views.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    /** The texts of the visible TextViews under v, in tree order. */
    public static List<String> texts(View v) {
        // Fills the list through collect, so the order is a pre-order walk of the tree.
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // A view that is not VISIBLE ends the walk for its whole subtree, so texts inside a GONE
        // container never appear, even if their own visibility is VISIBLE.
        if (v.getVisibility() != View.VISIBLE) return;
        // Empty texts are skipped, so blank labels do not pad the list that tests search.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    public static void shot(View root, String name) throws Exception {
        // Lays the tree out again at a fixed 1080 by 1920. This changes the sizes that later
        // assertions see: after a shot, rows that fell below the smaller default window are laid
        // out as well.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap b = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        // The path is relative to the working directory, and a second shot with the same name
        // overwrites the first.
        File dir = new File("target/screenshots");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
