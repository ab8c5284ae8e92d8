package com.calriza.androidscrm.interfaces;

/**
 * What every fragment gives BaseFragment: its layout and the set-up run once the view is bound.
 */
public interface DesktopInterface {

    int getLayout();

    void initialize();
}
