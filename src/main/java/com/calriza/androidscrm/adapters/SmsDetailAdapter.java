/*
 * Renders an SMS conversation as a mix of sent and received bubbles, choosing a layout per row
 * from each record's direction. getItemViewType maps a direction of "send" to TYPE_SEND and
 * anything else to TYPE_RECEIVE. onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills content and time on whichever holder it receives. setData replaces the
 * records, addData puts a batch before the existing ones and addsingleData adds one at the end,
 * while getData returns the live backing list.
 */
package com.calriza.androidscrm.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calriza.androidscrm.R;
import com.calriza.androidscrm.bean.GetsmsrecordsListBean;

import java.util.ArrayList;
import java.util.List;

public class SmsDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type codes returned by getItemViewType and tested in onCreateViewHolder, so the two
     * must stay in step.
     */
    private static final int TYPE_SEND = 0;
    private static final int TYPE_RECEIVE = 1;
    private List<GetsmsrecordsListBean.DataBean.RowsBean> mMessageBeanList = new ArrayList<>();
    private Context mContext;

    public SmsDetailAdapter(Context context) {
        this.mContext = context;
    }

    public void setData(List<GetsmsrecordsListBean.DataBean.RowsBean> data) {
        if (mMessageBeanList != null && mMessageBeanList.size() > 0) {
            mMessageBeanList.clear();
        }
        mMessageBeanList.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Inserts the batch at index 0, ahead of the rows already shown. For example, holding [c, d]
     * and adding [a, b] gives [a, b, c, d].
     */
    public void addData(List<GetsmsrecordsListBean.DataBean.RowsBean> data) {
        if (mMessageBeanList != null) {
            mMessageBeanList.addAll(0, data);
            notifyDataSetChanged();
        }
    }

    /**
     * Appends one record after the last row.
     */
    public void addsingleData(GetsmsrecordsListBean.DataBean.RowsBean data) {
        if (mMessageBeanList != null) {
            mMessageBeanList.add(data);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the adapter's own list, not a copy, so changing it changes what is shown without any
     * notify call.
     */
    public List<GetsmsrecordsListBean.DataBean.RowsBean> getData() {
        return mMessageBeanList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_SEND) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_send_msg, parent, false);
            return new SendViewHolder(view);
        } else if (viewType == TYPE_RECEIVE) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_receive_msg, parent, false);
            return new ReceiveViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The two holder checks are independent, and each holder matches exactly one of them.
        if (holder instanceof SendViewHolder) {
            SendViewHolder s_holder = (SendViewHolder) holder;
            s_holder.tv_send_content.setText(mMessageBeanList.get(position).getContent());
            s_holder.tv_time.setText(mMessageBeanList.get(position).getCreateTime());
        }
        if (holder instanceof ReceiveViewHolder) {
            ReceiveViewHolder r_holder = (ReceiveViewHolder) holder;
            r_holder.tv_receive_content.setText(mMessageBeanList.get(position).getContent());
            r_holder.tv_time.setText(mMessageBeanList.get(position).getCreateTime());
        }
    }

    @Override
    public int getItemCount() {
        if (mMessageBeanList != null && mMessageBeanList.size() > 0) {
            return mMessageBeanList.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // equals is called on getDirection's result, so it must be non-null. Only the exact string
        // "send" selects the sent layout, so "receive" or "SEND" both give TYPE_RECEIVE.
        if (mMessageBeanList.get(position).getDirection().equals("send")) {
            return TYPE_SEND;
        } else {
            return TYPE_RECEIVE;
        }
    }

    public class SendViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_send_content, tv_time;

        public SendViewHolder(View itemView) {
            super(itemView);
            tv_send_content = itemView.findViewById(R.id.tv_send_content);
            tv_time = itemView.findViewById(R.id.tv_time);
        }
    }

    public class ReceiveViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_receive_content, tv_time;

        public ReceiveViewHolder(View itemView) {
            super(itemView);
            tv_receive_content = itemView.findViewById(R.id.tv_receive_content);
            tv_time = itemView.findViewById(R.id.tv_time);
        }
    }
}
