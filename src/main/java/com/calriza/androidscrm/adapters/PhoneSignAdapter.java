/*
 * Lists customers with their avatar, name and phone number, and shows the sign saved for each
 * phone. The constructor reads all saved signs once through SPUtils, under a key built from the
 * current user id, and parses them with Gson. Binding matches each row's phone number against
 * those entries to choose the sign text. Tapping the sign text passes the customer to the
 * CustomerItemClick listener.
 */
package com.calriza.androidscrm.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.calriza.androidscrm.R;
import com.calriza.androidscrm.bean.GetCustomerslistBean;
import com.calriza.androidscrm.bean.GetUserBean;
import com.calriza.androidscrm.bean.PhoneSignBean;
import com.calriza.androidscrm.utils.Constants;
import com.calriza.androidscrm.utils.GlideUtils;
import com.calriza.androidscrm.utils.SPUtils;
import com.calriza.androidscrm.utils.UserManage;

import java.util.ArrayList;
import java.util.List;

public class PhoneSignAdapter extends RecyclerView.Adapter<PhoneSignAdapter.MessageViewHolder> {

    private Context mContext;
    /**
     * Assigned only in the constructor and left null when nothing is stored. Binding therefore
     * shows the signs as they were when the adapter was created.
     */
    private List<PhoneSignBean.PhoneSignItemBean> mPhoneSignItemBeans;
    private List<GetCustomerslistBean.DataBean> mMessageBeanList = new ArrayList<>();

    private CustomerItemClick mCustomerItemClick;

    public PhoneSignAdapter(Context context) {
        this.mContext = context;
        // phone signs are stored per user, keyed by user id
        GetUserBean userBean=UserManage.getUerBean();
        // With no user bean the id stays empty and the key is the constant alone. For user id 42
        // the key is "42" followed by the constant.
        String userId="";
        if(userBean!=null){
            userId=userId+userBean.getData().getUserId();
        }
        String phoneSign=SPUtils.getString(userId+Constants.KEY_PHONE_SIGN, "");
        if(!TextUtils.isEmpty(phoneSign)){
            PhoneSignBean phoneSignBean=new Gson().fromJson(phoneSign, PhoneSignBean.class);
            // A null parse result leaves the list null, which binding treats as having no signs.
            if(phoneSignBean!=null){
                mPhoneSignItemBeans=phoneSignBean.getDatas();
            }
        }
    }

    /**
     * Replaces all customers. data must not be null, since addAll throws on null.
     */
    public void setData(List<GetCustomerslistBean.DataBean> data) {
        if (mMessageBeanList != null && mMessageBeanList.size() > 0) {
            mMessageBeanList.clear();
        }
        this.mMessageBeanList.addAll(data);
        notifyDataSetChanged();
    }

    public void setCustomerItemClick(CustomerItemClick customerItemClick){
        this.mCustomerItemClick=customerItemClick;
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_phone_sign, parent, false);
        return new MessageViewHolder(view);
    }

    /**
     * Each bind scans every stored sign, so the cost of a bind grows with the number of signs.
     */
    @Override
    public void onBindViewHolder(final MessageViewHolder holder, final int position) {
        GlideUtils.loadImageurl(mContext, 4, mMessageBeanList.get(position).getAvatar(), holder.iv_head_icon);
        holder.tv_name.setText(mMessageBeanList.get(position).getCustomerName());

        holder.tv_phone.setText(mMessageBeanList.get(position).getPhoneNumber());
        String sign="";
        if(mPhoneSignItemBeans!=null&&mPhoneSignItemBeans.size()>0){
            // The loop does not stop at the first match, so when two entries share a phone the
            // later entry's sign is used. getPhone must not return null, because equals is called
            // on its result.
            for(int i=0;i<mPhoneSignItemBeans.size();i++){
                if(mPhoneSignItemBeans.get(i).getPhone().equals(mMessageBeanList.get(position).getPhoneNumber())){
                    sign=mPhoneSignItemBeans.get(i).getSign();
                }
            }
        }
        // With no matching sign, or an empty one, the plain prompt label is shown. Otherwise the
        // sign follows a fixed prefix.
        if(TextUtils.isEmpty(sign)){
            holder.tv_sign.setText("标记");
        }else{
            holder.tv_sign.setText("已标记为："+sign);
        }
        holder.tv_sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is called without a null check, so setCustomerItemClick must run
                // before any tap.
                mCustomerItemClick.onClick(mMessageBeanList.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mMessageBeanList != null && mMessageBeanList.size() > 0 ? mMessageBeanList.size() : 0;
    }

    public class MessageViewHolder extends RecyclerView.ViewHolder {

        private ImageView iv_head_icon;
        private TextView tv_name;
        private TextView tv_phone;
        private TextView tv_sign;

        public MessageViewHolder(View view) {
            super(view);
            iv_head_icon = view.findViewById(R.id.iv_head_icon);
            tv_name = view.findViewById(R.id.tv_name);
            tv_phone = view.findViewById(R.id.tv_phone);
            tv_sign = view.findViewById(R.id.tv_sign);
        }
    }

    /**
     * Receives the customer whose sign text was tapped.
     */
    public interface CustomerItemClick {
        void onClick(GetCustomerslistBean.DataBean customer);
    }

}
