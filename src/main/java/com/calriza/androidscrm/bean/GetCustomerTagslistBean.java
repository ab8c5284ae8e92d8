/*
 * Response with a code, a message and a list of tags, each with an id, a name and a select flag.
 */
package com.calriza.androidscrm.bean;

import java.util.List;

public class GetCustomerTagslistBean {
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

    /**
     * select and tagName both have setters, so a tag's name or checked state can change on this
     * object while its id stays fixed.
     */
    public static class DataBean {
        private int id;
        private boolean select;
        private String tagName;

        public int getId() {
            return id;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public String getTagName() {
            return tagName;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }
    }
}
