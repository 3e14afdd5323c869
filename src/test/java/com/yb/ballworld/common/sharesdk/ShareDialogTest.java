/*
 * Opens the share sheets of ShareSdkUtils on a resumed AppCompatActivity and taps their tiles.
 * bean builds a share whose id and type appear in the short-link path /qiutx-news/shorturl/3/<id>.
 * For news, the sheet fetches a short link, uses it in the sent text, and reports each share to
 * the count endpoint. An empty short link blocks sharing and triggers another fetch. The post
 * sheet hands tile codes to the caller's listener, and its other tile opens the system chooser.
 */
package com.yb.ballworld.common.sharesdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.yb.ballworld.baselib.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testsupport.BackendRule;

/** The share sheets of news and posts (ShareSdkUtils, as the detail screens open them). */
@RunWith(RobolectricTestRunner.class)
public class ShareDialogTest {
    @Rule public BackendRule backend = new BackendRule("backend/fw");
    private final Application app = RuntimeEnvironment.getApplication();
    private final AppCompatActivity news = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    /**
     * The long URL ends in the id, and the last argument "3" is the type. Both reappear in the
     * short-link path and in the share-count body.
     */
    private static ShareSdkParamBean bean(String id) {
        return new ShareSdkParamBean("曼城3-1胜", null, "", null, "https://long.example/news/" + id, id, "3");
    }

    /**
     * Reads a laid-out child of the RecyclerView, so callers settle the sheet first; before layout
     * getChildAt returns null.
     */
    private static View tile(Dialog d, int i) {
        return ((RecyclerView) d.findViewById(R.id.rv_share_item_info)).getChildAt(i);
    }

    @Test
    public void newsShareSendsShortLinkToWeChatAndCounts() throws Exception {
        // Installing a package named PKG_WECHAT makes that platform available, and its tile is
        // expected first.
        PackageInfo wx = new PackageInfo();
        wx.packageName = ShareProvider.PKG_WECHAT;
        shadowOf(app.getPackageManager()).installPackage(wx);
        ShareSdkUtils.showShare(news, bean("n100"));
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The short-link request is sent as soon as the sheet opens, and settling delivers its
        // answer before tiles are read.
        assertTrue(BackendRule.await(() -> !backend.requests("/qiutx-news/shorturl/3/n100").isEmpty()));
        BackendRule.settle();
        assertEquals(6, ((RecyclerView) sheet.findViewById(R.id.rv_share_item_info)).getAdapter().getItemCount());
        View weChat = tile(sheet, 0);
        assertEquals(app.getString(R.string.info_wechat_friend), ((TextView) weChat.findViewById(R.id.tv_info_share_type)).getText().toString());
        weChat.performClick();
        Intent sent = shadowOf(news).getNextStartedActivity();
        assertEquals(ShareProvider.PKG_WECHAT, sent.getPackage());
        // The text is the title followed by the short link returned for n100, not the long URL
        // held in the bean.
        assertEquals("曼城3-1胜 https://s.example/n100", sent.getStringExtra(Intent.EXTRA_TEXT));
        assertFalse(sheet.isShowing());
        assertTrue(BackendRule.await(() -> !backend.requests("/qiutx-news/app/share/count").isEmpty()));
        // The count body carries the bean's type 3 and id n100.
        JSONObject count = new JSONObject(backend.requests("/qiutx-news/app/share/count").get(0).body);
        assertEquals("3", count.getString("type"));
        assertEquals("n100", count.getString("id"));
    }

    @Test
    public void emptyShortLinkBlocksPlatformsAndRetries() {
        // For n0 the short link comes back empty. A platform tile then keeps the sheet open,
        // starts nothing, shows a toast and requests the link again, for two requests in all.
        ShareSdkUtils.showShare(news, bean("n0"));
        Dialog sheet = ShadowDialog.getLatestDialog();
        BackendRule.await(() -> !backend.requests("/qiutx-news/shorturl/3/n0").isEmpty());
        BackendRule.settle();
        tile(sheet, 2).performClick();
        assertTrue(sheet.isShowing());
        assertNull(shadowOf(news).getNextStartedActivity());
        assertNotNull(ShadowToast.getLatestToast());
        assertTrue(BackendRule.await(() -> backend.requests("/qiutx-news/shorturl/3/n0").size() == 2));
    }

    @Test
    public void postSheetReportsToOwnerAndMoreOpensSystemShare() {
        List<Integer> clicked = new ArrayList<>();
        // With the first flag false, the sheet has two tiles and tile 0 reports code 7 to the
        // listener.
        ShareSdkUtils.showTopicDetialShare(news, bean("n100"), false, false, clicked::add);
        Dialog sheet = ShadowDialog.getLatestDialog();
        BackendRule.settle();
        assertEquals(2, ((RecyclerView) sheet.findViewById(R.id.rv_share_item_info)).getAdapter().getItemCount());
        tile(sheet, 0).performClick();
        assertEquals("[7]", clicked.toString());

        // With the first flag true, tile 1 opens ACTION_CHOOSER, wrapping the title and short
        // link.
        ShareSdkUtils.showTopicDetialShare(news, bean("n100"), true, false, clicked::add);
        Dialog own = ShadowDialog.getLatestDialog();
        BackendRule.settle();
        tile(own, 1).performClick();
        // peekNextStartedActivity leaves the intent in place, so the following
        // getNextStartedActivity still returns it.
        assertTrue(BackendRule.await(() -> shadowOf(news).peekNextStartedActivity() != null));
        Intent chooser = shadowOf(news).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("曼城3-1胜 https://s.example/n100",
                chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
    }
}
