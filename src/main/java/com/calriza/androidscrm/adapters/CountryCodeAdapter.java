/*
 * Lists countries with a flag image, name and code, and reports the tapped country to a listener
 * set with setCustomerItemClick. A letter header appears only on the first row whose letters start
 * with the same character. This groups correctly only when setData receives countries sorted by
 * their letters, so each letter's rows sit together. The flag is looked up as an image resource
 * from the country's iso value.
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
import com.calriza.androidscrm.db.DBCountryBean;
import com.calriza.androidscrm.utils.DataUtils;

import java.util.ArrayList;
import java.util.List;

public class CountryCodeAdapter extends RecyclerView.Adapter<CountryCodeAdapter.MessageViewHolder> {
    private Context mContext;
    /**
     * Owned by the adapter. setData clears it and refills it, and its order decides which row
     * carries each letter header.
     */
    private List<DBCountryBean> mMessageBeanList = new ArrayList<DBCountryBean>();

    public CountryCodeAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setData(List<DBCountryBean> messageBeanList) {
        if (mMessageBeanList != null && mMessageBeanList.size() > 0) {
            mMessageBeanList.clear();
        }
        mMessageBeanList.addAll(messageBeanList);
        notifyDataSetChanged();
    }

    public class MessageViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_tag;
        private ImageView iv_country;
        private LinearLayout llt_root;
        private TextView iv_code;
        private TextView iv_name;

        public MessageViewHolder(View itemView) {
            super(itemView);
            llt_root = itemView.findViewById(R.id.llt_root);
            tv_tag = itemView.findViewById(R.id.tv_tag);
            iv_country = itemView.findViewById(R.id.iv_country);
            iv_name = itemView.findViewById(R.id.iv_name);
            iv_code = itemView.findViewById(R.id.iv_code);
        }
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_country_code, parent, false);
        return new MessageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, final int position) {
        holder.llt_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCustomerItemClick != null) {
                    mCustomerItemClick.onClick(mMessageBeanList.get(position));
                }
            }
        });
        // For example, with letters A, A, B, row 0 gets section 65 and the first match is at 0, so
        // its header shows. Row 1 also maps to 0, so its header hides. Row 2 is the first B, so
        // its header shows. Empty letters give section -1, which never matches, so the header
        // stays hidden.
        int section = getSectionForPosition(position);
        int currentPosition = getPositionForSection(section);
        if (position == currentPosition) {
            holder.tv_tag.setVisibility(View.VISIBLE);
            holder.tv_tag.setText(mMessageBeanList.get(position).getLetters());
        } else {
            holder.tv_tag.setVisibility(View.GONE);
        }
        holder.iv_name.setText(mMessageBeanList.get(position).getCountry_us());
        holder.iv_code.setText(mMessageBeanList.get(position).getCountryCode());
        holder.iv_country.setImageResource(DataUtils.getResIdByName(mMessageBeanList.get(position).getIso(), mContext));
    }

    /**
     * Scans from the top on every call, so each bind costs time in proportion to the list length.
     * It returns -1 when no row's uppercased first character equals section.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getItemCount(); i++) {
            String sortStr = mMessageBeanList.get(i).getLetters();
            if (!TextUtils.isEmpty(sortStr) && sortStr.toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        return mMessageBeanList != null && mMessageBeanList.size() > 0 ? mMessageBeanList.size() : 0;
    }

    /**
     * Returns the first character of letters as an int code, or -1 when letters is null or
     * empty.
     */
    public int getSectionForPosition(int position) {
        if (!TextUtils.isEmpty(mMessageBeanList.get(position).getLetters())) {
            return mMessageBeanList.get(position).getLetters().charAt(0);
        } else {
            return -1;
        }
    }

    /**
     * Remains null until set, and taps are then ignored.
     */
    private CustomerItemClick mCustomerItemClick;

    public void setCustomerItemClick(CustomerItemClick customerItemClick) {
        mCustomerItemClick = customerItemClick;
    }

    public interface CustomerItemClick {
        void onClick(DBCountryBean countryBean);
    }
}
