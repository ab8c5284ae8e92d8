/*
 * Write-only form of a customer record: twenty-five String fields, each set through its own
 * setter, and none exposed by a getter. Every value, including ids, birthday and sex, is kept as
 * text, and this class does no parsing or checking of them.
 */
package com.calriza.androidscrm.bean;

/**
 * Any field whose setter is never called stays null.
 */
public class PostAddCustomeBean {
    private String address;
    private String avatar;
    private String birthday;
    /**
     * cityId, distId and provinceId are three independent strings; nothing here checks that a
     * district lies in the given city or province.
     */
    private String cityId;
    private String companyName;
    private String customerForShort;
    private String customerName;
    private String distId;
    private String email;
    private String fax;
    private String groupId;
    /**
     * id is a String here, unlike the int ids in the response beans, so a number must be converted
     * first; for example, 42 becomes "42".
     */
    private String id;
    private String industryId;
    private String officialWebsite;
    /**
     * phoneNumber and telNumber are separate fields, and each is stored exactly as passed.
     */
    private String phoneNumber;
    private String position;
    private String progressId;
    private String provinceId;
    private String qqNumber;
    private String remark;
    private String sex;
    private String sourceId;
    private String telNumber;
    /**
     * userId and groupId are plain strings like the rest; no setter trims, validates or rejects
     * empty values.
     */
    private String userId;
    private String wechatNumber;

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCustomerForShort(String customerForShort) {
        this.customerForShort = customerForShort;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setDistId(String distId) {
        this.distId = distId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIndustryId(String industryId) {
        this.industryId = industryId;
    }

    public void setOfficialWebsite(String officialWebsite) {
        this.officialWebsite = officialWebsite;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setProgressId(String progressId) {
        this.progressId = progressId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setQqNumber(String qqNumber) {
        this.qqNumber = qqNumber;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void setTelNumber(String telNumber) {
        this.telNumber = telNumber;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWechatNumber(String wechatNumber) {
        this.wechatNumber = wechatNumber;
    }
}
