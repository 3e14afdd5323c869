/*
 * Feeds a StickyExpandListview with MatchLibGroup rows and their MatchLib children, and fills its
 * pinned header. Each group row shows one of two layouts: an e-sport block with a name fallback,
 * date range and selector, or a category block with logo, arrow and child count. In edit mode,
 * selector clicks go to OnChildSelectClickListener with the list view and positions. The name
 * colour is then worked out again from the item's follow flag as it stands after the callback.
 * Positions serve as ids, and setNewData and setEditMode trigger full rebinds.
 */
package com.yb.ballworld.baselib.widget.drag;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.skin.support.content.res.SkinCompatResources;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.widget.StickyExpandListview;
import com.yb.ballworld.common.utils.ImgLoadUtil;

import java.util.ArrayList;
import java.util.List;

public class MatchLibExpandAdapter extends BaseExpandableListAdapter implements StickyExpandListview.HeaderAdapter {
    /**
     * Used to ask whether a group is expanded, and passed to the selection callback as the parent
     * view.
     */
    private StickyExpandListview listview;
    private int dp_30;
    /**
     * When true, selectors show on every row; it changes only through setEditMode.
     */
    private boolean isEditMode;

    /**
     * Null until setNewData runs; the count and lookup methods treat null as empty.
     */
    private List<MatchLibGroup> list;

    public MatchLibExpandAdapter(StickyExpandListview listview) {
        this.listview = listview;
        this.dp_30 = (int) AppUtils.getDimension(R.dimen.dp_30);
    }

    @Override
    public int getGroupCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public int getChildrenCount(int i) {
        // A negative or out-of-range index, or a null group, gives 0 instead of throwing. For
        // example, i=3 with two groups returns 0.
        if (i >= 0 && list != null && !list.isEmpty() && list.size() > i) {
            if (list.get(i) != null) {
                List<MatchLib> list1 = list.get(i).getList();
                return list1 == null ? 0 : list1.size();
            }
        }
        return 0;
    }

    @Override
    public Object getGroup(int i) {
        return (list != null && list.size() > i) ? list.get(i) : null;
    }

    @Override
    public MatchLib getChild(int i, int i1) {
        // Returns null for a group index past the end or negative, and for a child index past the
        // end of its group.
        if (list != null && list.size() > i && i >= 0) {
            List<MatchLib> list1 = list.get(i).getList();
            return (list1 != null && list1.size() > i1) ? list1.get(i1) : null;
        }
        return null;
    }

    /**
     * Ids come straight from positions: the group index here, and the child index within its group
     * below.
     */
    @Override
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        return i1;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int i, boolean b, View currentView, ViewGroup viewGroup) {
        // Inflates only when no recycled row is offered, so the code below resets everything it
        // sets on reused rows.
        if (null == currentView) {
            currentView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_match_lib_group, viewGroup, false);
        }
        MatchLibGroup group = (MatchLibGroup) getGroup(i);
        if (group == null) return currentView;
        RelativeLayout rlMatch = currentView.findViewById(R.id.rl_match);
        ConstraintLayout clESport = currentView.findViewById(R.id.cl_esport);
        // Exactly one of the two sub-layouts is visible, chosen by isESport.
        rlMatch.setVisibility(group.isESport ? View.GONE : View.VISIBLE);
        clESport.setVisibility(group.isESport ? View.VISIBLE : View.GONE);
        if (group.isESport) {
            // Takes the first non-empty name from cnName, enName, cnAlias and enAlias in that
            // order. An empty cnName with enName set shows enName.
            String name = group.getCnName();
            if (TextUtils.isEmpty(name)) name = group.enName;
            if (TextUtils.isEmpty(name)) name = group.cnAlias;
            if (TextUtils.isEmpty(name)) name = group.enAlias;

            ImageView checkBoxSelect = currentView.findViewById(R.id.iv_selector);

            ImageView ivAnchor = currentView.findViewById(R.id.iv_logo);
            TextView tvName = currentView.findViewById(R.id.tv_name);
            TextView tvTime = currentView.findViewById(R.id.tv_time);
            tvName.setText(name);
            // Joins start and end with ' - ' and uses '?' for an empty or null end, so start A
            // with no end shows 'A - ?'.
            tvTime.setText(group.startTime + " - " + (TextUtils.isEmpty(group.endTime) ? "?" : group.endTime));
            ImgLoadUtil.loadWrap(tvName.getContext(), group.logoUrl, ivAnchor, R.mipmap.ic_placeholder_match_event, dp_30, dp_30);
            checkBoxSelect.setVisibility(isEditMode ? View.VISIBLE : View.GONE);
            checkBoxSelect.setSelected(group.isFollow());
            // The selector's first drawable is cached in its own tag, so editable rows can restore
            // it after a reused view showed the locked icon.
            if (checkBoxSelect.getTag(R.id.iv_selector) == null) checkBoxSelect.setTag(R.id.iv_selector, checkBoxSelect.getDrawable());
            // Locked groups get a non-clickable selector with the can-not-edit icon, loaded
            // through the skin resources.
            if (!group.getIsEdit()) {
                checkBoxSelect.setClickable(false);
                checkBoxSelect.setImageDrawable(SkinCompatResources.getDrawable(tvName.getContext(), R.drawable.ic_can_not_edit));
            } else {
                checkBoxSelect.setImageDrawable((Drawable) checkBoxSelect.getTag(R.id.iv_selector));
                checkBoxSelect.setOnClickListener(view -> {
                    if (onChildSelectClickListener != null) {
                        // Group rows report child position -1 and id -1 to the listener.
                        onChildSelectClickListener.onClick(listview, view, i, -1, -1);
                        // Recolours after the callback, so the name shows the follow state the
                        // listener left: the first colour when followed, the second otherwise.
                        tvName.setTextColor(Color.parseColor(group.isFollow() ? "#e3ac72" : "#333333"));
                    }
                });
            }
            tvName.setTextColor(Color.parseColor(group.isFollow() ? "#e3ac72" : "#333333"));
        } else {
            TextView tvTitle = currentView.findViewById(R.id.title_text);
            ImageView ivAvator = currentView.findViewById(R.id.iv_avator);
            ImageView imageView = currentView.findViewById(R.id.arrow_image);
            TextView tvMatchNum = currentView.findViewById(R.id.tv_match_num);
            // The arrow turns 180 degrees while the group is expanded and 0 when collapsed.
            if (listview.isGroupExpanded(i)) {
                imageView.setRotation(180);
            } else {
                imageView.setRotation(0);
            }
            tvTitle.setText(group.getCnName());
            ImgLoadUtil.loadWrap(ivAvator.getContext(), group.getLogo(), ivAvator, R.mipmap.ic_placeholder_match_event, dp_30, dp_30);
            if (group.getList() != null) {
                // Shows the child count with a fixed suffix; three children give '3个赛事'.
                tvMatchNum.setText(group.getList().size() + "个赛事");
            }
        }


        return currentView;
    }

    @Override
    public View getChildView(int i, int i1, boolean b, View currentView, ViewGroup viewGroup) {
        // Inflates the child layout only when no recycled row is offered.
        if (null == currentView) {
            currentView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_match_lib_child, viewGroup, false);
        }
        final TextView tv = currentView.findViewById(R.id.title_text);
        ImageView ivAvator = currentView.findViewById(R.id.iv_avator);
        ImageView checkBoxSelect = currentView.findViewById(R.id.iv_selector);
        checkBoxSelect.setVisibility(isEditMode ? View.VISIBLE : View.GONE);
        if (getChild(i, i1) != null) {
            final MatchLib child = getChild(i, i1);
            tv.setText(child.getCnName());
            ImgLoadUtil.loadWrap(ivAvator.getContext(), child.getLogo(), ivAvator, R.mipmap.ic_placeholder_match_event, dp_30, dp_30);
            checkBoxSelect.setSelected(getChild(i, i1).isFollow());
            if (checkBoxSelect.getTag(R.id.iv_selector) == null) checkBoxSelect.setTag(R.id.iv_selector, checkBoxSelect.getDrawable());
            // Locked children show the can-not-edit resource, and their selector is not clickable.
            if (!child.getIsEdit()) {
                checkBoxSelect.setClickable(false);
                checkBoxSelect.setImageResource(R.drawable.ic_can_not_edit);
            } else {
                checkBoxSelect.setImageDrawable((Drawable) checkBoxSelect.getTag(R.id.iv_selector));
                checkBoxSelect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.d("", child.isFollow() + "");
                        if (onChildSelectClickListener != null) {
                            // Child rows report their own group and child positions with id 0.
                            onChildSelectClickListener.onClick(listview, view, i, i1, 0);
                            tv.setTextColor(Color.parseColor(child.isFollow() ? "#e3ac72" : "#333333"));
                        }
                    }
                });
            }
            tv.setTextColor(Color.parseColor(child.isFollow() ? "#e3ac72" : "#333333"));
        }

        return currentView;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        // Every child row is selectable, so the list view's own child click handling still
        // applies.
        return true;
    }

    /* 实现折叠头接口 */
    @Override
    public int getHeaderState(int groupPosition, int childPosition) {
        // Returns 0 for position -1 (hidden), 2 on a group's last child so the header can be
        // pushed up, 0 on a collapsed group's own row, and 1 otherwise. With 4 children,
        // childPosition 3 gives 2 and childPosition 1 gives 1. A group with no children has
        // childCount - 1 = -1, so its group row returns 2 before the collapsed check runs.
        final int childCount = getChildrenCount(groupPosition);
        // 0: hidden, 1: visible, 2: pushed up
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
        // Fills the header only for a real group position, using the category title, logo and
        // arrow; the alpha argument is not used here.
        if (groupPosition > -1 && header != null) {
            TextView tvTitle = header.findViewById(R.id.title_text);
            ImageView ivAvator = header.findViewById(R.id.iv_avator);
            ImageView imageView = header.findViewById(R.id.arrow_image);
            MatchLibGroup group = (MatchLibGroup) getGroup(groupPosition);
            if (listview.isGroupExpanded(groupPosition)) {
                imageView.setRotation(180);
            } else {
                imageView.setRotation(0);
            }
            if (group != null) {
                tvTitle.setText(group.getCnName());
                ImgLoadUtil.loadWrap(ivAvator.getContext(), group.getLogo(), ivAvator, R.mipmap.ic_placeholder_match_event, dp_30, dp_30);
            }
        }
    }

    public void setNewData(List<MatchLibGroup> list) {
        // A null list becomes a new empty ArrayList, so getData returns non-null after this call;
        // a given list is kept, not copied.
        this.list = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    public List<MatchLibGroup> getData() {
        return list;
    }

    public void setEditMode(boolean editMode) {
        // Returns early when the mode is unchanged, and rebinds only when there are groups to
        // show.
        if (isEditMode == editMode) return;
        isEditMode = editMode;
        if (list != null && !list.isEmpty()) {
            notifyDataSetChanged();
        }
    }

    public void setOnChildSelectClickListener(OnChildSelectClickListener onChildSelectClickListener) {
        this.onChildSelectClickListener = onChildSelectClickListener;
    }

    /**
     * Receives selector clicks. While it is null, selector clicks do nothing and names are not
     * recoloured.
     */
    private OnChildSelectClickListener onChildSelectClickListener;

    /**
     * childPosition is -1 for group rows; id is -1 for groups and 0 for children.
     */
    public interface OnChildSelectClickListener {
        void onClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id);
    }

}
