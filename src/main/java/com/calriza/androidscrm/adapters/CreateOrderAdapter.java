/*
 * Shows the products of an order being built, one row each with name, count and line total, and
 * hands the plus and minus taps to a ManageGroupSelectListener that changes the count. setData
 * replaces the whole list and getDatas returns that same live list, so callers read the counts the
 * listener has updated. The click handlers call the listener without a null check, so
 * setManageGroupSelectListener must run before any row is tapped. removeList drops one row and
 * renumbers the rows after it.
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
import com.calriza.androidscrm.bean.ProductlistBean;
import com.calriza.androidscrm.utils.CommonUtils;
import com.calriza.androidscrm.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class CreateOrderAdapter extends RecyclerView.Adapter<CreateOrderAdapter.MessageViewHolder> {

    private Context mContext;
    /**
     * Created once and never reassigned; setData and removeList change its contents in place, so
     * getItemCount always has a list to read.
     */
    private List<ProductlistBean.DataBean.ProductsBean> mMessageBeanList = new ArrayList<>();

    public CreateOrderAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Clears the list, then copies in the new elements, so the adapter keeps no reference to the
     * caller's list; a null argument makes addAll throw.
     */
    public void setData(List<ProductlistBean.DataBean.ProductsBean> messageBeanList) {
        if (mMessageBeanList != null && mMessageBeanList.size() > 0) {
            mMessageBeanList.clear();
        }
        mMessageBeanList.addAll(messageBeanList);
        notifyDataSetChanged();
    }

    /**
     * Returns the backing list itself, so any change a caller makes shows up in the rows after the
     * next notify call.
     */
    public List<ProductlistBean.DataBean.ProductsBean> getDatas() {
        return mMessageBeanList;
    }


    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_create_order, parent, false);
        return new MessageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, int position) {

        holder.tv_name.setText(mMessageBeanList.get(position).getProductName());
        holder.tv_count.setText(mMessageBeanList.get(position).getCount() + "");
        // The line total is count times price in decimal arithmetic, e.g. count 3 at price 12.5
        // shows "¥37.5" and count 3 at price 19.9 shows "¥59.7".
        holder.tv_monety.setText("¥" + CommonUtils.mul(mMessageBeanList.get(position).getPrice(),
                mMessageBeanList.get(position).getCount()).toPlainString());


        // Passes the row's own count and total views so the listener can update the text in place
        // without a rebind; position is the one captured at bind time.
        holder.iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mManageGroupSelectListener.onAdd(holder.tv_count, holder.tv_monety,mMessageBeanList.get(position));
            }
        });

        holder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The limit is read from the count text on screen, not from the bean, so that text
                // must stay a plain integer. For example "1" shows a toast saying the count cannot
                // go below 1 and skips the listener, while "2" calls onDelete.
                if (Integer.parseInt(holder.tv_count.getText().toString().trim()) <= 1) {
                    ToastUtil.show("产品数量不能小于1");
                } else {
                    mManageGroupSelectListener.onDelete(holder.tv_count, holder.tv_monety,mMessageBeanList.get(position));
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

        private TextView tv_name;
        private TextView tv_count;
        private TextView tv_monety;
        private ImageView iv_delete;
        private ImageView iv_add;
        public RelativeLayout rlt_root;

        public MessageViewHolder(View itemView) {
            super(itemView);

            tv_name = itemView.findViewById(R.id.tv_name);
            tv_count = itemView.findViewById(R.id.tv_count);
            tv_monety = itemView.findViewById(R.id.tv_monety);
            iv_delete = itemView.findViewById(R.id.iv_delete);
            iv_add = itemView.findViewById(R.id.iv_add);

        }
    }


    /**
     * Public and set through setManageGroupSelectListener; both click handlers read it at tap
     * time.
     */
    public ManageGroupSelectListener mManageGroupSelectListener;

    public void setManageGroupSelectListener(ManageGroupSelectListener manageGroupSelectListener) {
        mManageGroupSelectListener = manageGroupSelectListener;
    }

    /**
     * Implementations get the two views and the bean, and are expected to update the bean and both
     * texts themselves, since the adapter rebinds nothing after a tap.
     */
    public interface ManageGroupSelectListener {

        void onAdd(TextView tv_count, TextView tv_monety,ProductlistBean.DataBean.ProductsBean productsBean);

        void onDelete(TextView tv_count, TextView tv_monety,ProductlistBean.DataBean.ProductsBean productsBean);

    }


    /**
     * Position must be in 0..size-1, or remove throws. The range notify over the new getItemCount
     * makes later rows rebind, so their click handlers capture their shifted positions; for
     * example, after removing row 1 of 4, the old row 2 rebinds as row 1.
     */
    public void removeList(int position) {

        mMessageBeanList.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, getItemCount());
    }
}
