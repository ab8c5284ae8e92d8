/*
 * Holds a location choice as four strings: areaId, cityId, proId and the city name. Each field has
 * a plain getter and setter, so every value, null included, is returned exactly as it was set.
 */
package com.calriza.androidscrm.bean;

public class SelectCitySuccessBean {
    private String areaId;
    private String city;
    private String cityId;
    private String proId;

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getProId() {
        return proId;
    }

    public void setProId(String proId) {
        this.proId = proId;
    }
}
