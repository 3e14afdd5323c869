/*
 * Lets the user pick one of six goal sounds for either the home or the away team. The "type"
 * intent extra chooses which one, and it serves as the title selector, the preference key and the
 * key of the settings event. initView reads the stored index and shows the check mark of the
 * matching row, which is kept in voice. Tapping a different row moves the check mark, saves the
 * index, posts a football settings event and plays a preview of the chosen sound.
 */
package com.dq17.ballworld.score.ui.match.score.football;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.TextView;

import com.dq17.ballworld.score.common.event.MatchSettingEvent;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.common.base.SystemBarActivity;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.score.R;

public class ScoreFootballSetVoiceActivity extends SystemBarActivity  {

    /**
     * Read from the intent before initView runs, because initView uses it both to choose the title
     * and as the preference key. Any value other than "f_hostTeamVoice", null included, is treated
     * as the away team.
     */
    private String type;

    @Override
    protected void doAfterSetcontentView() {
        super.doAfterSetcontentView();
        Intent intent = getIntent();
        if(intent != null){
            type = intent.getStringExtra("type");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_football_score_set_voice;
    }

    /**
     * The check-mark view of the row currently selected. setSelect compares against it and then
     * replaces it, so it must always point at the one visible indicator.
     */
    private View voice = null;

    @Override
    protected void initView() {
        // For example, a type of "f_hostTeamVoice" gets the home-team title, and every other type
        // gets the away-team title.
        String title = getString("f_hostTeamVoice".equals(type) ? R.string.score_host_team_voice : R.string.score_guest_team_voice);
        ((TextView) F(R.id.titlebar_title)).setText(title);

        int anInt = SpUtil.getInt(type, 0);
        // The stored index runs from 0 to 5 and maps to voice1 through voice6. A missing value
        // reads as 0, and any index outside that range falls to default and shows voice1.
        switch (anInt){
            case 0:
            default:
                voice = F(R.id.voice1);
                break;
            case 1:
                voice = F(R.id.voice2);
                break;
            case 2:
                voice = F(R.id.voice3);
                break;
            case 3:
                voice = F(R.id.voice4);
                break;
            case 4:
                voice = F(R.id.voice5);
                break;
            case 5:
                voice = F(R.id.voice6);
                break;
        }
        // Only the saved row's indicator is made visible here; the others keep the visibility
        // given by the layout.
        voice.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void bindEvent() {

        bindClick(F(R.id.titlebar_back));
        bindClick(F(R.id.voice1Layout));
        bindClick(F(R.id.voice2Layout));
        bindClick(F(R.id.voice3Layout));
        bindClick(F(R.id.voice4Layout));
        bindClick(F(R.id.voice5Layout));
        bindClick(F(R.id.voice6Layout));


    }

    @Override
    protected void processClick(View v) {

        int i = v.getId();
        if (i == R.id.voice1Layout) {
            setSelect(0,voice, F(R.id.voice1));

        } else if (i == R.id.voice2Layout) {
            setSelect(1,voice, F(R.id.voice2));

        } else if (i == R.id.voice3Layout) {
            setSelect(2,voice, F(R.id.voice3));

        } else if (i == R.id.voice4Layout) {
            setSelect(3,voice, F(R.id.voice4));

        } else if (i == R.id.voice5Layout) {
            setSelect(4,voice, F(R.id.voice5));

        } else if (i == R.id.voice6Layout) {
            setSelect(5,voice, F(R.id.voice6));

        } else if (v.getId() == R.id.titlebar_back) {
            finish();
        }
    }

    private void setSelect(int position,View beforeView, View currentView) {
        // Tapping the row that is already selected does nothing: no save, no event and no preview.
        if(currentView != beforeView){
            beforeView.setVisibility(View.GONE);
            currentView.setVisibility(View.VISIBLE);

            // Saves the index under the type key, so that the index is what initView reads back
            // the next time the screen opens.
            SpUtil.put(type, position);
            LiveEventBus.get("key_setting_event_football").post(new MatchSettingEvent(type, 1));
            voice = currentView;

            playRaw(position);
        }

    }

    private void playRaw(int position) {
        MediaPlayer ringPlayer = null;
        // Index 0 plays the team's own default goal sound (home or away), indexes 1 to 4 play
        // option sounds 1 to 4, and every other index plays option 5. For example, index 5 selects
        // f_goal_opt5 for either team.
        if("f_hostTeamVoice".equals(type)){
            ringPlayer  = MediaPlayer.create(this, position == 0 ? R.raw.f_goal_host :
                    position == 1 ? R.raw.f_goal_opt1 :
                            position == 2 ? R.raw.f_goal_opt2 :
                                    position == 3 ? R.raw.f_goal_opt3 :
                                            position == 4 ? R.raw.f_goal_opt4 :
                                                    R.raw.f_goal_opt5);
        }
        else{
            ringPlayer  = MediaPlayer.create(this, position == 0 ? R.raw.f_goal_guest :
                    position == 1 ? R.raw.f_goal_opt1 :
                            position == 2 ? R.raw.f_goal_opt2 :
                                    position == 3 ? R.raw.f_goal_opt3 :
                                            position == 4 ? R.raw.f_goal_opt4 :
                                                    R.raw.f_goal_opt5);
        }
        ringPlayer.start();

    }
}
