/*
 * Serializable result holder: message, status, server time and an AddressDtailsEntity payload.
 */
package com.calriza.androidscrm.bean;

import java.io.Serializable;

public class AddressModel implements Serializable {

    public String Msg;

    public int Status;

    public String ServerTime;

    public AddressDtailsEntity Result;
}
