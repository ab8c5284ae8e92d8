package com.calriza.androidscrm.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

public class GetsystemuserlistBean {
    private int code;
    private List<DataBean> data;
    private String msg;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBean {
        private String deptName;
        private List<UsersBean> users;

        public String getDeptName() {
            return deptName;
        }

        public List<UsersBean> getUsers() {
            return users;
        }

        public static class UsersBean implements Parcelable {
            private String avatar;
            private String nickName;
            private PostBean post;
            private boolean select;
            private int userId;
            private String userName;

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public PostBean getPost() {
                return post;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public UsersBean() {
            }

            protected UsersBean(Parcel in) {
                this.avatar = in.readString();
                this.nickName = in.readString();
                this.post = in.readParcelable(PostBean.class.getClassLoader());
                this.select = in.readByte() != 0;
                this.userId = in.readInt();
                this.userName = in.readString();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.avatar);
                dest.writeString(this.nickName);
                dest.writeParcelable(this.post, flags);
                dest.writeByte(this.select ? (byte) 1 : (byte) 0);
                dest.writeInt(this.userId);
                dest.writeString(this.userName);
            }

            public static final Creator<UsersBean> CREATOR = new Creator<UsersBean>() {
                @Override
                public UsersBean createFromParcel(Parcel source) {
                    return new UsersBean(source);
                }

                @Override
                public UsersBean[] newArray(int size) {
                    return new UsersBean[size];
                }
            };

            public static class PostBean implements Parcelable {
                private String postName;

                public String getPostName() {
                    return postName;
                }

                public PostBean() {
                }

                protected PostBean(Parcel in) {
                    this.postName = in.readString();
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.postName);
                }

                public static final Creator<PostBean> CREATOR = new Creator<PostBean>() {
                    @Override
                    public PostBean createFromParcel(Parcel source) {
                        return new PostBean(source);
                    }

                    @Override
                    public PostBean[] newArray(int size) {
                        return new PostBean[size];
                    }
                };
            }
        }
    }
}
