/*
 * Lists users as avatar-and-nickname cells, except that the last position is drawn as a separate
 * cell whose image opens BusinessContactActivity. getItemViewType picks the layout from the
 * position, and onCreateViewHolder inflates the matching holder. onBindViewHolder either loads the
 * user's avatar and name or attaches the click that starts the activity, passing the type given to
 * the constructor. setData replaces the list, getDatas exposes it, and removeList deletes one
 * entry with item-level notifications so that positions and the last-cell role move with the data.
 */
package com.calriza.androidscrm.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calriza.androidscrm.R;
import com.calriza.androidscrm.bean.GetsystemuserlistBean;
import com.calriza.androidscrm.bean.ProductlistBean;
import com.calriza.androidscrm.ui.BusinessContactActivity;
import com.calriza.androidscrm.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectPersonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The element at the last index is drawn as the picker cell, so its avatar and nickname are
     * never shown.
     */
    private List<GetsystemuserlistBean.DataBean.UsersBean> mMessageBeanList = new ArrayList<GetsystemuserlistBean.DataBean.UsersBean>();
    private Context mContext;
    /**
     * View types returned by getItemViewType and matched in onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final int TYPE_ONE = 1;
    private static final int TYPE_TWO = 2;
    /**
     * Handed on unchanged as the "type" extra when the last cell's image is tapped; the
     * constructor always overwrites the initial 1.
     */
    int mType = 1;

    public SelectPersonAdapter(Context mContext, int type) {
        this.mContext = mContext;
        this.mType = type;
    }

    // The last item is the entry that opens the contact picker
    @Override
    public int getItemViewType(int position) {
        // Example: with 3 entries, positions 0 and 1 get TYPE_TWO and position 2 gets TYPE_ONE.
        // With an empty list getItemCount is 0, so no position is ever asked for.
        if (position == mMessageBeanList.size() - 1) {
            return TYPE_ONE;
        }
        return TYPE_TWO;

    }

    public ManageGroupSelectListener mManageGroupSelectListener;

    public void setManageGroupSelectListener(ManageGroupSelectListener manageGroupSelectListener) {
        mManageGroupSelectListener = manageGroupSelectListener;
    }

    public void setData(List<GetsystemuserlistBean.DataBean.UsersBean> messageBeanList) {

        // Clear-then-add makes setData a replace; a null argument throws inside addAll.
        if (mMessageBeanList != null && mMessageBeanList.size() > 0) {
            mMessageBeanList.clear();

        }

        mMessageBeanList.addAll(messageBeanList);
        notifyDataSetChanged();

    }

    //获取消息数据列表
    public List<GetsystemuserlistBean.DataBean.UsersBean> getDatas() {

        return mMessageBeanList;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stays null only for a view type other than the two constants, which getItemViewType
        // never returns.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_ONE:
                holder = new ViewHolderOne(LayoutInflater.from(mContext).inflate(R.layout.item_person_one, parent, false));
                break;
            case TYPE_TWO:
                holder = new ViewHolderTwo(LayoutInflater.from(mContext).inflate(R.layout.item_person_two, parent, false));
                break;

        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type is worked out again from the position, so each cast below matches the holder
        // class that onCreateViewHolder built for that same type.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case TYPE_ONE:
                ((ViewHolderOne) holder).iv_head.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, BusinessContactActivity.class);
                        intent.putExtra("type", mType);
                        mContext.startActivity(intent);
                    }
                });
                break;
            case TYPE_TWO:
                // Avatar and nickname are read by the current position, so a holder reused for
                // another row shows that row's user.
                GlideUtils.loadImageurl(mContext, 4, mMessageBeanList.get(position).getAvatar(), ((ViewHolderTwo) holder).iv_head);
                ((ViewHolderTwo) holder).tv_name.setText(mMessageBeanList.get(position).getNickName());
                break;

        }


    }

    @Override
    public int getItemCount() {
        if (mMessageBeanList != null && mMessageBeanList.size() > 0) {
            return mMessageBeanList.size();
        } else {
            return 0;
        }
    }

    public class ViewHolderTwo extends RecyclerView.ViewHolder {

        private ImageView iv_head;
        private TextView tv_name;
        public ViewHolderTwo(View itemView) {
            super(itemView);

            iv_head = itemView.findViewById(R.id.iv_head);
            tv_name = itemView.findViewById(R.id.tv_name);

        }

    }

    /**
     * Holder for the picker cell. Binding uses only iv_head; tv_name keeps whatever the layout
     * defines.
     */
    public class ViewHolderOne extends RecyclerView.ViewHolder {

        private ImageView iv_head;
        private TextView tv_name;
        public ViewHolderOne(View itemView) {
            super(itemView);

            iv_head = itemView.findViewById(R.id.iv_head);
            tv_name = itemView.findViewById(R.id.tv_name);

        }

    }

    public interface ManageGroupSelectListener {
        void onAdd(final TextView tvProNum, final TextView tvProPriceTwo, ProductlistBean.DataBean.ProductsBean bean);

        void onDelete(final TextView tvProNum, final TextView tvProPriceTwo, ProductlistBean.DataBean.ProductsBean bean);

    }

    /**
     * position must be within the list, or remove throws. The range change after notifyItemRemoved
     * binds rows from that index onward again, so their positions and view types follow the shift.
     * Example: removing index 1 of 4 moves old rows 2 and 3 to 1 and 2, and row 2 is now drawn as
     * the picker cell.
     */
    public void removeList(int position){
        mMessageBeanList.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position,getItemCount());
    }

}
