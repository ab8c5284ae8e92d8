/*
 * Shows a letter-indexed list of phone contacts, with a selection icon on each row. setData
 * replaces the list, and entries with the same first letter must sit together, because only the
 * first of them gets a header. During binding, getSectionForPosition and getPositionForSection
 * decide whether the row is the first of its letter and so shows the letter tag. A row tap passes
 * the PhoneDto and its selection icon to the CustomerItemClick listener, so the caller can change
 * the selection and its icon.
 */
package com.calriza.androidscrm.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calriza.androidscrm.R;
import com.calriza.androidscrm.bean.PhoneDto;

import java.util.ArrayList;
import java.util.List;

public class PhoneRecordAdapter extends RecyclerView.Adapter<PhoneRecordAdapter.MessageViewHolder> {

    private Context mContext;
    /**
     * Each PhoneDto carries its own select flag. Binding reads isSelect to pick the icon, so the
     * selection is kept when rows are recycled.
     */
    private List<PhoneDto> mMessageBeanList = new ArrayList<>();

    private CustomerItemClick mCustomerItemClick;

    public PhoneRecordAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Replaces the rows. data must not be null, since addAll throws on null.
     */
    public void setData(List<PhoneDto> data) {
        if (mMessageBeanList != null && mMessageBeanList.size() > 0) {
            mMessageBeanList.clear();
        }
        this.mMessageBeanList.addAll(data);
        notifyDataSetChanged();
    }

    public void setCustomerItemClick(CustomerItemClick customerItemClick){
        this.mCustomerItemClick=customerItemClick;
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_phone_record, parent, false);
        return new MessageViewHolder(view);
    }

    /**
     * The header is recomputed on every bind, so a recycled row shows or hides its tag according
     * to the item it now holds.
     */
    @Override
    public void onBindViewHolder(final MessageViewHolder holder, final int position) {

        holder.llt_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mCustomerItemClick!=null){
                    mCustomerItemClick.onClick(mMessageBeanList.get(position),holder.iv_select_cus);
                }
            }
        });
        // Both branches set the icon from the flag, so a recycled row never keeps the icon of the
        // item it showed before.
        if(mMessageBeanList.get(position).isSelect()){
            holder.iv_select_cus.setBackgroundResource(R.mipmap.iv_add_plan_cus_select);
        }else{
            holder.iv_select_cus.setBackgroundResource(R.mipmap.iv_add_plan_cus_unselect);
        }

        holder.tv_name.setText(mMessageBeanList.get(position).getName());

        holder.tv_phone.setText(mMessageBeanList.get(position).getTelPhone());
        // show the letter header only on the first item of each section
        int section = getSectionForPosition(position);
        // Example: for letters A, B, B at positions 0 to 2, position 1 has section 66 and
        // getPositionForSection(66) returns 1, so it shows "B". Position 2 also gets 1, so its tag
        // is hidden.
        if (position == getPositionForSection(section)) {
            holder.tag.setVisibility(View.VISIBLE);
            holder.tag.setText(mMessageBeanList.get(position).getLetters());
        } else {
            holder.tag.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mMessageBeanList != null && mMessageBeanList.size() > 0 ? mMessageBeanList.size() : 0;
    }

    public class MessageViewHolder extends RecyclerView.ViewHolder {
        private TextView tag;
        private TextView tv_name;
        private TextView tv_phone;

        private LinearLayout llt_root;

        private ImageView iv_select_cus;

        public MessageViewHolder(View view) {
            super(view);
            llt_root = view.findViewById(R.id.llt_root);
            tv_name = view.findViewById(R.id.tv_name);
            tv_phone = view.findViewById(R.id.tv_phone);
            tag = view.findViewById(R.id.tag);
            iv_select_cus=view.findViewById(R.id.iv_select_cus);
        }
    }

    /**
     * Scans from the top and returns the first index whose upper-cased first letter equals the
     * char code section. It returns -1 when no row matches or the list is empty, and it skips rows
     * with null or empty letters. The scan runs once for each bound row, so its cost grows with
     * the list size.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getItemCount(); i++) {
            String sortStr = mMessageBeanList.get(i).getLetters();
            if (!TextUtils.isEmpty(sortStr)) {
                char firstChar = sortStr.toUpperCase().charAt(0);
                if (firstChar == section) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * The section is the char code of the first letter, with case unchanged. Null or empty letters
     * give -1, which no char equals, so such rows never show a header.
     */
    public int getSectionForPosition(int position) {
        if (!TextUtils.isEmpty(mMessageBeanList.get(position).getLetters())) {
            return mMessageBeanList.get(position).getLetters().charAt(0);
        }
        return -1;
    }

    /**
     * Receives the tapped contact and the ImageView that shows its selection icon.
     */
    public interface CustomerItemClick {
        void onClick(PhoneDto phone,ImageView iv_select_cus);
    }

}
