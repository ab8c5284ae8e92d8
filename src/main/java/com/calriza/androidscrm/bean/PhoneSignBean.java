/*
 * Holds a list of items, each pairing a phone with a sign and a sip string; every field, including
 * the list, can be set.
 */
package com.calriza.androidscrm.bean;

import java.util.List;

public class PhoneSignBean {
    private List<PhoneSignItemBean> datas;

    public List<PhoneSignItemBean> getDatas() {
        return datas;
    }

    /**
     * Stores the given list reference itself, so later changes to that list show through
     * getDatas().
     */
    public void setDatas(List<PhoneSignItemBean> datas) {
        this.datas = datas;
    }

    public static class PhoneSignItemBean {
        private String phone;
        private String sign;
        private String sip;

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public void setSip(String sip) {
            this.sip = sip;
        }
    }
}
