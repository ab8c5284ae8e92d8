/*
 * Lists phone numbers with their city, one row per entry inflated from item_sip_list. setData
 * swaps in a fresh list and addData appends to it, each followed by a full redraw.
 * onBindViewHolder only copies the entry's city and number into its two text views, and rows have
 * no click handling.
 */
package com.calriza.androidscrm.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calriza.androidscrm.R;
import com.calriza.androidscrm.bean.GetRtcSipInfoBean;

import java.util.ArrayList;
import java.util.List;

public class SipListAdapter extends RecyclerView.Adapter<SipListAdapter.MessageViewHolder> {
    private List<GetRtcSipInfoBean.DataBean.PhoneNumbersBean> mMessageBeanList = new ArrayList<>();
    private Context mContext;

    public SipListAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Clears any held rows before copying data in, so after the call the adapter shows exactly
     * data.
     */
    public void setData(List<GetRtcSipInfoBean.DataBean.PhoneNumbersBean> data) {
        if (mMessageBeanList != null && mMessageBeanList.size() > 0) {
            mMessageBeanList.clear();
        }
        mMessageBeanList.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Keeps existing rows and adds data at the end.
     */
    public void addData(List<GetRtcSipInfoBean.DataBean.PhoneNumbersBean> data) {
        if (mMessageBeanList != null) {
            mMessageBeanList.addAll(data);
            notifyDataSetChanged();
        }
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_sip_list, parent, false);
        return new MessageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MessageViewHolder holder, final int position) {
        // Both fields are read from the entry at position, which matches the row because the list
        // is only changed through the notifying setters.
        holder.tv_city.setText(mMessageBeanList.get(position).getCity());
        holder.tv_phone.setText(mMessageBeanList.get(position).getPhoneNumber());
    }

    @Override
    public int getItemCount() {
        // Returns the list size, and an empty list yields zero.
        if (mMessageBeanList != null && mMessageBeanList.size() > 0) {
            return mMessageBeanList.size();
        }
        return 0;
    }

    public class MessageViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_city, tv_phone;

        public MessageViewHolder(View itemView) {
            super(itemView);
            tv_city = itemView.findViewById(R.id.tv_city);
            tv_phone = itemView.findViewById(R.id.tv_phone);
        }
    }
}
