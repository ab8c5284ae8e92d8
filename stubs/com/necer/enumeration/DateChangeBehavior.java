// Stand-in for NCalendar's DateChangeBehavior (com.necer.enumeration): what moved the selected day.
package com.necer.enumeration;

public enum DateChangeBehavior {
    CLICK, PAGE
}
