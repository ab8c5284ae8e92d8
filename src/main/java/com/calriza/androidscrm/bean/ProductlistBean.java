/*
 * Holds a product catalogue grouped by type: data lists DataBean groups, each holding a typeName
 * and its items. Above the item level there are only getters, so getData and getProducts return
 * null until the fields are filled by reflection.
 */
package com.calriza.androidscrm.bean;

import java.util.List;

public class ProductlistBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private List<ProductsBean> products;
        private String typeName;

        public List<ProductsBean> getProducts() {
            return products;
        }

        public String getTypeName() {
            return typeName;
        }

        /**
         * This is a different class from the top-level ProductsBean, which holds a product id and
         * a quantity as text.
         */
        public static class ProductsBean {
            /**
             * count and slect are the only fields with setters, so they are the item values code
             * can change; id, price and productName stay as they were filled.
             */
            private int count;
            private int id;
            /**
             * The price is a double, so a total such as price times count can carry binary
             * rounding error.
             */
            private double price;
            private String productName;
            private boolean slect;

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public int getId() {
                return id;
            }

            public double getPrice() {
                return price;
            }

            public String getProductName() {
                return productName;
            }

            public boolean isSlect() {
                return slect;
            }

            public void setSlect(boolean slect) {
                this.slect = slect;
            }
        }
    }
}
