/*
 * Hosts the match odds fragment built by RouterIntent for the MatchInfo from ESportsLeagueTest,
 * and checks the arrows set by polling, the per-game tabs, the colours of a company's history and
 * the clearing of stale history. Tests that change a response rewrite its JSON file in the
 * resources and restore it in a finally block. arrow() reads the direction icon beside one value
 * of a list row, and color() reads the text colour of one cell of the history list.
 */
package com.yb.ballworld.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import com.yb.ballworld.baselib.constant.RouterIntent;
import com.yb.ballworld.match.R;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import testsupport.BackendRule;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ESportsOddsTest {
    /**
     * Resource path of the odds list response, rewritten by the polling test.
     */
    static final String LIST = "backend/esports/dqiu-esport-score/data/api/v1/odds/list.json";
    @Rule
    public BackendRule backend = new BackendRule("backend/esports");
    @Rule
    public Ui.Clean clean = new Ui.Clean();

    static View open() {
        View root = Ui.host(RouterIntent.getMatchOddsFragment(ESportsLeagueTest.match())).getWindow().getDecorView();
        assertTrue(BackendRule.await(() -> Ui.find(root, "威廉") != null));
        return root;
    }

    /** The arrow beside one value of a row: 1 up, -1 down, 0 none. */
    static int arrow(View root, int row, int id) {
        ImageView iv = ((RecyclerView) root.findViewById(R.id.rcv_recycler)).getChildAt(row).findViewById(id);
        if (iv.getVisibility() != View.VISIBLE) return 0;
        // Compares the resource id the drawable was created from with the up icon; any other
        // visible drawable counts as down.
        return Shadows.shadowOf(iv.getDrawable()).getCreatedFromResId() == R.drawable.icon_jiantou_shang ? 1 : -1;
    }

    @Test
    public void theNextPollMarksTheValuesThatMoved() throws Exception {
        View root = open();
        // the opening value's arrow comes from the server; nothing moved yet
        assertEquals(List.of(1, 0, 0), List.of(arrow(root, 0, R.id.iv_homeValue0), arrow(root, 0, R.id.iv_homeValue), arrow(root, 0, R.id.iv_awayValue)));
        File f = new File(getClass().getClassLoader().getResource(LIST).toURI());
        String before = Files.readString(f.toPath());
        try {
            // Home moves 1.6 to 1.9 (up) and away moves 2.4 to 2.2 (down), while awayValue0 stays
            // 2.5.
            Files.writeString(f.toPath(), before.replace("\"homeValue\":1.6,\"awayValue0\":2.5,\"awayValue\":2.4", "\"homeValue\":1.9,\"awayValue0\":2.5,\"awayValue\":2.2"), StandardCharsets.UTF_8);
            // Advances the main looper by 15 seconds so the poll timer fires and the list is
            // requested again.
            Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
            assertTrue(BackendRule.await(() -> Ui.find(root, "1.9") != null));
        } finally {
            Files.writeString(f.toPath(), before, StandardCharsets.UTF_8);
        }
        // Exactly two requests: the first load and one poll.
        assertEquals(2, backend.requests("/dqiu-esport-score/data/api/v1/odds/list").size());
        assertEquals(List.of(1, -1), List.of(arrow(root, 0, R.id.iv_homeValue), arrow(root, 0, R.id.iv_awayValue)));
        // The second row's values did not change, so it shows no arrows.
        assertEquals(List.of(0, 0), List.of(arrow(root, 1, R.id.iv_homeValue), arrow(root, 1, R.id.iv_awayValue)));
    }

    @Test
    public void gamesAreTabsAndACompanyShowsItsHistoryColouredByDirection() {
        View root = open();
        // Tapping a game tab switches the list to that game's odds.
        Ui.find(root, "第一局").performClick();
        BackendRule.settle();
        assertTrue(Ui.texts(root).containsAll(List.of("1.8", "1.7", "2.0", "2.1")));
        ((RecyclerView) root.findViewById(R.id.rcv_recycler)).getChildAt(0).performClick();
        assertTrue(BackendRule.await(() -> Ui.find(root, "95%") != null));
        BackendRule.settle();
        assertEquals("matchId=501&companyId=c1", backend.requests("/dqiu-esport-score/data/api/v1/odds/log").get(0).query);
        assertEquals("易胜博指数变化-获胜者", Ui.find(root.findViewById(R.id.ll_index), "易胜博指数变化-获胜者").getText().toString());
        RecyclerView log = root.findViewById(R.id.recycle_odds);
        // newest first: up red, down green, unchanged grey; an empty value counts as 0; the oldest row has nothing to compare
        assertEquals(List.of(0xFFFF0505, 0xFF009900, 0xFF333333, 0xFFFF0505, 0xFF333333, 0xFF333333), List.of(
                color(log, 0, R.id.tv_index_home), color(log, 0, R.id.tv_index_away), color(log, 1, R.id.tv_index_home),
                color(log, 1, R.id.tv_index_away), color(log, 2, R.id.tv_index_home), color(log, 2, R.id.tv_index_away)));
        root.findViewById(R.id.iv_index_close).performClick();
        assertEquals(View.GONE, root.findViewById(R.id.ll_index).getVisibility());
    }

    /** A company without history shows none, not the rows of the company opened before it. */
    @Test
    public void aCompanyWithoutHistoryShowsNoRowsOfTheOneBefore() throws Exception {
        View root = open();
        RecyclerView list = root.findViewById(R.id.rcv_recycler);
        list.getChildAt(0).performClick();
        assertTrue(BackendRule.await(() -> Ui.find(root, "95%") != null));
        root.findViewById(R.id.iv_index_close).performClick();
        File f = new File(getClass().getClassLoader().getResource("backend/esports/dqiu-esport-score/data/api/v1/odds/log.json").toURI());
        String before = Files.readString(f.toPath());
        try {
            // An empty data array means the next company has no history.
            Files.writeString(f.toPath(), "{\"code\":200,\"msg\":\"ok\",\"data\":[]}", StandardCharsets.UTF_8);
            // The second company's history request returns nothing, so the first company's rows
            // must disappear.
            list.getChildAt(1).performClick();
            assertTrue(BackendRule.await(() -> backend.requests("/dqiu-esport-score/data/api/v1/odds/log").size() == 2));
            assertTrue(BackendRule.await(() -> Ui.find(root, "95%") == null));
        } finally {
            Files.writeString(f.toPath(), before, StandardCharsets.UTF_8);
        }
    }

    static int color(RecyclerView rv, int row, int id) {
        // Throws a NullPointerException if the row has no view with that id.
        return ((android.widget.TextView) rv.getChildAt(row).findViewById(id)).getCurrentTextColor();
    }
}
