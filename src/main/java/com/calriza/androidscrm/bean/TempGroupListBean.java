/*
 * Names a group and holds its customer entries. The accessors say DataBeanList while the field is
 * mDataBeanList, and the setter keeps the passed list reference.
 */
package com.calriza.androidscrm.bean;

import java.util.List;

public class TempGroupListBean {

  private  String groupName;

    private List<GetCustomerslistBean.DataBean>mDataBeanList;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public List<GetCustomerslistBean.DataBean> getDataBeanList() {
        return mDataBeanList;
    }

    public void setDataBeanList(List<GetCustomerslistBean.DataBean> dataBeanList) {
        mDataBeanList = dataBeanList;
    }
}
