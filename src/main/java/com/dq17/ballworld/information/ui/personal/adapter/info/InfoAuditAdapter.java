/*
 * Reuses the collection row binding, then hides the collect icon and always shows the audit badge.
 */
package com.dq17.ballworld.information.ui.personal.adapter.info;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.information.R;
import com.yb.ballworld.information.data.InfoNews;

import java.util.List;

/**
 * A user's publications in audit: the collection rows with the audit badge instead of the
 * collect icon (reviewStatus "1" in audit, "3" refused).
 */
public class InfoAuditAdapter extends InfoZoneCollectionAdapter {
    public InfoAuditAdapter(Context context, List<InfoNews> data, String personId) {
        super(context, data, personId);
    }

    @Override
    protected void convert(BaseViewHolder helper, InfoNews item, int position) {
        super.convert(helper, item, position);
        // Hidden after super.convert, so the parent's binding of the icon cannot show it again.
        helper.setGone(R.id.iv_collect_icon, false);
        TextView audit = helper.getView(R.id.tv_audit);
        if (audit != null) {
            audit.setVisibility(TextView.VISIBLE);
            // Only "3" picks the refused image; every other status, including null, gets the
            // in-audit image.
            audit.setBackgroundResource("3".equals(item.getReviewStatus()) ? R.drawable.shsb : R.drawable.shz);
        }
    }
}
