package com.calriza.androidscrm.loadmore;

/**
 * Named only as the type of a field that is never assigned (DealCusomerFragment,
 * UndealCustomerFragment), so it has no members.
 */
public class AutoLoadMoreAdapter {
}
