/*
 * Lists the recipients of one SMS batch, showing each customer's name and phone number with a
 * status label shared by every row. setData stores both the rows and a type string, and
 * onBindViewHolder picks the label from that type. addData appends rows without changing the type.
 * removeList drops a single row with an item-level animation instead of a full redraw.
 */
package com.calriza.androidscrm.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calriza.androidscrm.R;
import com.calriza.androidscrm.bean.GetsmsDetialListBean;
import com.calriza.androidscrm.bean.ProductlistBean;

import java.util.ArrayList;
import java.util.List;

public class SmsDetailTwoAdapter extends RecyclerView.Adapter<SmsDetailTwoAdapter.MessageViewHolder> {
    private List<GetsmsDetialListBean.DataBean.ListBean> mMessageBeanList = new ArrayList<>();
    public ManageGroupSelectListener mManageGroupSelectListener;
    private Context mContext;
    /**
     * Defaults to empty, so rows bound before any setData call show the failed label.
     */
    private String mType = "";

    public SmsDetailTwoAdapter(Context context) {
        this.mContext = context;
    }

    public void setManageGroupSelectListener(ManageGroupSelectListener manageGroupSelectListener) {
        this.mManageGroupSelectListener = manageGroupSelectListener;
    }

    /**
     * type also fixes the status label of every row. It is compared with equals during binding, so
     * it must be non-null.
     */
    public void setData(List<GetsmsDetialListBean.DataBean.ListBean> data, String type) {
        if (mMessageBeanList != null && mMessageBeanList.size() > 0) {
            mMessageBeanList.clear();
        }
        this.mType = type;
        mMessageBeanList.addAll(data);
        notifyDataSetChanged();
    }

    public void addData(List<GetsmsDetialListBean.DataBean.ListBean> data) {
        if (mMessageBeanList != null) {
            mMessageBeanList.addAll(data);
            notifyDataSetChanged();
        }
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_sms_detail_two, parent, false);
        return new MessageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MessageViewHolder holder, final int position) {
        holder.tv_name.setText(mMessageBeanList.get(position).getCustomerName());
        holder.tv_phone.setText(mMessageBeanList.get(position).getPhoneNumber());
        // Only a type of exactly "1" shows the sent label, and any other value, such as "0" or "",
        // shows the failed label.
        if (mType.equals("1")) {
            holder.tv_status.setText("已发送");
        } else {
            holder.tv_status.setText("发送失败");
        }
    }

    @Override
    public int getItemCount() {
        if (mMessageBeanList != null && mMessageBeanList.size() > 0) {
            return mMessageBeanList.size();
        }
        return 0;
    }

    /**
     * position must be a valid index, or remove throws. notifyItemRemoved animates the removal,
     * and notifyItemRangeChanged rebinds the rows from position onward so their bound positions
     * match the shifted list. For example, removing index 2 of 5 leaves 4 rows and rebinds from
     * index 2.
     */
    public void removeList(int position) {
        mMessageBeanList.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, getItemCount());
    }

    public class MessageViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name, tv_phone, tv_status;

        public MessageViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_phone = itemView.findViewById(R.id.tv_phone);
            tv_status = itemView.findViewById(R.id.tv_status);
        }
    }

    /**
     * Callbacks that take two text views and a product bean. The adapter stores the implementation
     * through setManageGroupSelectListener.
     */
    public interface ManageGroupSelectListener {
        void onDelete(TextView textView, TextView amount, ProductlistBean.DataBean.ProductsBean bean);

        void onAdd(TextView textView, TextView amount, ProductlistBean.DataBean.ProductsBean bean);
    }
}
