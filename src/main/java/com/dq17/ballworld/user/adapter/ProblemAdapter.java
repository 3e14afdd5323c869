/*
 * Backs an expandable FAQ list in which groups are ProblemData titles and children are ItemData
 * question and answer pairs. It also acts as the sticky list's HeaderAdapter. getHeaderState tells
 * the list whether to hide, show or push up the pinned group header, and configureHeader fills
 * that header the same way getGroupView fills a group row. Data arrives through setNewData; before
 * that the list is null and all counts are 0. An answer that contains the rule string gets a green
 * clickable span that opens DqLiveRuleActivity.
 */
package com.dq17.ballworld.user.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dq17.ballworld.user.data.ProblemData;
import com.dq17.ballworld.user.ui.account.activity.DqLiveRuleActivity;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.widget.StickyExpandListview;
import com.yb.ballworld.user.R;

import java.util.ArrayList;
import java.util.List;

public class ProblemAdapter extends BaseExpandableListAdapter implements StickyExpandListview.HeaderAdapter {

    /**
     * Null until setNewData runs, so every accessor checks for null before indexing.
     */
    private List<ProblemData> list;
    /**
     * Queried for expansion state so that the arrow rotation on group rows and on the pinned
     * header matches the list.
     */
    private StickyExpandListview listview;
    public ProblemAdapter(StickyExpandListview listview) {
        this.listview = listview;
    }

    @Override
    public int getGroupCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The sticky list can pass -1, so negative positions return 0, as do null group entries
        // and null child lists.
        if (groupPosition < 0) return 0;
        if (list != null && !list.isEmpty() && list.size() > groupPosition && list.get(groupPosition) != null) {
            List<ProblemData.ItemData> itemData = list.get(groupPosition).getItemData();
            return itemData ==null ? 0 : itemData.size();
        }
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        if (list != null && list.size() > groupPosition) {
            return list.get(groupPosition);
        }
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        if (list != null && list.size() > groupPosition && groupPosition >= 0) {
            List<ProblemData.ItemData> itemData = list.get(groupPosition).getItemData();
            if (itemData != null && itemData.size() > childPosition) {
                return itemData.get(childPosition);
            }
        }
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating with the parent but false keeps the parent's layout params without
            // attaching the view. A supplied convertView is reused as it is.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_problem_header_layout, parent, false);
        }
        TextView tv_problem = convertView.findViewById(R.id.tv_problem);
        ImageView iv_problem = convertView.findViewById(R.id.iv_problem);

        // The arrow is turned 180 degrees for an expanded group and reset to 0 otherwise, because
        // a recycled view keeps its last rotation.
        if (listview.isGroupExpanded(groupPosition)) {
            iv_problem.setRotation(180);
        } else {
            iv_problem.setRotation(0);
        }

        ProblemData problemData = (ProblemData)getGroup(groupPosition);
        if (problemData != null){
            tv_problem.setText(problemData.getProblemTitle());
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_problem_list_item_layout, parent, false);
        }

        TextView tv_problem_item = convertView.findViewById(R.id.tv_problem_item);
        TextView tv_problem_replay = convertView.findViewById(R.id.tv_problem_replay);
        ProblemData.ItemData itemData = (ProblemData.ItemData)getChild(groupPosition,childPosition);
        if (itemData != null){
            tv_problem_item.setText(itemData.getTitle());
            // LinkMovementMethod is needed for the ClickSpannable in the answer text to receive
            // taps.
            tv_problem_replay.setMovementMethod(LinkMovementMethod.getInstance());
            // checkString calls contains on the description right away, so the description must
            // not be null.
            tv_problem_replay.setText(checkString(itemData.getDesc()));
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    // 0 = header hidden, 1 = header visible, 2 = header pushed up
    @Override
    public int getHeaderState(int groupPosition, int childPosition) {
        // Group -1 means there is no header, so the result is 0 (hidden). When the child is the
        // last in its group the result is 2, so the next group can push the header up; with 3
        // children, childPosition 2 gives 2. A group with no children has childCount - 1 = -1, so
        // its header row at childPosition -1 returns 2 before the collapsed check is reached. A
        // collapsed group's header row otherwise returns 0, and everything else returns 1.
        final int childCount = getChildrenCount(groupPosition);
        if (groupPosition == -1) {
            return 0;
        } else if (childPosition == childCount - 1) {
            return 2;
        } else if (childPosition == -1 && !listview.isGroupExpanded(groupPosition)) {
            return 0;
        } else {
            return 1;
        }

    }

    @Override
    public void configureHeader(View header, int groupPosition, int childPosition, int alpha) {

        // A groupPosition of -1 means there is no current group, so the header is left untouched.
        if (groupPosition > -1) {
            if (header == null) return;
            TextView tv_problem = header.findViewById(R.id.tv_problem);
            ImageView iv_problem = header.findViewById(R.id.iv_problem);

            if (listview.isGroupExpanded(groupPosition)) {
                iv_problem.setRotation(180);
            } else {
                iv_problem.setRotation(0);
            }

            ProblemData problemData = (ProblemData) getGroup(groupPosition);
            if (problemData != null) {
                tv_problem.setText(problemData.getProblemTitle());
            }
        }
    }

    /**
     * A null list is replaced by an empty one. The caller's list is kept by reference, so any
     * later change to it needs another notify.
     */
    public void setNewData(List<ProblemData> list) {
        this.list = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }
    /**
     * The text is split around the first occurrence of the rule string into the part before it,
     * the rule itself and the part after. For example "A" + rule + "B" becomes "A", then the rule
     * styled green (#73ce63) and clickable, then "B". Only that first occurrence is styled.
     * SPAN_EXCLUSIVE_EXCLUSIVE keeps the appended tail from joining the span.
     */
    private SpannableStringBuilder checkString(String feedback) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        if (feedback.contains(AppUtils.getString(R.string.user_dou_qiu_guifan))){
            String one = feedback.substring(0, feedback.indexOf(AppUtils.getString(R.string.user_dou_qiu_guifan)));
            String three = feedback.substring(one.length() + AppUtils.getString(R.string.user_dou_qiu_guifan).length());

            ssb.append(one);

            SpannableString ss = new SpannableString(AppUtils.getString(R.string.user_dou_qiu_guifan));
            ss.setSpan(new ClickSpannable(), 0, AppUtils.getString(R.string.user_dou_qiu_guifan).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#73ce63")), 0, AppUtils.getString(R.string.user_dou_qiu_guifan).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.append(ss);
            ssb.append(three);
        }else {
            ssb.append(feedback);
        }
        return ssb;
    }

    /**
     * A tap opens the rule screen using the context of the tapped view. updateDrawState lets the
     * superclass apply link styling first and then turns the underline off.
     */
    private class ClickSpannable extends ClickableSpan {

        ClickSpannable() {
            super();
        }

        @Override
        public void onClick(View widget) {
            DqLiveRuleActivity.toActivity(widget.getContext());
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            //去除连接下划线
            ds.setUnderlineText(false);
        }
    }
}
