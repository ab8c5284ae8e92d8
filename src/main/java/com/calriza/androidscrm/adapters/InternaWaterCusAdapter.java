/*
 * Lists customers from GetcuspublicListBean with avatar, name and company. setData replaces the
 * rows, addData appends further rows to the same internal list, and removeList drops a single row.
 * Tapping a row's tv_state view passes that customer to the ManageGroupSelectListener. removeList
 * sends targeted notifications, so the removed row animates out and the rows after it are rebound.
 */
package com.calriza.androidscrm.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calriza.androidscrm.R;
import com.calriza.androidscrm.bean.GetcuspublicListBean;
import com.calriza.androidscrm.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class InternaWaterCusAdapter extends RecyclerView.Adapter<InternaWaterCusAdapter.MessageViewHolder> {

    /**
     * The adapter owns this list and starts with it empty. setData, addData and removeList all
     * change this one instance.
     */
    private List<GetcuspublicListBean.DataBean.ListBean> mMessageBeanList = new ArrayList<>();

    public InternaWaterCusAdapter(Context context) {
        this.mContext = context;
    }

    private Context mContext;

    public void setManageGroupSelectListener(ManageGroupSelectListener manageGroupSelectListener) {
        this.mManageGroupSelectListener = manageGroupSelectListener;
    }

    /**
     * This field is public and can also be assigned directly; it has to be set before any row is
     * tapped.
     */
    public ManageGroupSelectListener mManageGroupSelectListener;

    public interface ManageGroupSelectListener {
        void getCus(GetcuspublicListBean.DataBean.ListBean item);
    }

    /**
     * Replace semantics: existing rows are dropped, then the new list is copied in. A null
     * argument makes addAll throw.
     */
    public void setData(List<GetcuspublicListBean.DataBean.ListBean> messageBeanList) {
        if (mMessageBeanList != null && mMessageBeanList.size() > 0) {
            mMessageBeanList.clear();
        }
        mMessageBeanList.addAll(messageBeanList);
        notifyDataSetChanged();
    }

    /**
     * Appends after the existing rows, for example 10 current rows plus a page of 20 gives 30. The
     * whole list is then rebound.
     */
    public void addData(List<GetcuspublicListBean.DataBean.ListBean> messageBeanList) {
        if (mMessageBeanList != null) {
            mMessageBeanList.addAll(messageBeanList);
            notifyDataSetChanged();
        }
    }

    private String mType = "";

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_interna_water_cus, viewGroup, false);
        return new MessageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MessageViewHolder holder, final int position) {

        //设置头像
        GlideUtils.loadImageurl(mContext, 4, mMessageBeanList.get(position).getAvatar(), holder.iv_head_icon);
        holder.tv_name.setText(mMessageBeanList.get(position).getCustomerName());
        holder.tv_business.setText(mMessageBeanList.get(position).getCompanyName());

        // The handler calls the listener without checking it, so setManageGroupSelectListener must
        // run before a row can be tapped. The customer passed is the one at the position captured
        // for this bind.
        holder.tv_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mManageGroupSelectListener.getCus(mMessageBeanList.get(position));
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


    /**
     * Caches the avatar, name, company and state views of one inflated row.
     */
    public class MessageViewHolder extends RecyclerView.ViewHolder {

        private ImageView iv_head_icon;
        private TextView tv_name;
        private TextView tv_business;
        private TextView tv_state;


        public MessageViewHolder(View itemView) {
            super(itemView);
            iv_head_icon = itemView.findViewById(R.id.iv_head_icon);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_business = itemView.findViewById(R.id.tv_business);
            tv_state = itemView.findViewById(R.id.tv_state);
        }


    }

    /**
     * position must lie between 0 and size-1, or ArrayList.remove throws
     * IndexOutOfBoundsException. notifyItemRemoved animates the row out, and the range-changed
     * call rebinds the rows from position onward, so their click handlers capture the new indices.
     * For example, removing index 2 from 5 rows leaves 4, and the rows formerly at 3 and 4 are
     * rebound as 2 and 3.
     */
    public void removeList(int position) {
        mMessageBeanList.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, getItemCount());//数据源发生改变后，调用这个方法来刷新
    }

}
