/*
 * Shows order detail lines with product name, quantity and line total. Taps on the plus and minus
 * buttons go to a listener set with setManageGroupSelectListener. The listener receives the row's
 * count and total views along with the detail, so it can update those views in place. The minus
 * button is checked here first: a shown count of 1 or less gives a toast instead of a call.
 * setData replaces the whole list and redraws it, while removeList drops a single row.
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
import com.calriza.androidscrm.utils.CommonUtils;
import com.calriza.androidscrm.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ChangeOrderAdapter extends RecyclerView.Adapter<ChangeOrderAdapter.MessageViewHolder> {
    private Context mContext;
    /**
     * Owned by the adapter. setData copies entries into it, and getDatas returns this same list.
     */
    private List<GetorderDetailBean.DataBean.DetailsBean> mMessageBeanList = new ArrayList<GetorderDetailBean.DataBean.DetailsBean>();

    public ChangeOrderAdapter(Context mContext) {
        this.mContext = mContext;
    }
    /**
     * Must be set before any plus or minus tap, because both handlers call it directly.
     */
    public ManageGroupSelectListener mManageGroupSelectListener;

    public void setManageGroupSelectListener(ManageGroupSelectListener listener) {
        mManageGroupSelectListener = listener;
    }

    /**
     * Clears the current rows and then appends the new ones, so the adapter shows exactly the
     * given list.
     */
    public void setData(List<GetorderDetailBean.DataBean.DetailsBean> messageBeanList) {
        if (mMessageBeanList != null && mMessageBeanList.size() > 0) {
            mMessageBeanList.clear();
        }
        mMessageBeanList.addAll(messageBeanList);
        notifyDataSetChanged();
    }
    public List<GetorderDetailBean.DataBean.DetailsBean> getDatas() {
        return mMessageBeanList;
    }

    public class MessageViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_name;
        private TextView tv_count;
        private TextView tv_monety;
        private ImageView iv_delete;
        private ImageView iv_add;
        public  RelativeLayout rlt_root;

        public MessageViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_count = itemView.findViewById(R.id.tv_count);
            tv_monety = itemView.findViewById(R.id.tv_monety);
            iv_delete = itemView.findViewById(R.id.iv_delete);
            iv_add = itemView.findViewById(R.id.iv_add);

        }
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_create_order, parent, false);
        return new MessageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, final int position) {
        holder.tv_name.setText(mMessageBeanList.get(position).getProductName());
        // The count is written as plain integer text because the minus handler later parses this
        // text back with Integer.parseInt.
        holder.tv_count.setText(""+mMessageBeanList.get(position).getQuantity());
        // Line total is quantity times price in decimal arithmetic at bind time; for example, 3 at
        // 12 gives 36.0 and 3 at 19.9 gives 59.7. After that, only the listener or a rebind
        // changes it.
        holder.tv_monety.setText("¥"+CommonUtils.mul(mMessageBeanList.get(position).getPrice(), mMessageBeanList.get(position).getQuantity()).toPlainString());
        holder.iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured when the row is bound. removeList rebinds the rows after a
                // removal, so those rows capture their new positions.
                mManageGroupSelectListener.onAdd(holder.tv_count,holder.tv_monety,mMessageBeanList.get(position));
            }
        });
        holder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count is read from the view, not the bean, so it reflects what the listener
                // last wrote. For example, a shown 1 stops with a toast, and a shown 2 calls
                // onDelete.
                int count= Integer.parseInt(holder.tv_count.getText().toString().trim());
                if (count<=1){
                    ToastUtil.show("产品数量不能小于1");
                    return;
                }
                mManageGroupSelectListener.onDelete(holder.tv_count,holder.tv_monety,mMessageBeanList.get(position));
            }
        });
    }


    @Override
    public int getItemCount() {
        return mMessageBeanList != null && mMessageBeanList.size() > 0 ? mMessageBeanList.size() : 0;
    }


    /**
     * position must be within the list. For example, removing row 2 of 5 leaves 4 rows.
     * notifyItemRangeChanged(2, 4) then rebinds rows from 2 onward, so their click handlers point
     * at the shifted entries.
     */
    public void removeList(int position) {
        mMessageBeanList.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, getItemCount());
    }


    public interface ManageGroupSelectListener {
        void onAdd(TextView tv_count, TextView tv_monety, GetorderDetailBean.DataBean.DetailsBean detail);
        void onDelete(TextView tv_count, TextView tv_monety, GetorderDetailBean.DataBean.DetailsBean detail);
    }

}
