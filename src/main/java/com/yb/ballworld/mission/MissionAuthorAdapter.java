/*
 * Table adapter for an author-mission panel. Each row shows one entry from a MissionAuthorBean's
 * content list. A header shows headerTxt, and its button opens either article publishing or author
 * certification, depending on isAuthor at the moment of the click. updateData keeps the bean only
 * when its content is non-empty and then notifies, so an empty bean gives a count of 0. Both
 * target activities are looked up by class name at runtime, and a missing class only prints a
 * stack trace.
 */
package com.yb.ballworld.mission;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yb.ballworld.baselib.R;
import com.yb.ballworld.common.data.bean.MissionAuthorBean;
import com.yb.ballworld.common.widget.BaseTableAdapter;

public class MissionAuthorAdapter extends BaseTableAdapter {
    private Activity activity;
    /**
     * Null whenever the last updateData had null or empty content; getCount guards against that,
     * but getItem and getView do not.
     */
    private MissionAuthorBean task;
    private SpannableStringBuilder headerTxt;
    private boolean isAuthor;

    public MissionAuthorAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // Reports 0 rows for a null bean or null content.
        if (task == null || task.getContent() == null) {
            return 0;
        } else {
            return task.getContent().size();
        }
    }

    @Override
    public boolean hasHeadView() {
        return true;
    }

    @Override
    public Object getItem(int position) {
        // Valid only for positions below getCount; with task null this throws.
        return task.getContent().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is, and only its text is replaced.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_author_item_layout, parent, false);
        }
        TextView tvDescription = convertView.findViewById(R.id.tv_description);
        tvDescription.setText(task.getContent().get(position));
        return convertView;
    }

    @Override
    public View getEmptyView(View contentView, ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_view_author, parent, false);
    }

    @Override
    public View getHeadView(View headView, ViewGroup parent) {
        // The click listener is attached only when the header is first inflated, and it reads
        // isAuthor at click time, so a later setAuthor still takes effect.
        if (headView == null) {
            headView = LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_author_header_layout, parent, false);
            headView.findViewById(R.id.tv_author_header_ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isAuthor) {
                        launchPublishArticle();
                    } else {
                        launchSpecialAuth();
                    }
                }
            });
        }
        TextView headerTitle = headView.findViewById(R.id.tv_author_header_title);
        headerTitle.setText(headerTxt);
        return headView;
    }

    /**
     * 发布文章
     */
    private void launchPublishArticle() {
        Class aClass = null;
        try {
            // Looked up by name at runtime: if this activity is renamed or removed, the click only
            // prints a ClassNotFoundException instead of failing at compile time.
            aClass = Class.forName("com.yb.ballworld.information.ui.home.view.PublishArticleActivity");
            Intent intent = new Intent(activity, aClass);
            activity.startActivity(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 认证作者
     */
    private void launchSpecialAuth() {
        Class aClass = null;
        try {
            // Same runtime lookup as in launchPublishArticle, for the certification screen.
            aClass = Class.forName("com.yb.ballworld.information.ui.auth.SpecialAuthActivity");
            Intent intent = new Intent(activity, aClass);
            activity.startActivity(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * t itself must be non-null, because getContent is called on it directly; only its content may
     * be null or empty, which clears the rows.
     */
    public void updateData(MissionAuthorBean t) {
        task = null;
        if (t.getContent() != null && !t.getContent().isEmpty()) {
            task = t;
        }
        // Notifying here is what refreshes the header, since setHeadViewTitle and setAuthor do not
        // notify on their own.
        notifyDataSetChanged();
    }

    /**
     * The new title appears only the next time the header is bound, for example after updateData.
     */
    public void setHeadViewTitle(SpannableStringBuilder title) {
        headerTxt = title;
    }

    public void setAuthor(boolean isAuthor) {
        this.isAuthor = isAuthor;
    }
}
