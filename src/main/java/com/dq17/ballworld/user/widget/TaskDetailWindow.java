/*
 * A popup window that shows a task's explanation: initView binds the layout's title, content and
 * close views through a ViewHolder and makes the close icon dismiss the window, after which
 * setTitle and setContent fill in the text.
 */
package com.dq17.ballworld.user.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yb.ballworld.user.R;

public class TaskDetailWindow extends BaseTaskWindow{

    private ViewHolder mHolder;

    public TaskDetailWindow(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_window_task_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        mHolder = new ViewHolder(getContentView());
        mHolder.close.setOnClickListener(v -> dismiss());
    }

    public void setTitle(String title) {
        // setTitle and setContent go through mHolder, so they must run after initView; a title
        // "Daily sign-in" is shown as "【Daily sign-in】说明".
        mHolder.title.setText("【" + title + "】说明");
    }

    public void setContent(String content) {
        mHolder.content.setText(content);
    }

    public class ViewHolder {

        public TextView title;
        public TextView content;
        public ImageView close;

        public ViewHolder(View rootView) {
            this.title = rootView.findViewById(R.id.tv_task_detail_title);
            this.content = rootView.findViewById(R.id.tv_task_detail_content);
            this.close = rootView.findViewById(R.id.iv_close);
        }
    }
}
