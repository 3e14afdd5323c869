/*
 * Runs the app from start to finish under Robolectric against a local BackendStandIn server.
 * startBackend serves a data folder and publishes its base URL in the douqiu.baseUrl system
 * property before any activity exists. launch resolves the launcher activity and runs twelve
 * settle rounds, each of which either accepts the agreement dialog or moves on to the next
 * activity the current one started, so the last screen is wherever that chain ends. The final
 * decor view is printed by dump and drawn to a PNG by save. stopBackend then prints the errors the
 * app logged and shuts the server.
 */
package com.pelrorex.douqiu;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.time.Duration;
import java.io.FileOutputStream;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.android.controller.ActivityController;
import standin.backend.BackendStandIn;

/**
 * The start command (README): mvn test -Dtest=LaunchApp
 * Serves the data folder data/backend (or -Dbackend.data=DIR) from the backend stand-in, points the app at it,
 * starts the launcher activity the package manager names, follows the screens it opens, prints the view tree
 * and saves target/screenshots/launch.png. Not a test: its name matches no Surefire include.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {
    /**
     * Created fresh in startBackend for each run and stopped in stopBackend; launch reads its
     * recorded requests at the end.
     */
    private BackendStandIn backend;

    @Before
    public void startBackend() throws Exception {
        // The default path is relative to the working directory and points one level above it;
        // -Dbackend.data replaces it.
        File data = new File(System.getProperty("backend.data", "../data/backend"));
        backend = BackendStandIn.start(data);
        // Set before launch builds any activity, so the app already sees this server's URL when it
        // starts; stopBackend clears it again so it does not leak into later runs in the same JVM.
        System.setProperty("douqiu.baseUrl", backend.getBaseUrl());
        System.out.println("[app] backend stand-in " + backend.getBaseUrl() + " serving " + data.getCanonicalPath());
    }

    @After
    public void stopBackend() {
        // Only entries at Log.ERROR or above are printed, and the throwable is appended only when
        // one was logged with the message.
        for (ShadowLog.LogItem l : ShadowLog.getLogs()) { // errors the app only logged
            if (l.type >= Log.ERROR) System.out.println("[app] E/" + l.tag + ": " + l.msg + (l.throwable == null ? "" : " " + l.throwable));
        }
        System.clearProperty("douqiu.baseUrl");
        backend.stop();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void launch() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // Asks the package manager for this package's MAIN/LAUNCHER activities; only the first
        // match is used, and found.get(0) throws IndexOutOfBoundsException when the list is empty.
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        System.out.println("[app] application=" + app.getClass().getName() + " launcher activities=" + found.size());
        String name = found.get(0).activityInfo.name;
        Class<? extends Activity> cls;
        try {
            // The cast is unchecked: Class.forName only proves the class exists, not that it
            // extends Activity.
            cls = (Class<? extends Activity>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new AssertionError("the launcher activity " + name + " is not in the build yet (see README, left out)", e);
        }
        // setup() runs create, start, post-create, resume and visible, so the first screen is laid
        // out and its posted work is queued before the loop begins.
        Activity a = Robolectric.buildActivity(cls, new Intent(main).setClassName(app, name)).setup().get();
        // follow the screens the app opens by itself (splash -> guide/main), letting the backend answer and the
        // countdown run; agree to the first-run dialog as a new user does (tick the agreement row, then confirm)
        for (int i = 0; i < 12; i++) {
            settle();
            Dialog d = ShadowDialog.getLatestDialog();
            // The agreement dialog is recognised by containing an rbReadParent view, not by its
            // class; continue skips the started-activity check so the next round settles first.
            if (d != null && d.isShowing() && d.findViewById(R.id.rbReadParent) != null) {
                System.out.println("[app] agreeing in " + d.getClass().getSimpleName());
                d.findViewById(R.id.rbReadParent).performClick();
                d.findViewById(R.id.tv_title_publish_sure).performClick();
                continue;
            }
            // getNextStartedActivity removes the intent it returns, so each started screen is
            // followed only once; implicit intents without a component are skipped.
            Intent next = Shadows.shadowOf(a).getNextStartedActivity();
            if (next == null || next.getComponent() == null) continue;
            System.out.println("[app] " + a.getClass().getSimpleName() + " opened " + next.getComponent().getClassName());
            ActivityController<? extends Activity> c = Robolectric.buildActivity(
                    (Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next);
            // The previous activity is neither finished nor destroyed; a just points at the newest
            // one, whose started intents are checked in the next round.
            a = c.setup().get();
        }
        // One more second so the last screen has finished layout before its size is printed and it
        // is drawn.
        settle();
        View root = a.getWindow().getDecorView();
        System.out.println("[app] showing " + a.getClass().getName() + " root=" + root.getWidth() + "x" + root.getHeight());
        dump(root, "  ");
        File png = save(root, "launch.png");
        System.out.println("[app] screenshot " + png.getAbsolutePath());
        System.out.println("[app] requests the app sent: " + backend.getRequests().size());
        for (BackendStandIn.Recorded r : backend.getRequests()) System.out.println("[app]   " + r);
    }

    /** lets io threads answer and the main looper's clock run on by one second */
    private static void settle() throws InterruptedException {
        // Ten rounds of a 50 ms real sleep plus 100 ms of looper time give background threads
        // about half a second to answer, while the main looper clock advances exactly 1000 ms and
        // runs any delayed messages due in that span.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** the views on screen (off-screen pager pages and empty views left out) */
    static void dump(View v, String indent) {
        // A view that is not shown or has no visible rect is skipped together with all its
        // children, which prunes off-screen pager pages.
        if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) return;
        String text = v instanceof TextView ? " text='" + ((TextView) v).getText() + "'" : "";
        String id = "";
        try {
            // getResourceEntryName throws for ids that are not resources, such as generated ones;
            // the id is then left out of the line.
            if (v.getId() != View.NO_ID) id = " id=" + v.getResources().getResourceEntryName(v.getId());
        } catch (Exception ignored) {
        }
        System.out.println("[app]" + indent + v.getClass().getSimpleName() + id + text + " " + v.getWidth() + "x" + v.getHeight());
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }

    static File save(View root, String name) throws Exception {
        // Math.max(1, ...) is needed because createBitmap rejects a zero width or height, which a
        // root that was never laid out has; such a root gives a 1x1 image.
        Bitmap b = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        File dir = new File("target/screenshots");
        // The mkdirs result is ignored: an existing directory is fine, and a real failure surfaces
        // when FileOutputStream throws.
        dir.mkdirs();
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            // The quality argument has no effect for PNG, which is lossless.
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }
}
