/*
 * Lists the call records of one contact, each row showing the call duration, creation time and
 * remark. setData replaces the rows and addData appends them, and each is followed by a full
 * notifyDataSetChanged. The stored duration is turned into whole seconds and formatted by
 * CommonUtils before display. A row tap hands the record and its remark TextView to the registered
 * listener, so the caller can change the remark and update that view directly.
 */
package com.calriza.androidscrm.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calriza.androidscrm.R;
import com.calriza.androidscrm.bean.GetcontactdetailListBean;
import com.calriza.androidscrm.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class PhoneDetailAdapter extends RecyclerView.Adapter<PhoneDetailAdapter.MessageViewHolder> {

    private Context mContext;
    private List<GetcontactdetailListBean.DataBean.ListBean> mMessageBeanList = new ArrayList<>();

    /**
     * May stay null; taps are ignored until a listener is set.
     */
    OnPhoneDetailASelectListener mOnPhoneDetailASelectListener;

    public PhoneDetailAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Replaces all rows. data must not be null, since addAll throws on null.
     */
    public void setData(List<GetcontactdetailListBean.DataBean.ListBean> data) {
        if (mMessageBeanList != null && mMessageBeanList.size() > 0) {
            mMessageBeanList.clear();
        }
        this.mMessageBeanList.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Appends rows at the end, then redraws every row.
     */
    public void addData(List<GetcontactdetailListBean.DataBean.ListBean> data) {
        if (mMessageBeanList != null) {
            mMessageBeanList.addAll(data);
            notifyDataSetChanged();
        }
    }

    public void setOnPhoneDetailASelectListener(OnPhoneDetailASelectListener onSelectListener) {
        mOnPhoneDetailASelectListener = onSelectListener;
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_phone_detail, parent, false);
        return new MessageViewHolder(view);
    }

    /**
     * Rebinds the click handler each time, so it refers to this position's record and this
     * holder's remark view.
     */
    @Override
    public void onBindViewHolder(final MessageViewHolder holder, final int position) {

        holder.rlt_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnPhoneDetailASelectListener != null) {
                    mOnPhoneDetailASelectListener.select(mMessageBeanList.get(position),holder.tv_remark);
                }
            }
        });
        holder.tv_time.setText(mMessageBeanList.get(position).getCreateTime());
        // A null or empty remark shows a fixed placeholder label instead of blank text.
        if(TextUtils.isEmpty(mMessageBeanList.get(position).getRemark())){
            holder.tv_remark.setText("备注：无");
        }else{
            holder.tv_remark.setText(mMessageBeanList.get(position).getRemark());
        }
        try {
            // milliseconds to seconds, rounded up
            double seconds=CommonUtils.div(mMessageBeanList.get(position).getTimes(),1000.0,1);
            // Math.ceil turns any fraction into a full second: a div result of 1.2 becomes 2.0,
            // and the cast then gives the long 2 for transfom.
            long wholeSeconds= (long) Math.ceil(seconds);
            holder.tv_title.setText("通话时长："+CommonUtils.transfom(wholeSeconds));
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mMessageBeanList != null && mMessageBeanList.size() > 0 ? mMessageBeanList.size() : 0;
    }

    public class MessageViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_title;
        private TextView tv_time;
        private TextView tv_remark;

        private RelativeLayout rlt_root;

        public MessageViewHolder(View view) {
            super(view);
            rlt_root = view.findViewById(R.id.rlt_root);
            tv_title = view.findViewById(R.id.tv_title);
            tv_time = view.findViewById(R.id.tv_time);
            tv_remark = view.findViewById(R.id.tv_remark);
        }
    }

    /**
     * Receives the tapped record and the TextView that shows its remark.
     */
    public interface OnPhoneDetailASelectListener {
        void select(GetcontactdetailListBean.DataBean.ListBean bean,TextView tvRemark);
    }

}
