/*
 * Orders PhoneDto entries by their letters string for list sorting, with two marker values pinned
 * to the ends; getLetters must not return null for either entry.
 */
package com.calriza.androidscrm.utils;

import com.calriza.androidscrm.bean.PhoneDto;

import java.util.Comparator;

public class PinyinComparator implements Comparator<PhoneDto> {

    @Override
    public int compare(PhoneDto o1, PhoneDto o2) {
        /**
         * "@" 排在最前，"#" 排在最后
         */
        if (o1.getLetters().equals(o2.getLetters())) {
            return 0;
        }

        // Only reached when the letters differ, so o1 being "@" or o2 being "#" is enough to put
        // o1 first.
        if (o1.getLetters().equals("@") || o2.getLetters().equals("#")) {
            return -1;
        }

        if (o1.getLetters().equals("#") || o2.getLetters().equals("@")) {
            return 1;
        }
        // Neither side is a marker here, so plain String order decides; for example, "A" sorts
        // before "B".
        return o1.getLetters().compareTo(o2.getLetters());
    }
}
