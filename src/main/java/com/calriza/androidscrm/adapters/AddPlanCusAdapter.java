/*
 * Shows customer groups as rows that expand into a nested list of that group's customers. setData
 * replaces the row list and redraws it, and each bind builds a fresh AddPlanCusItemAdapter for the
 * row's inner RecyclerView and starts it hidden. Tapping a collapsed row shows the inner list and
 * hands the group, the inner view and its adapter to the CustomerClick listener's onOpen, so the
 * listener can load customers into it. Tapping an open row hides the list again.
 */
package com.calriza.androidscrm.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calriza.androidscrm.R;
import com.calriza.androidscrm.bean.GetGroupListBean;

import java.util.ArrayList;
import java.util.List;

public class AddPlanCusAdapter extends RecyclerView.Adapter<AddPlanCusAdapter.MessageViewHolder> {

    /**
     * Backing list, created here and only cleared and refilled afterwards, so the field itself is
     * never reassigned.
     */
    private List<GetGroupListBean.DataBean> mMessageBeanList = new ArrayList<>();
    private Context mContext;
    private CustomerClick mCustomerClick;

    public AddPlanCusAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Replaces the whole contents with data and redraws every row. An empty list clears the view,
     * and data must not be null because addAll on null throws.
     */
    public void setData(List<GetGroupListBean.DataBean> data) {
        if (mMessageBeanList != null && mMessageBeanList.size() > 0) {
            mMessageBeanList.clear();
        }
        mMessageBeanList.addAll(data);
        notifyDataSetChanged();
    }

    public void setCustomerClick(CustomerClick customerClick) {
        this.mCustomerClick = customerClick;
    }

    @NonNull
    @Override
    public MessageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.item_customer, parent, false);
        return new MessageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MessageViewHolder holder, final int position) {
        // A new inner adapter is made on every bind and the row starts collapsed, so a recycled
        // row never shows another group's customers and its first tap loads this group's.
        holder.recycleview.setLayoutManager(new LinearLayoutManager(mContext));
        final AddPlanCusItemAdapter customerItemAdapter = new AddPlanCusItemAdapter(mContext);
        holder.recycleview.setAdapter(customerItemAdapter);
        holder.recycleview.setVisibility(View.GONE);
        // A limit of 0 is shown as 500, so a total of 12 with limit 0 renders as the group name
        // followed by (12/500).
        int limit = mMessageBeanList.get(position).getLimit();
        if (limit == 0) {
            limit = 500;
        }
        holder.tv_title.setText(mMessageBeanList.get(position).getGroupName() + "(" + mMessageBeanList.get(position).getTotal() + "/" + limit + ")");
        holder.llt_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collapsing just hides the list. Only opening calls onOpen, so each expand calls
                // it again for this group.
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

    /**
     * Set through setCustomerClick. With no listener, expanding still shows the inner list but
     * nothing fills it.
     */
    public interface CustomerClick {
        void onClick(GetGroupListBean.DataBean data);

        void onOpen(GetGroupListBean.DataBean data, RecyclerView recyclerView, AddPlanCusItemAdapter customerItemAdapter);
    }

    /**
     * Holds the row's title, tap target and nested list, looked up once per inflated row.
     */
    public class MessageViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView recycleview;
        private TextView tv_title;
        private LinearLayout llt_root;

        public MessageViewHolder(View itemView) {
            super(itemView);
            recycleview = itemView.findViewById(R.id.recycleview);
            tv_title = itemView.findViewById(R.id.tv_title);
            llt_root = itemView.findViewById(R.id.llt_root);
        }
    }
}
