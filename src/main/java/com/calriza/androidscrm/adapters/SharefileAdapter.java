/*
 * Shows a list of shared files, one row per file with its name, suffix and creation time. Tapping
 * a row passes that file's URL to the system share chooser as plain text. Callers fill the backing
 * list through setData, which replaces it, or addData, which appends a page. Both then redraw the
 * whole list with notifyDataSetChanged, and rows are inflated from item_share_file and bound by
 * position against the one list the adapter owns.
 */
package com.calriza.androidscrm.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calriza.androidscrm.R;
import com.calriza.androidscrm.bean.GetsharefilelistBean;

import java.util.ArrayList;
import java.util.List;

public class SharefileAdapter extends RecyclerView.Adapter<SharefileAdapter.MessageViewHolder> {
    /**
     * Starts empty, so getItemCount reports zero until setData or addData has been called.
     */
    private List<GetsharefilelistBean.DataBean> mMessageBeanList = new ArrayList<>();
    private Context mContext;

    public SharefileAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Replaces the current rows with data. The clear runs only when something is already held, and
     * an empty data leaves the list empty.
     */
    public void setData(List<GetsharefilelistBean.DataBean> data) {
        if (mMessageBeanList != null && mMessageBeanList.size() > 0) {
            mMessageBeanList.clear();
        }
        mMessageBeanList.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Appends data after the existing rows, as for a further page of results.
     */
    public void addData(List<GetsharefilelistBean.DataBean> data) {
        if (mMessageBeanList != null) {
            mMessageBeanList.addAll(data);
            notifyDataSetChanged();
        }
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row its layout params while leaving
        // RecyclerView to attach the view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_share_file, parent, false);
        return new MessageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MessageViewHolder holder, final int position) {
        holder.tv_file_name.setText(mMessageBeanList.get(position).getFileName());
        holder.tv_file_type.setText(mMessageBeanList.get(position).getFileSuffix());
        holder.tv_file_time.setText(mMessageBeanList.get(position).getCreateTime());
        // A new listener is built on each bind and keeps the position it was bound at, so a tap
        // reads the URL from the list at that index when the tap happens.
        holder.rlt_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                String shareBody = mMessageBeanList.get(position).getFileUrl();
                // The URL is sent as text, and the same string becomes the chooser's title.
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                mContext.startActivity(Intent.createChooser(shareIntent, shareBody));
            }
        });
    }

    @Override
    public int getItemCount() {
        if (mMessageBeanList != null && mMessageBeanList.size() > 0) {
            return mMessageBeanList.size();
        }
        return 0;
    }

    public class MessageViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_file_name, tv_file_time, tv_file_type;
        private RelativeLayout rlt_root;

        public MessageViewHolder(View itemView) {
            super(itemView);
            rlt_root = itemView.findViewById(R.id.rlt_root);
            tv_file_name = itemView.findViewById(R.id.tv_file_name);
            tv_file_time = itemView.findViewById(R.id.tv_file_time);
            tv_file_type = itemView.findViewById(R.id.tv_file_type);
        }
    }
}
