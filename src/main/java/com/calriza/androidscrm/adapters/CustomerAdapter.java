/*
 * Lists customer groups as rows that expand. Each title shows the group name with total over
 * limit, and tapping a row shows or hides a nested list. Opening a row calls CustomerClick.onOpen
 * with the group bean, that nested RecyclerView and its CustomerItemAdapter, so the caller fills
 * the members. setData replaces all groups and refreshes.
 */
package com.calriza.androidscrm.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calriza.androidscrm.R;
import com.calriza.androidscrm.bean.GetGroupListBean;

import java.util.ArrayList;
import java.util.List;

public class CustomerAdapter extends RecyclerView.Adapter<CustomerAdapter.MessageViewHolder> {

    private Context mContext;
    private List<GetGroupListBean.DataBean> mMessageBeanList = new ArrayList<>();
    /**
     * Optional; the row click checks it for null before calling onOpen.
     */
    private CustomerClick mCustomerClick;


    public CustomerAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Replaces the groups with a copy of the given elements; the argument must not be null.
     */
    public void setData(List<GetGroupListBean.DataBean> messageBeanList) {
        if (mMessageBeanList != null && mMessageBeanList.size() > 0) {
            mMessageBeanList.clear();
        }
        mMessageBeanList.addAll(messageBeanList);
        notifyDataSetChanged();
    }

    public void setCustomerClick(CustomerClick customerClick) {
        mCustomerClick = customerClick;
    }


    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_customer, parent, false);
        return new MessageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MessageViewHolder holder, final int position) {

        // A new layout manager and item adapter are created on every bind, so a recycled row
        // starts closed, with an empty nested list until it is opened again.
        holder.recycleview.setVisibility(View.GONE);
        holder.recycleview.setLayoutManager(new LinearLayoutManager(mContext));
        final CustomerItemAdapter customerItemAdapter = new CustomerItemAdapter(mContext);

        holder.recycleview.setAdapter(customerItemAdapter);

        // A limit of 0 is shown as 500. For example name "A", total 12 and limit 0 give
        // "A(12/500)", while limit 50 gives "A(12/50)".
        int limit = mMessageBeanList.get(position).getLimit();
        if (limit == 0) {
            limit = 500;
        }
        holder.tv_title.setText(mMessageBeanList.get(position).getGroupName() + "(" + mMessageBeanList.get(position).getTotal() + "/" + limit + ")");


        holder.llt_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Closing only hides the nested list and calls nothing, but each opening calls
                // onOpen again, so the caller reloads the members every time the row opens.
                if (holder.recycleview.getVisibility() == View.VISIBLE) {
                    holder.recycleview.setVisibility(View.GONE);

                } else {
                    holder.recycleview.setVisibility(View.VISIBLE);
                    if (mCustomerClick != null) {
                        mCustomerClick.onOpen(mMessageBeanList.get(position), holder.recycleview, customerItemAdapter);
                    }
                }


            }
        });


    }

    @Override
    public int getItemCount() {
        if (mMessageBeanList != null && mMessageBeanList.size() > 0) {
            return mMessageBeanList.size();
        }
        return 0;
    }

    public class MessageViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_title;
        private RecyclerView recycleview;
        private LinearLayout llt_root;

        public MessageViewHolder(View itemView) {
            super(itemView);

            recycleview = itemView.findViewById(R.id.recycleview);
            tv_title = itemView.findViewById(R.id.tv_title);
            llt_root = itemView.findViewById(R.id.llt_root);

        }
    }


    /**
     * onOpen is the only method this adapter calls; it receives the nested list and the adapter
     * created in this row's latest bind.
     */
    public interface CustomerClick {

        void onClick(GetGroupListBean.DataBean dataBean);

        void onOpen(GetGroupListBean.DataBean dataBean, RecyclerView recycleview, CustomerItemAdapter customerItemAdapter);


    }
}
