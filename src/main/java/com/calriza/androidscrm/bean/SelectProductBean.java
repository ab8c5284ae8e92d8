/*
 * Carries two independent lists: datas holds ProductlistBean product entries and datasOne holds
 * GetsystemuserlistBean user entries. Each setter keeps the reference it is given, and either list
 * may be null.
 */
package com.calriza.androidscrm.bean;

import java.util.List;

public class SelectProductBean {
    private List<ProductlistBean.DataBean.ProductsBean> datas;

    private List<GetsystemuserlistBean.DataBean.UsersBean> datasOne;

    public List<GetsystemuserlistBean.DataBean.UsersBean> getDatasOne() {
        return datasOne;
    }

    public void setDatasOne(List<GetsystemuserlistBean.DataBean.UsersBean> datasOne) {
        this.datasOne = datasOne;
    }

    public List<ProductlistBean.DataBean.ProductsBean> getDatas() {
        return datas;
    }

    public void setDatas(List<ProductlistBean.DataBean.ProductsBean> datas) {
        this.datas = datas;
    }

}
