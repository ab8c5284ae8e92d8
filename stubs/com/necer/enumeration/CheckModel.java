// Stand-in for NCalendar's CheckModel (com.necer.enumeration): the selection mode the app sets.
package com.necer.enumeration;

public enum CheckModel {
    SINGLE_DEFAULT_CHECKED
}
