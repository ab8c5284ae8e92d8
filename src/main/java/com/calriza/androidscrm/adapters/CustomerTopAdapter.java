/*
 * Shows customer tags, one tag name per row inflated from item_customer_top, and reports a tapped
 * tag to an optional CustomerTopOnclickListenre. setData replaces the adapter's internal list and
 * rebinds every row. onBindViewHolder sets the tag name and attaches the row's click handler each
 * time a holder is bound.
 */
package com.calriza.androidscrm.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calriza.androidscrm.R;
import com.calriza.androidscrm.bean.GetCustomerTagslistBean;

import java.util.ArrayList;
import java.util.List;

public class CustomerTopAdapter extends RecyclerView.Adapter<CustomerTopAdapter.MessageViewHolder> {


    /**
     * The adapter owns this list; it starts empty and non-null, so zero rows are shown until
     * setData is called.
     */
    private List<GetCustomerTagslistBean.DataBean> mMessageBeanList = new ArrayList<>();

    public CustomerTopAdapter(Context context) {
        this.mContext = context;
    }

    private Context mContext;

    /**
     * Clears and refills the internal list instead of storing the caller's list; passing null
     * makes addAll throw.
     */
    public void setData(List<GetCustomerTagslistBean.DataBean> messageBeanList) {
        if (mMessageBeanList != null && mMessageBeanList.size() > 0) {
            mMessageBeanList.clear();
        }
        mMessageBeanList.addAll(messageBeanList);
        notifyDataSetChanged();
    }

    /**
     * This field is public, so it can be set directly or through the setter. While it is null,
     * taps on a row are ignored.
     */
    public CustomerTopOnclickListenre mCustomerTopOnclickListenre;

    public void setCustomerTopOnclickListenre(CustomerTopOnclickListenre customerTopOnclickListenre) {
        this.mCustomerTopOnclickListenre = customerTopOnclickListenre;
    }


    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_customer_top, viewGroup, false);
        return new MessageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MessageViewHolder holder, final int position) {

        // Reattached on every bind because holders are reused; the handler reports the item at the
        // position captured for this bind.
        holder.llt_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mCustomerTopOnclickListenre != null) {
                    mCustomerTopOnclickListenre.onClick(mMessageBeanList.get(position));
                }

            }
        });
        holder.tv_name.setText(mMessageBeanList.get(position).getTagName());
    }

    /**
     * The callback receives the tag bean bound to the tapped row.
     */
    public interface CustomerTopOnclickListenre {
        void onClick(GetCustomerTagslistBean.DataBean item);
    }

    @Override
    public int getItemCount() {
        if (mMessageBeanList != null && mMessageBeanList.size() > 0) {
            return mMessageBeanList.size();
        }
        return 0;
    }


    /**
     * Caches the row's root layout and its name view so each bind only sets text and a listener.
     */
    public class MessageViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name;
        public LinearLayout llt_root;

        public MessageViewHolder(View itemView) {
            super(itemView);
            llt_root = itemView.findViewById(R.id.llt_root);
            tv_name = itemView.findViewById(R.id.tv_name);
        }


    }

}
