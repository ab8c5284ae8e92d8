/*
 * Drives a two-level expandable list through the thoughtbot ExpandableRecyclerViewAdapter. Groups
 * are Genre instances whose titles become header rows, and their children are ProductsBean
 * products shown with a name and a selection icon. Tapping a product row flips the selected flag
 * on the bean itself and swaps the icon at once. Because each bind reads that flag again, the
 * selection stays correct across recycling and collapsing. The library tracks flat positions and
 * expand state, while this class only inflates and binds rows.
 */
package com.calriza.androidscrm.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calriza.androidscrm.ExpandRecycleview.Genre;
import com.calriza.androidscrm.R;
import com.calriza.androidscrm.bean.ProductlistBean;
import com.thoughtbot.expandablerecyclerview.ExpandableRecyclerViewAdapter;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

import java.util.List;

/**
 *
 * 父-GroupViewHolder
 *
 * 子-ChildViewHolder
 */
public class GenreAdapter
        extends ExpandableRecyclerViewAdapter<GenreAdapter.GenreViewHolder, GenreAdapter.ArtistViewHolder> {


    private Context mContext;

    /**
     * The groups go to the library, which works out flat positions from them. Every group must be
     * a Genre, because child binding casts to that type.
     */
    public GenreAdapter(Context mContext, List<? extends ExpandableGroup> groups) {
        super(groups);
        this.mContext = mContext;
    }


    @Override
    public GenreViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        // Header rows use list_item_genre; child rows use a separate layout, so the two view types
        // never share a holder.
        View view = LayoutInflater.from(mContext).inflate(R.layout.list_item_genre,parent,false);
        return new GenreViewHolder(view);
    }

    @Override
    public ArtistViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.list_item_artist,parent,false);
        return new ArtistViewHolder(view);
    }

    @Override
    public void onBindChildViewHolder(final ArtistViewHolder holder, final int flatPosition, ExpandableGroup group, final int childIndex) {
        // childIndex is an index inside this group's item list, not a flat position; a group that
        // is not a Genre would throw ClassCastException here.
        final ProductlistBean.DataBean.ProductsBean product = ((Genre) group).getItems().get(childIndex);

        holder.tv_name.setText(product.getProductName());
        // The icon is reset from the bean on every bind, so a recycled row shows the state of the
        // product it now displays.
        holder.iv_select.setBackgroundResource(product.isSlect() ? R.mipmap.iv_select_product : R.mipmap.iv_unselect_product);

        // The handler captures the product bean rather than a position, so a tap changes that
        // exact object. Anything else holding the same beans sees the new isSlect value.
        holder.rlt_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (product.isSlect()){
                    holder.iv_select.setBackgroundResource(R.mipmap.iv_unselect_product);
                    product.setSlect(false);
                }else{
                    holder.iv_select.setBackgroundResource(R.mipmap.iv_select_product);
                    product.setSlect(true);
                }
            }
        });
    }

    @Override
    public void onBindGroupViewHolder(GenreViewHolder holder, int flatPosition, ExpandableGroup group) {
        // Group rows show only the title that ExpandableGroup holds.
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
     * Child-row holder: the name, the tappable root layout and the selection icon.
     */
    public class ArtistViewHolder extends ChildViewHolder {
        private TextView tv_name;
        private RelativeLayout rlt_root;
        private ImageView iv_select;

        public ArtistViewHolder(View itemView) {
            super(itemView);
            tv_name =  itemView.findViewById(R.id.tv_name);
            rlt_root =  itemView.findViewById(R.id.rlt_root);
            iv_select =  itemView.findViewById(R.id.iv_select);
        }


    }
}
