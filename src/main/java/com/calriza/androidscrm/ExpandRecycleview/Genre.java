/*
 * Groups product entries under a title as one expandable section for the expandable RecyclerView
 * library, and the base class holds both.
 */
package com.calriza.androidscrm.ExpandRecycleview;

import com.calriza.androidscrm.bean.ProductlistBean;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.List;

public class Genre extends ExpandableGroup<ProductlistBean.DataBean.ProductsBean> {
    public Genre(String title, List<ProductlistBean.DataBean.ProductsBean> items) {
        super(title, items);
    }
}
