package com.calriza.androidscrm.bean;

public class SelectCitySuccessBean {
    private String areaId;
    private String city;
    private String cityId;
    private String proId;

    public String getAreaId() {
        return areaId;
    }

    public String getCity() {
        return city;
    }

    public String getCityId() {
        return cityId;
    }

    public String getProId() {
        return proId;
    }
}
