/*
 * Lists approval requests for orders, showing the applicant, order creation time, order number,
 * customer, amount and an approval status label. setData replaces the list, addData appends
 * another page, and getDatas exposes the live list to callers. Tapping a row opens
 * ApprovalDetailActivity with the request's target id, approve id and status as string extras.
 * removeList drops one row with a removal animation and rebinds the rows after it.
 */
package com.calriza.androidscrm.adapters;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calriza.androidscrm.R;
import com.calriza.androidscrm.bean.GetapprovelistBean;
import com.calriza.androidscrm.bean.ProductlistBean;
import com.calriza.androidscrm.ui.ApprovalDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class ApporvalAdapter extends RecyclerView.Adapter<ApporvalAdapter.MessageViewHolder> {

    /**
     * Never reassigned. getDatas returns this same list, so changes a caller makes through it show
     * on screen only after a notify call.
     */
    private List<GetapprovelistBean.DataBean.ListBean> mMessageBeanList = new ArrayList<>();
    private Context mContext;
    public ManageGroupSelectListener mManageGroupSelectListener;

    public ApporvalAdapter(Context context) {
        this.mContext = context;
    }

    public void setManageGroupSelectListener(ManageGroupSelectListener manageGroupSelectListener) {
        this.mManageGroupSelectListener = manageGroupSelectListener;
    }

    public void setData(List<GetapprovelistBean.DataBean.ListBean> data) {
        if (mMessageBeanList != null && mMessageBeanList.size() > 0) {
            mMessageBeanList.clear();
        }
        mMessageBeanList.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Appends to the end without clearing, so 20 loaded rows plus a 20-item page gives 40 rows,
     * followed by a full redraw.
     */
    public void addData(List<GetapprovelistBean.DataBean.ListBean> data) {
        if (mMessageBeanList != null) {
            mMessageBeanList.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the backing list itself, not a copy.
     */
    public List<GetapprovelistBean.DataBean.ListBean> getDatas(){
        return mMessageBeanList;
    }
    @NonNull
    @Override
    public MessageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.item_approval, parent, false);
        return new MessageViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull final MessageViewHolder holder, final int position) {

        holder.llt_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each value is joined with an empty string so every extra is a String whatever
                // the getter returns. A null object would become the text "null".
                Intent intent = new Intent(mContext, ApprovalDetailActivity.class);
                intent.putExtra("id", mMessageBeanList.get(position).getTargetId() + "");
                intent.putExtra("approveId", mMessageBeanList.get(position).getApproveId() + "");
                intent.putExtra("approveStatus", mMessageBeanList.get(position).getApproveStatus() + "");
                mContext.startActivity(intent);
            }
        });

        holder.tv_title.setText(mMessageBeanList.get(position).getApplyUserName());
        // The time, number, customer and amount all come from the item's nested order object, not
        // from the request itself.
        holder.tv_time.setText(mMessageBeanList.get(position).getOrder().getCreateTime());
        holder.tv_type.setText("订单编号：" + mMessageBeanList.get(position).getOrder().getOrderId());
        holder.tv_one.setText("客户：" + mMessageBeanList.get(position).getOrder().getCustomerName());
        holder.tv_two.setText("订单金额：" + mMessageBeanList.get(position).getOrder().getAmount());

        // Cleared first because rows are recycled. Without this, a row whose status is empty or
        // unknown would keep the previous item's label.
        holder.tv_status.setText("");
        if(!TextUtils.isEmpty( mMessageBeanList.get(position).getApproveStatus())){
            // Only "0", "1" and "2" set the status text. Any other value, or an empty one, leaves
            // it blank.
            switch (mMessageBeanList.get(position).getApproveStatus()) {
                case "0":
                    holder.tv_status.setText("未审批");
                    break;
                case "1":
                    holder.tv_status.setText("通过");
                    break;
                case "2":
                    holder.tv_status.setText("驳回");
                    break;
            }
        }

    }

    @Override
    public int getItemCount() {
        if (mMessageBeanList != null && mMessageBeanList.size() > 0) {
            return mMessageBeanList.size();
        }
        return 0;
    }

    public interface ManageGroupSelectListener {
        void onAdd(TextView total, TextView tv_add, ProductlistBean.DataBean.ProductsBean productsBean);

        void onDelete(TextView total, TextView tv_add, ProductlistBean.DataBean.ProductsBean productsBean);
    }

    /**
     * llt_root is the whole-row tap target that opens the detail screen.
     */
    public class MessageViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout llt_root;
        private TextView tv_title;
        private TextView tv_time;
        private TextView tv_type;
        private TextView tv_one;
        private TextView tv_two;
        private TextView tv_status;

        public MessageViewHolder(View itemView) {
            super(itemView);
            llt_root = itemView.findViewById(R.id.llt_root);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_time =itemView.findViewById(R.id.tv_time);
            tv_type = itemView.findViewById(R.id.tv_type);
            tv_one = itemView.findViewById(R.id.tv_one);
            tv_two = itemView.findViewById(R.id.tv_two);
            tv_status = itemView.findViewById(R.id.tv_status);
        }
    }

    /**
     * Rebinding from position to the end refreshes the click listeners below it, which read the
     * position from their last bind. Without the rebind, a tap after a removal would open the item
     * that used to sit one place lower.
     */
    public void removeList(int position) {
        mMessageBeanList.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, getItemCount());
    }

}
