/*
 * Orders PhoneDto by getLetters. "@" sorts before everything, "#" sorts after everything, and
 * other letters compare by String.compareTo. Example: "@" < "A" < "B" < "#", and compare("#", "B")
 * returns 1.
 */
package com.calriza.androidscrm.utils;

import com.calriza.androidscrm.bean.PhoneDto;

import java.util.Comparator;

public class PhoneComparator implements Comparator<PhoneDto> {

    @Override
    public int compare(PhoneDto phoneDto1, PhoneDto phoneDto2) {
        if (phoneDto1.getLetters().equals(phoneDto2.getLetters())) {
            return 0;
        } else if (phoneDto1.getLetters().equals("@") || phoneDto2.getLetters().equals("#")) {
            return -1;
        } else if (phoneDto1.getLetters().equals("#") || phoneDto2.getLetters().equals("@")) {
            return 1;
        } else {
            return phoneDto1.getLetters().compareTo(phoneDto2.getLetters());
        }
    }
}
