/*
 * Order-creation form. The user types a title, discount and signing details here, and picks the
 * customer, products and approvers on other screens. Those screens send their choices back as
 * EventBus events, handled by the three onEvent methods. Quantity buttons and discount edits
 * recompute the three displayed totals through updateTotal. The confirm button validates the form,
 * builds a PostaddorderBean and posts it through addorder with the stored token. On success a
 * dialog offers to close the screen or open AddPlanActivity. EventBus registration made in
 * initView is undone in onDestroy.
 */
package com.calriza.androidscrm.ui;

import android.content.Intent;
import android.os.Bundle;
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
import butterknife.ButterKnife;

import com.calriza.androidscrm.R;
import com.calriza.androidscrm.adapters.CreateOrderAdapter;
import com.calriza.androidscrm.adapters.SelectPersonAdapter;
import com.calriza.androidscrm.bean.BaseBean;
import com.calriza.androidscrm.bean.GetCustomerslistBean;
import com.calriza.androidscrm.bean.GetsystemuserlistBean;
import com.calriza.androidscrm.bean.PostaddorderBean;
import com.calriza.androidscrm.bean.ProductlistBean;
import com.calriza.androidscrm.bean.ProductsBean;
import com.calriza.androidscrm.bean.SelectBusinessBean;
import com.calriza.androidscrm.bean.SelectPlanCusBean;
import com.calriza.androidscrm.bean.SelectProductBean;
import com.calriza.androidscrm.dialogs.CommentOneDialog;
import com.calriza.androidscrm.https.BaseObserver;
import com.calriza.androidscrm.https.RetrofigGetUserTwo;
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

public class CreateOrderActivity extends BaseActivity {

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
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    @BindView(R.id.iv_add_product)
    ImageView mIvAddProduct;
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
    @BindView(R.id.et_money)
    EditText mEtMoney;
    @BindView(R.id.et_pay_type)
    EditText mEtPayType;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.recyclerView_person)
    RecyclerView mRecyclerViewPerson;
    /**
     * Holds the product rows; its getDatas list is what the totals and the submit check sum over.
     */
    private CreateOrderAdapter mCreateOrderAdapter;
    /**
     * Horizontal approver list; its backing list ends with a blank placeholder bean, added in
     * initPersonAdapter and again on each approver event.
     */
    private SelectPersonAdapter mSelectPersonAdapter;
    //选择的客户列表
    List<GetCustomerslistBean.DataBean> selectDatas = new ArrayList<>();
    //选择的商品列表
    List<ProductlistBean.DataBean.ProductsBean> selectProductDatas = new ArrayList<>();
    //选择的审批人列表
    List<GetsystemuserlistBean.DataBean.UsersBean> selectBusinessDatas = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_create_order);
    }

    @Override
    public void initView() {
        // The guard avoids registering twice, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mTvTitle.setText("创建订单");
        mTvSave.setText("订单列表");
        mCreateOrderAdapter = new CreateOrderAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mCreateOrderAdapter);
        initPersonAdapter();
    }

    private void initPersonAdapter() {
        //初始化审批人适配器
        mRecyclerViewPerson.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        mSelectPersonAdapter = new SelectPersonAdapter(this, 1);
        mRecyclerViewPerson.setAdapter(mSelectPersonAdapter);
        //初始化一个空对象
        selectBusinessDatas.add(new GetsystemuserlistBean.DataBean.UsersBean());
        // The placeholder gives the adapter one entry before any approver is picked; submission
        // later requires more than this one element.
        mSelectPersonAdapter.setData(selectBusinessDatas);
    }


    @Override
    public void initEvent() {
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //进入列表
        mTvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The title-bar button opens the order list instead of saving.
                startActivity(new Intent(CreateOrderActivity.this, OrderListActivity.class));
            }
        });
        //选择客户
        mTvNickname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //去选择客户的页面
                Intent intent = new Intent(CreateOrderActivity.this, SelectPlanCusActivity.class);
                // The chosen customers come back as a SelectPlanCusBean event, not as an activity
                // result.
                intent.putExtra("intent_select_customer", 1);//客户
                startActivity(intent);
            }
        });
        //提交订单
        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String mTitle = mEtTitle.getText().toString().trim();
                String mMoney = mEtMoney.getText().toString().trim();

                // Checks run in order and return at the first failure: title, customer, discount
                // text, products, and only after the bean is built, approvers.
                if (TextUtils.isEmpty(mTitle)) {
                    ToastUtil.show("请输入订单标题");
                    return;
                }
                if (selectDatas == null || selectDatas.size() == 0) {
                    ToastUtil.show("请选择客户");
                    return;
                }
                // This only checks that the text is present; whether it parses is checked further
                // down.
                if (TextUtils.isEmpty(mMoney)) {
                    ToastUtil.show("请输入优惠金额");
                    return;
                }

                if (selectProductDatas == null || selectProductDatas.size() == 0) {
                    ToastUtil.show("请选择产品");
                    return;
                }
                //提交订单
                String sign_customer = "";//签署客户
                String sign_company = "";//签署公司
                // The pay-type text goes into sign_time, which is sent as payWay and briefly as
                // signTime; signTime is replaced by the current date before sending.
                String sign_time = "";//支付方式
                List<String> approve = new ArrayList<>();//审批人IDs
                if (!TextUtils.isEmpty(mEtNickname.getText().toString().trim())) {
                    sign_customer = mEtNickname.getText().toString().trim();
                }
                if (!TextUtils.isEmpty(mEtBusiness.getText().toString().trim())) {
                    sign_company = mEtBusiness.getText().toString().trim();
                }
                if (!TextUtils.isEmpty(mEtPayType.getText().toString().trim())) {
                    sign_time = mEtPayType.getText().toString().trim();
                }
                //做一个总额比较的判断
                List<ProductlistBean.DataBean.ProductsBean> datas = mCreateOrderAdapter.getDatas();
                // Sums price times count as doubles; for example 2 at 9.9 plus 1 at 5 gives 24.8.
                double total_price = 0.00;
                for (int i = 0; i < datas.size(); i++) {
                    total_price += datas.get(i).getPrice() * datas.get(i).getCount();
                }
                double money;
                try {
                    // Text such as "." or "-" is rejected here with the same prompt as an empty
                    // field.
                    money = Double.parseDouble(mEtMoney.getText().toString().trim());
                } catch (NumberFormatException e) {
                    ToastUtil.show("请输入优惠金额");
                    return;
                }
                // A discount equal to the total is accepted; only a strictly larger one is
                // refused.
                if (money > total_price) {
                    ToastUtil.show("优惠金额不能大于商品总价");
                    return;
                }

                PostaddorderBean postaddorderBean = new PostaddorderBean();
                // Only the first selected customer's id is sent, even when several were chosen.
                postaddorderBean.setCustomerId(selectDatas.get(0).getId() + "");
                // The discount goes out as the trimmed text, not as the parsed number.
                postaddorderBean.setDiscount(mMoney);
                postaddorderBean.setTitle(mTitle);

                List<ProductsBean> productsBeans = new ArrayList<>();//产品
                // Each product becomes id plus quantity, both as strings.
                for (int i = 0; i < selectProductDatas.size(); i++) {
                    ProductsBean productsBean = new ProductsBean();
                    productsBean.setProductId(selectProductDatas.get(i).getId() + "");
                    productsBean.setQuantity(selectProductDatas.get(i).getCount() + "");
                    productsBeans.add(productsBean);
                }
                postaddorderBean.setProducts(productsBeans);
                postaddorderBean.setSignCustomer(sign_customer);
                postaddorderBean.setSignCompany(sign_company);
                postaddorderBean.setPayWay(sign_time);
                postaddorderBean.setSignTime(sign_time);
                // A size of one or less means only the placeholder is present.
                if (selectBusinessDatas == null || selectBusinessDatas.size() <= 1) {
                    ToastUtil.show("请选择审批人");
                    return;
                }
                // Stops before the last element to skip the placeholder; a list of A, B and the
                // placeholder sends the ids of A and B.
                for (int i = 0; i < selectBusinessDatas.size() - 1; i++) {
                    approve.add(selectBusinessDatas.get(i).getUserId() + "");
                }
                postaddorderBean.setApprove(approve);
                Calendar calendar = Calendar.getInstance();
                // Calendar.MONTH is zero-based, hence the +1; parts are not zero-padded, so a
                // single-digit month or day gives one digit.
                sign_time = "" + calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
                postaddorderBean.setSignTime(sign_time);
                String user_token = SPUtils.getString(Constants.KEY_USER_TOKEN);
                RetrofigGetUserTwo.getInstance().getCommonApis().addorder(user_token, postaddorderBean)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<BaseBean>() {
                            @Override
                            public void onNext(BaseBean response) {
                                if (response == null) {
                                    return;
                                }
                                int code = response.getCode();
                                if (code == 200) {
                                    // On success the dialog decides where to go next; failures
                                    // just show the server message.
                                    final CommentOneDialog commentOneDialog = new CommentOneDialog(CreateOrderActivity.this);
                                    commentOneDialog.show();
                                    TextView tv_cancle = commentOneDialog.getTv_cancle();
                                    TextView tv_confrim = commentOneDialog.getTv_confrim();
                                    tv_cancle.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Cancel closes both the dialog and this screen.
                                            commentOneDialog.dismiss();
                                            finish();
                                        }
                                    });
                                    tv_confrim.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Confirm opens the plan screen and finishes this one.
                                            startActivity(new Intent(CreateOrderActivity.this, AddPlanActivity.class));
                                            finish();
                                        }
                                    });
                                } else {
                                    ToastUtil.shortShow(response.getMsg());
                                }
                                hideLoading();
                            }

                            @Override
                            public void onError(Throwable e) {
                                // On a failed request the base handling runs first, then a
                                // network-failure toast shows and the spinner is hidden.
                                super.onError(e);
                                ToastUtil.shortShow("访问失败，请检测网络");
                                hideLoading();
                            }
                        });
            }
        });
        //添加商品吧
        mIvAddProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The product picker answers with a SelectProductBean event.
                startActivity(new Intent(CreateOrderActivity.this, ProductListActivity.class));
            }
        });
        //商品的添加和减少
        mCreateOrderAdapter.setManageGroupSelectListener(new CreateOrderAdapter.ManageGroupSelectListener() {
            @Override
            public void onDelete(TextView textView, TextView subtotal, ProductlistBean.DataBean.ProductsBean bean) {
                // The count is read from the displayed text, changed, written back, then parsed
                // again for the subtotal and the bean, so view and bean hold the same number;
                // price 5.0 and count 2 show "10.0".
                int count = Integer.parseInt(textView.getText().toString().trim());
                count -= 1;
                textView.setText(count + "");

                double price = bean.getPrice();
                subtotal.setText((price * Integer.parseInt(textView.getText().toString().trim())) + "");

                bean.setCount(Integer.parseInt(textView.getText().toString().trim()));
                // The list is redrawn from the beans, then the totals are recomputed.
                mCreateOrderAdapter.notifyDataSetChanged();
                //只要添加数量了，总计就在变
                updateTotal();
            }

            @Override
            public void onAdd(TextView textView, TextView subtotal, ProductlistBean.DataBean.ProductsBean bean) {
                // Same steps as onDelete with +1.
                int count = Integer.parseInt(textView.getText().toString().trim());
                count += 1;
                textView.setText(count + "");

                double price = bean.getPrice();
                subtotal.setText((price * Integer.parseInt(textView.getText().toString().trim())) + "");

                bean.setCount(Integer.parseInt(textView.getText().toString().trim()));
                mCreateOrderAdapter.notifyDataSetChanged();
                //只要添加数量了，总计就在变
                updateTotal();
            }
        });

        //优惠金额变化时更新总计
        mEtMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Totals are recomputed only once products are chosen; typing before that leaves
                // the labels untouched.
                if (selectProductDatas != null && selectProductDatas.size() > 0) {
                    updateTotal();
                }
            }
        });
    }


    /**
     * 订单客户获取
     **/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SelectPlanCusBean bean) {
        // Replaces the whole selection with the event's list, so a later pick discards the earlier
        // one.
        selectDatas = bean.getSelectDatas();
        String nickName = "";
        if (selectDatas != null && selectDatas.size() > 0) {
            for (GetCustomerslistBean.DataBean data : selectDatas) {
                // Names are joined with no separator, so "A" and "B" display as "AB".
                nickName += data.getCustomerName();
            }
        }
        mTvNickname.setText(nickName);
    }

    /**
     * 产品设置
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SelectProductBean bean) {
        // New products replace the adapter contents, and totals follow at once.
        selectProductDatas = bean.getDatas();
        mCreateOrderAdapter.setData(selectProductDatas);
        //总额则需要修改(数量、投入的优惠价、以及新加入的产品)
        updateTotal();

    }

    /**
     * 检查优惠金额是否超出最大值
     **/
    private void checkInputPrice() {
        List<ProductlistBean.DataBean.ProductsBean> productsBeans = mCreateOrderAdapter.getDatas();
        double total_price = 0;
        for (int i = 0; i < productsBeans.size(); i++) {
            total_price += productsBeans.get(i).getPrice() * productsBeans.get(i).getPrice();
        }
        double input_price = Double.parseDouble(mEtMoney.getText().toString().trim());
        if (input_price > total_price) {
            ToastUtil.show("优惠金额不能大于商品总价");
        }
    }

    /**
     * 审批人设置
     **/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SelectBusinessBean bean) {
        // Only type 1 carries approvers; other types are ignored here.
        if (bean.getType() == 1) {
            //审批人
            selectBusinessDatas = bean.getDatasOne();
            //添加一个空Bean
            selectBusinessDatas.add(new GetsystemuserlistBean.DataBean.UsersBean());
            // The placeholder is appended again because submission skips the last element.
            mSelectPersonAdapter.setData(selectBusinessDatas);
        }
    }


    private void updateTotal() {
        // Accumulates in BigDecimal and prints with toPlainString, so large totals show without an
        // exponent.
        List<ProductlistBean.DataBean.ProductsBean> productsBeans = mCreateOrderAdapter.getDatas();
        BigDecimal total_price = BigDecimal.ZERO;
        for (int i = 0; i < productsBeans.size(); i++) {
            total_price = total_price.add(CommonUtils.mul(productsBeans.get(i).getPrice(), productsBeans.get(i).getCount()));
        }
        //三个金额的显示
        mTvTotalOne.setText("¥" + total_price.toPlainString());//总计
        double discount_price = 0;
        if (!TextUtils.isEmpty(mEtMoney.getText().toString().trim())) {
            try {
                // An empty field leaves the discount at 0.
                discount_price = Double.parseDouble(mEtMoney.getText().toString().trim());
            } catch (NumberFormatException e) {
                discount_price = 0;//还未输完的金额(如"."、"-")按0计
            }
        }
        mTvTotalTwo.setText("¥" + discount_price);//优惠价格
        // The discount goes through Double.toString into BigDecimal; a total of 24.8 and a
        // discount of 5 give "5.0" and a result of 19.8. A discount above the total shows a
        // negative result here, and only submission refuses it.
        mTvTotalThree.setText("¥" + total_price.subtract(new BigDecimal(Double.toString(discount_price))).toPlainString());//合计
    }


    @Override
    public void initData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching a destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


}
