/*
 * Holds a three-level place tree. The data list holds top nodes, each has children, and each of
 * those has its own children; every node has an id and a name. The outer wrapper is not
 * Serializable but all three node types are, so one node can be serialized together with its
 * subtree.
 */
package com.calriza.androidscrm.bean;

import java.io.Serializable;
import java.util.List;

public class GetProvinceslisBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private List<ChildrenBeanX> children;
        private int id;
        private String name;

        public List<ChildrenBeanX> getChildren() {
            return children;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        /**
         * Middle level of the tree; its children are the leaf nodes.
         */
        public static class ChildrenBeanX implements Serializable {
            private List<ChildrenBean> children;
            private int id;
            private String name;

            public List<ChildrenBean> getChildren() {
                return children;
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            /**
             * Leaf level, with no children list of its own.
             */
            public static class ChildrenBean implements Serializable {
                private int id;
                private String name;

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }
            }
        }
    }
}
