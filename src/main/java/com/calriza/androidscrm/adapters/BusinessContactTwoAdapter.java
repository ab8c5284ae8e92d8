/*
 * Displays users grouped under expandable headers in the same way, but the select marker on each
 * child row is always hidden. A tap on a child row still toggles the user's select flag and adds
 * the user to, or removes the user from, selectDatas, with at most three picked. Callers read the
 * picks through getSelectDatas. Group rows show only their title.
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

public class BusinessContactTwoAdapter extends ExpandableRecyclerViewAdapter<BusinessContactTwoAdapter.GenreViewHolder, BusinessContactTwoAdapter.ArtistViewHolder> {
    private Context mContext;
    /**
     * Picked users in tap order, returned as the same list object. It starts empty, and users
     * whose flag is already set when bound are not added here.
     */
    List<GetsystemuserlistBean.DataBean.UsersBean> selectDatas=new ArrayList<>();

    public BusinessContactTwoAdapter(Context mContext,List<? extends ExpandableGroup> list) {
        super(list);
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
        // Every group must be a BusinessPersonBean, or this cast throws. childIndex is the
        // position within this group.
        BusinessPersonBean department = (BusinessPersonBean) group;
        GetsystemuserlistBean.DataBean.UsersBean usersBean=department.getItems().get(childIndex);
        holder.tv_name.setText(usersBean.getNickName());
        GlideUtils.loadImageurl(mContext, 4, usersBean.getAvatar(), holder.iv_head_icon);
        holder.tv_position.setText(usersBean.getPost().getPostName());
        // The marker is hidden on every bind. Taps below change its background, but the change
        // never becomes visible.
        holder.iv_select.setVisibility(View.GONE);
        //选择监听
        holder.rlt_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean's flag decides the direction. A selected user is cleared and removed,
                // and an unselected user is added only if fewer than three are picked.
                if (usersBean.isSelect()){
                    holder.iv_select.setBackgroundResource(R.mipmap.iv_unselect_product);
                    usersBean.setSelect(false);
                    selectDatas.remove(usersBean);
                }else{
                    // For example, with three picked, a fourth tap shows a toast and returns with
                    // the flag and list unchanged.
                    if (selectDatas!=null&&selectDatas.size()>=3){
                        ToastUtil.show("最多只能选择三个审批人");
                        return;
                    }

                    // The flag is set before the add so both record the same state. This holds
                    // only while changes go through this listener.
                    usersBean.setSelect(true);
                    selectDatas.add(usersBean);
                    holder.iv_select.setBackgroundResource(R.mipmap.iv_select_product);
                }
            }
        });

    }

    @Override
    public void onBindGroupViewHolder(GenreViewHolder holder, int flatPosition, ExpandableGroup group) {
        holder.tv_name.setText(group.getTitle());
    }


}
