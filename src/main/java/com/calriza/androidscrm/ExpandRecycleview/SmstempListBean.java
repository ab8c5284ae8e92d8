/*
 * Bundles SMS template entries under a title into one expandable group, handing the title and list
 * unchanged to the library's ExpandableGroup base.
 */
package com.calriza.androidscrm.ExpandRecycleview;

import com.calriza.androidscrm.bean.GetsmstemplatelistBean;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.List;

public class SmstempListBean extends ExpandableGroup<GetsmstemplatelistBean.DataBean.ListBean> {
    public SmstempListBean(String title, List<GetsmstemplatelistBean.DataBean.ListBean> items) {
        super(title, items);
    }
}
