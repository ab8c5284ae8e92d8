/*
 * Displays users grouped under expandable headers, where each child row shows a user's nickname,
 * avatar, post name and a select marker, and each header shows only its title. A tap on a child
 * row toggles that user in or out of a selection of at most three. The selection is kept in two
 * places: the user's own select flag, which drives the marker when the row is bound, and the
 * adapter's selectDatas list, which callers read through getSelectDatas. The constructor's type
 * decides only whether the marker is visible. Taps toggle selection in every mode.
 */
package com.calriza.androidscrm.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calriza.androidscrm.ExpandRecycleview.BusinessPersonBean;
import com.calriza.androidscrm.R;
import com.calriza.androidscrm.bean.GetsystemuserlistBean;
import com.calriza.androidscrm.utils.GlideUtils;
import com.calriza.androidscrm.utils.ToastUtil;
import com.thoughtbot.expandablerecyclerview.ExpandableRecyclerViewAdapter;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

import java.util.ArrayList;
import java.util.List;

public class BusinessContactAdapter extends ExpandableRecyclerViewAdapter<BusinessContactAdapter.GenreViewHolder, BusinessContactAdapter.ArtistViewHolder> {
    private Context mContext;
    /**
     * Holds the picked users in tap order. Callers get this same list object, so they see later
     * taps. Removal uses the user object's equals. The list starts empty and is not filled from
     * users whose flag is already set.
     */
    List<GetsystemuserlistBean.DataBean.UsersBean> selectDatas=new ArrayList<>();
    /**
     * 0 hides the select marker on every child row, and any other value shows it.
     */
    int mType=0;

    public BusinessContactAdapter(Context mContext,List<? extends ExpandableGroup> list,int type) {
        super(list);
        mType=type;
        this.mContext = mContext;
    }
    public List<GetsystemuserlistBean.DataBean.UsersBean> getSelectDatas() {
        return selectDatas;
    }

    public class GenreViewHolder extends GroupViewHolder {

        private TextView tv_name;

        public GenreViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
        }


    }

    public class ArtistViewHolder extends ChildViewHolder {
        private TextView tv_name;
        private ImageView iv_select;
        private TextView tv_position;
        private ImageView iv_head_icon;
        private RelativeLayout rlt_root;

        public ArtistViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            iv_select = itemView.findViewById(R.id.iv_select);
            tv_position = itemView.findViewById(R.id.tv_position);
            iv_head_icon = itemView.findViewById(R.id.iv_head_icon);
            rlt_root = itemView.findViewById(R.id.rlt_root);
        }
    }

    @Override
    public GenreViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_business_group, parent, false);
        return new GenreViewHolder(view);
    }

    @Override
    public ArtistViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_business_child, parent, false);
        return new ArtistViewHolder(view);
    }

    @Override
    public void onBindChildViewHolder(ArtistViewHolder holder, int flatPosition, ExpandableGroup group, int childIndex) {
        // Every group given to the constructor must be a BusinessPersonBean, or this cast throws
        // ClassCastException. childIndex counts from zero within this group only.
        BusinessPersonBean department = (BusinessPersonBean) group;
        GetsystemuserlistBean.DataBean.UsersBean usersBean=department.getItems().get(childIndex);
        holder.tv_name.setText(usersBean.getNickName());
        GlideUtils.loadImageurl(mContext, 4, usersBean.getAvatar(), holder.iv_head_icon);
        holder.tv_position.setText(usersBean.getPost().getPostName());
        // The marker comes from the flag on the user bean, not from the holder, so a selection
        // survives row recycling while scrolling.
        holder.iv_select.setBackgroundResource(usersBean.isSelect() ? R.mipmap.iv_select_product : R.mipmap.iv_unselect_product);
        //选择监听
        holder.rlt_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (usersBean.isSelect()){
                    holder.iv_select.setBackgroundResource(R.mipmap.iv_unselect_product);
                    usersBean.setSelect(false);
                    selectDatas.remove(usersBean);
                }else{
                    // The cap applies only when adding. For example, with three users selected, a
                    // fourth tap shows a toast and changes neither the flag, the list nor the
                    // marker.
                    if (selectDatas!=null&&selectDatas.size()>=3){
                        ToastUtil.show("最多只能选择三个审批人");
                        return;
                    }

                    // The flag and the list stay in step only while every change goes through this
                    // listener.
                    usersBean.setSelect(true);
                    selectDatas.add(usersBean);
                    holder.iv_select.setBackgroundResource(R.mipmap.iv_select_product);
                }
            }
        });

        // This runs after the listener is attached, so a hidden marker still leaves the row
        // tappable.
        if (mType==0){
            holder.iv_select.setVisibility(View.GONE);
        }else{
            holder.iv_select.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onBindGroupViewHolder(GenreViewHolder holder, int flatPosition, ExpandableGroup group) {
        holder.tv_name.setText(group.getTitle());
    }


}
