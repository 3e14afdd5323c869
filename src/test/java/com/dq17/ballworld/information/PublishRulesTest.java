/*
 * Opens the article composer through its route, types a title and content, taps publish, and
 * checks what the two pre-upload rules send and show. compose is the shared path. It navigates
 * with the application context so that InfoTests.started can read the launch, then settles so the
 * toast and any check request are in place before the assertions run.
 */
package com.dq17.ballworld.information;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yb.ballworld.information.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import testsupport.BackendRule;

/** Publishing an article: empty fields stop it at once; sensitive words found by the check stop it before upload. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PublishRulesTest {
    /**
     * Under this fixture root, the answer to the check request leads the composer to show the
     * sensitive-words toast.
     */
    @Rule
    public BackendRule backend = new BackendRule("backend/info/x");

    @Before
    public void reset() throws Exception {
        InfoTests.reset(0);
    }

    private Activity compose(String title, String content) throws Exception {
        ARouter.getInstance().build("/INFORMATION/PublishArticleActivity").navigation(RuntimeEnvironment.getApplication());
        Activity p = InfoTests.started();
        ((EditText) p.findViewById(R.id.etTitle)).setText(title);
        ((EditText) p.findViewById(R.id.etContent)).setText(content);
        p.findViewById(R.id.tvPublish).performClick();
        BackendRule.settle();
        return p;
    }

    @Test
    public void emptyTitleIsNotChecked() throws Exception {
        // A title of a single space counts as empty: the input-empty toast shows and no check
        // request is sent.
        compose(" ", "Both sides pressed high.");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.info_publish_input_empty), ShadowToast.getTextOfLatestToast());
        assertTrue(backend.requests("/qiutx-news/app/inspection/check").isEmpty());
    }

    @Test
    public void sensitiveWordsStopPublishing() throws Exception {
        Activity p = compose("Derby notes", "Both sides pressed high.");
        JSONObject o = new JSONObject(backend.requests("/qiutx-news/app/inspection/check").get(0).body);
        // The check body joins title and content with a newline, so "Derby notes" and "Both sides
        // pressed high." become one text, sent with from set to 2.
        assertEquals("Derby notes\nBoth sides pressed high.", o.getString("text"));
        assertEquals(2, o.getInt("from"));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.info_publish_sensitive), ShadowToast.getTextOfLatestToast());
        // No publish request is sent and the composer stays open, so the text can still be edited.
        assertTrue(backend.requests("/qiutx-news/app/news/publish").isEmpty());
        assertTrue(!p.isFinishing());
    }
}
