/*
 * Inflates item_customer_detail_dynamic_item ten times whatever list setData has stored, and
 * binding sets nothing, so each row shows the layout as inflated.
 */
package com.calriza.androidscrm.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.calriza.androidscrm.R;

import java.util.ArrayList;
import java.util.List;

public class CustomerDetailDynamicItemAdapter extends RecyclerView.Adapter<CustomerDetailDynamicItemAdapter.MessageViewHolder> {

    private Context mContext;

    private List<String> mMessageBeanList = new ArrayList<>();
    private CustomerItemClick mCustomerItemClick;

    public CustomerDetailDynamicItemAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Replaces the stored strings with a copy of the argument and refreshes, but the row count
     * below stays at ten.
     */
    public void setData(List<String> messageBeanList) {
        if (mMessageBeanList != null && mMessageBeanList.size() > 0) {
            mMessageBeanList.clear();
        }
        mMessageBeanList.addAll(messageBeanList);
        notifyDataSetChanged();
    }

    public void setCustomerItemClick(CustomerItemClick customerItemClick) {
        mCustomerItemClick = customerItemClick;
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_customer_detail_dynamic_item, parent, false);
        return new MessageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MessageViewHolder holder, final int position) {

    }

    @Override
    public int getItemCount() {

        // A constant, so the row count does not follow the stored list.
        return 10;

    }

    public interface CustomerItemClick {
        void onClick();
    }

    public class MessageViewHolder extends RecyclerView.ViewHolder {



        public MessageViewHolder(View itemView) {
            super(itemView);


        }
    }
}
