/*
 * Lets a user edit an existing order and send it again. initData reads the order detail from the
 * intent extra, fills the form, and seeds three shared lists: the chosen customer, the product
 * lines and the approvers. Picker screens opened from here report back through EventBus events
 * that replace those lists, while the quantity buttons and the discount field recompute the three
 * totals through updateTotal. The confirm button validates the form, builds a PostaddorderBean
 * that carries the order id, and sends it on an IO thread, handling the reply on the main thread.
 * The activity registers with EventBus in initView and unregisters in onDestroy.
 */
package com.calriza.androidscrm.ui;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.calriza.androidscrm.R;
import com.calriza.androidscrm.adapters.ChangeOrderAdapter;
import com.calriza.androidscrm.adapters.SelectPersonAdapter;
import com.calriza.androidscrm.bean.BaseBean;
import com.calriza.androidscrm.bean.GetCustomerslistBean;
import com.calriza.androidscrm.bean.GetorderDetailBean;
import com.calriza.androidscrm.bean.GetsystemuserlistBean;
import com.calriza.androidscrm.bean.PostaddorderBean;
import com.calriza.androidscrm.bean.ProductlistBean;
import com.calriza.androidscrm.bean.ProductsBean;
import com.calriza.androidscrm.bean.SelectBusinessBean;
import com.calriza.androidscrm.bean.SelectPlanCusBean;
import com.calriza.androidscrm.bean.SelectProductBean;
import com.calriza.androidscrm.https.BaseObserver;
import com.calriza.androidscrm.https.RetrofigGetUserTwo;
import com.calriza.androidscrm.utils.ActivityStack;
import com.calriza.androidscrm.utils.CommonUtils;
import com.calriza.androidscrm.utils.Constants;
import com.calriza.androidscrm.utils.SPUtils;
import com.calriza.androidscrm.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Edit-order screen. It is filled from the order detail passed in the intent and submits the
 * edited order, with its id, through the same add-order call used for new orders.
 */
public class ChangeOrderActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_save)
    TextView mTvSave;
    @BindView(R.id.et_title)
    EditText mEtTitle;
    @BindView(R.id.tv_nickname)
    TextView mTvNickname;
    @BindView(R.id.et_money)
    EditText mEtMoney;
    @BindView(R.id.iv_add_product)
    ImageView mIvAddProduct;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_total_one)
    TextView mTvTotalOne;
    @BindView(R.id.tv_total_two)
    TextView mTvTotalTwo;
    @BindView(R.id.tv_total_three)
    TextView mTvTotalThree;
    @BindView(R.id.et_nickname)
    EditText mEtNickname;
    @BindView(R.id.et_business)
    EditText mEtBusiness;
    @BindView(R.id.et_pay_type)
    EditText mEtPayType;
    @BindView(R.id.recyclerView_person)
    RecyclerView mRecyclerViewPerson;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;

    private ChangeOrderAdapter mChangeOrderAdapter;
    private SelectPersonAdapter mSelectPersonAdapter;

    /**
     * Chosen customers; only the first entry's id is submitted. It is seeded with an id-only entry
     * from the loaded order, so an unchanged customer still passes validation.
     */
    List<GetCustomerslistBean.DataBean> selectDatas = new ArrayList<>();

    /**
     * Product lines that confirm turns into the request's products, each by its id and quantity.
     */
    List<GetorderDetailBean.DataBean.DetailsBean> selectProductOneDatas = new ArrayList<>();
    /**
     * Approvers shown in the person row, filled with one empty placeholder at the end whether they
     * come from the order or from a picker.
     */
    List<GetsystemuserlistBean.DataBean.UsersBean> selectBusinessDatas = new ArrayList<>();


    @Override
    public void initLayout() {
        setContentView(R.layout.activity_change_order);
    }

    @Override
    public void initView() {
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // initView call harmless.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mTvTitle.setText("编辑订单");
        // The save button stays hidden; submitting goes through the confirm button instead.
        mTvSave.setVisibility(View.GONE);

        mChangeOrderAdapter = new ChangeOrderAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mChangeOrderAdapter);

        initPersonAdapter();
    }

    private void initPersonAdapter() {
        mRecyclerViewPerson.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The value 2 is the same SelectBusinessBean type that onEvent accepts as the approver
        // list.
        mSelectPersonAdapter = new SelectPersonAdapter(this, 2);
        mRecyclerViewPerson.setAdapter(mSelectPersonAdapter);
    }

    @Override
    public void initData() {
        // Confirm reads this extra again to get the order id, so it must stay in the intent.
        GetorderDetailBean bean = (GetorderDetailBean) getIntent().getSerializableExtra("mGetorderDetailBean");
        setTvData(bean);
    }

    private void setTvData(GetorderDetailBean bean) {
        // Without order data the form stays empty and the lists keep their initial state.
        if (bean.getData() == null) return;
        // Only the id is set, which is enough because confirm submits nothing but the first
        // customer's id.
        GetCustomerslistBean.DataBean mCustomerBean = new GetCustomerslistBean.DataBean();
        mCustomerBean.setId(bean.getData().getCustomerId());
        selectDatas.add(mCustomerBean);

        mEtTitle.setText(bean.getData().getTitle());
        mTvNickname.setText(bean.getData().getCustomerName());
        mEtMoney.setText(bean.getData().getDiscount()+"");
        // The undiscounted total is rebuilt as amount plus discount; for example, an amount of 90
        // and a discount of 10 show 100.
        mTvTotalOne.setText("¥" + (bean.getData().getAmount() +bean.getData().getDiscount()));
        mTvTotalTwo.setText("¥" +  bean.getData().getDiscount());
        mTvTotalThree.setText("¥" +  bean.getData().getAmount());
        mEtNickname.setText(bean.getData().getSignCustomer());
        mEtBusiness.setText(bean.getData().getSignCompany());
        mEtPayType.setText(bean.getData().getPayWay());
        mChangeOrderAdapter.setData(bean.getData().getDetails());
        // The loaded lines stay the list to submit until a product pick replaces its contents.
        selectProductOneDatas = bean.getData().getDetails();
        List<GetsystemuserlistBean.DataBean.UsersBean> mOneData = new ArrayList<>();
        // When the order has no approvers, nothing is shown and the list stays empty, so confirm
        // then asks for an approver.
        if (bean.getData().getApprove() != null && bean.getData().getApprove().size() > 0) {
            for (int i = 0; i < bean.getData().getApprove().size(); i++) {
                GetorderDetailBean.DataBean.ApproveBean data = bean.getData().getApprove().get(i);
                GetsystemuserlistBean.DataBean.UsersBean mData = new GetsystemuserlistBean.DataBean.UsersBean();
                mData.setUserId(data.getUserId());
                mData.setUserName(data.getUserName());
                mData.setNickName(data.getNickName());
                mData.setAvatar(data.getAvatar());
                mOneData.add(mData);
            }
            // trailing empty entry; it is skipped when the approvers are submitted
            mOneData.add(new GetsystemuserlistBean.DataBean.UsersBean());
            mSelectPersonAdapter.setData(mOneData);
        }
        selectBusinessDatas = mOneData;

    }

    @Override
    public void initEvent() {
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mChangeOrderAdapter.setManageGroupSelectListener(new ChangeOrderAdapter.ManageGroupSelectListener() {
            @Override
            public void onDelete(TextView mTvEditNum, TextView mTvSubtotal, GetorderDetailBean.DataBean.DetailsBean mDataBean) {
                // The new count is read back from the text view and written into the bean before
                // the totals are recomputed, so updateTotal sees the changed quantity. For
                // example, price 12.5 at count 2 becomes count 1 with subtotal 12.5.
                mTvEditNum.setText((Integer.parseInt(mTvEditNum.getText().toString().trim()) - 1) + "");
                mTvSubtotal.setText((mDataBean.getPrice() * Integer.parseInt(mTvEditNum.getText().toString().trim()) + ""));
                mDataBean.setQuantity(Integer.parseInt(mTvEditNum.getText().toString().trim()));
                mChangeOrderAdapter.notifyDataSetChanged();
                updateTotal();
            }

            @Override
            public void onAdd(TextView mTvEditNum, TextView mTvSubtotal, GetorderDetailBean.DataBean.DetailsBean mDataBean) {
                // Same steps as onDelete with the count raised by one; price 12.5 at count 2
                // becomes count 3 with subtotal 37.5.
                mTvEditNum.setText((Integer.parseInt(mTvEditNum.getText().toString().trim()) + 1) + "");
                mTvSubtotal.setText((mDataBean.getPrice() * Integer.parseInt(mTvEditNum.getText().toString().trim()) + ""));
                mDataBean.setQuantity(Integer.parseInt(mTvEditNum.getText().toString().trim()));
                mChangeOrderAdapter.notifyDataSetChanged();
                updateTotal();
            }
        });

        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String mEtTitles = mEtTitle.getText().toString().trim();
                String mEtMoneys = mEtMoney.getText().toString().trim();


                // Checks run in order, and the first one that fails shows its message and stops
                // the submit.
                if (TextUtils.isEmpty(mEtTitles)) {
                    ToastUtil.show("请输入订单标题");
                    return;
                }

                if (selectDatas == null || selectDatas.size() == 0) {
                    ToastUtil.show("请选择客户");
                    return;
                }

                if (TextUtils.isEmpty(mEtMoneys)) {
                    ToastUtil.show("请输入优惠金额");
                    return;
                }


                if (selectProductOneDatas == null || selectProductOneDatas.size() == 0) {
                    ToastUtil.show("请选择产品");
                    return;
                }

                String mEtNicknames = mEtNickname.getText().toString().trim();
                if (TextUtils.isEmpty(mEtNicknames)) {
                    ToastUtil.show("请输入签约人");
                    return;
                }

                String mEtBusinesss = mEtBusiness.getText().toString().trim();
                if (TextUtils.isEmpty(mEtBusinesss)) {
                    ToastUtil.show("请输入签约单位");
                    return;
                }


                String mEtPayTypes = mEtPayType.getText().toString().trim();
                if (TextUtils.isEmpty(mEtPayTypes)) {
                    ToastUtil.show("请输入付款方式");
                    return;
                }

                List<GetorderDetailBean.DataBean.DetailsBean> datas = mChangeOrderAdapter.getDatas();
                // Goods total from the adapter's lines, for example 12.5 × 2 + 10 × 1 = 35. A
                // discount of 40 would then be rejected below.
                double price = 0;
                for (int i = 0; i < datas.size(); i++) {
                    price += (datas.get(i).getPrice() * datas.get(i).getQuantity());
                }
                double discount;
                // The field can hold text such as "." that passes the empty check but does not
                // parse; that case is rejected here as well.
                try {
                    discount = Double.parseDouble(mEtMoney.getText().toString().trim());
                } catch (NumberFormatException e) {
                    ToastUtil.show("请输入优惠金额");
                    return;
                }
                if (discount > price) {
                    ToastUtil.show("优惠金额不能大于商品总价");
                    return;
                }
                PostaddorderBean mPostaddorderBean = new PostaddorderBean();
                // The order's id makes the call update this order instead of adding a new one.
                mPostaddorderBean.setId(((GetorderDetailBean) getIntent().getSerializableExtra("mGetorderDetailBean")).getData().getId() + "");
                mPostaddorderBean.setCustomerId(selectDatas.get(0).getId() + "");
                mPostaddorderBean.setDiscount(mEtMoneys);
                mPostaddorderBean.setTitle(mEtTitles);

                List<ProductsBean> mProductsBeanList = new ArrayList<>();
                // Each line sends its id as the product id together with its current quantity,
                // both as strings.
                for (int i = 0; i < selectProductOneDatas.size(); i++) {
                    ProductsBean mProductsBean = new ProductsBean();
                    mProductsBean.setProductId(selectProductOneDatas.get(i).getId() + "");
                    mProductsBean.setQuantity(selectProductOneDatas.get(i).getQuantity() + "");
                    mProductsBeanList.add(mProductsBean);
                }
                mPostaddorderBean.setProducts(mProductsBeanList);
                mPostaddorderBean.setSignCustomer(mEtNicknames);
                mPostaddorderBean.setSignCompany(mEtBusinesss);
                mPostaddorderBean.setPayWay(mEtPayTypes);
                mPostaddorderBean.setSignTime(mEtPayTypes);


                if (selectBusinessDatas == null || selectBusinessDatas.size() == 0) {
                    ToastUtil.show("请选择审批人");
                    return;
                }

                // the last entry is the empty placeholder and is left out
                List<String> mStrings = new ArrayList<>();
                // For example, two approvers plus the placeholder make three entries, so two user
                // ids are sent.
                for (int i = 0; i < selectBusinessDatas.size() - 1; i++) {
                    mStrings.add(selectBusinessDatas.get(i).getUserId() + "");
                }

                mPostaddorderBean.setApprove(mStrings);

                Calendar mInstance = Calendar.getInstance();
                int year = mInstance.get(Calendar.YEAR);
                // Calendar.MONTH counts from 0, hence the +1. Month and day are not zero-padded.
                int month = mInstance.get(Calendar.MONTH);
                int day = mInstance.get(Calendar.DATE);
                String time = year + "-" + (month + 1) + "-" + day;
                mPostaddorderBean.setSignTime(time);


                // The stored user token goes with the request. subscribeOn runs the call on an IO
                // thread, and observeOn delivers the result on the main thread, where views and
                // toasts can be touched.
                String userToken = SPUtils.getString(Constants.KEY_USER_TOKEN);
                RetrofigGetUserTwo.getInstance().getCommonApis().addorder(userToken, mPostaddorderBean)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<BaseBean>() {
                            @Override
                            public void onNext(BaseBean baseEntity) {
                                if (baseEntity == null) return;
                                // Code 200 means success: the order detail and order list screens
                                // are closed along with this one.
                                if (baseEntity.getCode() == 200) {
                                    ToastUtil.shortShow("操作成功");
                                    ActivityStack.getInstance().finishActivity(OrderDetailActivity.class);

                                    ActivityStack.getInstance().finishActivity(OrderListActivity.class);
                                    finish();

                                } else {
                                    // Otherwise the server's message is shown and the form stays
                                    // open for another try.
                                    ToastUtil.shortShow(baseEntity.getMsg());
                                }
                                hideLoading();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                ToastUtil.shortShow("访问失败，请检测网络");
                                hideLoading();
                            }
                        });
            }
        });
        mTvNickname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mIntent = new Intent(ChangeOrderActivity.this, SelectPlanCusActivity.class);
                // The picker's choice comes back as a SelectPlanCusBean event, which onEvent
                // handles.
                mIntent.putExtra("intent_select_customer", 1);
                startActivity(mIntent);
            }
        });
        mIvAddProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mIntent = new Intent(ChangeOrderActivity.this, ProductListActivity.class);
                // Picked products come back as a SelectProductBean event, which replaces the
                // product lines.
                startActivity(mIntent);
            }
        });
        mEtMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Totals are recomputed only once product lines exist, so typing a discount on an
                // empty product list leaves the totals as they were.
                if (selectProductOneDatas != null && selectProductOneDatas.size() > 0) {
                    updateTotal();
                }
            }
        });
    }

    private void checkInputPrice() {
        List<GetorderDetailBean.DataBean.DetailsBean> datas = mChangeOrderAdapter.getDatas();
        double price = 0;
        for (int i = 0; i < datas.size(); i++) {
            price += (datas.get(i).getPrice() * datas.get(i).getQuantity());
        }
        if (Double.parseDouble(mEtMoney.getText().toString().trim()) > price) {
            ToastUtil.show("优惠金额不能大于商品总价");
        }
    }


    private void updateTotal() {
        List<GetorderDetailBean.DataBean.DetailsBean> datas = mChangeOrderAdapter.getDatas();
        BigDecimal price = BigDecimal.ZERO;
        for (int i = 0; i < datas.size(); i++) {
            price = price.add(CommonUtils.mul(datas.get(i).getPrice(), datas.get(i).getQuantity()));
        }
        mTvTotalOne.setText("¥" + price.toPlainString());

        // An empty or unfinished discount field (such as "." or "-") counts as 0, so clearing it
        // shows the full total as payable.
        double discountPrice = 0;
        if (!TextUtils.isEmpty(mEtMoney.getText().toString().trim()))
            try {
                discountPrice = Double.parseDouble(mEtMoney.getText().toString().trim());
            } catch (NumberFormatException e) {
                discountPrice = 0;
            }

        mTvTotalTwo.setText("¥" + discountPrice);
        // Going through Double.toString keeps a discount such as 0.1 as the decimal 0.1 instead of
        // its exact binary value, so the subtraction shows no stray digits.
        mTvTotalThree.setText("¥" + price.subtract(new BigDecimal(Double.toString(discountPrice))).toPlainString());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SelectPlanCusBean event) {
        // The picker's list replaces the current one, which drops the id-only entry built from the
        // loaded order. Names are joined with no separator.
        selectDatas = event.getSelectDatas();
        String name = "";
        if (selectDatas != null && selectDatas.size() > 0) {
            for (GetCustomerslistBean.DataBean mDataBean : selectDatas) {
                name = name + mDataBean.getCustomerName();
            }
        }
        mTvNickname.setText(name);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SelectProductBean event) {
        // The list is emptied in place and refilled, so the pick replaces every product line from
        // the loaded order. Each product's count becomes the line quantity.
        if (selectProductOneDatas != null)
            selectProductOneDatas.clear();
        List<ProductlistBean.DataBean.ProductsBean> datas = event.getDatas();
        for (int i = 0; i < datas.size(); i++) {
            GetorderDetailBean.DataBean.DetailsBean mDetailsBean = new GetorderDetailBean.DataBean.DetailsBean();
            mDetailsBean.setId(datas.get(i).getId());
            mDetailsBean.setQuantity(datas.get(i).getCount());
            mDetailsBean.setProductName(datas.get(i).getProductName());
            mDetailsBean.setPrice(datas.get(i).getPrice());
            selectProductOneDatas.add(mDetailsBean);
        }
        mChangeOrderAdapter.setData(selectProductOneDatas);
        updateTotal();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SelectBusinessBean event) {
        // Only type 2 events are taken as approvers. The placeholder is appended to the received
        // list itself before the list is shown.
        if (event.getType() == 2) {
            selectBusinessDatas = event.getDatasOne();
            selectBusinessDatas.add(new GetsystemuserlistBean.DataBean.UsersBean());
            mSelectPersonAdapter.setData(selectBusinessDatas);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching a destroyed activity, and the check skips the
        // call when the activity is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
