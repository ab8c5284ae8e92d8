package com.calriza.androidscrm.bean;

public class PostsharefilelistBean {

}
