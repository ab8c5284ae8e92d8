/*
 * Shows a customer's activity timeline. For each bean, its dynamicTypeId decides which views
 * appear and what they say. A date header shows only when the bean carries a date, and the time
 * column shows the part of createTime after the space, taken by getsumitDate. The edit icon passes
 * the bean and its content view to CustomerDetailDynamicClick so the caller can update the remark
 * in place. setData replaces the rows and addData appends a further page.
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
import com.calriza.androidscrm.bean.GetcustomerdynamicBean;
import com.calriza.androidscrm.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class CustomerDetailDynamicAdapter extends RecyclerView.Adapter<CustomerDetailDynamicAdapter.MessageViewHolder> {

    private Context mContext;
    private List<GetcustomerdynamicBean.DataBean> mMessageBeanList = new ArrayList<>();
    /**
     * Optional; the edit click checks it for null.
     */
    private CustomerDetailDynamicClick mCustomerDetailDynamicClick;

    public CustomerDetailDynamicAdapter(Context context) {
        this.mContext = context;
    }

    public void setData(List<GetcustomerdynamicBean.DataBean> dataBeans) {
        if (mMessageBeanList != null && mMessageBeanList.size() > 0) {
            mMessageBeanList.clear();
        }
        mMessageBeanList.addAll(dataBeans);
        notifyDataSetChanged();
    }

    /**
     * Returns the live backing list, not a copy.
     */
    public List<GetcustomerdynamicBean.DataBean> getDatas() {
        return mMessageBeanList;
    }


    /**
     * The null check always passes because the list is created at construction. The new items are
     * appended and the whole list is redrawn, not just the added range.
     */
    public void addData(List<GetcustomerdynamicBean.DataBean> dataBeans) {
        if (mMessageBeanList != null) {
            mMessageBeanList.addAll(dataBeans);
            notifyDataSetChanged();
        }
    }

    public void setCustomerItemClick(CustomerDetailDynamicClick customerItemClick) {
        mCustomerDetailDynamicClick = customerItemClick;
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_customer_detail_dynamic, parent, false);
        return new MessageViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final MessageViewHolder holder, final int position) {

        // A null or empty date hides the header. Otherwise it is shown, which undoes a hide left
        // on a recycled holder.
        if (TextUtils.isEmpty(mMessageBeanList.get(position).getDate())) {
            holder.tv_date.setVisibility(View.GONE);
        } else {
            holder.tv_date.setText(mMessageBeanList.get(position).getDate());
            holder.tv_date.setVisibility(View.VISIBLE);
        }

        // Holders are recycled and each case sets only some of the views. Anything a case leaves
        // alone keeps the state from the row last bound to this holder; tv_title is shown here
        // because case 6 hides it. Ids other than 1, 2, 3, 4 and 6 change nothing more.
        holder.tv_title.setVisibility(View.VISIBLE);
        switch (mMessageBeanList.get(position).getDynamicTypeId()) {
            case 1: //电话
                holder.llt_customer_dynamic.setVisibility(View.VISIBLE);

                if (mMessageBeanList.get(position).getContactRecords() != null) {

                    long seconds;
                    try {
                        // Times is taken as milliseconds, divided by 1000 to one decimal and then
                        // rounded up to whole seconds, so 61500 gives 61.5 and then 62 seconds,
                        // formatted by CommonUtils.transfom. If div throws, the title keeps
                        // whatever text it had.
                        seconds = (long) Math.ceil(CommonUtils.div(mMessageBeanList.get(position).getContactRecords().getTimes(), 1000.0, 1));
                        holder.tv_title.setText("通话时长：" + CommonUtils.transfom(seconds));
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }

                    // An empty or null remark shows a placeholder saying there is no remark;
                    // otherwise the remark follows a prefix.
                    if (TextUtils.isEmpty(mMessageBeanList.get(position).getContactRecords().getRemark())) {
                        holder.tv_content.setText("暂无备注");
                    } else {
                        holder.tv_content.setText("备注：" + mMessageBeanList.get(position).getContactRecords().getRemark());
                    }

                }

                // Call records are the only case that shows the edit icon; the other handled cases
                // hide it.
                holder.iv_edit_remark.setVisibility(View.VISIBLE);
                holder.tv_time.setText(getsumitDate(mMessageBeanList.get(position).getCreateTime()));


                break;

            case 2:
                holder.llt_customer_dynamic.setVisibility(View.VISIBLE);

                holder.tv_time.setText(getsumitDate(mMessageBeanList.get(position).getCreateTime()));
                // With no plan, the title and content keep the text from the row last bound to
                // this holder.
                if (mMessageBeanList.get(position).getPlan() != null) {
                    holder.tv_title.setText(mMessageBeanList.get(position).getPlan().getTitle());

                    holder.tv_content.setText("内容：" + mMessageBeanList.get(position).getPlan().getContent());
                }
                holder.iv_edit_remark.setVisibility(View.GONE);
                break;


            case 3:
                // Types 3 and 4 keep everything on one line, the time, three spaces, then the type
                // name, and hide the detail block. For example createTime "D 10:30" with type name
                // "X" shows "10:30   X".
                holder.tv_time.setText(getsumitDate(mMessageBeanList.get(position).getCreateTime()) + "   " + mMessageBeanList.get(position).getDynamicTypeName());
                holder.llt_customer_dynamic.setVisibility(View.GONE);
                holder.iv_edit_remark.setVisibility(View.GONE);

                break;

            case 4:
                holder.tv_time.setText(getsumitDate(mMessageBeanList.get(position).getCreateTime()) + "   " + mMessageBeanList.get(position).getDynamicTypeName());

                holder.llt_customer_dynamic.setVisibility(View.GONE);
                holder.iv_edit_remark.setVisibility(View.GONE);

                break;

            case 6: //备注记录
                holder.llt_customer_dynamic.setVisibility(View.VISIBLE);
                holder.tv_time.setText(getsumitDate(mMessageBeanList.get(position).getCreateTime()));
                holder.tv_title.setVisibility(View.GONE);
                holder.tv_content.setText("备注内容：" + mMessageBeanList.get(position).getRemark());
                holder.iv_edit_remark.setVisibility(View.GONE);
                break;
        }

        // The handler is set on every row, but only type 1 rows make the icon visible; position is
        // the one captured at this bind.
        holder.iv_edit_remark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCustomerDetailDynamicClick != null) {
                    mCustomerDetailDynamicClick.onClick(mMessageBeanList.get(position), holder.tv_content);
                }
            }
        });


    }

    /**
     * Returns the second token after splitting on spaces: "D 10:30" gives "10:30". Null, empty or
     * space-free input gives "", and "D  10:30" with two spaces gives "" too, because the token
     * between the spaces is empty.
     */
    public String getsumitDate(String date) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        if (date.contains(" ")) {
            String[] ss = date.split(" ");
            return ss[1];
        }
        return "";
    }


    @Override
    public int getItemCount() {
        if (mMessageBeanList != null && mMessageBeanList.size() > 0) {
            return mMessageBeanList.size();
        }
        return 0;
    }


    public class MessageViewHolder extends RecyclerView.ViewHolder {
        TextView tv_date;
        TextView tv_time;
        TextView tv_title;
        TextView tv_content;
        ImageView iv_edit_remark;
        private LinearLayout llt_customer_dynamic;


        public MessageViewHolder(View itemView) {
            super(itemView);

            tv_date = itemView.findViewById(R.id.tv_date);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_content = itemView.findViewById(R.id.tv_content);
            iv_edit_remark = itemView.findViewById(R.id.iv_edit_remark);
            llt_customer_dynamic = itemView.findViewById(R.id.llt_customer_dynamic);
        }
    }

    /**
     * The caller gets the content view so it can show an edited remark without a rebind.
     */
    public interface CustomerDetailDynamicClick {
        void onClick(GetcustomerdynamicBean.DataBean dataBean, TextView tv_content);
    }
}
