package com.calriza.androidscrm.bean;

import java.util.List;

/**
 * Colleagues ranked by a work metric, each row read by AllStatisticsAdapter as a name and a number.
 */
public class GetworkrankBean {
    private List<GetsmsDetialListBean.DataBean.ListBean> data;

    public List<GetsmsDetialListBean.DataBean.ListBean> getData() {
        return data;
    }
}
