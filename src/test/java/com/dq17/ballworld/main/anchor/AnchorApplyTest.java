/*
 * Runs the anchor application flow as the Me tab would. The provider is fetched from its route,
 * bound to a bare activity as both context and lifecycle owner, then started. Starting it leads to
 * a result screen that must show the canned rejection texts, and the reapply button there must
 * open the web form. Setup signs in user 700 and clears the application info cached on the
 * process-wide helper, because that singleton outlives each test.
 */
package com.dq17.ballworld.main.anchor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import androidx.fragment.app.FragmentActivity;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dq17.ballworld.main.LiveKit;
import com.yb.ballworld.information.data.PersonalInfo;
import com.yb.ballworld.information.helper.AnchorApplyInfoHelper;
import com.yb.ballworld.main.R;
import com.yb.ballworld.routerApi.IAnchorApplyProvider;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import testsupport.BackendRule;

/** Apply to become an anchor: AnchorApplyProvider as the Me tab starts it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AnchorApplyTest {
    @Rule
    public BackendRule backend = new BackendRule("backend/live");

    @Before
    public void signedIn() throws Exception {
        LiveKit.logIn(700);
        // the helper is a process-wide singleton: forget what an earlier test learned about the user
        java.lang.reflect.Field f = AnchorApplyInfoHelper.class.getDeclaredField("anchorApplyInfo");
        f.setAccessible(true);
        // A fresh PersonalInfo replaces whatever an earlier test left, so the provider has to
        // fetch the application status again.
        f.set(AnchorApplyInfoHelper.getInstance(), new PersonalInfo());
    }

    @After
    public void out() {
        LiveKit.logOut();
    }

    @Test
    public void submittedApplicationShowsTheRejectionAndReapplyOpensTheForm() throws Exception {
        FragmentActivity me = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        IAnchorApplyProvider p = (IAnchorApplyProvider) ARouter.getInstance().build("/LIVE/AnchorApplyProvider").navigation();
        // init is overloaded for Context and LifecycleOwner; FragmentActivity is both, so each
        // cast picks one overload, and both run before start.
        p.init((android.content.Context) me);
        p.init((androidx.lifecycle.LifecycleOwner) me);
        p.start(me);
        // The provider loads the status before starting anything, so the test waits until a start
        // is recorded; peek leaves the record for startNext to consume.
        assertTrue(BackendRule.await(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        Activity result = LiveKit.startNext();
        assertTrue(BackendRule.await(() -> LiveKit.texts(result.getWindow().getDecorView()).contains("审核失败")));
        List<String> t = LiveKit.texts(result.getWindow().getDecorView());
        // The whole text list is the message, so a failure shows everything the screen displays.
        assertTrue(t.toString(), t.containsAll(Arrays.asList("失败原因：身份证模糊不清，请重新上传", "备注:请补充资料")));
        LiveKit.shot(result.getWindow().getDecorView(), "apply_result.png");
        result.findViewById(R.id.btnUpdate).performClick();
        Intent web = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(204, web.getIntExtra("KEY_WEB_JS_TYPE", 0));
        // The web screen gets its JS type and URL as extras, and the test pins both values.
        assertTrue(web.getStringExtra("KEY_WEB_URL").endsWith("/PendingAnchor"));
    }
}
