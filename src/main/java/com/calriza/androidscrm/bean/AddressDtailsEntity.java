/*
 * An empty Serializable type with no fields, so it carries no data.
 */
package com.calriza.androidscrm.bean;

import java.io.Serializable;

public class AddressDtailsEntity implements Serializable {

}
