/*
 * Wraps a titled list of system users as one collapsible group for the expandable RecyclerView
 * library, passing both straight to its base constructor.
 */
package com.calriza.androidscrm.ExpandRecycleview;

import com.calriza.androidscrm.bean.GetsystemuserlistBean;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.List;

public class BusinessPersonBean extends ExpandableGroup<GetsystemuserlistBean.DataBean.UsersBean> {

    public BusinessPersonBean(String title, List<GetsystemuserlistBean.DataBean.UsersBean> items) {
        super(title, items);
    }
}
