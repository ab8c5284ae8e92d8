/*
 * Shows the lines of an order as read-only rows: product name, quantity and subtotal. It reuses
 * the order-creation row layout and hides that layout's add and delete buttons on every bind, so
 * the rows take no input. setData replaces the rows, getDatas returns the adapter's own list, and
 * removeList drops one row.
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
import com.calriza.androidscrm.bean.GetorderDetailBean;
import com.calriza.androidscrm.bean.ProductlistBean;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailListAdapter extends RecyclerView.Adapter<OrderDetailListAdapter.MessageViewHolder> {
    private List<GetorderDetailBean.DataBean.DetailsBean> mMessageBeanList = new ArrayList<>();
    private Context mContext;
    public ManageGroupSelectListener mManageGroupSelectListener;

    public interface ManageGroupSelectListener {
        /*删除选中的数据*/
        void onDelete( TextView tv_count, TextView tv_monety, ProductlistBean.DataBean.ProductsBean productlistBean);

        void onAdd( TextView tv_count, TextView tv_monety, ProductlistBean.DataBean.ProductsBean productlistBean);
    }

    public void setManageGroupSelectListener(ManageGroupSelectListener manageGroupSelectListener) {
        mManageGroupSelectListener = manageGroupSelectListener;
    }

    public OrderDetailListAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Empties the adapter's list, copies datals into it, and redraws all rows.
     */
    public void setData(List<GetorderDetailBean.DataBean.DetailsBean> datals) {
        if (mMessageBeanList != null && mMessageBeanList.size() > 0) {
            mMessageBeanList.clear();
        }
        mMessageBeanList.addAll(datals);
        notifyDataSetChanged();
    }

    /**
     * Returns the list field itself, not a copy.
     */
    public List<GetorderDetailBean.DataBean.DetailsBean> getDatas(){
        return mMessageBeanList;
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // This row layout is shared with order creation; its add and delete icons are hidden in
        // onBindViewHolder.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_create_order, viewGroup, false);
        return new MessageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MessageViewHolder viewHolder, int position) {
        viewHolder.tv_name.setText(mMessageBeanList.get(position).getProductName());
        // The quantity becomes text by concatenating it with "".
        viewHolder.tv_count.setText(mMessageBeanList.get(position).getQuantity()+"");
        // The subtotal is shown after a ¥ sign in its default string form, e.g. 12.5 gives
        // "¥12.5".
        viewHolder.tv_monety.setText("¥"+mMessageBeanList.get(position).getSubTotal());
        // Hidden on every bind, because rows reuse their views.
        viewHolder.iv_add.setVisibility(View.GONE);
        viewHolder.iv_delete.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return mMessageBeanList != null && mMessageBeanList.size() > 0 ? mMessageBeanList.size() : 0;
    }

    public void removeList(int index) {
        mMessageBeanList.remove(index);
        // Removes one row, animates its removal, and rebinds the rows from index on. index must be
        // within the list.
        notifyItemRemoved(index);
        notifyItemRangeChanged(index, getItemCount());
    }

    public class MessageViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rlt_root;
        private TextView tv_name;
        private TextView tv_count;
        private TextView tv_monety;
        private ImageView iv_delete;
        private ImageView iv_add;

        /**
         * Looks up the name, count, money and button views once, when the row is created.
         */
        public MessageViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_count = itemView.findViewById(R.id.tv_count);
            tv_monety = itemView.findViewById(R.id.tv_monety);
            iv_delete = itemView.findViewById(R.id.iv_delete);
            iv_add = itemView.findViewById(R.id.iv_add);
        }
    }
}
