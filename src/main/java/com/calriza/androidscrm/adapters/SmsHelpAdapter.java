/*
 * Lists SMS template sends, each row showing the recipient names, template text, creation time and
 * the first customer's avatar from item_sms_help. Tapping a row opens SmsDetailTwoActivity with
 * that row's id and template content as extras. The list is replaced by setData or extended by
 * addData, each followed by a full redraw.
 */
package com.calriza.androidscrm.adapters;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calriza.androidscrm.R;
import com.calriza.androidscrm.bean.GetsmsTwoListBean;
import com.calriza.androidscrm.ui.SmsDetailTwoActivity;
import com.calriza.androidscrm.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class SmsHelpAdapter extends RecyclerView.Adapter<SmsHelpAdapter.MessageViewHolder> {
    private List<GetsmsTwoListBean.DataBean.ListBean> mMessageBeanList = new ArrayList<>();
    private Context mContext;

    public SmsHelpAdapter(Context context) {
        this.mContext = context;
    }

    public void setData(List<GetsmsTwoListBean.DataBean.ListBean> data) {
        if (mMessageBeanList != null && mMessageBeanList.size() > 0) {
            mMessageBeanList.clear();
        }
        mMessageBeanList.addAll(data);
        notifyDataSetChanged();
    }

    public void addData(List<GetsmsTwoListBean.DataBean.ListBean> data) {
        if (mMessageBeanList != null) {
            mMessageBeanList.addAll(data);
            notifyDataSetChanged();
        }
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_sms_help, parent, false);
        return new MessageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MessageViewHolder holder, final int position) {
        // A new listener is built on each bind, and it reads the row at the kept position when the
        // tap happens.
        holder.rlt_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SmsDetailTwoActivity.class);
                // Concatenating with "" makes the id travel as a String extra under "id", whatever
                // type getId returns.
                intent.putExtra("id", mMessageBeanList.get(position).getId() + "");
                intent.putExtra("content", mMessageBeanList.get(position).getTemplateContent());
                mContext.startActivity(intent);
            }
        });
        // With a second customer the names are joined by a comma, so "A" and "B" give "A,B". A
        // null or empty second name shows only the first.
        if(!TextUtils.isEmpty(mMessageBeanList.get(position).getSecondCustomerName())){
            holder.tv_name.setText(mMessageBeanList.get(position).getFirstCustomerName() + "," + mMessageBeanList.get(position).getSecondCustomerName());
        }else{
            holder.tv_name.setText(mMessageBeanList.get(position).getFirstCustomerName());
        }
        // Content and time are always set, so a recycled row never keeps text from its previous
        // entry.
        holder.tv_content.setText(mMessageBeanList.get(position).getTemplateContent());
        holder.tv_time.setText(mMessageBeanList.get(position).getCreateTime());
        // Loads the first customer's avatar URL into the head icon through GlideUtils.
        GlideUtils.loadImageurl(mContext, 4, mMessageBeanList.get(position).getFirstCustomerAvatar(), holder.iv_head_icon);
    }

    @Override
    public int getItemCount() {
        if (mMessageBeanList != null && mMessageBeanList.size() > 0) {
            return mMessageBeanList.size();
        }
        return 0;
    }

    public class MessageViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name, tv_time, tv_content;
        private ImageView iv_head_icon;
        private RelativeLayout rlt_root;

        public MessageViewHolder(View itemView) {
            super(itemView);
            rlt_root = itemView.findViewById(R.id.rlt_root);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_content = itemView.findViewById(R.id.tv_content);
            iv_head_icon = itemView.findViewById(R.id.iv_head_icon);
        }
    }
}
