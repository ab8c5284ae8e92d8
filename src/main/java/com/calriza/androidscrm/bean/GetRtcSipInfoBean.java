/*
 * Response whose data gathers call setup details: a list of messaging servers, a list of phone
 * numbers with their cities, and one SIP account. Every field is read-only.
 */
package com.calriza.androidscrm.bean;

import java.util.List;

public class GetRtcSipInfoBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ImServersBean> imServers;
        private List<PhoneNumbersBean> phoneNumbers;
        private SipInfoBean sipInfo;

        public List<ImServersBean> getImServers() {
            return imServers;
        }

        public List<PhoneNumbersBean> getPhoneNumbers() {
            return phoneNumbers;
        }

        public SipInfoBean getSipInfo() {
            return sipInfo;
        }

        /**
         * Each server gives an app id, a host, and separate HTTP and TCP ports as ints. A port
         * that was never set reads 0.
         */
        public static class ImServersBean {
            private String appId;
            private String host;
            private int httpPort;
            private int tcpPort;

            public String getAppId() {
                return appId;
            }

            public String getHost() {
                return host;
            }

            public int getHttpPort() {
                return httpPort;
            }

            public int getTcpPort() {
                return tcpPort;
            }
        }

        /**
         * Number and city are both Strings, and nothing links a number to any entry in the server
         * list.
         */
        public static class PhoneNumbersBean {
            private String city;
            private String phoneNumber;

            public String getCity() {
                return city;
            }

            public String getPhoneNumber() {
                return phoneNumber;
            }
        }

        /**
         * Holds one SIP account name and its password, both as plain Strings.
         */
        public static class SipInfoBean {
            private String sip;
            private String sipPwd;

            public String getSip() {
                return sip;
            }

            public String getSipPwd() {
                return sipPwd;
            }
        }
    }
}
