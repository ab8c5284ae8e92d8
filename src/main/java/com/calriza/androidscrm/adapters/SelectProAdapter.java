/*
 * Shows a plain list of province names and passes the tapped row's bean to an OnSelectListener.
 * setData replaces the rows and refreshes the view. Each bind sets the name text and puts a click
 * handler on that text that hands over the bean at that position.
 */
package com.calriza.androidscrm.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calriza.androidscrm.R;
import com.calriza.androidscrm.bean.GetProvinceslisBean;

import java.util.ArrayList;
import java.util.List;

public class SelectProAdapter extends RecyclerView.Adapter<SelectProAdapter.MessageViewHolder> {

    private List<GetProvinceslisBean.DataBean> mMessageBeanList = new ArrayList<GetProvinceslisBean.DataBean>();
    private Context mContext;

    public SelectProAdapter(Context mContext) {
        this.mContext = mContext;
    }
    /**
     * Has to be set through setOnSelectListener before any row is tapped, because the click
     * handler calls it without a null check.
     */
    private OnSelectListener mOnSelectListener;

    public void setData(List<GetProvinceslisBean.DataBean> messageBeanList) {

        // Emptying first means setData replaces the rows; the argument must not be null, since
        // addAll throws on null.
        if (mMessageBeanList != null && mMessageBeanList.size() > 0) {
            mMessageBeanList.clear();

        }

        mMessageBeanList.addAll(messageBeanList);
        notifyDataSetChanged();

    }

    public void setOnSelectListener(OnSelectListener onSelectListener){
        mOnSelectListener = onSelectListener;
    }

    @NonNull
    @Override
    public MessageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses its own row layout, which the holder expects to contain tv_name.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_select_prove, parent, false);
        return new MessageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MessageViewHolder holder, final int position) {
        holder.tv_name.setText(mMessageBeanList.get(position).getName());
        // Only the name text takes taps, not the whole row. The bean is looked up when the tap
        // happens, using the position from this bind.
        holder.tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnSelectListener.onSelect(mMessageBeanList.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        if (mMessageBeanList != null && mMessageBeanList.size() > 0) {
            return mMessageBeanList.size();
        } else {
            return 0;
        }
    }

    public class MessageViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;


        public MessageViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_name =  itemView.findViewById(R.id.tv_name);


        }
    }

    public interface OnSelectListener {
        void onSelect(GetProvinceslisBean.DataBean dataBean);
    }

}
