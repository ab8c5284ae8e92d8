/*
 * Lists SMS records with the customer's phone number, the record time and the message content, one
 * row per record from item_sms_statis. setData replaces the list and addData appends to it, each
 * redrawing the whole list. onBindViewHolder reads the row's record once and fills three text
 * views from it.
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

public class SmsStatisAdapter extends RecyclerView.Adapter<SmsStatisAdapter.MessageViewHolder> {
    private List<GetsmsrecordsListBean.DataBean.RowsBean> mMessageBeanList = new ArrayList<>();
    private Context mContext;

    public SmsStatisAdapter(Context context) {
        this.mContext = context;
    }

    public void setData(List<GetsmsrecordsListBean.DataBean.RowsBean> data) {
        // Clears any held rows first, so after setData the adapter shows exactly the given
        // records.
        if (mMessageBeanList != null && mMessageBeanList.size() > 0) {
            mMessageBeanList.clear();
        }
        mMessageBeanList.addAll(data);
        notifyDataSetChanged();
    }

    public void addData(List<GetsmsrecordsListBean.DataBean.RowsBean> data) {
        if (mMessageBeanList != null) {
            // Adds the new records after those already shown.
            mMessageBeanList.addAll(data);
            notifyDataSetChanged();
        }
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_sms_statis, parent, false);
        return new MessageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MessageViewHolder holder, final int position) {
        GetsmsrecordsListBean.DataBean.RowsBean bean = mMessageBeanList.get(position);
        // The tv_name view holds the customer's phone number, not a name.
        holder.tv_name.setText(bean.getCustomerPhoneNumber());
        holder.tv_time.setText(bean.getCreateTime());
        holder.tv_content.setText(bean.getContent());
    }

    @Override
    public int getItemCount() {
        // Returns zero when the list is empty.
        if (mMessageBeanList != null && mMessageBeanList.size() > 0) {
            return mMessageBeanList.size();
        }
        return 0;
    }

    public class MessageViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name, tv_time, tv_nick_name, tv_content;

        public MessageViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_nick_name = itemView.findViewById(R.id.tv_nick_name);
            tv_content = itemView.findViewById(R.id.tv_content);
        }
    }
}
