/*
 * Opens live search from a hosted empty fragment, types a word into the search box and follows the
 * result screen that LiveKit.startNext returns. Checks cover what that screen shows, the search
 * requests the BackendRule recorded and the history SpUtil keeps under key_live_search_history.
 * History is emptied and the user logged out before each test, so a word saved by one test does
 * not appear in the next.
 */
package com.dq17.ballworld.main.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import com.dq17.ballworld.main.LiveKit;
import com.dq17.ballworld.main.search.activity.LiveSearchActivity;
import com.dq17.ballworld.main.search.fragment.LiveSearchResultComplexFragment;
import com.dq17.ballworld.main.search.vm.LiveSearchResultComplexVM;
import com.yb.ballworld.baselib.data.live.data.entity.Teams;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.main.R;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import testsupport.BackendRule;

/** Live search: hot words, history, results by kind (opened from the live tab's search bar). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h900dp")
public class LiveSearchTest {
    /**
     * Pointed at backend/live; search requests are read back by path, each with the JSON body it
     * sent.
     */
    @Rule
    public BackendRule backend = new BackendRule("backend/live");
    private Activity search;

    @Before
    public void noHistory() {
        SpUtil.put("key_live_search_history", "");
        LiveKit.logOut();
    }

    private List<String> texts(Activity a) {
        return LiveKit.texts(a.getWindow().getDecorView());
    }

    /**
     * Waits for a hot word from the backend; calling it a second time starts a new search screen,
     * which reads the stored history again.
     */
    private void open() {
        Fragment tab = new Fragment();
        LiveKit.host(tab);
        // Launched from the fragment, so the fragment must already be hosted in an activity.
        LiveSearchActivity.lunch(tab);
        search = LiveKit.startNext();
        assertTrue(BackendRule.await(() -> texts(search).contains("湖人")));
    }

    /** Types the word into the screen's search box and presses the keyboard's search key. */
    private static void enter(Activity screen, String word) {
        EditText input = screen.findViewById(R.id.etInput);
        input.setText(word);
        // Calls the editor action directly, as the keyboard's search key would, after the whole
        // word is set at once.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void searchShowsResultsByKindAndKeepsTheWordInHistory() throws Exception {
        open();
        // The spaces around the word are trimmed: the request body and the saved history both hold
        // the word without them.
        enter(search, "  梅西  ");
        Activity result = LiveKit.startNext();
        assertTrue(BackendRule.await(() -> texts(result).containsAll(Arrays.asList("梅西球迷", "综合", "主播", "梅西解说", "梅西专场"))));
        // the room's mark (place 1) sits at the end-top corner of its cover
        View mark = result.findViewById(R.id.iv_mark);
        assertEquals(View.VISIBLE, mark.getVisibility());
        assertTrue(mark.getHeight() > 0 && mark.getTop() == 0 && mark.getRight() == ((View) mark.getParent()).getWidth());
        String body = backend.requests("/live-product/anonymous/v1/search").get(0).body;
        // The first request is the overview's, with searchType 1; the team tab sends its own
        // request with searchType 8 afterwards.
        assertTrue(body, body.contains("\"keyword\":\"梅西\"") && body.contains("\"searchType\":\"1\""));
        // the team tab asks for its own kind
        assertTrue(BackendRule.await(() -> backend.requests("/live-product/anonymous/v1/search").stream()
                .anyMatch(r -> r.body.contains("\"keyword\":\"梅西\"") && r.body.contains("\"searchType\":\"8\""))));
        // History is kept as a JSON array of words.
        assertEquals("[\"梅西\"]", SpUtil.getString("key_live_search_history"));
        LiveKit.shot(result.getWindow().getDecorView(), "live_search.png");
        // next time the word shows under the history header, whose clear button empties it
        open();
        View clear = search.findViewById(R.id.llClearHistory);
        assertTrue(texts(search).contains("梅西") && clear.isShown() && clear.getHeight() > 0);
        clear.performClick();
        BackendRule.settle();
        assertEquals(View.GONE, search.findViewById(R.id.llHistory).getVisibility());
        assertEquals("", SpUtil.getString("key_live_search_history"));
    }

    @Test
    public void aNewKeywordOnTheResultPageReachesEveryTab() throws Exception {
        open();
        enter(search, "梅西");
        Activity result = LiveKit.startNext();
        assertTrue(BackendRule.await(() -> texts(result).contains("梅西专场")));
        // the overview showed a team for the first word; the answer for the next word has none
        Fragment complex = ((FragmentActivity) result).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof LiveSearchResultComplexFragment).findFirst().get();
        Teams team = new Teams();
        team.setTeamName("巴塞罗那");
        // A ViewModelProvider built on the fragment returns the same view model the fragment uses,
        // since both come from the fragment's own store.
        new ViewModelProvider(complex).get(LiveSearchResultComplexVM.class).teamData
                .setValue(new LiveDataResult<>(new ArrayList<>(Arrays.asList(team))));
        assertTrue(BackendRule.await(() -> texts(result).contains("巴塞罗那")));
        enter(result, "巴萨");
        assertTrue(BackendRule.await(() -> backend.requests("/live-product/anonymous/v1/search").stream()
                .anyMatch(r -> r.body.contains("\"keyword\":\"巴萨\"") && r.body.contains("\"searchType\":\"8\""))));
        assertTrue(BackendRule.await(() -> !texts(result).contains("巴塞罗那")));
    }
}
