/*
 * Drives the toolbar above the live-chat input. It shows one send mode as selected: plain text,
 * coloured text picked from a horizontal list, horn, or a barrage with an image preview. Each mode
 * setter first clears the other modes through reSetSelectState, resetTextColor and resetBarrage,
 * then marks its own icon. The colour list and its adapter share txtColors. lastSelectPos carries
 * the chosen row across list refreshes until a non-colour mode sets it back to -1. The host
 * supplies the icon click handling through the listener setters.
 */
package com.yb.ballworld.baselib.widget.chat;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnoria.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.baselib.base.adapter.LiveChatColorAdapter;
import com.yb.ballworld.baselib.data.match.ChatTxtColor;
import com.yb.ballworld.baselib.data.match.LivePackData;
import com.yb.ballworld.common.utils.ImgLoadUtil;

import java.util.ArrayList;
import java.util.List;

public class LiveChatTopLayout extends LinearLayout {
    private RelativeLayout rlTextColor;
    private RecyclerView rvTextColor;
    private ImageView ivText;
    private ImageView ivColor;
    private ImageView ivHorn;
    private TextView tvHornShow;
    private TextView tvBarrage;
    private View divider1;
    private View divider2;
    private View vBarrage;
    private LinearLayout llImgBarrage;
    private TextView tvBarrageName;
    private ImageView ivBarrageLeft;
    private ImageView ivBarrageMid;
    private ImageView ivBarrageRight;
    private TextView tvBarrageLevel;

    /**
     * Backing list for colorAdapter; setTextColors clears and refills this same instance instead
     * of assigning a new one, so the adapter built in init keeps reading it.
     */
    private List<ChatTxtColor.ColorList> txtColors = new ArrayList<>();
    /**
     * Set to true by setTextColors once any row has a nobility value, then passed to the adapter;
     * nothing in this class sets it back to false.
     */
    protected boolean isVip = false;

    private LiveChatColorAdapter colorAdapter;
    /**
     * Index of the colour row the user picked, or -1 for none; setTextColors marks it again on a
     * new list, and resetTextColor clears it.
     */
    private int lastSelectPos = -1;

    public LiveChatTopLayout(Context context) {
        this(context, null);
    }

    public LiveChatTopLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveChatTopLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    protected void init() {
        // The layout must be attached to this view before the lookups below, since each
        // findViewById searches this view's children.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_live_chat_top, this, true);
        rlTextColor = findViewById(R.id.rlTextColor);
        rvTextColor = findViewById(R.id.rvTextColor);
        ivText = findViewById(R.id.ivText);
        ivColor = findViewById(R.id.ivColor);
        ivHorn = findViewById(R.id.ivHorn);
        tvHornShow = findViewById(R.id.tvHornShow);
        tvBarrage = findViewById(R.id.tvBarrage);
        divider1 = findViewById(R.id.divider1);
        vBarrage = findViewById(R.id.vBarrage);
        llImgBarrage = findViewById(R.id.llImgBarrage);
        tvBarrageName = findViewById(R.id.tvBarrageName);
        ivBarrageLeft = findViewById(R.id.ivBarrageLeft);
        ivBarrageMid = findViewById(R.id.ivBarrageMid);
        ivBarrageRight = findViewById(R.id.ivBarrageRight);
        tvBarrageLevel = findViewById(R.id.tvBarrageLevel);
        divider2 = findViewById(R.id.divider2);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvTextColor.setLayoutManager(layoutManager);

        colorAdapter = new LiveChatColorAdapter(txtColors);
        colorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores a click position beyond the current list, for example after a refresh
                // made it shorter.
                if (position < txtColors.size()) {
                    ChatTxtColor.ColorList item = txtColors.get(position);
                    String noNoteLevel = item.getNobility();
                    // Only rows whose status is exactly "1" can be chosen; any other status shows
                    // the required nobility level (if non-empty) and leaves the current selection
                    // unchanged.
                    if (!"1".equals(item.getStatus())) {
                        if (!TextUtils.isEmpty(noNoteLevel)) {
                            ToastUtils.showToast(noNoteLevel + getContext().getString(R.string.caise_dumu));
                        }
                    } else {
                        // The host hears about the row before the icon changes; setColorSelected
                        // then clears the text, horn and barrage modes.
                        if (onChatColorItemSelectListener != null) {
                            onChatColorItemSelectListener.onItemSelect(item);
                        }
                        setColorSelected(item.getValue(), noNoteLevel);
                        // Exactly one row stays marked: all flags are cleared and the clicked one
                        // is set, e.g. clicking row 3 leaves only row 3 marked and lastSelectPos
                        // at 3.
                        for (ChatTxtColor.ColorList val:txtColors){
                            val.setClick(false);
                        }
                        txtColors.get(position).setClick(true);
                        lastSelectPos = position;
                        colorAdapter.notifyDataSetChanged();
                        hideTextColor();
                    }
                }
            }
        });
        rvTextColor.setAdapter(colorAdapter);

        // The bar starts in plain-text mode with the colour icon greyed.
        setTextSelected();
    }

    /**
     * A null or empty list is ignored and the previous colours stay on screen.
     */
    public void setTextColors(List<ChatTxtColor.ColorList> list) {
        if (list == null || list.isEmpty()) return;
        // A single row with a non-empty nobility marks the whole list as VIP.
        for (int i = 0; i < list.size(); i++) {
            if (!TextUtils.isEmpty(list.get(i).getNobility())) {
                isVip = true;
                break;
            }
        }
        colorAdapter.setVip(isVip);

        //初始化都不选中，更新的时候使选中状态保持
        for (ChatTxtColor.ColorList val:list){
            val.setClick(false);
        }
        try {
            // The previous choice is kept only if it still fits, e.g. lastSelectPos 5 against a
            // new list of 4 rows leaves every row unmarked.
            if (lastSelectPos != -1 && lastSelectPos < list.size()) {
                list.get(lastSelectPos).setClick(true);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // The new rows reach txtColors only when the RecyclerView already has its adapter, which
        // init sets up.
        if (rvTextColor != null && rvTextColor.getAdapter() != null) {
            if (txtColors == null) {
                txtColors = new ArrayList<>();
            } else {
                txtColors.clear();
            }
            txtColors.addAll(list);
            rvTextColor.getAdapter().notifyDataSetChanged();
        }
    }

    //显示颜色布局
    public void showTextColor() {
        // Opening the picker with no colours loaded does nothing.
        if (txtColors != null && txtColors.size() > 0) {
            if (rlTextColor != null) {
                rlTextColor.setVisibility(VISIBLE);
            }
        }
    }
    //隐藏颜色布局
    public void hideTextColor() {
        if (rlTextColor != null) {
            rlTextColor.setVisibility(GONE);
        }
    }

    //选择颜色色值，并设置颜色
    public void setColorSelected(String color, String level) {
        // Tints the colour icon with the chosen value, e.g. "#FF0000" gives a red tint. If parsing
        // throws, the icon falls back to the image LiveChatInputUtils.getChatColorImg gives for
        // the level. Unlike the other mode setters, this keeps lastSelectPos.
        reSetSelectState();
        resetBarrage();
        if (ivColor != null) {
            try {
                ivColor.setColorFilter(Color.parseColor(color));
                // ImageView keeps its colour filter when the drawable changes, so this
                // unselected-colour image appears in the chosen tint.
                ivColor.setImageResource(R.drawable.ic_chat_text_color_un_select);
            } catch (Exception e) {
                ivColor.setImageResource(LiveChatInputUtils.getChatColorImg(level));
            }
        }
    }

    /**
     * Returns the text and horn icons to their unselected images and hides the horn label and
     * colour picker; the colour icon and barrage preview are left for callers to reset.
     */
    public void reSetSelectState(){
        if (ivText != null) ivText.setImageResource(R.drawable.ic_chat_text_un_select);
        if (ivHorn != null) ivHorn.setImageResource(R.drawable.ic_chat_horn_un_select);
        if (tvHornShow != null) tvHornShow.setVisibility(View.GONE);
        hideTextColor();
    }

    //仅文字发送
    public void setTextSelected(){
        reSetSelectState();
        if (ivColor != null) {
            // The grey "#999999" tint marks the colour icon as inactive; horn and barrage modes
            // use the same value.
            ivColor.setColorFilter(Color.parseColor("#999999"));
            ivColor.setImageResource(R.drawable.ic_chat_text_color_un_select);
        }
        // Clears the chosen colour row, so a later setTextColors does not mark it again.
        resetTextColor();
        resetBarrage();
        if (ivText != null) ivText.setImageResource(R.drawable.ic_chat_text_select);
    }

    /**
     * Only opens the picker; the mode changes when a row is clicked.
     */
    public void setColorSelected() {
        showTextColor();
    }

    public void setHornSelected(){
        reSetSelectState();
        if (ivColor != null) {
            ivColor.setColorFilter(Color.parseColor("#999999"));
            ivColor.setImageResource(R.drawable.ic_chat_text_color_un_select);
        }
        resetTextColor();
        resetBarrage();
        if (ivHorn != null) ivHorn.setImageResource(R.drawable.ic_chat_horn_select);
        // Horn mode alone shows the horn label; reSetSelectState hides it for every other mode.
        if (tvHornShow != null) tvHornShow.setVisibility(View.VISIBLE);
    }

    public void setHornShowSelected() {

    }

    /**
     * Shows the horn label without changing which mode icon is selected.
     */
    public void showHornSHowView(){
        if (tvHornShow != null) tvHornShow.setVisibility(View.VISIBLE);
    }

    /**
     * Unlike the other mode setters, this leaves the barrage preview as it is, so a preview set by
     * setSelectBarrage stays visible.
     */
    public void setBarrageSelected(){
        reSetSelectState();
        if (ivColor != null) {
            ivColor.setColorFilter(Color.parseColor("#999999"));
            ivColor.setImageResource(R.drawable.ic_chat_text_color_un_select);
        }
        resetTextColor();
    }

    /**
     * Fills the barrage preview from the pack data and shows it in place of the plain barrage
     * label and first divider; resetBarrage undoes each of these steps. data must not be null.
     */
    public void setSelectBarrage(LivePackData data){
        // e.g. a sorted value of 3 gives the label "V3".
        String level = "V"+data.getSorted();
        if (tvBarrageLevel!=null){
            tvBarrageLevel.setText(level);
            tvBarrageLevel.setVisibility(VISIBLE);
        }

        //初始化宽度，计算文字的宽度
        int width = (int) getResources().getDimension(R.dimen.dp_40);
        if (tvBarrageName!=null){
            String name = data.getName();
            String txt;
            // Names longer than 8 characters keep their first 8 plus "...", e.g. "ABCDEFGHIJ" with
            // count 2 shows "ABCDEFGH...x2".
            if (!TextUtils.isEmpty(name) && name.length()>8){
                txt = name.substring(0,8)+"...";
            }else {
                txt = name;
            }
            String str = txt+"x"+data.getCount();
            tvBarrageName.setText(str);
            tvBarrageName.setVisibility(VISIBLE);

            // The middle image is at least dp_40 wide and grows to the measured text width so the
            // name and count fit over it, e.g. text of 120 px against an 80 px floor gives 120.
            int txtWidth = (int) tvBarrageName.getPaint().measureText(str);
            if (txtWidth>width){
                width = txtWidth;
            }
        }

        if (ivBarrageLeft!=null){
            // The left, middle and right images come from three separate URLs and form the frame;
            // only the middle one is resized.
            ImgLoadUtil.loadOrigin(getContext(), data.getColorBarrageLeftUrl(), ivBarrageLeft);
        }
        if (ivBarrageMid!=null){
            ViewGroup.LayoutParams params = ivBarrageMid.getLayoutParams();
            params.width = width;
            ivBarrageMid.setLayoutParams(params);
            ImgLoadUtil.loadOrigin(getContext(), data.getColorBarrageBottomUrl(), ivBarrageMid);
        }
        if (ivBarrageRight!=null){
            ImgLoadUtil.loadOrigin(getContext(), data.getColorBarrageRightUrl(), ivBarrageRight);
        }
        if (llImgBarrage!=null){
            llImgBarrage.setVisibility(VISIBLE);
        }
        if (divider2 != null){
            divider2.setVisibility(VISIBLE);
        }
        if (divider1 != null){
            divider1.setVisibility(GONE);
        }

        if (tvBarrage !=null){
            tvBarrage.setVisibility(GONE);
        }
    }

    //重置弹幕选中
    public void resetBarrage(){
        // Restores the plain barrage label; text, colour and horn modes call this,
        // setBarrageSelected does not.
        if (tvBarrageLevel!=null){
            tvBarrageLevel.setText("");
            tvBarrageLevel.setVisibility(GONE);
        }
        if (tvBarrageName!=null){
            tvBarrageName.setText("");
            tvBarrageName.setVisibility(GONE);
        }

        if (ivBarrageLeft!=null){
            // Loading an empty URL into each image is how the previous barrage artwork is cleared.
            ImgLoadUtil.loadOrigin(getContext(), "", ivBarrageLeft);
        }
        if (ivBarrageMid!=null){
            ImgLoadUtil.loadOrigin(getContext(), "", ivBarrageMid);
        }
        if (ivBarrageRight!=null){
            ImgLoadUtil.loadOrigin(getContext(), "", ivBarrageRight);
        }

        if (llImgBarrage!=null){
            llImgBarrage.setVisibility(GONE);
        }
        if (divider2!=null){
            divider2.setVisibility(GONE);
        }
        if (divider1!=null){
            divider1.setVisibility(VISIBLE);
        }
        if (tvBarrage!=null){
            tvBarrage.setVisibility(VISIBLE);
        }
    }

    public void resetTextColor(){
        // lastSelectPos is cleared before the early return, so it resets even when no colours are
        // loaded.
        lastSelectPos = -1;
        if (colorAdapter==null || colorAdapter.getData()==null || colorAdapter.getData().isEmpty())return;
        List<ChatTxtColor.ColorList> list = colorAdapter.getData();
        for (int i=0;i<list.size();i++){
            list.get(i).setClick(false);
        }
        colorAdapter.notifyDataSetChanged();
    }

    public void setOnTextClickListener(OnClickListener onTextClickListener) {
        // A null listener is ignored and any earlier one stays in place; the other click setters
        // below follow the same rule.
        if (ivText != null && onTextClickListener != null) {
            ivText.setOnClickListener(onTextClickListener);
        }
    }

    public void setOnColorClickListener(OnClickListener onColorClickListener) {
        if (ivColor != null && onColorClickListener != null) {
            ivColor.setOnClickListener(onColorClickListener);
        }
    }

    public void setOnHornClickListener(OnClickListener onHornClickListener) {
        if (ivHorn != null && onHornClickListener != null) {
            ivHorn.setOnClickListener(onHornClickListener);
        }
    }

    public void setOnHornShowClickListener(OnClickListener onHornShowClickListener) {
        if (tvHornShow != null && onHornShowClickListener != null) {
            tvHornShow.setOnClickListener(onHornShowClickListener);
        }
    }

    public void setOnBarrageClickListener(OnClickListener onBarrageClickListener){
        // The barrage click target is vBarrage, not the tvBarrage label that the preview hides.
        if (vBarrage != null && onBarrageClickListener != null) {
            vBarrage.setOnClickListener(onBarrageClickListener);
        }
    }

    /**
     * Receives the picked colour row; called only for rows with status "1", before the icon and
     * list update.
     */
    private OnChatColorItemSelectListener onChatColorItemSelectListener;

    public void setOnChatColorItemSelectListener(OnChatColorItemSelectListener onChatColorItemSelectListener) {
        this.onChatColorItemSelectListener = onChatColorItemSelectListener;
    }

    public interface OnChatColorItemSelectListener {
        void onItemSelect(ChatTxtColor.ColorList colorList);
    }
}
