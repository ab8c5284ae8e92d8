/*
 * Fills a list from the local country table and turns one tap into an event for the screen that
 * asked. The intent_type extra, read once into a field, decides which of two bean types is posted.
 * Both types carry the same countryCode and country_cn values. The screen reuses the city picker's
 * layout, since it needs only the same back icon, title and list.
 */
package com.calriza.androidscrm.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calriza.androidscrm.R;
import com.calriza.androidscrm.adapters.CountryCodeAdapter;
import com.calriza.androidscrm.app.ScrmAndroidApp;
import com.calriza.androidscrm.bean.SelectChuanzhenBean;
import com.calriza.androidscrm.bean.SelectZuojiBean;
import com.calriza.androidscrm.db.DBCountryBean;
import com.calriza.androidscrm.db.DBCountryBeanDao;
import com.calriza.androidscrm.utils.Constants;

import org.greenrobot.eventbus.EventBus;

/**
 * @des 选择国家和地区
 * Country codes from the local table, grouped by letter. The tapped country goes back as
 * SelectZuojiBean (land line) or SelectChuanzhenBean (fax), after the intent_type extra.
 */
public class SelectCountryCodeActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.recycleview)
    RecyclerView mRecycleview;

    /**
     * Compared with the Constants values on each tap. It is null when the extra is absent, and the
     * constant-first equals calls then match neither value.
     */
    private String mIntentType;
    private CountryCodeAdapter mCountryCodeAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_select_city);
    }

    @Override
    public void initView() {
        mIntentType = getIntent().getStringExtra(Constants.INTENT_TYPE);
        mTvTitle.setText("选择国家和地区");
        mRecycleview.setLayoutManager(new LinearLayoutManager(this));
        mCountryCodeAdapter = new CountryCodeAdapter(this);
        mRecycleview.setAdapter(mCountryCodeAdapter);
    }

    @Override
    public void initData() {
        // The query runs on the calling thread through the app-wide DAO session and returns every
        // row sorted ascending by Letters, so rows sharing a letter sit next to each other.
        mCountryCodeAdapter.setData(ScrmAndroidApp.getDaoSession().getDBCountryBeanDao().queryBuilder()
                .orderAsc(DBCountryBeanDao.Properties.Letters).list());
    }

    @Override
    public void initEvent() {
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mCountryCodeAdapter.setCustomerItemClick(new CountryCodeAdapter.CustomerItemClick() {
            @Override
            public void onClick(DBCountryBean countryBean) {
                // Subscribers tell the two cases apart only by the posted class, so each branch
                // copies the same two fields into its own type.
                if (Constants.INTENT_ZUOJI.equals(mIntentType)) {
                    SelectZuojiBean bean = new SelectZuojiBean();
                    bean.setCountryCode(countryBean.getCountryCode());
                    bean.setCountry_cn(countryBean.getCountry_cn());
                    EventBus.getDefault().post(bean);
                } else if (Constants.INTENT_CHUANZHEN.equals(mIntentType)) {
                    SelectChuanzhenBean bean = new SelectChuanzhenBean();
                    bean.setCountryCode(countryBean.getCountryCode());
                    bean.setCountry_cn(countryBean.getCountry_cn());
                    EventBus.getDefault().post(bean);
                }
                // The screen closes after any tap, including when intent_type matched neither
                // constant and nothing was posted.
                finish();
            }
        });
    }
}
