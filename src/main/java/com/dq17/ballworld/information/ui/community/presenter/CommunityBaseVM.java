/*
 * Base paging view model for community post lists: it gives subclasses one CommunityHttpApi and a
 * filter that strips posts from guess circles when the index config hides them.
 */
package com.dq17.ballworld.information.ui.community.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.dq17.ballworld.information.ui.community.CommunityHttpApi;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.presenter.LoadMoreVM;
import com.yb.ballworld.config.index.IndexCommunityConfig;
import com.yb.ballworld.information.R;
import com.yb.ballworld.information.data.CommunityPost;

import java.util.Iterator;
import java.util.List;

public class CommunityBaseVM extends LoadMoreVM<CommunityPost> {
    protected CommunityHttpApi api;

    public CommunityBaseVM(Application application) {
        super(application);
        api = new CommunityHttpApi();
    }

    /**
     * Empty here; each subclass issues its own request.
     */
    @Override
    protected void load() {

    }

    /**
     * When the config hides them, removes in place, through the iterator, each post whose circle
     * name contains the localized info_guess text; posts with a null or empty circle name stay. A
     * null list throws and is printed.
     */
    public void ifShowCircleJc(List<CommunityPost> data){
        if (!IndexCommunityConfig.isShowCircleJc()) {
            try {
                Iterator<CommunityPost> iterator = data.iterator();
                while (iterator.hasNext()) {
                    CommunityPost next = iterator.next();
                    if (next != null && !TextUtils.isEmpty(next.circleName)) {
                        if (next.circleName.contains(AppUtils.getString(R.string.info_guess))) {
                            iterator.remove();
                        }
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
