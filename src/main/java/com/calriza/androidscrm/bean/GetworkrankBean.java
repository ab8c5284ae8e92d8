package com.calriza.androidscrm.bean;

import java.util.List;

/**
 * Colleagues in rank order for one work_rank_type metric, each with their figure for it.
 */
public class GetworkrankBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String nickName;
        private double amount;

        public String getNickName() {
            return nickName;
        }

        public double getAmount() {
            return amount;
        }
    }
}
