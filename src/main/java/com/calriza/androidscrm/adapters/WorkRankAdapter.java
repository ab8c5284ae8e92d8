/*
 * Fills a RecyclerView with a rank list, one row per GetworkrankBean.DataBean showing its nick
 * name and its amount. The adapter owns its own list: setData replaces that list's contents,
 * addData appends to it, and both then call notifyDataSetChanged so every row is rebound. Each row
 * is inflated from item_work_rank. Its holder looks up the two text views once, so binding only
 * sets text.
 */
package com.calriza.androidscrm.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calriza.androidscrm.R;
import com.calriza.androidscrm.bean.GetworkrankBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the work-efficiency rank, one row per colleague: name and figure.
 */
public class WorkRankAdapter extends RecyclerView.Adapter<WorkRankAdapter.MessageViewHolder> {
    /**
     * Used only to get a LayoutInflater for the rows.
     */
    private Context mContext;
    /**
     * This list is never swapped for another, only cleared and refilled. The elements are copied
     * in, so later changes to a caller's list do not show until setData or addData is called
     * again.
     */
    private List<GetworkrankBean.DataBean> mMessageBeanList = new ArrayList<>();

    public WorkRankAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setData(List<GetworkrankBean.DataBean> mMessageBeanList) {
        // Clearing before addAll makes setData a full replace rather than an append. A null
        // argument throws at addAll.
        this.mMessageBeanList.clear();
        this.mMessageBeanList.addAll(mMessageBeanList);
        notifyDataSetChanged();
    }

    /**
     * Appends with no duplicate check, so passing the same page twice shows its rows twice.
     */
    public void addData(List<GetworkrankBean.DataBean> mMessageBeanList) {
        this.mMessageBeanList.addAll(mMessageBeanList);
        notifyDataSetChanged();
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_work_rank, parent, false);
        return new MessageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, int position) {
        holder.tv_name.setText(mMessageBeanList.get(position).getNickName());
        // Appending "" turns the amount into a String. A bare int passed to setText would be taken
        // as a resource id instead.
        holder.tv_amount.setText(mMessageBeanList.get(position).getAmount() + "");
    }

    @Override
    public int getItemCount() {
        return mMessageBeanList.size();
    }

    public class MessageViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name, tv_amount;

        public MessageViewHolder(View view) {
            super(view);
            tv_name = view.findViewById(R.id.tv_name);
            tv_amount = view.findViewById(R.id.tv_amount);
        }
    }
}
