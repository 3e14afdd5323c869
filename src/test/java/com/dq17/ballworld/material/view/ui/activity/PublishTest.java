/*
 * Drives the publish flow from the match select through the publish page for match 11: pick the
 * odds, type a title and content, choose a price, publish, then read the JSON body that the
 * backend recorded. It also covers the refusals shown in a dialog, free publishing after a
 * confirmation, and the odds widget on its own. Pages are opened from bare activities, and next()
 * follows each recorded start.
 */
package com.dq17.ballworld.material.view.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dq17.ballworld.material.MaterialTests;
import com.dq17.ballworld.material.model.entity.MaterialMatchSelectParams;
import com.dq17.ballworld.material.model.entity.MaterialOddViewModel;
import com.dq17.ballworld.material.model.entity.MaterialPublishMatch;
import com.dq17.ballworld.material.model.entity.MaterialPublishParams;
import com.dq17.ballworld.material.view.widget.MaterialOddView;
import com.yb.ballworld.information.R;
import com.yb.ballworld.utils.ClickQuitUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import testsupport.BackendRule;

/** An expert picks a match from the tab's publish entry, sets a pick, text and price, and publishes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PublishTest {
    @Rule public BackendRule backend = new BackendRule("backend/material");

    @Before
    public void setUp() {
        MaterialTests.login();
        MaterialTests.clearStarts();
    }

    private static void publish(Activity a) {
        // Zeroes a second static click guard by reflection before click() runs, so a second
        // publish in the same test is not taken as a double tap.
        ReflectionHelpers.setStaticField(ClickQuitUtil.class, "lastClickTime", 0L);
        MaterialTests.click(a.findViewById(R.id.tv_publish));
    }

    /** The publish page for match 11, as the match select opens it, with the pick "胜 1.8" made. */
    private static Activity openWithThePickOfMatch11() {
        // A bare activity plays the caller. setFromMatchSelect(true) opens the page as the match
        // select would.
        FragmentActivity select = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MaterialPublishActivityNew.start(select, new MaterialPublishParams().setMatch(new MaterialPublishMatch().setMatchId("11").setSportId("1")).setFromMatchSelect(true));
        Activity a = MaterialTests.next();
        // Waits until the odds of the match are shown before tapping one.
        assertTrue(BackendRule.await(() -> MaterialTests.texts(a).contains("胜 1.8")));
        MaterialTests.tap(a.getWindow().getDecorView(), "胜 1.8");
        return a;
    }

    private void assertPublishedFree() {
        assertTrue(BackendRule.await(() -> !backend.requests("/qiutx-news/app/prophecy/2c1/publish").isEmpty()));
        String body = backend.requests("/qiutx-news/app/prophecy/2c1/publish").get(0).body;
        // Price and payType are sent as JSON strings, so "0" and not 0 is expected for a free tip.
        assertTrue(body, body.contains("\"price\":\"0\"") && body.contains("\"payType\":\"0\""));
    }

    @Test
    public void picksMatchOddsAndPriceThenPublishes() {
        FragmentActivity tab = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MaterialMatchSelectParams p = new MaterialMatchSelectParams();
        // The publish flag opens the match select for publishing, and its button then leads to the
        // publish page.
        p.setPublish(true);
        MaterialMatchSelectActivity.start(tab, p);
        Activity select = MaterialTests.next();
        // the author state (1) turns selection on by itself; two matches are offered
        assertTrue(BackendRule.await(() -> MaterialTests.texts(select).contains("皇马")));
        RecyclerView list = select.findViewById(R.id.recycler_view);
        // a match row shows its league and kick-off time
        assertEquals("英超", ((TextView) list.getChildAt(0).findViewById(R.id.hisfrMatchNameTv)).getText().toString());
        assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.hisfrLvModeTv)).getText().length() > 0);
        // A nonzero height shows that the selection mark was laid out, so tapping it reaches the
        // row.
        assertTrue(list.getChildAt(0).findViewById(R.id.iv_selected).getHeight() > 0);
        MaterialTests.click(list.getChildAt(0).findViewById(R.id.iv_selected));
        MaterialTests.shot(select, "material_match_select");
        MaterialTests.click(select.findViewById(R.id.btPublish));
        Activity a = MaterialTests.next();
        assertTrue(BackendRule.await(() -> MaterialTests.texts(a).contains("胜 1.8")));
        // publishing without a pick is refused
        publish(a);
        assertEquals(a.getString(R.string.mtl_publish_toast_choice_play), MaterialTests.dialogText(R.id.tvContent));
        MaterialTests.tap(a.getWindow().getDecorView(), "胜 1.8");
        ((EditText) a.findViewById(R.id.et_input_title)).setText("阿森纳主场必拿三分稳了");
        ((EditText) a.findViewById(R.id.et_input_content)).setText("阿森纳近十场主场九胜一平，切尔西客场三连败且主力后卫伤停，看好主胜。");
        // The search for "50" is limited to the price selector, so the same text elsewhere cannot
        // be tapped by mistake.
        MaterialTests.tap(a.findViewById(R.id.selector_price), "50");
        MaterialTests.shot(a, "material_publish");
        publish(a);
        assertTrue(BackendRule.await(() -> !backend.requests("/qiutx-news/app/prophecy/2c1/publish").isEmpty()));
        String body = backend.requests("/qiutx-news/app/prophecy/2c1/publish").get(0).body;
        // The chosen values come back in the body: match 11, pick "胜" at 1.8, price "50" with
        // payType "2", and playType "2".
        assertTrue(body, body.contains("\"matchId\":\"11\"") && body.contains("\"predictionResult\":\"胜\"") && body.contains("\"odds\":\"1.8\"")
                && body.contains("\"price\":\"50\"") && body.contains("\"payType\":\"2\"") && body.contains("\"playType\":\"2\""));
        // the success page opens with the id the backend gave
        assertTrue(BackendRule.await(() -> org.robolectric.Shadows.shadowOf(a.getApplication()).peekNextStartedActivity() != null));
        Activity done = MaterialTests.next();
        // 901 is the id from the backend's publish answer, passed on as the MTL_ID extra.
        assertEquals("901", done.getIntent().getStringExtra("MTL_ID"));
        assertEquals(done.getString(R.string.mtl_publish_success), MaterialTests.text(done, R.id.title_bar_title));
        // its second button opens the published material
        MaterialTests.tap(done.getWindow().getDecorView(), done.getString(R.string.mtl_publish_success_scan));
        assertEquals("MaterialDetailActivity", MaterialTests.startedName());
    }

    @Test
    public void shortTitleIsRefusedAndNoPriceGoesOutFree() {
        Activity a = openWithThePickOfMatch11();
        ((EditText) a.findViewById(R.id.et_input_title)).setText("阿森纳必胜");
        ((EditText) a.findViewById(R.id.et_input_content)).setText("阿森纳近十场主场九胜一平，切尔西客场三连败且主力后卫伤停，看好主胜。");
        publish(a);
        // A title this short is refused with its own dialog message before any request goes out.
        assertEquals(a.getString(R.string.mtl_publish_toast_title_short), MaterialTests.dialogText(R.id.tvContent));
        ((EditText) a.findViewById(R.id.et_input_title)).setText("阿森纳主场必拿三分稳了");
        // no price chosen: after a confirmation it is published free
        publish(a);
        // With no price chosen, publishing asks for a confirmation first; tvSure sends it out
        // free.
        MaterialTests.dialogTap(R.id.tvSure);
        assertPublishedFree();
    }

    @Test
    public void aPriceClearedBySwitchingThePriceModeIsNotSent() {
        Activity a = openWithThePickOfMatch11();
        ((EditText) a.findViewById(R.id.et_input_title)).setText("阿森纳主场必拿三分稳了");
        ((EditText) a.findViewById(R.id.et_input_content)).setText("阿森纳近十场主场九胜一平，切尔西客场三连败且主力后卫伤停，看好主胜。");
        MaterialTests.tap(a.findViewById(R.id.selector_price), "50");
        // switching the price mode away and back clears the chosen price
        MaterialTests.click(a.findViewById(R.id.tvBzf));
        MaterialTests.click(a.findViewById(R.id.tvQz));
        publish(a);
        MaterialTests.dialogTap(R.id.tvSure);
        assertPublishedFree();
    }

    @Test
    public void oddsKeepTheirDecimalsAndANewPickPushesOutTheOldOneAtTheSameOdds() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The odds widget is built alone on a bare host, with no backend or page around it.
        MaterialOddView odds = new MaterialOddView(host);
        List<MaterialOddViewModel> models = Arrays.asList(new MaterialOddViewModel(0, "大", "1.05"),
                new MaterialOddViewModel(1, "", "2.5"), new MaterialOddViewModel(2, "小", "1.05"));
        odds.setModelList(models, 1);
        // A cell shows the name, a space and the odds with both decimals kept: "大 1.05", not
        // "1.0".
        assertEquals("大 1.05", odds.getChildView(0).getText().toString());
        odds.getChildView(2).performClick();
        odds.getChildView(0).performClick();
        // Picking item 2 and then item 0 leaves only item 0 in the selection, since the new pick
        // pushes out the old one at the same odds.
        assertEquals(Collections.singletonList(models.get(0)), odds.getSelectList());
        assertTrue(odds.getChildView(0).isSelected() && !odds.getChildView(2).isSelected());
    }
}
