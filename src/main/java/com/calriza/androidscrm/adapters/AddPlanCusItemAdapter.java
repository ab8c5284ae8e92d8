/*
 * Lists the customers inside one expanded group row, each with an avatar, name, phone and a select
 * marker. setData replaces the list and redraws all rows. On every bind the marker image follows
 * the item's isSelect flag. A row tap only reports the item and its marker ImageView to the
 * CustomerItemClick listener, and the adapter itself never changes the flag. AddPlanCusAdapter
 * creates one instance per bind of a group row and passes it to its own listener to fill.
 */
package com.calriza.androidscrm.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calriza.androidscrm.R;
import com.calriza.androidscrm.bean.GetCustomerslistBean;
import com.calriza.androidscrm.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class AddPlanCusItemAdapter extends RecyclerView.Adapter<AddPlanCusItemAdapter.MessageViewHolder> {

    private List<GetCustomerslistBean.DataBean> mMessageBeanList = new ArrayList<>();
    private Context mContext;
    private CustomerItemClick mCustomerItemClick;

    public AddPlanCusItemAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Replaces the contents with data and redraws everything. An empty list empties the view, and
     * a null list throws in addAll.
     */
    public void setData(List<GetCustomerslistBean.DataBean> data) {
        if (mMessageBeanList != null && mMessageBeanList.size() > 0) {
            mMessageBeanList.clear();
        }
        mMessageBeanList.addAll(data);
        notifyDataSetChanged();
    }

    public void setCustomerItemClick(CustomerItemClick customerItemClick) {
        this.mCustomerItemClick = customerItemClick;
    }

    @NonNull
    @Override
    public MessageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.item_add_plan_cus, parent, false);
        return new MessageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MessageViewHolder holder, final int position) {

        // The listener is read when the click happens, so one set after binding still receives
        // taps. The item passed is the one at the position this row was bound to.
        holder.llt_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCustomerItemClick != null) {
                    mCustomerItemClick.onClick(mMessageBeanList.get(position), holder.iv_select_cus);
                }
            }
        });

        // Both branches set the background, so a recycled row never keeps the previous customer's
        // marker.
        if (mMessageBeanList.get(position).isSelect()) {
            holder.iv_select_cus.setBackgroundResource(R.mipmap.iv_add_plan_cus_select);
        } else {
            holder.iv_select_cus.setBackgroundResource(R.mipmap.iv_add_plan_cus_unselect);
        }

        holder.tv_name.setText(mMessageBeanList.get(position).getCustomerName());

        // A null or empty phone number shows a fixed placeholder text in place of a blank line.
        if (TextUtils.isEmpty(mMessageBeanList.get(position).getPhoneNumber())) {
            holder.tv_business.setText("暂无电话号码");
        } else {
            holder.tv_business.setText(mMessageBeanList.get(position).getPhoneNumber());
        }

        // Loads the avatar URL into the head icon through GlideUtils, reusing the adapter's
        // context.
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
     * Receives the tapped item along with its marker view, so the caller can update the selection
     * image in place without a rebind.
     */
    public interface CustomerItemClick {
        void onClick(GetCustomerslistBean.DataBean data, ImageView iv_select_cus);
    }

    public class MessageViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name;
        private TextView tv_business;
        private ImageView iv_head_icon;
        private ImageView iv_select_cus;
        private LinearLayout llt_root;

        public MessageViewHolder(View itemView) {
            super(itemView);
            llt_root = itemView.findViewById(R.id.llt_root);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_business = itemView.findViewById(R.id.tv_business);
            iv_head_icon = itemView.findViewById(R.id.iv_head_icon);
            iv_select_cus = itemView.findViewById(R.id.iv_select_cus);
        }
    }
}
