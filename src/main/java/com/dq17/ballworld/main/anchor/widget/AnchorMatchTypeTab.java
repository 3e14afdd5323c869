/*
 * Builds a row of up to four sport tabs from the AnchorSortConfig flags, showing each enabled
 * sport's name and icon and reporting taps through OnMatchTabSelectedListener. init fills three
 * parallel lists in a fixed order and counts the entries in num. initMatchType then reveals the
 * first num slots, and setViewState redraws the highlight. Slot k always reads list position k-1,
 * so which sport a slot holds depends on which earlier sports are enabled. The first slot is
 * highlighted on creation without calling the listener.
 */
package com.dq17.ballworld.main.anchor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.yb.ballworld.config.anchor.AnchorSortConfig;
import com.yb.ballworld.main.R;

import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.utils.LogUtil;

/**赛事类型切换**/
public class AnchorMatchTypeTab extends FrameLayout {

    /**
     * Slot views are numbered 1 to 4 and are filled left to right from the lists, so no slot is
     * tied to one sport.
     */
    private ConstraintLayout cl1,cl2,cl3,cl4;
    private TextView tvName1,tvName2,tvName3,tvName4;
    private ImageView iv_bg1,iv_bg2,iv_bg3,iv_bg4;
    private ImageView iv_icon1,iv_icon2,iv_icon3,iv_icon4;

    /**
     * nameList, iconList and iconSelecList run in parallel: position i holds the name, normal icon
     * and selected icon of the same sport, and all three grow together in init.
     */
    private List<String> nameList = new ArrayList<>();
    private List<Integer> iconList = new ArrayList<>();
    private List<Integer> iconSelecList = new ArrayList<>();

    private OnMatchTabSelectedListener listener;
    private FrameLayout ll_root;
    /**
     * Count of enabled sports, equal to the size of each list; it decides how many slots are shown
     * and which background is used.
     */
    private int num = 0;

    public AnchorMatchTypeTab(Context context) {
        super(context);
        init(context);
    }

    public AnchorMatchTypeTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AnchorMatchTypeTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs,defStyleAttr);
        init(context);
    }

    private void init(Context context){
        LayoutInflater.from(context).inflate(R.layout.layout_match_type_tab,this,true);
        ll_root = findViewById(R.id.ll_root);
        cl1 = findViewById(R.id.cl1);
        cl2 = findViewById(R.id.cl2);
        cl3 = findViewById(R.id.cl3);
        cl4 = findViewById(R.id.cl4);
        tvName1 = findViewById(R.id.tvName1);
        tvName2 = findViewById(R.id.tvName2);
        tvName3 = findViewById(R.id.tvName3);
        tvName4 = findViewById(R.id.tvName4);
        iv_bg1 = findViewById(R.id.iv_bg1);
        iv_bg2 = findViewById(R.id.iv_bg2);
        iv_bg3 = findViewById(R.id.iv_bg3);
        iv_bg4 = findViewById(R.id.iv_bg4);
        iv_icon1 = findViewById(R.id.iv_icon1);
        iv_icon2 = findViewById(R.id.iv_icon2);
        iv_icon3 = findViewById(R.id.iv_icon3);
        iv_icon4 = findViewById(R.id.iv_icon4);

        // The order of these checks sets the slot order; for example, with only basketball and
        // baseball enabled, num is 2, slot 1 shows basketball and slot 2 shows baseball.
        if(AnchorSortConfig.isShowFootBall()){
            num++;
            nameList.add("足球");
            iconList.add(R.drawable.icon_zuqiu_n);
            iconSelecList.add(R.drawable.icon_zuqiu_s);
        }


        if(AnchorSortConfig.isShowBasketBall()) {
            num++;
            nameList.add("篮球");
            iconList.add(R.drawable.icon_lanqiu_n);
            iconSelecList.add(R.drawable.icon_lanqiu_s);
        }

        if(AnchorSortConfig.isShowTennisBall()) {
            num++;
            nameList.add("网球");
            iconList.add(R.drawable.icon_wamgqiu_n);
            iconSelecList.add(R.drawable.icon_wamgqiu_s);
        }

        if(AnchorSortConfig.isShowBaseball()) {
            num++;
            nameList.add("棒球");
            iconList.add(R.drawable.icon_bangqiu_n);
            iconSelecList.add(R.drawable.icon_bangqiu_s);
        }


        // Only counts 2 and 3 swap in a sized background; with 1 or 4 tabs the background from the
        // inflated layout is left as it is.
        if(num == 2) {
            ll_root.setBackgroundResource(R.drawable.icon_match_type_bg_2);
        }else if(num == 3) {
            ll_root.setBackgroundResource(R.drawable.icon_match_type_bg_3);
        }
        // Must run after the lists are filled, because it reads them up to num.
        initMatchType();
        // A slot click first redraws the highlight, then passes that slot's sport name; the
        // listener is optional, and any exception it throws is printed and swallowed after the tab
        // state has already changed.
        cl1.setOnClickListener(view -> {
            setViewState(1);
            if(listener != null){
                try {
                    listener.tabSelected(nameList.get(0));
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        cl2.setOnClickListener(view -> {
            setViewState(2);
            if(listener != null){
                try {
                    listener.tabSelected(nameList.get(1));
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        cl3.setOnClickListener(view -> {
            setViewState(3);
            if(listener != null){
                try {
                    listener.tabSelected(nameList.get(2));
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        cl4.setOnClickListener(view -> {
            setViewState(4);
            if(listener != null){
                try {
                    listener.tabSelected(nameList.get(3));
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        // Makes the container itself clickable, so taps outside the slots are consumed here, only
        // logged, and do not reach views underneath.
        setOnClickListener(view -> {
            LogUtil.log("拦截事件");
        });
        // Highlights slot 1 at start without calling the listener; with num at 0 the selected-icon
        // read fails and is caught inside setViewState.
        setViewState(1);
    }

    /**
     * Hides all four slots, then shows slot k only when num >= k, setting its name and normal icon
     * from list position k-1; hidden slots cannot be clicked.
     */
    private void initMatchType(){
        cl1.setVisibility(GONE);
        cl2.setVisibility(GONE);
        cl3.setVisibility(GONE);
        cl4.setVisibility(GONE);
        try {
            if (num>=1){
                cl1.setVisibility(VISIBLE);
                tvName1.setText(nameList.get(0));
                iv_icon1.setImageResource(iconList.get(0));
            }

            if(num>=2){
                cl2.setVisibility(VISIBLE);
                tvName2.setText(nameList.get(1));
                iv_icon2.setImageResource(iconList.get(1));
            }

            if(num>=3){
                cl3.setVisibility(VISIBLE);
                tvName3.setText(nameList.get(2));
                iv_icon3.setImageResource(iconList.get(2));
            }

            if(num>=4){
                cl4.setVisibility(VISIBLE);
                tvName4.setText(nameList.get(3));
                iv_icon4.setImageResource(iconList.get(3));
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Resets every shown slot to its normal icon with name and highlight hidden, then gives the
     * slot at index (1 to 4) its highlight background, name and selected icon. Names use GONE so
     * an unselected slot shows only its icon, while backgrounds use INVISIBLE and keep their
     * space. An index above num makes the list read throw, and the catch prints it after the reset
     * has run.
     */
    private void setViewState(int index){
        try {
            tvName1.setVisibility(GONE);
            tvName2.setVisibility(GONE);
            tvName3.setVisibility(GONE);
            tvName4.setVisibility(GONE);
            iv_bg1.setVisibility(INVISIBLE);
            iv_bg2.setVisibility(INVISIBLE);
            iv_bg3.setVisibility(INVISIBLE);
            iv_bg4.setVisibility(INVISIBLE);
            if(num>=1) {
                iv_icon1.setImageResource(iconList.get(0));
            }
            if(num>=2) {
                iv_icon2.setImageResource(iconList.get(1));
            }
            if(num>=3) {
                iv_icon3.setImageResource(iconList.get(2));
            }
            if(num>=4) {
                iv_icon4.setImageResource(iconList.get(3));
            }
            if(index == 1){
                iv_bg1.setVisibility(VISIBLE);
                tvName1.setVisibility(VISIBLE);
                iv_icon1.setImageResource(iconSelecList.get(0));
            }else if(index == 2){
                iv_bg2.setVisibility(VISIBLE);
                tvName2.setVisibility(VISIBLE);
                iv_icon2.setImageResource(iconSelecList.get(1));
            }else if(index == 3){
                iv_bg3.setVisibility(VISIBLE);
                tvName3.setVisibility(VISIBLE);
                iv_icon3.setImageResource(iconSelecList.get(2));
            }else if(index == 4){
                iv_bg4.setVisibility(VISIBLE);
                tvName4.setVisibility(VISIBLE);
                iv_icon4.setImageResource(iconSelecList.get(3));
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Receives the sport name shown in the tapped slot, taken from nameList.
     */
    public interface OnMatchTabSelectedListener{
        void tabSelected(String name);
    }

    /**
     * Gives callers the number of visible sport tabs, from 0 to 4.
     */
    public int getNum() {
        return num;
    }

    /**
     * Can be set at any time; later taps use the newest listener, and null turns reporting off.
     */
    public void setOnMatchTabSelectedListener(OnMatchTabSelectedListener listener){
        this.listener = listener;
    }
}
