/*
 * Shows a scrolling list of call records, one row per entry, with a phone number, a customer name,
 * a creation time and a call length. Callers fill it through setData, which replaces every row, or
 * addData, which appends more entries. Both refresh the whole list. RecyclerView then calls
 * onCreateViewHolder to inflate rows and onBindViewHolder to fill each one from the adapter's own
 * list.
 */
package com.calriza.androidscrm.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calriza.androidscrm.R;
import com.calriza.androidscrm.bean.GetrecordContactstatisListBean;
import com.calriza.androidscrm.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class PhoneStatisAdapter extends RecyclerView.Adapter<PhoneStatisAdapter.MessageViewHolder>{
    private Context mContext;
    /**
     * The adapter's own list: setData and addData copy entries into it, so later changes to a
     * caller's list do not show here until one of them is called again.
     */
    private List<GetrecordContactstatisListBean.DataBean.ListBean> mMessageBeanList = new ArrayList<>();

    public PhoneStatisAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setData(List<GetrecordContactstatisListBean.DataBean.ListBean> mMessageBeanList) {
        if (this.mMessageBeanList != null && this.mMessageBeanList.size() > 0){
            this.mMessageBeanList.clear();
        }
        // Passing null throws NullPointerException from addAll, while an empty list leaves the
        // adapter with no rows.
        this.mMessageBeanList.addAll(mMessageBeanList);
        notifyDataSetChanged();
    }

    public void addData(List<GetrecordContactstatisListBean.DataBean.ListBean> mMessageBeanList) {
        if (this.mMessageBeanList != null ){
            this.mMessageBeanList.addAll(mMessageBeanList);
            notifyDataSetChanged();
        }
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_phone_statis,parent,false);
        return new MessageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, int position) {
        GetrecordContactstatisListBean.DataBean.ListBean listBean = mMessageBeanList.get(position);
        holder.tv_name.setText(listBean.getCustomerPhoneNumber());
        // When the record has no linked customer, the phone number also fills the nickname field,
        // so both text views show the same number.
        if(mMessageBeanList.get(position).getCustomer()!=null){
            holder.tv_nick_name.setText(listBean.getCustomer().getCustomerName());
        }else {
            holder.tv_nick_name.setText(listBean.getCustomerPhoneNumber());
        }
        holder.tv_time.setText(listBean.getCreateTime());
        // The times value is divided by 1000 and rounded up before formatting, so 61500 becomes
        // 62, 1 becomes 1 and 0 stays 0.
        holder.tv_phone_time.setText("通话时长："+ CommonUtils.transfom((long) Math.ceil(listBean.getTimes() / 1000.0)));
    }

    @Override
    public int getItemCount() {
        // Returns the list size, or 0 when the list is empty.
        if (mMessageBeanList != null && mMessageBeanList.size() > 0) {
            return mMessageBeanList.size();
        }
        return 0;
    }


    public class MessageViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name,tv_time,tv_nick_name,tv_phone_time;

        public MessageViewHolder(View view) {
            super(view);
            tv_name = view.findViewById(R.id.tv_name);
            tv_time = view.findViewById(R.id.tv_time);
            tv_nick_name = view.findViewById(R.id.tv_nick_name);
            tv_phone_time = view.findViewById(R.id.tv_phone_time);
        }
    }
}
