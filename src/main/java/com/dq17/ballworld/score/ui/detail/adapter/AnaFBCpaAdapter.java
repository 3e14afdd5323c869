/*
 * Renders a league or cup standings list with the BaseMultiItemQuickAdapter multi-type mechanism,
 * where each LeagueCupStat's item type picks one of the layouts registered in the constructor.
 * convert binds group titles (type 0) with a name and logo, and standings rows (type 2) with rank,
 * record, goals and score. Types 1 and 3 keep their layout's fixed content. The host and guest
 * names passed in decide which standings rows are highlighted.
 */
package com.dq17.ballworld.score.ui.detail.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.efs.sdk.base.core.util.Log;
import com.yb.ballworld.baselib.api.entity.LeagueCupStat;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.score.R;

import java.util.List;

public class AnaFBCpaAdapter extends BaseMultiItemQuickAdapter<LeagueCupStat, BaseViewHolder> {
    String hostName="";
    String guestName="";
    public AnaFBCpaAdapter(List<LeagueCupStat> data,String hostName,String guestName) {
        super(data);
        Log.d("AnaFBCpaAdapter","hostName:"+hostName+",guestName:"+guestName);
        // Types 0 to 3 map to the title, header, data and js layouts, but convert binds only types
        // 0 and 2.
        addItemType(0, R.layout.ana_cpa_title);
        addItemType(1, R.layout.ana_cpa_header);
        addItemType(2, R.layout.ana_cpa_data);
        addItemType(3,R.layout.ana_cpa_js);
        this.hostName=hostName;
        this.guestName=guestName;
    }

    @Override
    protected void convert(BaseViewHolder helper, LeagueCupStat item, int position) {
        if (item.getItemType() == 0) {
            helper.setText(R.id.groupName, item.getTeamName());
            ImgLoadUtil.loadOrigin(mContext,item.getTeamLogo(),(ImageView) helper.getView(R.id.groupLogo));
        } else if (item.getItemType() == 2) {
            // Rows alternate background by rank parity rather than by list position.
            int backcolor=(item.getRank()%2!=0 ? 0xFFFFFFFF : 0xFFF6F7F9);
            // A row whose team name equals either the host name or the guest name gets the
            // highlight text color in every cell.
            int txtcolor=((item.getTeamName().equals(hostName)||item.getTeamName().equals(guestName))?0xFFF26161:0xFF333333);
            LinearLayout ll=helper.getView(R.id.container);
            ll.setBackgroundColor(backcolor);
            // Cells are filled by child index 0 to 5 in layout order: rank, name, total,
            // win/draw/lose, goals/lose goals, and score. Every child must be a TextView, and any
            // child past index 5 only gets the text color.
            for(int i=0;i<ll.getChildCount();i++)
            {
                TextView view=(TextView)ll.getChildAt(i);
                view.setTextColor(txtcolor);
                if(i==0)
                {
                    view.setText(item.getRank()+"");
                }
                else if(i==1)
                {
                    view.setText(item.getTeamName()+"");
                }
                else if(i==2)
                {
                    view.setText(item.getTotalNum()+"");
                }
                else if(i==3)
                {
                    view.setText(item.getWinNum()+"/"+item.getDrawNum()+"/"+item.getLoseNum());
                }
                else if(i==4)
                {
                    view.setText(item.getGoals()+"/"+item.getLoseGoals());
                }
                else if(i==5)
                {
                    view.setText(item.getScore()+"");
                }
            }
        }
    }
}
