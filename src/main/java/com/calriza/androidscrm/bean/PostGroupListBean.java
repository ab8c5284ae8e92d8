/*
 * Empty class with no fields or methods, so it holds no data.
 */
package com.calriza.androidscrm.bean;

public class PostGroupListBean {

}
