/*
 * Lists status options by their label and reports the tapped option to a listener set through
 * setCustomerItemClick. setData replaces the whole list and redraws every row. With no listener
 * set, taps do nothing.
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
import com.calriza.androidscrm.bean.GetstatusTypeBean;

import java.util.ArrayList;
import java.util.List;

public class ChangePlanStateAdapter extends RecyclerView.Adapter<ChangePlanStateAdapter.MessageViewHolder> {
    private Context mContext;
    /**
     * Owned by the adapter. setData clears it and refills it with the given entries.
     */
    private List<GetstatusTypeBean.DataBean> mMessageBeanList = new ArrayList<GetstatusTypeBean.DataBean>();

    public ChangePlanStateAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setData(List<GetstatusTypeBean.DataBean> messageBeanList) {
        if (mMessageBeanList != null && mMessageBeanList.size() > 0) {
            mMessageBeanList.clear();
        }
        mMessageBeanList.addAll(messageBeanList);
        notifyDataSetChanged();
    }

    public class MessageViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_title;
        private LinearLayout llt_root;

        public MessageViewHolder(View itemView) {
            super(itemView);
            tv_title =  itemView.findViewById(R.id.tv_title);
            llt_root =  itemView.findViewById(R.id.llt_root);
        }
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_change_plan_state, parent, false);
        return new MessageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, final int position) {
        holder.tv_title.setText(mMessageBeanList.get(position).getDictLabel());
        // The handler captures the bound position and looks up the entry when tapped, so it
        // reports whatever entry sits at that index at tap time.
        holder.llt_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the tap is ignored.
                if (mChangePlanStateItemClick!=null){
                    mChangePlanStateItemClick.onClick(mMessageBeanList.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // An empty list gives 0.
        return mMessageBeanList != null && mMessageBeanList.size() > 0 ? mMessageBeanList.size() : 0;
    }

    /**
     * Remains null until setCustomerItemClick is called.
     */
    private ChangePlanStateItemClick mChangePlanStateItemClick;

    public void setCustomerItemClick(ChangePlanStateItemClick customerItemClick) {
        mChangePlanStateItemClick = customerItemClick;
    }

    public interface ChangePlanStateItemClick {
        void onClick(GetstatusTypeBean.DataBean status);
    }
}
