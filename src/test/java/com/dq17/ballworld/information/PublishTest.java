/*
 * Follows two publishing flows end to end against the "backend/info" fixtures. The first goes from
 * the hot tab's publish popup to the article composer and publishes. It then reuses the same popup
 * to open the audit list. The second picks a video file and publishes it after a part upload and a
 * completing call, then opens the community composer route. Each screen is read with
 * InfoTests.started, and publishing counts as done once the composer is finishing.
 */
package com.dq17.ballworld.information;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dq17.ballworld.information.ui.home.view.InfoHotListFragment;
import com.yb.ballworld.information.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import testsupport.BackendRule;

/** An editor publishes an article from the hot tab's publish menu and sees it in audit. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PublishTest {
    @Rule
    public BackendRule backend = new BackendRule("backend/info");

    @Before
    public void reset() throws Exception {
        InfoTests.reset(0);
    }

    @Test
    public void editorPublishesArticleThenSeesAudit() throws Exception {
        InfoTests.login(5);
        AppCompatActivity host = InfoTests.host(InfoHotListFragment.newInstance("1", 2, "", "", ""));
        // Waits for the community info request and lets it settle before the publish button is
        // tapped.
        assertTrue(BackendRule.await(() -> !backend.requests("/qiutx-news/app/personal/community/info").isEmpty()));
        BackendRule.settle();
        host.findViewById(R.id.iv_publish).performClick();
        BackendRule.settle();
        // The popup comes from the application shadow and stays in use after the article composer
        // has closed.
        PopupWindow pop = InfoTests.popup();
        pop.getContentView().findViewById(R.id.rl_publish_article).performClick();
        Activity p = InfoTests.started();
        ((EditText) p.findViewById(R.id.etTitle)).setText("Derby notes");
        ((EditText) p.findViewById(R.id.etContent)).setText("Both sides pressed high.");
        p.findViewById(R.id.tvPublish).performClick();
        assertTrue(BackendRule.await(p::isFinishing));
        String body = backend.requests("/qiutx-news/app/news/publish").get(0).body;
        // The publish body names the title and sets mediaType 0 for an article.
        assertTrue(body, body.contains("\"title\":\"Derby notes\"") && body.contains("\"mediaType\":0"));
        // The same popup's other entry opens the audit screen.
        pop.getContentView().findViewById(R.id.rl_publish_no_check).performClick();
        Activity audit = InfoTests.started();
        assertTrue(BackendRule.await(() -> InfoTests.texts(audit.getWindow().getDecorView()).contains("Refused clip")));
        InfoTests.shot(audit.getWindow().getDecorView(), "audit");
        List<String> t = InfoTests.texts(audit.getWindow().getDecorView());
        // The audit list shows both the refused clip and the notes entry from the fixture.
        assertTrue(t.contains("My derby notes"));
    }

    @Test
    public void videoUploadedInPartsThenPostComposerOpens() throws Exception {
        InfoTests.login(5);
        ARouter.getInstance().build("/INFORMATION/PublishVideoActivity").navigation(RuntimeEnvironment.getApplication());
        Activity p = InfoTests.started();
        // Four bytes are enough for the picker result. The file sits in the composer's cache
        // directory.
        File clip = new File(p.getCacheDir(), "clip.mp4");
        Files.write(clip.toPath(), new byte[]{1, 2, 3, 4});
        p.findViewById(R.id.tvVideo).performClick();
        // The video button starts a picker for a result.
        Intent pick = Shadows.shadowOf(p).getNextStartedActivityForResult().intent;
        // The shadow hands the file's uri back as a successful result, as if the user had chosen
        // it.
        Shadows.shadowOf(p).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(clip)));
        ((EditText) p.findViewById(R.id.etTitle)).setText("Goal clip");
        p.findViewById(R.id.tvPublish).performClick();
        assertTrue(BackendRule.await(p::isFinishing));
        // The part upload body names up1, and the completing call names e1; both values come from
        // the fixture answers.
        assertTrue(backend.requests("/qiutx-news/app/upload/part").get(0).body.contains("up1"));
        assertTrue(backend.requests("/qiutx-news/app/upload/complete").get(0).body.contains("e1"));
        String body = backend.requests("/qiutx-news/app/news/publish").get(0).body;
        // The publish body carries the url for up1 and sets mediaType 1 for a video.
        assertTrue(body, body.contains("\"videoUrl\":\"http://v.invalid/up1.mp4\"") && body.contains("\"mediaType\":1"));
        ARouter.getInstance().build("/INFORMATION/CommunityNewActivity").withLong("circleId", 31).navigation(RuntimeEnvironment.getApplication());
        // This consumes the community screen's own intent; the composer that screen then starts is
        // the next intent.
        InfoTests.started();
        Intent composer = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(composer.getComponent().getClassName().endsWith("AnchorPublishActivity"));
        // The circle id 31 passes unchanged from the route to the composer.
        assertEquals(31L, composer.getLongExtra("circleId", 0));
    }
}
