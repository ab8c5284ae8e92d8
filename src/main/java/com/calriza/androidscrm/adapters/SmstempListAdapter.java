/*
 * Shows SMS templates in an expandable list, with a title row for each group and a
 * name-and-content row for each template in it. The groups passed in go to the library base class,
 * and child binding casts each group to SmstempListBean to read its templates. Tapping a template
 * row passes that template to the listener stored by setOnclickChildListerner, so the listener
 * must be set before any row can be tapped.
 */
package com.calriza.androidscrm.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calriza.androidscrm.ExpandRecycleview.SmstempListBean;
import com.calriza.androidscrm.R;
import com.calriza.androidscrm.bean.GetsmstemplatelistBean;
import com.thoughtbot.expandablerecyclerview.ExpandableRecyclerViewAdapter;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

import java.util.List;

public class SmstempListAdapter extends ExpandableRecyclerViewAdapter<SmstempListAdapter.GenreViewHolder, SmstempListAdapter.ArtistViewHolder> {
    private Context mContext;

    /**
     * The groups must be SmstempListBean instances, because onBindChildViewHolder casts each one
     * and would throw ClassCastException otherwise.
     */
    public SmstempListAdapter(Context mContext, List<? extends ExpandableGroup> groups) {
        super(groups);
        this.mContext = mContext;
    }

    /**
     * Stays null until setOnclickChildListerner is called, and the click handler calls it with no
     * null check.
     */
    public OnclickChildListerner mOnclickChildListerner;

    public void setOnclickChildListerner(OnclickChildListerner mOnclickChildListerner) {
        this.mOnclickChildListerner = mOnclickChildListerner;
    }

    @Override
    public GenreViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row its layout params but leaves
        // attaching to the RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_business_group, parent, false);
        return new GenreViewHolder(view);
    }

    @Override
    public ArtistViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_smstemp_child, parent, false);
        return new ArtistViewHolder(view);
    }

    @Override
    public void onBindChildViewHolder(ArtistViewHolder holder, int flatPosition, ExpandableGroup group, int childIndex) {

        // childIndex indexes this group's own item list, not the flat position across all rows.
        GetsmstemplatelistBean.DataBean.ListBean listBean =
                ((SmstempListBean) group).getItems().get(childIndex);

        holder.tv_name.setText(listBean.getName());
        holder.tv_content.setText(listBean.getContent());

        // The handler is set again on every bind, so a recycled row reports the template it shows
        // now.
        holder.llt_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnclickChildListerner.onClick(listBean);
            }
        });

    }

    @Override
    public void onBindGroupViewHolder(GenreViewHolder holder, int flatPosition, ExpandableGroup group) {
        holder.tv_name.setText(group.getTitle());
    }


    public class GenreViewHolder extends GroupViewHolder {
        private TextView tv_name;

        public GenreViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
        }


    }

    /**
     * Child row holder; llt_root is the area whose tap selects the template.
     */
    public class ArtistViewHolder extends ChildViewHolder {
        private TextView tv_name, tv_content;
        private LinearLayout llt_root;


        public ArtistViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_content = itemView.findViewById(R.id.tv_content);

            llt_root = itemView.findViewById(R.id.llt_root);
        }

    }

    /**
     * Callback that receives the tapped template's bean.
     */
    public interface OnclickChildListerner {
        void onClick(GetsmstemplatelistBean.DataBean.ListBean listbean);
    }

}
