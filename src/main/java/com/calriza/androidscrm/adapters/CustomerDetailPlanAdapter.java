/*
 * Lists a customer's plans with title, content and a date range. setData replaces the rows and
 * addData appends a further page, each followed by a full refresh. Start and end times are cut to
 * their date parts by getsumitDate before display.
 */
package com.calriza.androidscrm.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calriza.androidscrm.R;
import com.calriza.androidscrm.bean.GetCusPlanBean;

import java.util.ArrayList;
import java.util.List;

public class CustomerDetailPlanAdapter extends RecyclerView.Adapter<CustomerDetailPlanAdapter.MessageViewHolder> {

    private Context mContext;
    private List<GetCusPlanBean.DataBean.ListBean> mMessageBeanList = new ArrayList<>();
    private CustomerItemClick mCustomerItemClick;

    public CustomerDetailPlanAdapter(Context context) {
        this.mContext = context;
    }

    public void setData(List<GetCusPlanBean.DataBean.ListBean> messageBeanList) {
        if (mMessageBeanList != null && mMessageBeanList.size() > 0) {
            mMessageBeanList.clear();
        }
        mMessageBeanList.addAll(messageBeanList);
        notifyDataSetChanged();
    }


    /**
     * The list is never null, so this always appends, then redraws every row.
     */
    public void addData(List<GetCusPlanBean.DataBean.ListBean> messageBeanList) {
        if (mMessageBeanList != null) {
            mMessageBeanList.addAll(messageBeanList);
            notifyDataSetChanged();
        }
    }

    public void setCustomerItemClick(CustomerItemClick customerItemClick) {
        mCustomerItemClick = customerItemClick;
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_customer_detail_paln, parent, false);
        return new MessageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MessageViewHolder holder, final int position) {
        holder.tv_title.setText(mMessageBeanList.get(position).getTitle());
        holder.tv_content.setText(mMessageBeanList.get(position).getContent());

        // tv_time is set only when both start and end are present, and cleared otherwise. E.g.
        // start "D1 t" and end "D2 t" show "D1-D2".
        holder.tv_time.setText("");
        if (!TextUtils.isEmpty(mMessageBeanList.get(position).getStartTime()) && !TextUtils.isEmpty(mMessageBeanList.get(position).getEndTime())) {
            holder.tv_time.setText(getsumitDate(mMessageBeanList.get(position).getStartTime()) + "-" + getsumitDate(mMessageBeanList.get(position).getEndTime()));
        }
    }

    /**
     * Returns the text before the first space: "D1 t" gives "D1" and "D1" alone gives "". The
     * argument must not be null; the bind only calls it after checking that both times are
     * non-empty.
     */
    public String getsumitDate(String date) {

        if (date.contains(" ")) {
            String[] ss = date.split(" ");
            String datePart = ss[0];
            String timePart = ss[1];
            return datePart;
        }
        return "";
    }

    @Override
    public int getItemCount() {
        // Returns 0 for an empty list; the null check cannot fail because the field is set at
        // construction.
        if (mMessageBeanList != null && mMessageBeanList.size() > 0) {
            return mMessageBeanList.size();
        }
        return 0;
    }

    public interface CustomerItemClick {
        void onClick();
    }

    /**
     * Holds the three text views found once per inflated row, so binding does no lookups.
     */
    public class MessageViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_title;
        private TextView tv_time;
        private TextView tv_content;

        public MessageViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_content = itemView.findViewById(R.id.tv_content);


        }
    }
}
