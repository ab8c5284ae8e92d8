/*
 * Response carrying one customer's full record under data, together with a result code and
 * message. Many parts of the record come as an int id plus a separate name, such as city,
 * district, group, industry, progress, province and source. The class does not check that each id
 * and its name agree. Every field is read-only, so a change means building a new object.
 */
package com.calriza.androidscrm.bean;

public class GetCustomerDetailBean {
    private int code;
    private DataBean data;
    private String msg;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBean {
        private String address;
        private String avatar;
        /**
         * birthday is an int, not a date string, so it must be converted before display; this
         * class does not fix how it is encoded.
         */
        private int birthday;
        /**
         * Each int id field defaults to 0 when not set, and a caller cannot tell that apart from a
         * real id of 0.
         */
        private int cityId;
        private String cityName;
        private String companyName;
        private String customerForShort;
        private String customerName;
        private int distId;
        private String distName;
        private String email;
        private String fax;
        private int groupId;
        private String groupName;
        private int industryId;
        private String industryName;
        /**
         * mode is a free String; its allowed values are not listed here.
         */
        private String mode;
        private String officialWebsite;
        /**
         * phoneNumber and telNumber are separate fields; nothing here says which one is the main
         * number.
         */
        private String phoneNumber;
        private String position;
        private int progressId;
        private String progressName;
        private int provinceId;
        private String provinceName;
        private String qqNumber;
        private String remark;
        private int sourceId;
        private String sourceName;
        private String telNumber;
        private String wechatNumber;

        public String getAddress() {
            return address;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getBirthday() {
            return birthday;
        }

        public int getCityId() {
            return cityId;
        }

        public String getCityName() {
            return cityName;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getCustomerForShort() {
            return customerForShort;
        }

        public String getCustomerName() {
            return customerName;
        }

        public int getDistId() {
            return distId;
        }

        public String getDistName() {
            return distName;
        }

        public String getEmail() {
            return email;
        }

        public String getFax() {
            return fax;
        }

        public int getGroupId() {
            return groupId;
        }

        public String getGroupName() {
            return groupName;
        }

        public int getIndustryId() {
            return industryId;
        }

        public String getIndustryName() {
            return industryName;
        }

        public String getMode() {
            return mode;
        }

        public String getOfficialWebsite() {
            return officialWebsite;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public String getPosition() {
            return position;
        }

        public int getProgressId() {
            return progressId;
        }

        public String getProgressName() {
            return progressName;
        }

        public int getProvinceId() {
            return provinceId;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public String getQqNumber() {
            return qqNumber;
        }

        public String getRemark() {
            return remark;
        }

        public int getSourceId() {
            return sourceId;
        }

        public String getSourceName() {
            return sourceName;
        }

        public String getTelNumber() {
            return telNumber;
        }

        public String getWechatNumber() {
            return wechatNumber;
        }
    }
}
