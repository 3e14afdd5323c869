/*
 * Supplies a RecyclerView with comment rows inflated from item_video_commit. The constructor
 * caches a LayoutInflater from the given context, and onCreateViewHolder uses it to build each
 * row; the holder keeps only the row view. The count is fixed at 15 and binding sets no
 * per-position content, so each row shows the layout as inflated.
 */
package com.dq17.ballworld.micro_video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.yb.ballworld.information.R;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.MyViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    public void setmOnItemClickListerer(OnItemClickListener mOnItemClickListerer) {
        this.mOnItemClickListerer = mOnItemClickListerer;
    }

    /**
     * Callback that receives a position and a string; it stays null until the setter is called.
     */
    public OnItemClickListener mOnItemClickListerer;

    public interface OnItemClickListener {
        public void onItemClick(int position,String str);
    }


    public CommentAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_video_commit, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 15;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
