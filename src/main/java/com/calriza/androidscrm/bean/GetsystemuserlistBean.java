/*
 * Holds a code, a msg and a list of departments, each with a name and its users. Every user
 * carries an avatar, nickname, user id, user name, a nested post with a post name, and a select
 * flag. Users can be edited after they are filled, while departments and posts are read-only.
 */
package com.calriza.androidscrm.bean;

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

        public static class UsersBean {
            private String avatar;
            private String nickName;
            /**
             * post can be null, so getPost().getPostName() needs a null check first.
             */
            private PostBean post;
            /**
             * Defaults to false and has both a getter and a setter, so selection state lives on
             * each user object; the same object placed in two lists shares one flag.
             */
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

            public static class PostBean {
                private String postName;

                public String getPostName() {
                    return postName;
                }
            }
        }
    }
}
