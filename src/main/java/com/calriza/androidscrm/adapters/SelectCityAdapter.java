/*
 * Lists cities as ChildrenBeanX entries by name and reports the tapped entry to the listener set
 * with setOnSelectListener. setData replaces the entries and refreshes every row, so each row's
 * captured position matches the new list. It inflates the same row layout as SelectAreaAdapter.
 */
package com.calriza.androidscrm.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calriza.androidscrm.R;
import com.calriza.androidscrm.bean.GetProvinceslisBean;

import java.util.ArrayList;
import java.util.List;

public class SelectCityAdapter extends RecyclerView.Adapter<SelectCityAdapter.MessageViewHolder> {
    private Context mContext;
    private List<GetProvinceslisBean.DataBean.ChildrenBeanX> mMessageBeanList = new ArrayList<>();
    /**
     * Required before any tap, because the click handler calls it without a null check and an
     * unset listener throws NullPointerException.
     */
    private OnSelectListener mOnSelectListener;

    public SelectCityAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setData(List<GetProvinceslisBean.DataBean.ChildrenBeanX> mMessageBeanList) {
        if (this.mMessageBeanList != null && this.mMessageBeanList.size() > 0) {
            this.mMessageBeanList.clear();
        }
        // Entries are copied into the adapter's own list; a null argument throws
        // NullPointerException from addAll.
        this.mMessageBeanList.addAll(mMessageBeanList);
        notifyDataSetChanged();
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.mOnSelectListener = onSelectListener;
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_select_prove, parent, false);
        return new MessageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, final int position) {
        holder.tv_name.setText(mMessageBeanList.get(position).getName());
        // Only the name text view takes the tap, so taps on other parts of the row do nothing.
        holder.tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hands over the entry object rather than its name, so the listener gets every
                // field the entry holds.
                mOnSelectListener.onSelect(mMessageBeanList.get(position));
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
        TextView tv_name;

        public MessageViewHolder(View view) {
            super(view);
            tv_name = view.findViewById(R.id.tv_name);
        }
    }

    public interface OnSelectListener {
        void onSelect(GetProvinceslisBean.DataBean.ChildrenBeanX bean);
    }
}
