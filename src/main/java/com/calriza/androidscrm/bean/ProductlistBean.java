package com.calriza.androidscrm.bean;

import android.os.Parcel;
import android.os.Parcelable;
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

        public static class ProductsBean implements Parcelable {
            private int count;
            private int id;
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

            public ProductsBean() {
            }

            protected ProductsBean(Parcel in) {
                this.count = in.readInt();
                this.id = in.readInt();
                this.price = in.readDouble();
                this.productName = in.readString();
                this.slect = in.readByte() != 0;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.count);
                dest.writeInt(this.id);
                dest.writeDouble(this.price);
                dest.writeString(this.productName);
                dest.writeByte(this.slect ? (byte) 1 : (byte) 0);
            }

            public static final Creator<ProductsBean> CREATOR = new Creator<ProductsBean>() {
                @Override
                public ProductsBean createFromParcel(Parcel source) {
                    return new ProductsBean(source);
                }

                @Override
                public ProductsBean[] newArray(int size) {
                    return new ProductsBean[size];
                }
            };
        }
    }
}
