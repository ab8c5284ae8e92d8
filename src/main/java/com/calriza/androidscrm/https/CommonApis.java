/*
 * Declares the CRM backend's HTTP endpoints for Retrofit; each method returns an RxJava Observable
 * that sends the request when subscribed and emits the JSON reply parsed into the declared bean.
 * Paths carry no host, so the base URL comes from whichever Retrofit instance created the
 * implementation, such as the register and SMS-code factories in this package. The outapi calls,
 * login and register send no Authorization header, and every other call takes that header value as
 * a string argument, most of them also with a request bean as the JSON body. getverifycode is the
 * only GET and passes its values as query parameters, while the two avatar uploads send multipart
 * parts.
 */
package com.calriza.androidscrm.https;

import com.calriza.androidscrm.app.UpLoadImageSuccess;
import com.calriza.androidscrm.bean.BaseBean;
import com.calriza.androidscrm.bean.GetAddCustomersBean;
import com.calriza.androidscrm.bean.GetAddGroupBean;
import com.calriza.androidscrm.bean.GetByUserHttpMsgBean;
import com.calriza.androidscrm.bean.GetContactReconrdBean;
import com.calriza.androidscrm.bean.GetCusDateListBean;
import com.calriza.androidscrm.bean.GetCusPlanBean;
import com.calriza.androidscrm.bean.GetCusaddbatchBean;
import com.calriza.androidscrm.bean.GetCustomerDetailBean;
import com.calriza.androidscrm.bean.GetCustomerTagslistBean;
import com.calriza.androidscrm.bean.GetCustomerslistBean;
import com.calriza.androidscrm.bean.GetFromBean;
import com.calriza.androidscrm.bean.GetGroupListBean;
import com.calriza.androidscrm.bean.GetLoginBean;
import com.calriza.androidscrm.bean.GetOrderlistBean;
import com.calriza.androidscrm.bean.GetPlanDetailBean;
import com.calriza.androidscrm.bean.GetProvinceslisBean;
import com.calriza.androidscrm.bean.GetRemoveGroupBean;
import com.calriza.androidscrm.bean.GetRtcSipInfoBean;
import com.calriza.androidscrm.bean.GetSerachCustomerBean;
import com.calriza.androidscrm.bean.GetUserBean;
import com.calriza.androidscrm.bean.GetaddPlanBean;
import com.calriza.androidscrm.bean.GetapprovelistBean;
import com.calriza.androidscrm.bean.GetappversionBean;
import com.calriza.androidscrm.bean.GetcalculationBean;
import com.calriza.androidscrm.bean.GetcalculationrankBean;
import com.calriza.androidscrm.bean.GetcontactdetailListBean;
import com.calriza.androidscrm.bean.GetcuspublicListBean;
import com.calriza.androidscrm.bean.GetcustomerdynamicBean;
import com.calriza.androidscrm.bean.GetfindbytypeBean;
import com.calriza.androidscrm.bean.GetfindbytypeOneBean;
import com.calriza.androidscrm.bean.GetnoticeListListBean;
import com.calriza.androidscrm.bean.GetorderDetailBean;
import com.calriza.androidscrm.bean.GetplanListBean;
import com.calriza.androidscrm.bean.GetplancustomerBean;
import com.calriza.androidscrm.bean.GetrecordContactListBean;
import com.calriza.androidscrm.bean.GetrecordContactstatisListBean;
import com.calriza.androidscrm.bean.GetsharefilelistBean;
import com.calriza.androidscrm.bean.GetsmsDetialListBean;
import com.calriza.androidscrm.bean.GetsmsTwoListBean;
import com.calriza.androidscrm.bean.GetsmsrecordsListBean;
import com.calriza.androidscrm.bean.GetsmsrecordsgroupBean;
import com.calriza.androidscrm.bean.GetsmstemplatelistBean;
import com.calriza.androidscrm.bean.GetstatusTypeBean;
import com.calriza.androidscrm.bean.GetsystemuserlistBean;
import com.calriza.androidscrm.bean.GettreeselectBean;
import com.calriza.androidscrm.bean.GetupdateGroupBean;
import com.calriza.androidscrm.bean.GetupdatePwdBean;
import com.calriza.androidscrm.bean.GetworkrankBean;
import com.calriza.androidscrm.bean.PostAddCustomeBean;
import com.calriza.androidscrm.bean.PostAddGroupBean;
import com.calriza.androidscrm.bean.PostApproveBean;
import com.calriza.androidscrm.bean.PostByUserHttpMsgBean;
import com.calriza.androidscrm.bean.PostContactReconrdBean;
import com.calriza.androidscrm.bean.PostCusDateListBean;
import com.calriza.androidscrm.bean.PostCusaddbatchBean;
import com.calriza.androidscrm.bean.PostCustomerDetailBean;
import com.calriza.androidscrm.bean.PostCustomerslistBean;
import com.calriza.androidscrm.bean.PostFromBean;
import com.calriza.androidscrm.bean.PostLoginBean;
import com.calriza.androidscrm.bean.PostOrderlistBean;
import com.calriza.androidscrm.bean.PostPlanDetailBean;
import com.calriza.androidscrm.bean.PostRemoveGroupBean;
import com.calriza.androidscrm.bean.PostUpPlanCusStatusBean;
import com.calriza.androidscrm.bean.PostUpPlanStatusBean;
import com.calriza.androidscrm.bean.PostaadddynamicBean;
import com.calriza.androidscrm.bean.PostaddPlanBean;
import com.calriza.androidscrm.bean.PostaddorderBean;
import com.calriza.androidscrm.bean.PostaddsmsrecordsBean;
import com.calriza.androidscrm.bean.PostapprovelistBean;
import com.calriza.androidscrm.bean.PostappversionBean;
import com.calriza.androidscrm.bean.PostcalculationBean;
import com.calriza.androidscrm.bean.PostcalculationrankBean;
import com.calriza.androidscrm.bean.PostcontactdetailListBean;
import com.calriza.androidscrm.bean.PostcuspublicListBean;
import com.calriza.androidscrm.bean.PostcustomerdynamicBean;
import com.calriza.androidscrm.bean.PostdeleteCustomersBean;
import com.calriza.androidscrm.bean.PostfindbytypeBean;
import com.calriza.androidscrm.bean.PostforgotPasswordBean;
import com.calriza.androidscrm.bean.PostnoticeListBean;
import com.calriza.androidscrm.bean.PostorderDetailBean;
import com.calriza.androidscrm.bean.PostplanListBean;
import com.calriza.androidscrm.bean.PostplancustomerBean;
import com.calriza.androidscrm.bean.PostreceiveCusBean;
import com.calriza.androidscrm.bean.PostregisterSmsBean;
import com.calriza.androidscrm.bean.PostsharefilelistBean;
import com.calriza.androidscrm.bean.PostsmsDetialListBean;
import com.calriza.androidscrm.bean.PostsmsTwoListBean;
import com.calriza.androidscrm.bean.PostsmsetemplatesendBean;
import com.calriza.androidscrm.bean.PostsmsrecordsListBean;
import com.calriza.androidscrm.bean.PostsmsrecordsgroupBean;
import com.calriza.androidscrm.bean.PostsmstemplatelistBean;
import com.calriza.androidscrm.bean.PoststatusTypeBean;
import com.calriza.androidscrm.bean.PostupdateConDetailBean;
import com.calriza.androidscrm.bean.PostupdateGroupBean;
import com.calriza.androidscrm.bean.PostupdatePwdBean;
import com.calriza.androidscrm.bean.PostupdatecontactBean;
import com.calriza.androidscrm.bean.PostupdatedynamicBean;
import com.calriza.androidscrm.bean.PostworkBean;
import com.calriza.androidscrm.bean.ProductlistBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

public interface CommonApis {

    /**
     * Posts the request bean to the outapi tenant path with no Authorization header, so it can be
     * called without a login token. A reply that Gson cannot map to GetByUserHttpMsgBean arrives
     * in onError instead of onNext.
     */
    @POST("outapi/tenant/getByUser")
    Observable<GetByUserHttpMsgBean> getByUser(@Body PostByUserHttpMsgBean json);


    /*systemApi-login*/
    //登录
    @POST("appapi/login")
    Observable<GetLoginBean> login(@Body PostLoginBean json);
    //获取验证码
    @GET("outapi/smsali/getverifycode")
    Observable<BaseBean> getverifycode(@Query("phoneNumber") String phoneNumber
            , @Query("deviceId")String deviceId
            , @Query("type")String type);

    //注册
    @POST("appapi/register")
    Observable<BaseBean> register(@Body PostregisterSmsBean json);
    //忘记密码
    @POST("appapi/forgotPassword")
    Observable<BaseBean> forgotPassword(@Header("Authorization") String Authorization, @Body PostforgotPasswordBean Json);
    /*查询用户权限*/
    @POST("appapi/profile/get")
    Observable<GetUserBean> getUserInfo(@Header("Authorization") String Authorization);
    /*获取省份*/
    @POST("appapi/provinces/list")
    Observable<GetProvinceslisBean> getProvinceslist(@Header("Authorization") String Authorization);
    //上传头像
    @Multipart
    @POST("appapi/profile/avatar")
    Observable<UpLoadImageSuccess> uploadAvatar(@Header("Authorization") String token, @PartMap Map<String, RequestBody> file);
    //上传公司 logo
    @Multipart
    @POST("appapi/common/avatar")
    Observable<UpLoadImageSuccess> uploadcommonAvatar(@Header("Authorization") String token, @PartMap Map<String, RequestBody> file);

    /*initApi*/
    @POST("appapi/calculation/base")
    Observable<GetcalculationBean> calculation(@Header("Authorization") String Authorization, @Body PostcalculationBean Json);

    /**
     * Overload of calculation on the same appapi/calculation/base path and reply type that sends
     * only the Authorization header. Because POST needs a body, Retrofit sends an empty one, so
     * the server receives no request bean.
     */
    @POST("appapi/calculation/base")
    Observable<GetcalculationBean> calculation(@Header("Authorization") String Authorization);
    //修改密码
    @POST("appapi/profile/updatePwd")
    Observable<GetupdatePwdBean> updatePwd(@Header("Authorization") String Authorization, @Body PostupdatePwdBean Json);

    /*下拉列表数据*/

    //根据条件获取子数据
    @POST("appapi/dictinfo/findbytype")
    Observable<GetfindbytypeBean> findbytype(@Header("Authorization") String Authorization, @Body PostfindbytypeBean Json);

    //根据条件获取子数据（单个）
    @POST("appapi/dictinfo/findbytype")
    Observable<GetfindbytypeOneBean> findbyOnetype(@Header("Authorization") String Authorization, @Body PostfindbytypeBean Json);

    //下拉列表
    @POST("appapi/dictinfo/findbytype")
    Observable<GetFromBean> getFrom(@Header("Authorization") String Authorization, @Body PostFromBean Json);


    //获取跟进状态
    @POST("appapi/dictinfo/findbytype")
    Observable<GetstatusTypeBean> getstatustype(@Header("Authorization") String Authorization, @Body PoststatusTypeBean Json);


    /**
     * 计划
     *
     */
    //获取进行中的计划列表
    @POST("appapi/plan/list")
    Observable<GetplanListBean> planList(@Header("Authorization") String Authorization, @Body PostplanListBean Json);
    //获取计划类型
    @POST("appapi/dictinfo/findbytype")
    Observable<GetstatusTypeBean> getplantype(@Header("Authorization") String Authorization, @Body PoststatusTypeBean Json);
    //查询给计划的客户
    @POST("appapi/plan/get_by_condition")
    Observable<GetplancustomerBean> getplancustomer(@Header("Authorization") String Authorization, @Body PostplancustomerBean Json);
    //查詢计划詳情
    @POST("appapi/plan/get")
    Observable<GetPlanDetailBean> getPlanDetail(@Header("Authorization") String Authorization, @Body PostPlanDetailBean Json);
    //更新计划
    @POST("appapi/plan/update")
    Observable<BaseBean> update_plan_status(@Header("Authorization") String Authorization, @Body PostUpPlanStatusBean Json);
    //新增计划的状态
    @POST("appapi/plan/update_plat_customer_status")
    Observable<BaseBean> update_plat_customer_status(@Header("Authorization") String Authorization, @Body PostUpPlanCusStatusBean Json);
    //新增计划
    @POST("appapi/plan/add")
    Observable<GetaddPlanBean> addPlan(@Header("Authorization") String Authorization, @Body PostaddPlanBean Json);


    /**审批列表*/
    @POST("appapi/approve/runtime/list")
    Observable<GetapprovelistBean> approveruntimelist(@Header("Authorization") String Authorization, @Body PostapprovelistBean Json);

    //同意审批
    @POST("appapi/approve/runtime/approve")
    Observable<BaseBean> approve(@Header("Authorization") String Authorization, @Body PostApproveBean Json);

    //通知列表
    @POST("appapi/system/notice/list")
    Observable<GetnoticeListListBean> noticeList(@Header("Authorization") String Authorization, @Body PostnoticeListBean Json);

    //文件列表
    @POST("appapi/system/sharefile/list")
    Observable<GetsharefilelistBean> sharefilelist(@Header("Authorization") String Authorization, @Body PostsharefilelistBean Json);
     /**
     * 获取排名
     * */
    @POST("appapi/calculation/rank")
    Observable<GetcalculationrankBean> calculationrank(@Header("Authorization") String Authorization, @Body PostcalculationrankBean Json);

    /**
     * 工作概览
     * */
    @POST("appapi/calculation/work/rank")
    Observable<GetworkrankBean> workrank(@Header("Authorization") String Authorization, @Body PostworkBean Json);


    /**
     * 下属
     */
    @POST("appapi/system/user/list")
    Observable<GetsystemuserlistBean> systemuserlist(@Header("Authorization") String Authorization);

    /**
     * 部门
     * */
    @POST("appapi/system/dept/treeselect")
    Observable<GettreeselectBean> treeselect(@Header("Authorization") String Authorization);
/*
* 客户模块
* */
    //获取客户列表
    @POST("appapi/customers/list")
    Observable<GetCustomerslistBean> getCustomerslist(@Header("Authorization") String Authorization, @Body PostCustomerslistBean Json);
    //公海
    @POST("appapi/customers/public/list")
    Observable<GetcuspublicListBean> cuspublicList(@Header("Authorization") String Authorization, @Body PostcuspublicListBean Json);
    //领取公海客户
    @POST("appapi/customers/public/receive")
    Observable<BaseBean> receiveCus(@Header("Authorization") String Authorization, @Body PostreceiveCusBean Json);

    //客户分组
    @POST("appapi/customer/group/list")
    Observable<GetGroupListBean> groupList(@Header("Authorization") String Authorization);
    //客户添加到某个分组
    @POST("appapi/customer/group/remove")
    Observable<GetRemoveGroupBean> removeGroup(@Header("Authorization") String Authorization, @Body PostRemoveGroupBean Json);
    //创建分组并赋对应客户
    @POST("appapi/customer/group/add")
    Observable<GetAddGroupBean> addGroup(@Header("Authorization") String Authorization, @Body PostAddGroupBean Json);
    //更新分组
    @POST("appapi/customer/group/update")
    Observable<GetupdateGroupBean> updateGroup(@Header("Authorization") String Authorization, @Body PostupdateGroupBean Json);
    //删除客户
    @POST("appapi/customers/delete")
    Observable<BaseBean> deleteCustomers(@Header("Authorization") String Authorization, @Body PostdeleteCustomersBean Json);


    //添加客户
    @POST("appapi/customers/add")
    Observable<GetAddCustomersBean> addCustomers(@Header("Authorization") String Authorization, @Body PostAddCustomeBean Json);
    //批量添加客户
    @POST("appapi/customers/add_batch")
    Observable<GetCusaddbatchBean> addcustomersbatch(@Header("Authorization") String Authorization, @Body PostCusaddbatchBean Json);


    //编辑客户
    @POST("appapi/customers/update")
    Observable<GetAddCustomersBean> updateCustomers(@Header("Authorization") String Authorization, @Body PostAddCustomeBean Json);

    //获取客户跟进日期列表
    @POST("appapi/customer/dynamic/date_list")
    Observable<GetCusDateListBean> dynamicDateList(@Header("Authorization") String Authorization, @Body PostCusDateListBean Json);

    //获取某个客户的计划
    @POST("appapi/plan/get_by_customerId")
    Observable<GetCusPlanBean> getcusPlan(@Header("Authorization") String Authorization, @Body PostplancustomerBean Json);
    //获取单个客户详情
    @POST("appapi/customers/get")
    Observable<GetCustomerDetailBean> getCustomerDetail(@Header("Authorization") String Authorization, @Body PostCustomerDetailBean Json);


    //查询客户
    @POST("appapi/customer/group/list")
    Observable<GetSerachCustomerBean> serachCustomer(@Header("Authorization") String Authorization);


    //查询该客户的订单合同
    @POST("appapi/product/order/list")
    Observable<GetOrderlistBean> orderlist(@Header("Authorization") String Authorization, @Body PostOrderlistBean Json);

    //查询该客户的订单合同详情
    @POST("appapi/product/order/find")
    Observable<GetorderDetailBean> orderDetail(@Header("Authorization") String Authorization, @Body PostorderDetailBean Json);

    //获取添加订单合同需要的产品列表
    @POST("appapi/product/product/list")
    Observable<ProductlistBean> productlist(@Header("Authorization") String Authorization);



    //添加订单合同
    @POST("appapi/product/order/add")
    Observable<BaseBean> addorder(@Header("Authorization") String Authorization, @Body PostaddorderBean Json);
    //获取客户的跟进记录
    @POST("appapi/customer/dynamic/list")
    Observable<GetcustomerdynamicBean> getcustomerdynamic(@Header("Authorization") String Authorization, @Body PostcustomerdynamicBean Json);

    //添加客户跟进动态
    @POST("appapi/customer/dynamic/add")
    Observable<BaseBean> adddynamic(@Header("Authorization") String Authorization, @Body PostaadddynamicBean Json);


    //获取客户选择的标签
    @POST("appapi/customer/tags/list")
    Observable<GetCustomerTagslistBean> customerTagslist(@Header("Authorization") String Authorization);

    //更新客户跟进动态
    @POST("appapi/customer/dynamic/update")
    Observable<BaseBean> updatedynamic(@Header("Authorization") String Authorization, @Body PostupdatedynamicBean Json);


    /**
     * 客户模块结束
     **/

    /*通话模块*/
    @POST("appapi/getRtcSipInfo")
    Observable<GetRtcSipInfoBean> getRtcSipInfo(@Header("Authorization") String Authorization);
    //添加电话记录
    @POST("appapi/records/contact/add")
    Observable<GetContactReconrdBean> addContactReconrd(@Header("Authorization") String Authorization, @Body PostContactReconrdBean Json);

    //更新通话记录
    @POST("appapi/records/contact/update")
    Observable<BaseBean> updatecontact(@Header("Authorization") String Authorization, @Body PostupdatecontactBean Json);

    //更新通话记录
    @POST("appapi/records/contact/update")
    Observable<BaseBean> updatecontact(@Header("Authorization") String Authorization, @Body PostupdatedynamicBean Json);

    //更新电话记录
    @POST("appapi/records/contact/detail/update")
    Observable<BaseBean> updateConDetail(@Header("Authorization") String Authorization, @Body PostupdateConDetailBean Json);
    //获取电话的类型列表
    @POST("appapi/records/contact/detail/list")
    Observable<GetcontactdetailListBean> recordContactdetailList(@Header("Authorization") String Authorization, @Body PostcontactdetailListBean Json);
    //统计通话数据
    @POST("appapi/records/contact/detail/list")
    Observable<GetrecordContactstatisListBean> recordContactstatisList(@Header("Authorization") String Authorization, @Body PostcontactdetailListBean Json);
    //获取呼叫详情
    @POST("appapi/records/contact/list")
    Observable<GetrecordContactListBean> recordContactList(@Header("Authorization") String Authorization, @Body PostcontactdetailListBean Json);
    /*通话结束*/





    /*短信模板*/
    @POST("appapi/sms/template/list")
    Observable<GetsmstemplatelistBean> smstemplatelist(@Header("Authorization") String Authorization, @Body PostsmstemplatelistBean Json);
    /*短息选择的客户列表*/
    @POST("appapi/records/smsrecordsgroup/list")
    Observable<GetsmsrecordsgroupBean> smsrecordsgroup(@Header("Authorization") String Authorization, @Body PostsmsrecordsgroupBean Json);

    /*获取短信历史记录*/

    @POST("appapi/records/smsrecords/list")
    Observable<GetsmsrecordsListBean> smsrecordsList(@Header("Authorization") String Authorization, @Body PostsmsrecordsListBean Json);

    /*添加短信记录*/
    @POST("appapi/records/smsrecords/add")
    Observable<BaseBean> addsmsrecords(@Header("Authorization") String Authorization, @Body PostaddsmsrecordsBean Json);
    /*群发短信获取列表*/
    @POST("appapi/sms/templatesend/list")
    Observable<GetsmsTwoListBean> smsTwoList(@Header("Authorization") String Authorization, @Body PostsmsTwoListBean Json);

    /*群发短信获取详情*/
    @POST("appapi/sms/templatesend/getinfo")
    Observable<GetsmsDetialListBean> smsDetialList(@Header("Authorization") String Authorization, @Body PostsmsDetialListBean Json);
    /*发送群发短信*/
    @POST("appapi/sms/templatesend/add")
    Observable<BaseBean> smsetemplatesend(@Header("Authorization") String Authorization, @Body PostsmsetemplatesendBean Json);
       //获取app版本
    @POST("outapi/appversion/lastversion")
    Observable<GetappversionBean> appversion(@Body PostappversionBean Json);
}
