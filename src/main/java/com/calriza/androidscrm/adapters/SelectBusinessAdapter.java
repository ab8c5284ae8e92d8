/*
 * Lists entries by name, shows a check mark on each entry whose select flag is true, and reports
 * row taps to a CustomerItemClick listener. The adapter never changes the flag itself. A caller
 * can reach the live list through getDatas, change the flags and then call a notify method to
 * redraw the marks. setData copies the given entries into the adapter's own list and refreshes all
 * rows.
 */
package com.calriza.androidscrm.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calriza.androidscrm.R;
import com.calriza.androidscrm.bean.GetByUserHttpMsgBean;
import com.calriza.androidscrm.bean.PhoneSignBean;

import java.util.ArrayList;
import java.util.List;

public class SelectBusinessAdapter extends RecyclerView.Adapter<SelectBusinessAdapter.MessageViewHolder>{
    private Context mContext;
    private List<GetByUserHttpMsgBean.DataBean>  mMessageBeanList = new ArrayList<>();
    private CustomerItemClick mCustomerItemClick;
    private List<PhoneSignBean.PhoneSignItemBean> mPhoneSignItemBeans;

    public SelectBusinessAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setData(List<GetByUserHttpMsgBean.DataBean> mMessageBeanList) {
        if (this.mMessageBeanList != null && this.mMessageBeanList.size() > 0){
            this.mMessageBeanList.clear();
        }
        this.mMessageBeanList.addAll(mMessageBeanList);
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, not a copy, so flag changes made through it show up on the
     * next bind.
     */
    public List<GetByUserHttpMsgBean.DataBean> getDatas(){
        return this.mMessageBeanList;
    }

    public void setCustomerItemClick(CustomerItemClick mCustomerItemClick) {
        this.mCustomerItemClick = mCustomerItemClick;
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_select_business,parent,false);
        return new MessageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, final int position) {
        holder.tv_name.setText(mMessageBeanList.get(position).getName());
        // Visibility is set in both branches because rows are reused; setting it only for selected
        // entries would leave a stale check mark on a recycled row.
        if (mMessageBeanList.get(position).isSelect()){
            holder.iv_select_login_bus.setVisibility(View.VISIBLE);
        }else {
            holder.iv_select_login_bus.setVisibility(View.GONE);
        }

        // The whole row root takes the tap, not just the name.
        holder.rlt_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setCustomerItemClick must have been called first, because the listener is called
                // without a null check and an unset listener throws NullPointerException.
                mCustomerItemClick.onClick(mMessageBeanList.get(position),position);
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
        private ImageView iv_select_login_bus;
        private TextView tv_name;
        private RelativeLayout rlt_root;

        public MessageViewHolder(View view) {
            super(view);
            iv_select_login_bus = view.findViewById(R.id.iv_select_login_bus);
            tv_name = view.findViewById(R.id.tv_name);
            rlt_root = view.findViewById(R.id.rlt_root);
        }
    }

    public interface CustomerItemClick{
        void onClick(GetByUserHttpMsgBean.DataBean dataBean,int position);
    }
}
