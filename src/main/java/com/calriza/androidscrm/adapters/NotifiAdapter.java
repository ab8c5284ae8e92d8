/*
 * Shows notices in a RecyclerView, each row with its create time, title and content as text.
 * setData replaces the rows and addData appends to them; both redraw the whole list.
 */
package com.calriza.androidscrm.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calriza.androidscrm.R;
import com.calriza.androidscrm.bean.GetcontactdetailListBean;
import com.calriza.androidscrm.bean.GetnoticeListListBean;

import java.util.ArrayList;
import java.util.List;

public class NotifiAdapter extends RecyclerView.Adapter<NotifiAdapter.MessageViewHolder> {
    private List<GetnoticeListListBean.DataBean.ListBean> mMessageBeanList = new ArrayList<>();
    private Context mContext;
    OnPhoneDetailASelectListener mOnPhoneDetailASelectListener;

    public interface OnPhoneDetailASelectListener {
        void select(GetcontactdetailListBean.DataBean.ListBean bean, TextView tv_value);
    }

    public NotifiAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Clears the adapter's list and refills it from datals. The adapter keeps its own list and
     * copies the elements into it.
     */
    public void setData(List<GetnoticeListListBean.DataBean.ListBean> datals) {
        if (mMessageBeanList != null && mMessageBeanList.size() > 0) {
            mMessageBeanList.clear();
        }
        mMessageBeanList.addAll(datals);
        notifyDataSetChanged();
    }

    /**
     * Adds datals after the current rows, keeping the earlier ones, then redraws everything.
     */
    public void addData(List<GetnoticeListListBean.DataBean.ListBean> datals) {
        if (mMessageBeanList != null) {
            mMessageBeanList.addAll(datals);
            notifyDataSetChanged();
        }
    }

    public void setOnPhoneDetailASelectListener(OnPhoneDetailASelectListener onPhoneDetailASelectListener) {
        mOnPhoneDetailASelectListener = onPhoneDetailASelectListener;
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflates with attachToRoot false, so the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_notifi, viewGroup, false);
        return new MessageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MessageViewHolder viewHolder, int position) {
        // The create time is shown exactly as received, with no reformatting.
        viewHolder.tv_time.setText(mMessageBeanList.get(position).getCreateTime());
        viewHolder.tv_title.setText(mMessageBeanList.get(position).getNoticeTitle());
        viewHolder.tv_content.setText(mMessageBeanList.get(position).getNoticeContent());
    }


    @Override
    public int getItemCount() {
        // Returns 0 when the list is null or empty.
        return mMessageBeanList != null && mMessageBeanList.size() > 0 ? mMessageBeanList.size() : 0;
    }

    /**
     * Looks up the row's three text views once, when the row is created.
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
