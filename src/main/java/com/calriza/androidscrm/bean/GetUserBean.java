/*
 * Response with a code, a message and one user's profile: address, avatar, email, nick name,
 * phone, post group, sex, user id, user name and WeChat number.
 */
package com.calriza.androidscrm.bean;

public class GetUserBean {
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

    /**
     * avatar is the only field with a setter, so it can be replaced on this object while every
     * other field stays read-only.
     */
    public static class DataBean {
        private String address;
        private String avatar;
        private String email;
        private String nickName;
        private String phoneNumber;
        private String postGroup;
        /**
         * sex is a free String, not an enum, so its values are not fixed here.
         */
        private String sex;
        /**
         * Defaults to 0 if never set.
         */
        private int userId;
        private String userName;
        private String wechatNumber;

        public String getAddress() {
            return address;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getEmail() {
            return email;
        }

        public String getNickName() {
            return nickName;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public String getPostGroup() {
            return postGroup;
        }

        public String getSex() {
            return sex;
        }

        public int getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getWechatNumber() {
            return wechatNumber;
        }
    }
}
