/*
 * Covers two community rules with the alternate recordings under backend/info/x. Both tests log in
 * and host CommunityHotFragmentNew. The first waits for the freeze check and then expects the
 * publish button to show a toast instead of starting an activity. The second walks the admin ban
 * flow on a post whose author is reported as already banned, and expects a ban-details dialog
 * where a ban request would otherwise go out.
 */
package com.dq17.ballworld.information;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dq17.ballworld.information.ui.community.view.CommunityHotFragmentNew;
import com.yb.ballworld.information.R;
import com.yb.ballworld.information.helper.PersonalInfoHelper;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testsupport.BackendRule;

/** Community rules on edge answers: a frozen user may not publish; an author already banned gets the ban's details. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CommunityRulesTest {
    /**
     * These recordings supply the frozen and already-banned answers the tests rely on.
     */
    @Rule
    public BackendRule backend = new BackendRule("backend/info/x");

    @Before
    public void reset() throws Exception {
        InfoTests.reset(0);
    }

    @Test
    public void frozenUserCannotOpenComposer() throws Exception {
        InfoTests.login(5);
        AppCompatActivity a = InfoTests.host(CommunityHotFragmentNew.newInstance());
        assertTrue(BackendRule.await(() -> !backend.requests("/qiutx-news/app/post/user/freeze").isEmpty()));
        // Settling after the freeze request lets its answer be applied, so the publish tap sees
        // the frozen state.
        BackendRule.settle();
        a.findViewById(R.id.iv_publish).performClick();
        assertTrue(ShadowToast.showedToast("用户已冻结"));
        // No activity may be started by the tap.
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void alreadyBannedAuthorShowsBanInsteadOfBanning() throws Exception {
        InfoTests.login(5);
        AppCompatActivity a = InfoTests.host(CommunityHotFragmentNew.newInstance());
        PersonalInfoHelper.getInstance().init(a);
        // The block icon is used only once it exists and is shown, after the feed has loaded and
        // the helper has been given the activity.
        assertTrue(BackendRule.await(() -> a.findViewById(R.id.ivShowBlock) != null && a.findViewById(R.id.ivShowBlock).isShown()));
        a.findViewById(R.id.ivShowBlock).performClick();
        // Choosing block opens a confirm dialog; confirming asks the banned/popup path before any
        // ban is made.
        InfoTests.popup().getContentView().findViewById(R.id.tvBlock).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.tvSure).performClick();
        assertTrue(BackendRule.await(() -> !backend.requests("/qiutx-news/app/post/banned/popup").isEmpty()));
        BackendRule.settle();
        // Among all shown dialogs, the one holding tvLeftTime is the ban-details tip; it must name
        // @Ed and a remaining time containing 天.
        Dialog tip = ShadowDialog.getShownDialogs().stream().filter(x -> x.findViewById(R.id.tvLeftTime) != null).findFirst().get();
        assertTrue(InfoTests.texts(tip.getWindow().getDecorView()).contains("@Ed"));
        assertTrue(((TextView) tip.findViewById(R.id.tvLeftTime)).getText().toString().contains("天"));
        // An author who is already banned gets no new ban request.
        assertTrue(backend.requests("/qiutx-news/app/post/banned").isEmpty());
    }
}
