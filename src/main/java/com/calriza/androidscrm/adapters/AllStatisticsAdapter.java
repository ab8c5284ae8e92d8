/*
 * Lists SMS send records, each row showing a customer name, a phone number and a send status. The
 * status does not come from the record but from the type string given to setData: "1" marks every
 * row as sent, and any other value marks every row as failed. setData replaces both the list and
 * the type. addData appends a further page under the same type, and removeList drops one row with
 * a removal animation.
 */
package com.calriza.androidscrm.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calriza.androidscrm.R;
import com.calriza.androidscrm.bean.GetsmsDetialListBean;
import com.calriza.androidscrm.bean.ProductlistBean;

import java.util.ArrayList;
import java.util.List;

public class AllStatisticsAdapter extends RecyclerView.Adapter<AllStatisticsAdapter.MessageViewHolder> {

    private List<GetsmsDetialListBean.DataBean.ListBean> mMessageBeanList = new ArrayList<>();
    private Context mContext;
    public ManageGroupSelectListener mManageGroupSelectListener;
    /**
     * Empty until setData runs, so rows bound before that all read as failed.
     */
    private String mType = "";

    public AllStatisticsAdapter(Context context) {
        this.mContext = context;
    }

    public void setManageGroupSelectListener(ManageGroupSelectListener manageGroupSelectListener) {
        this.mManageGroupSelectListener = manageGroupSelectListener;
    }

    /**
     * Replaces the rows and the type together. An empty data list clears the view.
     */
    public void setData(List<GetsmsDetialListBean.DataBean.ListBean> data, String type) {
        if (mMessageBeanList != null && mMessageBeanList.size() > 0) {
            mMessageBeanList.clear();
        }
        mType = type;
        mMessageBeanList.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Appends to the current rows and keeps the type from the last setData, so every appended page
     * is labelled with that same status.
     */
    public void addData(List<GetsmsDetialListBean.DataBean.ListBean> data) {
        if (mMessageBeanList != null) {
            mMessageBeanList.addAll(data);
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public MessageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.item_sms_detail_two, parent, false);
        return new MessageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MessageViewHolder holder, final int position) {
        holder.tv_name.setText(mMessageBeanList.get(position).getCustomerName());
        holder.tv_phone.setText(mMessageBeanList.get(position).getPhoneNumber());

        // One rule for the whole list: type "1" labels all rows as sent, while type "2", or any
        // other value, labels all rows as failed.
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

    public interface ManageGroupSelectListener {
        void onAdd(TextView total, TextView tv_add, ProductlistBean.DataBean.ProductsBean productsBean);

        void onDelete(TextView total, TextView tv_add, ProductlistBean.DataBean.ProductsBean productsBean);
    }

    public class MessageViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name;
        private TextView tv_phone;
        private TextView tv_status;

        public MessageViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_phone = itemView.findViewById(R.id.tv_phone);
            tv_status = itemView.findViewById(R.id.tv_status);
        }
    }

    /**
     * Removes one row and animates it out. Rows from position to the end are then rebound.
     * position must lie in 0..size-1, or remove throws.
     */
    public void removeList(int position) {
        mMessageBeanList.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, getItemCount());
    }

}
