/*
 * Binds MaterialMatch entries into selectable match rows: kick-off time, round, a coloured league
 * badge, an information-count tag, both team names with rank, and the first usable odds entry.
 * Long team names are measured with one shared Paint against a width measured once in the
 * constructor, then fitted by fixName, with a mask image shown over them. enableSelect applies to
 * the whole adapter; setEnableSelect rebinds every row so the selection icon appears or disappears
 * at once, and taps on it come back through the child-click listener.
 */
package com.dq17.ballworld.material.view.ui.adapter;

import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dq17.ballworld.material.util.Utils;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.DefaultV;
import com.yb.ballworld.baselib.utils.SubStringUtil;
import com.yb.ballworld.baselib.utils.TimeUtils;
import com.yb.ballworld.baselib.utils.ViewUtils;
import com.yb.ballworld.common.widget.ShapeBuilder;
import com.yb.ballworld.information.R;
import com.yb.ballworld.material.entity.MaterialMatch;
import com.yb.ballworld.material.entity.OddsBean;
import com.yb.ballworld.score.utils.YaPanTransformation;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class MaterialMatchSelectAdapter extends BaseQuickAdapter<MaterialMatch, BaseViewHolder> {


    public MaterialMatchSelectAdapter() {
        super(R.layout.sub_item_material_match_adapter_new);
        // A 2 dp radius in pixels, used on all four corners of the league badge.
        rightConers = ViewUtils.INSTANCE.dp2px(2);
        paint = new Paint();
        paint.setTextSize(AppUtils.getDimension(R.dimen.sp_14));
        // maxLength is the pixel width of a seven-character reference string at sp_14, the target
        // width for long team names.
        maxLength = (int) paint.measureText("啊啊啊啊啊啊啊");
    }

    /**
     * Kick-off time is shown as hour and minute in the device locale.
     */
    private SimpleDateFormat dataFormatter = new SimpleDateFormat("HH:mm", Locale.getDefault());
    private float rightConers = 0f;
    private Paint paint;
    private int maxLength = -1;
    private boolean enableSelect;


    @Override
    protected void convert(BaseViewHolder holder, MaterialMatch item, int position) {
        ImageView mIvSelect = holder.itemView.findViewById(R.id.iv_selected);

        // Visibility follows the adapter-wide flag, while the selected state comes from the item.
        mIvSelect.setVisibility(enableSelect ? View.VISIBLE : View.GONE);
        if (item != null) {
            mIvSelect.setSelected(item.isSelected());
        }

        if (item != null) {
            setText(holder.itemView, R.id.hisfrLvModeTv, TimeUtils.getDateFormat(item.getMatchTime(), dataFormatter));
            setText(holder.itemView, R.id.hisfrMatchTimeTv, item.getJcRound());
            setText(holder.itemView, R.id.hisfrMatchNameTv, Utils.getFixedChars(Utils.getName(item.getLeagueName()), 4));

            // The badge background is rebuilt on each bind from the item's league colour, with
            // grey_bb passed as the default colour.
            ShapeBuilder rankBuilder = new ShapeBuilder();
            rankBuilder.setShapeType(GradientDrawable.RECTANGLE)
                    .setShapeCornersTopLeftRadius(rightConers)
                    .setShapeCornersBottomLeftRadius(rightConers)
                    .setShapeCornersTopRightRadius(rightConers)
                    .setShapeCornersBottomRightRadius(rightConers)
                    .setShapeSolidColor(Utils.getParseColor(item.getLeagueColor(),
                            ContextCompat.getColor(holder.itemView.getContext(), R.color.grey_bb)))
                    .into(holder.itemView.findViewById(R.id.hisfrMatchNameTv));

            //有料 消息数量大于0
            String tags = getTags(item.getInformationCount());
            setText(holder.itemView, R.id.hisfrMatchTagsTv, tags);
            // Without an information count the tag becomes INVISIBLE and keeps its space.
            setVisible(holder.itemView, R.id.hisfrMatchTagsTv, !TextUtils.isEmpty(tags));
            showHostTeamName(item, holder.itemView);
            showGuestTeamName(item, holder.itemView);
            fillOdds(item.getOdds(), holder.itemView);
        }

        holder.addOnClickListener(R.id.iv_selected);
    }

    private void fillOdds(List<OddsBean> oddList, View view) {
        // All three odds views are hidden first, so a recycled row with no usable odds doesn't
        // keep old values.
        setVisible(view, R.id.hisfrMatchGradeTvLeft, false);
        setVisible(view, R.id.hisfrMatchGradeTv, false);
        setVisible(view, R.id.hisfrMatchGradeTvRight, false);

        if (oddList != null && !oddList.isEmpty()) {
            // only the first non-null odds entry is shown
            for (OddsBean bean : oddList) {
                if (null == bean) {
                    continue;
                }

                long typeId = bean.getTypeId();
                String plate = "";

                // Only type ids 1 and 13 get a handicap value in the middle; other types leave it
                // empty but still show both side values.
                if (typeId == 1 || typeId == 13) {
                    // 让球显示
                    plate = YaPanTransformation.getValue(bean.getOvalueNum() + "");// 盘口
                }
                //主队
                setText(view, R.id.hisfrMatchGradeTvLeft, Utils.getDefaultStr(bean.getValueForType1()));
                //盘口
                setText(view, R.id.hisfrMatchGradeTv, plate);
                //客队
                setText(view, R.id.hisfrMatchGradeTvRight, Utils.getDefaultStr(bean.getValueForType2()));
                setVisible(view, R.id.hisfrMatchGradeTvLeft, true);
                setVisible(view, R.id.hisfrMatchGradeTv, true);
                setVisible(view, R.id.hisfrMatchGradeTvRight, true);
                // Stops after the first non-null entry.
                return;
            }
        }
    }

    private void showGuestTeamName(MaterialMatch item, View view) {
        if (item == null) return;

        TextView mHisfrMatchTeamRightTv = view.findViewById(R.id.hisfrMatchTeamRightTv);
        ImageView rightMask = view.findViewById(R.id.rightMask);
        TextView tvRankRed = view.findViewById(R.id.rank_right);

        String guestTeamName = Utils.getName(item.getGuestTeamName());
        mHisfrMatchTeamRightTv.setText(guestTeamName);
        // Names of seven characters or fewer show in full. A longer name is measured, and if its
        // width differs from maxLength by more than 5 px, the mask shows and fixName fits the
        // text; within 5 px the full name stays.
        if (!TextUtils.isEmpty(guestTeamName) && guestTeamName.length() > 7) {
            float measureText = paint.measureText(guestTeamName);
            if (maxLength > 0 && measureText > 0 && Math.abs(maxLength - measureText) > 5) {
                rightMask.setVisibility(View.VISIBLE);
                mHisfrMatchTeamRightTv.setText(fixName(paint, maxLength, guestTeamName));
            } else {
                rightMask.setVisibility(View.GONE);
            }
        } else {
            rightMask.setVisibility(View.GONE);
        }


        // Rank is shown in square brackets, e.g. rank 5 becomes "[5]". An empty rank hides and
        // clears the view, so recycled rows lose old ranks.
        String rank = DefaultV.stringV(item.getGuestTeamRank());
        if (TextUtils.isEmpty(rank)) {
            tvRankRed.setVisibility(View.GONE);
            tvRankRed.setText("");
        } else {
            tvRankRed.setVisibility(View.VISIBLE);
            tvRankRed.setText("["+rank+"]");
        }
    }

    private void showHostTeamName(MaterialMatch item, View view) {
        if (item == null) return;

        TextView mHisfrMatchTeamLeftTv = view.findViewById(R.id.hisfrMatchTeamLeftTv);
        ImageView leftMask = view.findViewById(R.id.leftMask);
        TextView tvRankRed = view.findViewById(R.id.rank_left);

        String hostTeamName = Utils.getName(item.getHostTeamName());
        mHisfrMatchTeamLeftTv.setText(hostTeamName);
        // Same fitting rule as showGuestTeamName, applied to the host side.
        if (!TextUtils.isEmpty(hostTeamName) && hostTeamName.length() > 7) {
            float measureText = paint.measureText(hostTeamName);
            if (maxLength > 0 && measureText > 0 && Math.abs(maxLength - measureText) > 5) {
                leftMask.setVisibility(View.VISIBLE);
                mHisfrMatchTeamLeftTv.setText(fixName(paint, maxLength, hostTeamName));
            } else {
                leftMask.setVisibility(View.GONE);
            }
        } else {
            leftMask.setVisibility(View.GONE);
        }

        String rank = DefaultV.stringV(item.getHostTeamRank());
        if (TextUtils.isEmpty(rank)) {
            tvRankRed.setVisibility(View.GONE);
            tvRankRed.setText("");
        } else {
            tvRankRed.setVisibility(View.VISIBLE);
            tvRankRed.setText("["+rank+"]");
        }
    }

    private String getTags(int informationCount) {
        // Returns the tag prefix followed by the count, or an empty string when the count is zero
        // or negative.
        return informationCount > 0 ? "有料" + informationCount : "";
    }

    /**
     * Skips a null root or an id that isn't a TextView, and passes the text through
     * DefaultV.stringV before setting it.
     */
    private void setText(View v, int viewId, String text) {
        if (v != null) {
            View view = v.findViewById(viewId);
            if (view != null && view instanceof TextView) {
                ((TextView) view).setText(DefaultV.stringV(text));
            }
        }
    }

    /**
     * Uses INVISIBLE rather than GONE, so hidden views keep their space in the row.
     */
    public void setVisible(View v, int viewId, boolean visible) {
        View view = v.findViewById(viewId);
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public boolean isEnableSelect() {
        return enableSelect;
    }

    public void setEnableSelect(boolean enableSelect) {
        this.enableSelect = enableSelect;
        // Rebinds every row so each selection icon follows the new flag.
        notifyDataSetChanged();
    }

    /**
     * Starts from the prefix SubStringUtil.subString gives for 7. If that prefix is already within
     * 5 px of usableWid, or wider, it is returned as it is.
     */
    private String fixName(Paint paint, int usableWid, String rawName) {
        if (paint == null || TextUtils.isEmpty(rawName) || rawName.length() <= 7) {
            return rawName;
        }
        String subName = SubStringUtil.subString(rawName, 7);
        float subWid = paint.measureText(subName);

        if (Math.abs(subWid - usableWid) <= 5) {
            return subName;
        } else if (subWid > usableWid) {
            return subName;
        } else {
            try {
                // Otherwise characters from index 7 are added one at a time, and the prefix is
                // returned as soon as the next character would bring it within 5 px of usableWid
                // or past it, leaving that character out. E.g. with usableWid 100, a 90 px prefix
                // and a 12 px next character, 102 is within 5, so the 90 px prefix is returned.
                for (int i = 7; i < rawName.length(); i++) {
                    String str = rawName.charAt(i) + "";
                    float charWid = paint.measureText(str);
                    subWid += charWid;
                    if (Math.abs(subWid - usableWid) <= 5) {
                        return subName;
                    } else if (subWid > usableWid) {
                        return subName;
                    } else {
                        subName += str;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // Reached for a null paint, an empty or short name, or when every character fits without
        // reaching usableWid.
        return rawName;
    }
}
