/*
 * Walks a province tree passed in the intent, down two levels, in one list view. First the view
 * shows the province's cities; a city tap swaps in a second adapter filled with that city's
 * districts. The province and the tapped city are kept in fields, so the final district tap can
 * build ids and a joined name from all three levels. The result leaves through the event bus, not
 * through an activity result.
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
import com.calriza.androidscrm.adapters.SelectAreaAdapter;
import com.calriza.androidscrm.adapters.SelectCityAdapter;
import com.calriza.androidscrm.bean.GetProvinceslisBean;
import com.calriza.androidscrm.bean.SelectCitySuccessBean;
import com.calriza.androidscrm.utils.ActivityStack;

import org.greenrobot.eventbus.EventBus;

/**
 * @des 选择城市和区县
 * Shows the cities of the province from SelectProActivity, then the districts of the tapped city.
 * A district posts SelectCitySuccessBean and closes this screen and the province list.
 */
public class SelectCityActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.recycleview)
    RecyclerView mRecycleview;

    /**
     * Read from the provinceEntity extra in initView and used by every later step. The extra is
     * required: without it, the getName() call in initView throws.
     */
    private GetProvinceslisBean.DataBean mProvince;
    /**
     * Set by the city tap. The district list is attached only after that tap, so this field is
     * non-null whenever a district is chosen.
     */
    private GetProvinceslisBean.DataBean.ChildrenBeanX mCity;
    private SelectCityAdapter mSelectCityAdapter;
    private SelectAreaAdapter mSelectAreaAdapter;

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
        mProvince = (GetProvinceslisBean.DataBean) getIntent().getSerializableExtra("provinceEntity");
        mTvTitle.setText(mProvince.getName());
        mSelectCityAdapter = new SelectCityAdapter(this);
        // Both adapters are built up front; the district one is filled and attached only when a
        // city is tapped.
        mSelectAreaAdapter = new SelectAreaAdapter(this);
        mRecycleview.setLayoutManager(new LinearLayoutManager(this));
        mRecycleview.setAdapter(mSelectCityAdapter);
    }

    @Override
    public void initData() {
        mSelectCityAdapter.setData(mProvince.getChildren());
    }

    @Override
    public void initEvent() {
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The title follows the level shown, first the province name and then the tapped city
        // name.
        mSelectCityAdapter.setOnSelectListener(new SelectCityAdapter.OnSelectListener() {
            @Override
            public void onSelect(GetProvinceslisBean.DataBean.ChildrenBeanX bean) {
                mCity = bean;
                mTvTitle.setText(bean.getName());
                mSelectAreaAdapter.setData(bean.getChildren());
                // Swapping the adapter replaces the city rows in place; the back icon still
                // finishes the whole screen rather than returning to the cities.
                mRecycleview.setAdapter(mSelectAreaAdapter);
            }
        });

        mSelectAreaAdapter.setOnSelectListener(new SelectAreaAdapter.OnSelectListener() {
            @Override
            public void onSelect(GetProvinceslisBean.DataBean.ChildrenBeanX.ChildrenBean bean) {
                SelectCitySuccessBean successBean = new SelectCitySuccessBean();
                // Appending "" turns each id into its string form before it is stored on the
                // result bean.
                successBean.setProId(mProvince.getId() + "");
                successBean.setCityId(mCity.getId() + "");
                successBean.setAreaId(bean.getId() + "");
                // Shown as one text, the way the edit screen joins the stored names.
                successBean.setCity(mProvince.getName() + mCity.getName() + bean.getName());
                // Posted before finishing. Only screens registered on the bus for
                // SelectCitySuccessBean receive it.
                EventBus.getDefault().post(successBean);
                ActivityStack.getInstance().finishActivity(SelectProActivity.class);
                finish();
            }
        });
    }
}
