/*
 * Renders a customer list in a RecyclerView. setData copies the given beans into the adapter's own
 * list and triggers a full rebind. onCreateViewHolder inflates item_customer_item rows, and
 * onBindViewHolder fills each row from the DataBean at that position. Three row areas (the whole
 * row, the call area and the message area) pass the bound item to a CustomerItemClick callback,
 * which receives nothing until it is registered through setCustomerItemClick.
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

import androidx.recyclerview.widget.RecyclerView;

import com.calriza.androidscrm.R;
import com.calriza.androidscrm.bean.GetCustomerslistBean;
import com.calriza.androidscrm.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class CustomerItemAdapter extends RecyclerView.Adapter<CustomerItemAdapter.MessageViewHolder> {

    /**
     * Optional callback for row taps; while it is null every click handler below does nothing.
     */
    private CustomerItemClick mCustomerItemClick;
    /**
     * The adapter owns this list and creates it non-null, so getItemCount and setData work before
     * any data arrives.
     */
    private List<GetCustomerslistBean.DataBean> mMessageBeanList = new ArrayList<>();


    public CustomerItemAdapter(Context context) {
        this.mContext = context;
    }

    private Context mContext;

    /**
     * Replaces the contents rather than keeping the caller's list, so later changes to that list
     * are not shown without another setData call; the argument must not be null, because
     * ArrayList.addAll throws on null.
     */
    public void setData(List<GetCustomerslistBean.DataBean> messageBeanList) {
        if (mMessageBeanList != null && mMessageBeanList.size() > 0) {
            mMessageBeanList.clear();
        }
        mMessageBeanList.addAll(messageBeanList);
        // No diff is computed, so every visible row is rebound.
        notifyDataSetChanged();
    }

    public void setCustomerItemClick(CustomerItemClick customerItemClick) {
        this.mCustomerItemClick = customerItemClick;
    }


    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the layout params from the XML are resolved.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_customer_item, viewGroup, false);
        return new MessageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MessageViewHolder holder, final int position) {

        // Holders are recycled, so all three listeners are set again on every bind; each handler
        // looks up the item by the position captured when that bind ran.
        holder.llt_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCustomerItemClick != null) {
                    mCustomerItemClick.onClick(mMessageBeanList.get(position));
                }
            }
        });

        holder.llt_call_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCustomerItemClick != null) {
                    mCustomerItemClick.callPhone(mMessageBeanList.get(position));
                }
            }
        });

        holder.llt_send_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCustomerItemClick != null) {
                    mCustomerItemClick.sendMsg(mMessageBeanList.get(position));
                }
            }
        });
        // Only the text is set here; the background of tv_state is chosen from the same progress
        // name further down.
        holder.tv_name.setText(mMessageBeanList.get(position).getCustomerName());
        holder.tv_state.setText(mMessageBeanList.get(position).getProgressName());
        //暂无工作单位
        if (TextUtils.isEmpty(mMessageBeanList.get(position).getCompanyName())) {
            holder.tv_business.setText("暂无工作单位");
        } else {
            holder.tv_business.setText(mMessageBeanList.get(position).getCompanyName());
        }
        //头像
        GlideUtils.loadImageurl(mContext, 4, mMessageBeanList.get(position).getAvatar(), holder.iv_head_icon);
        //通话时间
        if (TextUtils.isEmpty(mMessageBeanList.get(position).getRecentContcat())) {
            holder.tv_recentContcat.setText("暂无通话记录");
        } else {
            if (mMessageBeanList.get(position).getRecentContcat().equals("0")) {
                holder.tv_recentContcat.setText("今天已通话");
            } else {
                holder.tv_recentContcat.setText(mMessageBeanList.get(position).getRecentContcat() + "天前通话");
            }
        }


        // Maps each known progress name to its own background drawable, and any unmatched name
        // gets the same drawable as 可跟进客户. When the name is null or empty, no background is set on
        // this bind.
        if (!TextUtils.isEmpty(mMessageBeanList.get(position).getProgressName())) {
            switch (mMessageBeanList.get(position).getProgressName()) {
                case "可跟进客户":
                    holder.tv_state.setBackgroundResource(R.drawable.bg_item_customer_one);
                    break;
                case "尚未联系":
                    holder.tv_state.setBackgroundResource(R.drawable.bg_item_customer_two);
                    break;
                case "新入库":
                    holder.tv_state.setBackgroundResource(R.drawable.bg_item_customer_three);
                    break;
                case "产生意向":
                    holder.tv_state.setBackgroundResource(R.drawable.bg_item_customer_four);
                    break;
                case "邀约上门":
                    holder.tv_state.setBackgroundResource(R.drawable.bg_item_customer_five);
                    break;
                case "合作客户":
                    holder.tv_state.setBackgroundResource(R.drawable.bg_item_customer_six);
                    break;
                default:
                    holder.tv_state.setBackgroundResource(R.drawable.bg_item_customer_one);
                    break;
            }
        }


    }

    /**
     * Each callback receives the DataBean bound to the row that was tapped, not its position.
     */
    public interface CustomerItemClick {

        void onClick(GetCustomerslistBean.DataBean item);

        void sendMsg(GetCustomerslistBean.DataBean item);

        void callPhone(GetCustomerslistBean.DataBean item);
    }

    /**
     * An empty list takes the fallback branch and also reports zero rows.
     */
    @Override
    public int getItemCount() {
        if (mMessageBeanList != null && mMessageBeanList.size() > 0) {
            return mMessageBeanList.size();
        }
        return 0;
    }


    /**
     * Looks up the row's child views once per inflated layout, so binding never searches the view
     * hierarchy again.
     */
    public class MessageViewHolder extends RecyclerView.ViewHolder {
        //根布局
        private LinearLayout llt_root;
        //打电话
        private LinearLayout llt_call_phone;
        //姓名
        private TextView tv_name;
        //工作单位
        private TextView tv_business;
        //状态
        private TextView tv_state;
        //通话记录
        private TextView tv_recentContcat;
        //头像
        private ImageView iv_head_icon;
        //发送信息
        private LinearLayout llt_send_msg;


        public MessageViewHolder(View itemView) {
            super(itemView);
            llt_root = itemView.findViewById(R.id.llt_root);
            llt_call_phone = itemView.findViewById(R.id.llt_call_phone);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_business = itemView.findViewById(R.id.tv_business);
            tv_state = itemView.findViewById(R.id.tv_state);
            tv_recentContcat = itemView.findViewById(R.id.tv_recentContcat);
            iv_head_icon = itemView.findViewById(R.id.iv_head_icon);
            llt_send_msg = itemView.findViewById(R.id.llt_send_msg);

        }


    }

}
