/*
 * Shows a single-choice list of GetFromBean.DataBean rows, each with its remark text and a check
 * icon that appears only on selected rows. setData fills the list, and onBindViewHolder draws each
 * row from that row's select flag. A tap on a row rewrites every row's flag so only the tapped one
 * is set, redraws the whole list, then calls the optional OnJobSelectListener. Callers read the
 * choice back through getDatas, which hands out the same list the adapter draws from.
 */
package com.calriza.androidscrm.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calriza.androidscrm.R;
import com.calriza.androidscrm.bean.GetFromBean;

import java.util.ArrayList;
import java.util.List;

public class SelectFromAdapter extends RecyclerView.Adapter<SelectFromAdapter.MessageViewHolder> {

    /**
     * Backing list, created once here and refilled in place by setData, so it is never null and
     * getDatas always returns this same object.
     */
    private List<GetFromBean.DataBean> mMessageBeanList = new ArrayList<GetFromBean.DataBean>();
    private Context mContext;

    public SelectFromAdapter(Context mContext) {
        this.mContext = mContext;
    }
    /**
     * Optional; when it is null a tap still moves the selection but notifies no one.
     */
    OnJobSelectListener mOnJobSelectListener;

    public void setOnJobSelectListener(OnJobSelectListener mOnJobSelectListener) {
        this.mOnJobSelectListener = mOnJobSelectListener;
    }

    public void setData(List<GetFromBean.DataBean> messageBeanList) {

        // Emptying the list first makes setData a replace rather than an append; the argument must
        // not be null, since addAll throws on null.
        if (mMessageBeanList != null && mMessageBeanList.size() > 0) {
            mMessageBeanList.clear();

        }

        mMessageBeanList.addAll(messageBeanList);
        notifyDataSetChanged();

    }

    //获取消息数据列表
    public List<GetFromBean.DataBean> getDatas() {

        return mMessageBeanList;

    }

    @NonNull
    @Override
    public MessageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_select_state, parent, false);
        return new MessageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MessageViewHolder holder, final int position) {

        holder.rlt_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Makes the choice exclusive. With 3 rows and a tap on row 1, rows 0 and 2 end
                // unselected and row 1 selected, whatever they held before.
                for (int i = 0; i < mMessageBeanList.size(); i++) {
                    if (i == position) {
                        mMessageBeanList.get(i).setSelect(true);
                    } else {
                        mMessageBeanList.get(i).setSelect(false);
                    }
                }
                // A full refresh is needed because the previously selected row, wherever it is,
                // must also lose its icon and highlight colour.
                notifyDataSetChanged();
                // The listener runs after the flags are updated, so it can read the new choice
                // from getDatas.
                if (mOnJobSelectListener != null) {
                    mOnJobSelectListener.onSelect();
                }
            }
        });
        // Both branches set icon visibility and text colour because holders are reused; setting
        // only one would leave a recycled row looking like the row it showed before.
        if (mMessageBeanList.get(position).isSelect()) {
            holder.iv_select.setVisibility(View.VISIBLE);
            holder.tv_title.setTextColor(mContext.getResources().getColor(R.color.color_0ABF46));
        } else {
            holder.iv_select.setVisibility(View.GONE);
            holder.tv_title.setTextColor(mContext.getResources().getColor(R.color.color_333333));

        }
        holder.tv_title.setText(mMessageBeanList.get(position).getRemark());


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
        private RelativeLayout rlt_root;
        private ImageView iv_select;
        private TextView tv_title;


        public MessageViewHolder(@NonNull View itemView) {
            super(itemView);
            rlt_root = itemView.findViewById(R.id.rlt_root);
            iv_select = itemView.findViewById(R.id.iv_select);
            tv_title = itemView.findViewById(R.id.tv_title);


        }
    }

    public interface OnJobSelectListener {
        void onSelect();
    }

}
