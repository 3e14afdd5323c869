/*
 * Checks the two area-code pickers and the AreaNoSource helpers that feed them from the same area
 * list. The select screen orders areas by the pinyin of their first character, AreaNoSource
 * derives the index letters and group-head flags from that sorted list, and the list screen adds
 * letter dividers and an index bar and returns the picked code to its caller. No login or backend
 * is used.
 */
package com.dq17.ballworld.user.ui.areacode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.dq17.ballworld.user.UserTests;
import com.dq17.ballworld.user.ui.account.activity.AccountSetPhoneActivityNew;
import com.dq17.ballworld.user.ui.areano.AreaNoListActivity;
import com.yb.ballworld.baselib.data.UserAreaNo;
import com.yb.ballworld.user.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/** The calling-code pickers over the raw area_no list (pinyin order, letter index). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AreaCodeTest {

    /**
     * Sends only an ACTION_DOWN at x = 5 and the given y, which is enough for the index bar to
     * pick a letter.
     */
    private static void touch(View v, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
    }

    @Test
    public void selectScreenListsAreasByPinyinOfTheFirstCharacter() {
        AreaCodeSelectActivity a = UserTests.start(AreaCodeSelectActivity.class, null);
        UserTests.shot(a, "area_code_select");
        assertEquals("澳门|853|澳大利亚|61|巴西|55|美国|1|日本|81|香港|852|新加坡|65|英国|44|中国|86|", UserTests.texts(a.findViewById(R.id.recycler_view)));
    }

    @Test
    public void indexLettersAndGroupHeadsFollowTheSortedList() {
        List<UserAreaNo> list = AreaNoSource.getAreasSource(org.robolectric.RuntimeEnvironment.getApplication());
        // The index holds only letters that begin some area: seven of them, not 26.
        assertEquals("[A, B, M, R, X, Y, Z]", AreaNoSource.getIndexList(list).toString());
        StringBuilder heads = new StringBuilder();
        // Each item appends its group letter, then "+" if it is the first item of its group and
        // "-" otherwise.
        for (AreaCodeItem i : AreaNoSource.getAreaCodeItemList(list)) heads.append(i.getGroupName()).append(i.isHead() ? "+" : "-");
        // A and X each have two areas, so they are the only letters followed by a "-" entry.
        assertEquals("A+A-B+M+R+X+X-Y+Z+", heads.toString());
    }

    @Test
    public void listScreenHasLetterDividersAnIndexBarAndReturnsThePickedCode() {
        AreaNoListActivity a = UserTests.start(AreaNoListActivity.class, null);
        assertEquals("A|澳大利亚|澳门|B|巴西|M|美国|R|日本|X|香港|新加坡|Y|英国|Z|中国|", UserTests.texts(a.findViewById(R.id.rv_contracts)));
        View bar = a.findViewById(R.id.v_index);
        // The bar has 27 slots, A to Z and then #; Y is slot 24, so a y of 24.5/27 of the height
        // lands in the middle of Y's slot.
        touch(bar, bar.getHeight() * 24.5f / 27); // "Y" of A-Z and #
        assertEquals("Y", UserTests.text(a, R.id.tv_letter));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_letter).getVisibility());
        UserTests.clickRow(a, "英国");
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(a).getResultCode());
        // The result carries the picked code and country name under the phone screen's extra keys.
        assertEquals("44", Shadows.shadowOf(a).getResultIntent().getStringExtra(AccountSetPhoneActivityNew.AREA_CODE));
        assertEquals("英国", Shadows.shadowOf(a).getResultIntent().getStringExtra(AccountSetPhoneActivityNew.AREA_COUNTRY));
    }
}
