package com.calriza.androidscrm.bean;

import java.io.Serializable;
import java.util.List;

public class GetProvinceslisBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String name;

        public String getName() {
            return name;
        }

        public static class ChildrenBeanX implements Serializable {
            private String name;

            public String getName() {
                return name;
            }

            public static class ChildrenBean implements Serializable {
                private String name;

                public String getName() {
                    return name;
                }
            }
        }
    }
}
