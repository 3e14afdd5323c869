/*
 * Shared helpers of the score tests. defaults resets process-wide state so that tests start alike:
 * the login, the config values, the MatchHomeDataManager singleton (through reflection) and
 * FootballDataManager. host and scoreTab put fragments into a bare FragmentActivity and let the
 * backend settle. find, texts, row and matchIds read back what was shown, and serve and
 * failingBackend change what the app gets as answers. screenshot writes PNG files under
 * target/screenshots.
 */
package com.dq17.ballworld.score;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dq17.ballworld.score.ui.home.ui.MatchHomeFragment;
import com.google.gson.Gson;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.score.data.MatchScheduleScoreBean;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import testsupport.BackendRule;

/** Test support of the score tests: hosts the score tab, finds child fragments, lists shown texts, saves a screenshot. */
public final class ScoreTestSupport {
    /**
     * Only static helpers, so no instances.
     */
    private ScoreTestSupport() {
    }

    /** For @Before: logged out, every menu switch shown, a fresh score-home state (statics other tests may have filled). */
    public static void defaults() throws Exception {
        LoginManager.logout();
        // Passing null clears the config values; the javadoc above says every menu switch then
        // shows.
        com.yb.ballworld.config.BaseConfig.setValues(null);
        // Sets the private static field instance to null, which drops the singleton an earlier
        // test filled; this breaks if the field is renamed.
        java.lang.reflect.Field f = com.dq17.ballworld.score.ui.match.manager.MatchHomeDataManager.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
        // Clears the football data manager's state from earlier tests as well.
        com.dq17.ballworld.score.ui.match.manager.FootballDataManager.getInstance().onDestroy();
    }

    public static FragmentActivity host(Fragment f) {
        // setup() takes the activity through create, start and resume, so the fragment added next
        // attaches to a live activity.
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the fragment at once, so its view exists before settle runs the queued
        // work and answers.
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        BackendRule.settle();
        return a;
    }

    /** The score tab as MainNewActivity creates it (route /SCORE/MatchHomeFragment), hosted and settled. */
    public static MatchHomeFragment scoreTab() {
        // For a fragment route, navigation() returns a new fragment instance; the cast fails if
        // the route yields another class.
        MatchHomeFragment f = (MatchHomeFragment) ARouter.getInstance().build("/SCORE/MatchHomeFragment").navigation();
        host(f);
        return f;
    }

    /** The first fragment of this class below f (depth first). */
    public static <T extends Fragment> T find(Fragment f, Class<T> c) {
        // Depth first over the child fragment managers: each child is checked before its own
        // children, and the first match in getFragments order wins; null when none matches.
        FragmentManager fm = f.getChildFragmentManager();
        for (Fragment child : fm.getFragments()) {
            if (c.isInstance(child)) return c.cast(child);
            T t = find(child, c);
            if (t != null) return t;
        }
        return null;
    }

    /** Loads the saved score settings into memory the way the app does at start (InitDataManager.loadBallSettings). */
    public static void startupSettings() throws Exception {
        // InitDataManager's constructor and loadBallSettings are not public, so both are opened by
        // reflection; a renamed method fails with NoSuchMethodException.
        java.lang.reflect.Constructor<com.pelrorex.douqiu.xmsport.service.InitDataManager> c = com.pelrorex.douqiu.xmsport.service.InitDataManager.class.getDeclaredConstructor();
        c.setAccessible(true);
        java.lang.reflect.Method m = com.pelrorex.douqiu.xmsport.service.InitDataManager.class.getDeclaredMethod("loadBallSettings");
        m.setAccessible(true);
        // A fresh instance runs the load, so the settings are read from storage as they are saved
        // at that moment.
        m.invoke(c.newInstance());
    }

    public static void login() {
        // Signs in a fixed user (uid 88, token t88), built by parsing UserInfo from JSON.
        LoginManager.setUserInfo(new Gson().fromJson("{\"uid\":88,\"userName\":\"u88\",\"token\":\"t88\"}", UserInfo.class));
    }

    /** Match ids of the match rows in a list's data. */
    public static List<Integer> matchIds(List<MultiItemEntity> data) {
        List<Integer> ids = new ArrayList<>();
        // Keeps list order and skips entries that are not MatchScheduleScoreBean, such as section
        // rows.
        for (MultiItemEntity e : data) if (e instanceof MatchScheduleScoreBean) ids.add(((MatchScheduleScoreBean) e).match.matchId);
        return ids;
    }

    /** Texts of the visible TextViews under v, in tree order. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // A null view gives an empty list instead of throwing.
        if (v != null) collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // A view that is not VISIBLE hides its whole subtree, so the walk stops there; TextViews
        // with empty text are left out.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    /** Points the app at a second stand-in serving backend/score-lists/fail (answers with error codes); stop it after use. */
    public static standin.backend.BackendStandIn failingBackend() throws Exception {
        // Starts a second server over the fail folder of the test resources.
        standin.backend.BackendStandIn s = standin.backend.BackendStandIn.start(new File(ScoreTestSupport.class.getClassLoader().getResource("backend/score-lists/fail").toURI()));
        // Points the app at the second server through the douqiu.baseUrl system property; the
        // caller must stop the server when done.
        System.setProperty("douqiu.baseUrl", s.getBaseUrl());
        return s;
    }

    /** Writes a data file of the served folder at run time (for answers that depend on today); closing puts the old file back. */
    public static AutoCloseable serve(String folder, String path, String json) throws Exception {
        // Finds the file under the classpath copy of the folder, so the change is seen by the
        // server reading that folder.
        java.nio.file.Path f = new File(new File(ScoreTestSupport.class.getClassLoader().getResource(folder).toURI()), path).toPath();
        // The old bytes are read before writing, so the returned closer can put them back; use it
        // in try-with-resources. For example, serve("backend/score-detail/football",
        // "qiutx-score/v5/match/match.json", json) changes that answer only inside the try.
        byte[] old = java.nio.file.Files.readAllBytes(f);
        java.nio.file.Files.write(f, json.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        return () -> java.nio.file.Files.write(f, old);
    }

    /** The row view of the recycler showing this text, or null. */
    public static View row(androidx.recyclerview.widget.RecyclerView rv, String text) {
        // Only children the recycler has attached are searched, so rows scrolled off screen give
        // null.
        for (int i = 0; i < rv.getChildCount(); i++) if (texts(rv.getChildAt(i)).contains(text)) return rv.getChildAt(i);
        return null;
    }

    public static void screenshot(View root, String name) throws Exception {
        // Math.max(1, ...) keeps createBitmap from throwing on a view not yet laid out, whose
        // width or height is 0.
        Bitmap b = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        File dir = new File("target/screenshots");
        dir.mkdirs();
        // The name is used as given, so the caller adds the .png extension.
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
