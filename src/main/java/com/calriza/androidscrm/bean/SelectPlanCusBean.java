/*
 * Wraps a list of GetCustomerslistBean entries; the setter keeps the passed list itself, so later
 * changes to that list show here.
 */
package com.calriza.androidscrm.bean;

import java.util.List;

public class SelectPlanCusBean {
    private List<GetCustomerslistBean.DataBean> selectDatas;

    public List<GetCustomerslistBean.DataBean> getSelectDatas() {
        return selectDatas;
    }

    public void setSelectDatas(List<GetCustomerslistBean.DataBean> selectDatas) {
        this.selectDatas = selectDatas;
    }
}
