/*
 * Shows orders in a RecyclerView, one item_order_list row per order bean. Callers replace the rows
 * with setData or append a page with addData, and both redraw the whole list through
 * notifyDataSetChanged. Binding fills the title, amount and creation time behind fixed label
 * prefixes, and maps the status code to a label and a text color. Tapping a row opens
 * OrderDetailActivity with the order id passed as a string extra named "id".
 */
package com.calriza.androidscrm.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calriza.androidscrm.R;
import com.calriza.androidscrm.bean.GetOrderlistBean;
import com.calriza.androidscrm.bean.GetProvinceslisBean;
import com.calriza.androidscrm.ui.OrderDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.MessageViewHolder> {

    /**
     * Kept for the adapter's lifetime. It inflates rows, resolves status colors and launches the
     * detail screen.
     */
    private Context mContext;
    /**
     * Created once and never reassigned, so setData and addData change this same list in place.
     */
    private List<GetOrderlistBean.DataBean.ListBean> mMessageBeanList = new ArrayList<>();

    private OnSelectListener mOnSelectListener;

    public OrderListAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Replaces every row with data. data must not be null, since ArrayList.addAll throws on null;
     * an empty list leaves the view empty because the old rows are cleared first.
     */
    public void setData(List<GetOrderlistBean.DataBean.ListBean> data) {
        if (mMessageBeanList != null && mMessageBeanList.size() > 0) {
            mMessageBeanList.clear();
        }
        this.mMessageBeanList.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Appends a page after the existing rows: 10 rows plus 5 gives 15. It then redraws every row,
     * not only the inserted range.
     */
    public void addData(List<GetOrderlistBean.DataBean.ListBean> data) {
        if (mMessageBeanList != null) {
            mMessageBeanList.addAll(data);
            notifyDataSetChanged();
        }
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_order_list, parent, false);
        return new MessageViewHolder(view);
    }

    /**
     * The click handler is set again on each bind and replaces the one from the holder's previous
     * use, so a recycled row opens the order it now shows.
     */
    @Override
    public void onBindViewHolder(final MessageViewHolder holder, final int position) {

        holder.llt_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(mContext, OrderDetailActivity.class);
                // Concatenating with an empty string sends the id as a String, whatever type getId
                // returns.
                intent.putExtra("id",""+mMessageBeanList.get(position).getId());
                mContext.startActivity(intent);
            }
        });
        holder.tv_order_num.setText(mMessageBeanList.get(position).getTitle());
        holder.tv_money.setText("金额（元）："+mMessageBeanList.get(position).getAmount());
        holder.tv_time.setText("创建日期:"+mMessageBeanList.get(position).getCreateTime());
        // Status is compared as a string. "1" and "2" share one text color, and "3" and "4" share
        // the other.
        switch (mMessageBeanList.get(position).getStatus()){
            case "1":
                holder.tv_state.setText("审核中");
                holder.tv_state.setTextColor(mContext.getResources().getColor(R.color.color_F22B2B));
                break;
            case "2":
                holder.tv_state.setText("审核未通过");
                holder.tv_state.setTextColor(mContext.getResources().getColor(R.color.color_F22B2B));
                break;
            case "3":
                holder.tv_state.setText("审核已通过");
                holder.tv_state.setTextColor(mContext.getResources().getColor(R.color.color_0ABF46));
                break;
            case "4":
                holder.tv_state.setText("已完成");
                holder.tv_state.setTextColor(mContext.getResources().getColor(R.color.color_0ABF46));
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Returns the list size, or 0 when the list is empty.
        return mMessageBeanList != null && mMessageBeanList.size() > 0 ? mMessageBeanList.size() : 0;
    }

    /**
     * Finds the row views once per holder, so binding does not repeat findViewById lookups.
     */
    public class MessageViewHolder extends RecyclerView.ViewHolder {

        TextView tv_name;

        TextView tv_order_num;
        TextView tv_money;
        TextView tv_time;
        TextView tv_state;

        private LinearLayout llt_root;

        public MessageViewHolder(View view) {
            super(view);
            tv_name = view.findViewById(R.id.tv_name);
            llt_root = view.findViewById(R.id.llt_root);
            tv_order_num = view.findViewById(R.id.tv_order_num);
            tv_money = view.findViewById(R.id.tv_money);
            tv_time = view.findViewById(R.id.tv_time);
            tv_state = view.findViewById(R.id.tv_state);
        }
    }

    public interface OnSelectListener {
        void onSelect(GetProvinceslisBean.DataBean.ChildrenBeanX bean);
    }

}
