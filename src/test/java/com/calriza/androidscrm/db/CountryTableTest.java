/*
 * Loads the country code data into its table, checks one row field by field, and checks that a
 * second load leaves the row count unchanged.
 */
package com.calriza.androidscrm.db;

import static org.junit.Assert.assertEquals;

import com.calriza.androidscrm.app.ScrmAndroidApp;
import com.calriza.androidscrm.utils.CommonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CountryTableTest {

    @Test
    public void codeJsonFillsTheCountryTableOnce() {
        CommonUtils.initializationCodeData(RuntimeEnvironment.getApplication());
        DBCountryBeanDao dao = ScrmAndroidApp.getDaoSession().getDBCountryBeanDao();
        // The count after the first load is the baseline the repeat load must match.
        long count = dao.count();

        DBCountryBean china = dao.queryBuilder().where(DBCountryBeanDao.Properties.Iso.eq("CN")).unique();
        assertEquals("86", china.getCountryCode());
        assertEquals("China", china.getCountry_us());
        assertEquals("中国", china.getCountry_cn());
        assertEquals("C", china.getLetters());

        CommonUtils.initializationCodeData(RuntimeEnvironment.getApplication());
        assertEquals(count, dao.count());
        // Two rows share dialling code "1", so one code may have several rows while a repeat load
        // still adds none.
        assertEquals(2, dao.queryBuilder().where(DBCountryBeanDao.Properties.CountryCode.eq("1")).count());
    }
}
