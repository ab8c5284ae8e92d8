/*
 * Shows a list of contact records. Each row carries the customer's avatar and name, the record
 * time and an icon for call direction. setData replaces the rows and addData appends them, and
 * each refreshes the whole list. When a record has no customer, or the customer's name is empty,
 * the row falls back to the record's phone number. A row tap passes the record to the listener set
 * with setPhoneHelpOnSelectListener, if there is one.
 */
package com.calriza.androidscrm.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calriza.androidscrm.R;
import com.calriza.androidscrm.bean.GetrecordContactListBean;
import com.calriza.androidscrm.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class PhoneHelpAdapter extends RecyclerView.Adapter<PhoneHelpAdapter.MessageViewHolder> {

    private Context mContext;
    private List<GetrecordContactListBean.DataBean.ListBean> mMessageBeanList = new ArrayList<>();

    /**
     * May be null; onClick checks it before calling.
     */
    private PhoneHelpOnSelectListener mPhoneHelpOnSelectListener;

    public PhoneHelpAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Clears the rows and refills them from data, which must not be null.
     */
    public void setData(List<GetrecordContactListBean.DataBean.ListBean> data) {
        if (mMessageBeanList != null && mMessageBeanList.size() > 0) {
            mMessageBeanList.clear();
        }
        this.mMessageBeanList.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Adds a page after the current rows and leaves the earlier rows in place.
     */
    public void addData(List<GetrecordContactListBean.DataBean.ListBean> data) {
        if (mMessageBeanList != null) {
            mMessageBeanList.addAll(data);
            notifyDataSetChanged();
        }
    }

    public void setPhoneHelpOnSelectListener(PhoneHelpOnSelectListener onSelectListener) {
        mPhoneHelpOnSelectListener = onSelectListener;
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_phone_help, parent, false);
        return new MessageViewHolder(view);
    }

    /**
     * Reads the record by position for every field. The click listener is replaced on each bind,
     * so it reports the record at this position.
     */
    @Override
    public void onBindViewHolder(final MessageViewHolder holder, final int position) {

        holder.rlt_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPhoneHelpOnSelectListener != null) {
                    mPhoneHelpOnSelectListener.onSelect(mMessageBeanList.get(position));
                }
            }
        });
        // With a customer, the avatar comes from the customer, and the name falls back to the
        // phone number when empty. Without a customer, the loader gets an empty URL and the phone
        // number is shown.
        if(mMessageBeanList.get(position).getCustomer()!=null){
            GlideUtils.loadImageurl(mContext, 4, mMessageBeanList.get(position).getCustomer().getAvatar(), holder.iv_head_icon);
            if(! TextUtils.isEmpty(mMessageBeanList.get(position).getCustomer().getCustomerName())){
                holder.tv_name.setText(mMessageBeanList.get(position).getCustomer().getCustomerName());
            }else{
                holder.tv_name.setText(mMessageBeanList.get(position).getCustomerPhoneNumber());
            }
        }else{
            GlideUtils.loadImageurl(mContext, 4, "", holder.iv_head_icon);
            holder.tv_name.setText(mMessageBeanList.get(position).getCustomerPhoneNumber());
        }

        // The time and the direction icon are set only when the record has a detail.
        if(mMessageBeanList.get(position).getContactRecordsDetail()!=null){
            holder.tv_time.setText(mMessageBeanList.get(position).getContactRecordsDetail().getCreateTime());
            // Method type "1" selects the outgoing icon, and every other value selects the
            // incoming one. getMethodType must not return null, because equals is called on its
            // result.
            if(mMessageBeanList.get(position).getContactRecordsDetail().getMethodType().equals("1")){
                holder.iv_phone_help_call_type.setBackgroundResource(R.mipmap.iv_phone_help_call_out);
            }else{
                holder.iv_phone_help_call_type.setBackgroundResource(R.mipmap.iv_phone_help_call_in);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mMessageBeanList != null && mMessageBeanList.size() > 0 ? mMessageBeanList.size() : 0;
    }

    /**
     * Holds the row views, which are found once when the holder is created.
     */
    public class MessageViewHolder extends RecyclerView.ViewHolder {

        private ImageView iv_head_icon;
        private TextView tv_name;
        private TextView tv_time;
        private ImageView iv_phone_help_call_type;

        private RelativeLayout rlt_root;

        public MessageViewHolder(View view) {
            super(view);
            rlt_root = view.findViewById(R.id.rlt_root);
            iv_head_icon = view.findViewById(R.id.iv_head_icon);
            tv_name = view.findViewById(R.id.tv_name);
            tv_time = view.findViewById(R.id.tv_time);
            iv_phone_help_call_type = view.findViewById(R.id.iv_phone_help_call_type);
        }
    }

    /**
     * Receives the whole tapped record, including its customer and detail.
     */
    public interface PhoneHelpOnSelectListener {
        void onSelect(GetrecordContactListBean.DataBean.ListBean contact);
    }

}
