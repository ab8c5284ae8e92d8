/*
 * Lists groups for editing: setData fills the list, and each row shows a group name with delete
 * and rename icons. Clicks on those icons pass the row's group and position to a listener set
 * through setManageGroupSelectListener; with no listener set, the clicks do nothing. The caller
 * deletes a row through removeList, and getDatas gives it the adapter's own list.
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
import com.calriza.androidscrm.bean.GetGroupListBean;

import java.util.ArrayList;
import java.util.List;

public class ManageGroupAdapter extends RecyclerView.Adapter<ManageGroupAdapter.MessageViewHolder> {
    private List<GetGroupListBean.DataBean> mMessageBeanList = new ArrayList<>();
    private Context mContext;
    /*管理分组数据监听接口*/
    public ManageGroupSelectListener mManageGroupSelectListener;

    /**
     * Both callbacks receive the bound group and its position. onEditGroupName also receives the
     * row's title view, so the caller can put the new name on screen directly.
     */
    public interface ManageGroupSelectListener {
        /*删除选中的数据*/
        void onDelete(GetGroupListBean.DataBean group, int position);

        /*修改分组名称*/
        void onEditGroupName(GetGroupListBean.DataBean group, int position, TextView textView);
    }

    public void setManageGroupSelectListener(ManageGroupSelectListener manageGroupSelectListener) {
        mManageGroupSelectListener = manageGroupSelectListener;
    }

    public ManageGroupAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Empties the adapter's list, copies datals into it, and redraws all rows.
     */
    public void setData(List<GetGroupListBean.DataBean> datals) {
        if (mMessageBeanList != null && mMessageBeanList.size() > 0) {
            mMessageBeanList.clear();
        }
        mMessageBeanList.addAll(datals);
        notifyDataSetChanged();
    }

    /**
     * Returns the list field itself, not a copy, so changes made through it alter the rows without
     * any redraw notice.
     */
    public List<GetGroupListBean.DataBean> getDatas(){
        return mMessageBeanList;
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_manage_group, viewGroup, false);
        return new MessageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MessageViewHolder viewHolder, int position) {
        viewHolder.tv_title.setText(mMessageBeanList.get(position).getGroupName());
        // Each bind sets fresh listeners that capture this bind's position, so a recycled row
        // never reports its previous group.
        viewHolder.iv_delete_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mManageGroupSelectListener!=null){
                    mManageGroupSelectListener.onDelete(mMessageBeanList.get(position),position);
                }
            }
        });
        viewHolder.iv_edit_group_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mManageGroupSelectListener!=null){
                    mManageGroupSelectListener.onEditGroupName(mMessageBeanList.get(position),position,viewHolder.tv_title);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mMessageBeanList != null && mMessageBeanList.size() > 0 ? mMessageBeanList.size() : 0;
    }

    public void removeList(int index) {
        // Removes the row at index and animates its removal. It then rebinds rows from index
        // onward, so the rows below get listeners holding their new positions. index must be
        // within the list.
        mMessageBeanList.remove(index);
        notifyItemRemoved(index);
        notifyItemRangeChanged(index, getItemCount());
    }

    public class MessageViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rlt_root;
        private TextView tv_title;
        private ImageView iv_delete_group;
        private ImageView iv_edit_group_name;

        public MessageViewHolder(View itemView) {
            super(itemView);
            rlt_root = itemView.findViewById(R.id.rlt_root);
            tv_title = itemView.findViewById(R.id.tv_title);
            iv_delete_group = itemView.findViewById(R.id.iv_delete_group);
            iv_edit_group_name = itemView.findViewById(R.id.iv_edit_group_name);
        }
    }
}
