/*
 * Shows the customers of one plan, each row with an avatar, name, phone number and either a fixed
 * status text or a plan-type icon. The type given to the constructor picks the row style: 0 shows
 * the status text and any other value shows the icon. Only type 1 lets a tap on the icon reach the
 * listener. The plan type id picks which icon appears and is passed back with each tap. The list
 * handed to the constructor is used as the adapter's storage, so setData, addData and removeList
 * all change that same list.
 */
package com.calriza.androidscrm.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calriza.androidscrm.R;
import com.calriza.androidscrm.bean.GetplancustomerBean;
import com.calriza.androidscrm.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class PlanDetailAdapter extends RecyclerView.Adapter<PlanDetailAdapter.MessageViewHolder> {
    private Context mContext;
    private List<GetplancustomerBean.DataBean.ListBean> mMessageBeanList = new ArrayList<>();
    private CustomerItemClick mCustomerItemClick;
    private int mType;
    private int planTypeId;

    public PlanDetailAdapter(Context mContext, int type, List<GetplancustomerBean.DataBean.ListBean> mMessageBeanList,int planTypeId) {
        this.mContext = mContext;
        this.mType = type;
        // Kept by reference rather than copied, so the caller and this adapter share one list and
        // each sees the other's changes.
        this.mMessageBeanList = mMessageBeanList;
        this.planTypeId = planTypeId;
    }

    public void setData(List<GetplancustomerBean.DataBean.ListBean> mMessageBeanList) {
        if (this.mMessageBeanList != null && this.mMessageBeanList.size() > 0) {
            this.mMessageBeanList.clear();
        }
        this.mMessageBeanList.addAll(mMessageBeanList);
        notifyDataSetChanged();
    }

    public void addData(List<GetplancustomerBean.DataBean.ListBean> mMessageBeanList) {
        if (this.mMessageBeanList != null) {
            this.mMessageBeanList.addAll(mMessageBeanList);
            notifyDataSetChanged();
        }
    }

    public void setCustomerItemClick(CustomerItemClick mCustomerItemClick) {
        this.mCustomerItemClick = mCustomerItemClick;
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_plan_detail, parent, false);
        return new MessageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, int position) {
        holder.tv_name.setText(mMessageBeanList.get(position).getCustomerName());
        holder.tv_phone.setText(mMessageBeanList.get(position).getPhoneNumber());
        // The type only sets the starting state of the status text and icon; the switch below
        // decides the icon's final visibility.
        if (mType == 0) {
            holder.tv_status.setText("已完成");
            holder.tv_status.setVisibility(View.VISIBLE);
            holder.iv_plan_type.setVisibility(View.GONE);
        } else {
            holder.tv_status.setVisibility(View.GONE);
            holder.iv_plan_type.setVisibility(View.VISIBLE);
        }
        // This switch runs after the type check and overrides its icon visibility: ids 1 and 2
        // always show their own icon, even when the type is 0, and any other id hides the icon.
        switch (planTypeId){
            case 1:
                holder.iv_plan_type.setVisibility(View.VISIBLE);
                holder.iv_plan_type.setBackgroundResource(R.mipmap.iv_phone_undeal_call_out);
                break;
            case 2:
                holder.iv_plan_type.setVisibility(View.VISIBLE);
                holder.iv_plan_type.setBackgroundResource(R.mipmap.iv_phone_detail_sendmeg);
                break;
            default:
                holder.iv_plan_type.setVisibility(View.GONE);
                break;
        }
        // The listener captures position at bind time, which is why removeList must rebind the
        // rows that follow a removal.
        holder.iv_plan_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps do nothing unless a listener was set with setCustomerItemClick and the type
                // is 1.
                if (mCustomerItemClick != null && mType == 1){
                    mCustomerItemClick.onClick(mMessageBeanList.get(position),position,planTypeId);
                }
            }
        });
        GlideUtils.loadImageurl(mContext, 4, mMessageBeanList.get(position).getAvatar(), holder.iv_head_icon);
    }

    @Override
    public int getItemCount() {
        if (mMessageBeanList != null && mMessageBeanList.size() > 0) {
            return mMessageBeanList.size();
        }
        return 0;
    }

    /**
     * Removes one row with an animation. The position must be from 0 to size minus 1, or
     * List.remove throws IndexOutOfBoundsException.
     */
    public void removeList(int position){
        mMessageBeanList.remove(position);
        notifyItemRemoved(position);//通知有item数据发生了改变
        // Rebinding from the removed position onward refreshes the positions captured by the click
        // listeners of the rows that moved up. Without it, tapping row 3 after row 1 was removed
        // would still report index 4.
        notifyItemRangeChanged(position,getItemCount());//通知数据与界面重新绑定
    }

    public class MessageViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_head_icon,iv_plan_type;
        private TextView tv_name, tv_phone,tv_status;

        public MessageViewHolder(View view) {
            super(view);
            iv_head_icon = view.findViewById(R.id.iv_head_icon);
            iv_plan_type = view.findViewById(R.id.iv_plan_type);
            tv_name = view.findViewById(R.id.tv_name);
            tv_phone = view.findViewById(R.id.tv_phone);
            tv_status = view.findViewById(R.id.tv_status);
        }
    }

    /**
     * Receives the tapped customer, its row index and the adapter's plan type id.
     */
    public interface CustomerItemClick{
        void onClick(GetplancustomerBean.DataBean.ListBean mListBean,int position,int planTypeId);
    }
}
