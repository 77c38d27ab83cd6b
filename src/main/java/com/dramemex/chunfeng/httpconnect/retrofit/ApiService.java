/*
 * Declares the Retrofit endpoints the app calls, each returning an RxJava Observable, so no
 * request is sent until something subscribes. Every method binds its first argument into the
 * "{placeholder}" template, so the caller passes the relative endpoint path on each call and the
 * host comes from the base URL of the Retrofit instance that created the proxy. All but two are
 * form-encoded POSTs, with either fixed field names or a caller-filled HashMap of fields. The
 * other two are GETs. ResponseBody methods hand back the raw body. Other return types are parsed
 * by the converters registered on that Retrofit instance.
 */
package com.dramemex.chunfeng.httpconnect.retrofit;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import com.dramemex.chunfeng.commmon.bean.BaseBean;
import com.dramemex.chunfeng.commmon.bean.BaseChatBean;
import com.dramemex.chunfeng.commmon.bean.BindPhoneBean;
import com.dramemex.chunfeng.commmon.bean.ChatTimeZoneBean;
import com.dramemex.chunfeng.commmon.bean.ChatUpdateTimeZoneBean;
import com.dramemex.chunfeng.commmon.bean.CircleBean;
import com.dramemex.chunfeng.commmon.bean.CirclePraiseBean;
import com.dramemex.chunfeng.commmon.bean.CircleReplyBean;
import com.dramemex.chunfeng.commmon.bean.EmojiNetBean;
import com.dramemex.chunfeng.commmon.bean.EmojiNetDetailsBean;
import com.dramemex.chunfeng.commmon.bean.EnterTokenBean;
import com.dramemex.chunfeng.commmon.bean.GreenChannelChoiceBean;
import com.dramemex.chunfeng.commmon.bean.GreenChannelDisplayBean;
import com.dramemex.chunfeng.commmon.bean.HomeNewsBean;
import com.dramemex.chunfeng.commmon.bean.LoginBean;
import com.dramemex.chunfeng.commmon.bean.LoginSmsBean;
import com.dramemex.chunfeng.commmon.bean.OnLinePayTypeBean;
import com.dramemex.chunfeng.commmon.bean.OnLinepaymentBean;
import com.dramemex.chunfeng.commmon.bean.PersonalInformationBean;
import com.dramemex.chunfeng.commmon.bean.QryuserinfoBean;
import com.dramemex.chunfeng.commmon.bean.SelectNumberDisplayBean;
import com.dramemex.chunfeng.commmon.bean.SerivcesBean;
import com.dramemex.chunfeng.commmon.bean.SignupInfoBean;
import com.dramemex.chunfeng.commmon.bean.SmartCampusCardBean;
import com.dramemex.chunfeng.commmon.bean.ToExamineBean;
import com.dramemex.chunfeng.commmon.bean.WelcomeBaseBean;
import com.dramemex.chunfeng.commmon.bean.adress.AreaBean;
import com.dramemex.chunfeng.commmon.emoji.EmojiHot;
import com.dramemex.chunfeng.sport_motion.AddSportUserInfoBean;
import com.dramemex.chunfeng.sport_motion.SportsDayBean;
import com.dramemex.chunfeng.sport_motion.SportsListTopBean;
import com.dramemex.chunfeng.sport_motion.SportsMonthBean;
import com.dramemex.chunfeng.sport_motion.SportsUploadBean;
import com.dramemex.chunfeng.sport_motion.StepCountRecentlyBean;
import com.dramemex.chunfeng.sport_motion.servicecode.SportsDayFriendBean;

import java.util.HashMap;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiService {

    //
    // 获取任意URL后的数据
    //
    @FormUrlEncoded
    @POST("{placeholder}")
    Observable<ResponseBody> getDataFromServicePost(@Path("placeholder") String url , @FieldMap HashMap<String , String>  map);
    //
    // 获取任意URL后的数据
    //
    @GET("{placeholder}")
    Observable<ResponseBody> getDataFromServiceGet(@Path("placeholder") String url ,@Query(value = "dataJson", encoded = true) String string);

    //
    // 注册/登录
    //
    @FormUrlEncoded
    @POST("{placeholder}")
    Observable<BaseBean> loginReg(@Path("placeholder") String url , @FieldMap HashMap<String , String>  map);

    //
    // 获取手机验证码
    //
    @FormUrlEncoded
    @POST("{placeholder}")
    Observable<LoginSmsBean> getSms(@Path("placeholder") String url , @Field(value = "phone_no", encoded = true) String phone_no);

    //
    // 账号密码登录
    //
    @FormUrlEncoded
    @POST("{placeholder}")
    Observable<LoginBean> psdLogin(@Path("placeholder") String url , @Field(value = "username", encoded = true) String username,@Field(value = "password", encoded = true) String password,@Field(value = "timeZoneId", encoded = true) String timeZoneId);

    //
    // 登录验证
    //
    @FormUrlEncoded
    @POST("{placeholder}")
    Observable<LoginBean> loginValid(@Path("placeholder") String url , @Field(value = "phone_no", encoded = true) String phone_no,@Field(value = "sms", encoded = true) String sms );

    //
    // 查询通知是否已经阅读了的
    //
    @FormUrlEncoded
    @POST("{placeholder}")
    Observable<ResponseBody> loginDetail(@Path("placeholder") String url , @FieldMap HashMap<String , String>  map);

    //
    // 更新个人信息 添加备注/收货地址/意见和反馈
    //
    @FormUrlEncoded
    @POST("{placeholder}")
    Observable<BaseBean> updateUserInfo(@Path("placeholder") String url ,
                               @Field(value = "user_id",encoded = true) String user_id,
                               @Field(value = "token",encoded = true) String token,
                               @Field(value = "op_code",encoded = true) String op_code,
                               @Field(value = "type",encoded = true) String service_type,
                               @Field(value = "note",encoded = true) String service_note);

    //
    // 获取民生插看信息
    //
    @FormUrlEncoded
    @POST("{placeholder}")
    Observable<SerivcesBean> qryControl(@Path("placeholder") String url ,
                               @Field(value = "user_id",encoded = true) String user_id,
                               @Field(value = "token",encoded = true) String token,
                               @Field(value = "op_code",encoded = true) String op_code,
                               @Field(value = "type",encoded = true) String type);

    //
    // 获取家长服务数据
    //
    @FormUrlEncoded
    @POST("{placeholder}")
    Observable<ResponseBody> parentService(@Path("placeholder") String url , @FieldMap HashMap<String , String>  map);

    //
    // 添加运动
    //
    @FormUrlEncoded
    @POST("{placeholder}")
    Observable<BaseChatBean> getAddSport(@Path("placeholder") String url , @FieldMap HashMap<String , String>  map);
    //
    // 运动排行榜
    //
    @FormUrlEncoded
    @POST("{placeholder}")
    Observable<SportsListTopBean> getStepListTopSports(@Path("placeholder") String url , @FieldMap HashMap<String , String>  map);

    //
    // 天排行榜
    //
    @FormUrlEncoded
    @POST("{placeholder}")
    Observable<SportsDayBean> getListDaySports(@Path("placeholder") String url , @FieldMap HashMap<String , String>  map);

    //
    // 月排行榜
    //
    @FormUrlEncoded
    @POST("{placeholder}")
    Observable<SportsMonthBean> getMonthByDaySports(@Path("placeholder") String url , @FieldMap HashMap<String , String>  map);

    //
    // 最近一周或者一个月的步数
    //
    @FormUrlEncoded
    @POST("{placeholder}")
    Observable<StepCountRecentlyBean> getStepCountRecently(@Path("placeholder") String url , @FieldMap HashMap<String , String>  map);

    //
    // 排行列表
    //
    @FormUrlEncoded
    @POST("{placeholder}")
    Observable<SportsDayFriendBean> getStepRankingByDaySports(@Path("placeholder") String url , @FieldMap HashMap<String , String>  map);

    //
    // 上传步数数据
    //
    @FormUrlEncoded
    @POST("{placeholder}")
    Observable<SportsUploadBean> getStepUploadSports(@Path("placeholder") String url , @FieldMap HashMap<String , String>  map);

    //
    // 集训报名信息添加
    //
    @FormUrlEncoded
    @POST("{placeholder}")
    Observable<SignupInfoBean> signupDataService(@Path("placeholder") String url , @FieldMap HashMap<String , String>  map);

    //
    // 通过手机号获取 用户数据
    //
    @FormUrlEncoded
    @POST("{placeholder}")
    Observable<SignupInfoBean> getByPhoneService(@Path("placeholder") String url , @FieldMap HashMap<String , String>  map);


    //
    // 修改余额、宿舍、生活用品、电费、生活缴费方式
    //
    @FormUrlEncoded
    @POST("{placeholder}")
    Observable<WelcomeBaseBean> welcomeBaseBeanService(@Path("placeholder") String url , @FieldMap HashMap<String , String>  map);

    //
    // 获取手机号码列表
    //
    @FormUrlEncoded
    @POST("{placeholder}")
    Observable<ResponseBody> phoneListService(@Path("placeholder") String url , @Field(value = "schoolid", encoded = true) String schoolid);

    //
    // 查询手机号码信息
    //
    @FormUrlEncoded
    @POST("{placeholder}")
    Observable<SelectNumberDisplayBean> selectPhoneInfoService(@Path("placeholder") String url,
                                                @Field(value = "stuid", encoded = true)String stuid,@Field(value = "schoolid", encoded = true)String schoolid);

    //
    // 查询缴费信息
    //
    @FormUrlEncoded
    @POST("{placeholder}")
    Observable<OnLinepaymentBean> payListService(@Path("placeholder") String url,
                                        @Field(value = "stuid", encoded = true)String stuid,@Field(value = "schoolid", encoded = true)String schoolid);
    //宿舍缴费列表 查询
    @FormUrlEncoded
    @POST("{placeholder}")
    Observable<OnLinePayTypeBean> dormitoryPayListService(@Path("placeholder") String url,
                                        @Field(value = "stuid", encoded = true)String stuid,@Field(value = "schoolid", encoded = true)String schoolid);
    //生活用品缴费列表 查询
    @FormUrlEncoded
    @POST("{placeholder}")
    Observable<OnLinePayTypeBean> shenghuoyongpinPayListService(@Path("placeholder") String url,
                                        @Field(value = "stuid", encoded = true)String stuid,@Field(value = "schoolid", encoded = true)String schoolid);
    //医疗保险缴费列表 查询
    @FormUrlEncoded
    @POST("{placeholder}")
    Observable<OnLinePayTypeBean> yiliaobaoxianPayListService(@Path("placeholder") String url,
                                        @Field(value = "stuid", encoded = true)String stuid,@Field(value = "schoolid", encoded = true)String schoolid);
    //保险缴费列表 查询
    @FormUrlEncoded
    @POST("{placeholder}")
    Observable<OnLinePayTypeBean> baoxianPayListService(@Path("placeholder") String url,
                                        @Field(value = "stuid", encoded = true)String stuid,@Field(value = "schoolid", encoded = true)String schoolid);


    //
    // 获取学生信息
    //
    @FormUrlEncoded
    @POST("{placeholder}")
    Observable<PersonalInformationBean> getStuInfoService(@Path("placeholder") String url,
                                                 @Field(value = "type", encoded = true)String type,
                                                 @Field(value = "stuid", encoded = true)String stuid,
                                                 @Field(value = "schoolid", encoded = true)String schoolid);
    //
    // 设置收货地址信息
    //
    @FormUrlEncoded
    @POST("{placeholder}")
    Observable<WelcomeBaseBean> upDateStuInfoService(@Path("placeholder") String url,
                                            @Field(value = "type", encoded = true)String type,
                                                 @Field(value = "stuid", encoded = true)String stuid,
                                                 @Field(value = "schoolid", encoded = true)String schoolid,
                                                 @Field(value = "provinceid", encoded = true)String provinceid,
                                                 @Field(value = "cityid", encoded = true)String cityid,
                                                 @Field(value = "areaid", encoded = true)String areaid,
                                                 @Field(value = "address_detail", encoded = true)String address_detail,
                                                @Field(value = "militar_service_imgUri", encoded = true)String militar_service_imgUri,
                                                @Field(value = "acceptanceImgUri", encoded = true)String acceptanceImgUri,
                                                @Field(value = "idcardFImgUri", encoded = true)String idcardFImgUri,
                                                @Field(value = "idcardBImgUri", encoded = true)String idcardBImgUri,
                                                @Field(value = "residenceImgUri", encoded = true)String residenceImgUri,
                                                @Field(value = "residenceManImgUri", encoded = true)String residenceManImgUri,
                                                @Field(value = "emergent_phone", encoded = true)String emergent_phone,
                                                @Field(value = "reward_penaltie", encoded = true)String reward_penaltie,
                                                @Field(value = "sch_role", encoded = true)String sch_role);


    //
    //聊天 忙碌时间
    //
    @FormUrlEncoded
    @POST("{placeholder}")
    Observable<ChatTimeZoneBean> getChatTimeZoneService(@Path("placeholder") String url,
                                               @FieldMap HashMap<String, String> map);
    //
    // 聊天 更新忙碌时间
    //
    @FormUrlEncoded
    @POST("{placeholder}")
    Observable<ChatUpdateTimeZoneBean> updateChatTimeZoneService(@Path("placeholder") String url,
                                               @FieldMap HashMap<String, String> map);

    //
    //  查询用户信息
    //
    @FormUrlEncoded
    @POST("{placeholder}")
    Observable<QryuserinfoBean> qryUserInfoService(@Path("placeholder") String url,
                                               @FieldMap HashMap<String, String> map);

    //
    //  通过帐号手机号获取密码
    //
    @FormUrlEncoded
    @POST("{placeholder}")
    Observable<BaseBean> loginForgetNewService(@Path("placeholder") String url,
                                               @FieldMap HashMap<String, String> map);

    //
    //  帐号 密码 登录
    //
    @FormUrlEncoded
    @POST("{placeholder}")
    Observable<LoginBean> loginByNewStuService(@Path("placeholder") String url,
                                               @FieldMap HashMap<String, String> map);

    //
    //  第三方登录
    //
    @FormUrlEncoded
    @POST("{placeholder}")
    Observable<LoginBean> loginThirdNewService(@Path("placeholder") String url,
                                      @FieldMap HashMap<String, String> map);

    //
    //  查询绿色通道信息
    //
    @FormUrlEncoded
    @POST("{placeholder}")
    Observable<GreenChannelDisplayBean> greenchannelInfoService(@Path("placeholder") String url,
                                                       @Field(value = "stuid", encoded = true)String stuid,
                                                       @Field(value = "schoolid", encoded = true)String schoolid);

    //
    //  查询寝室人员
    //
    @FormUrlEncoded
    @POST("{placeholder}")
    Observable<ResponseBody> greenchannelService(@Path("placeholder") String url,
                                                       @FieldMap HashMap<String,String> map);
    //
    //  查询绿色通道类型
    //
    @FormUrlEncoded
    @POST("{placeholder}")
    Observable<GreenChannelChoiceBean> greenchannelTypeService(@Path("placeholder") String url,
                                                      @Field(value = "type", encoded = true)String type);
    //
    //  绿色通道成员
    //
    @FormUrlEncoded
    @POST("{placeholder}")
    Observable<WelcomeBaseBean> greenchannelmemberService(@Path("placeholder") String url,
                                                      @FieldMap HashMap<String,String> map);

    //
    //  发送 打电话和发短信 记录
    //
    @FormUrlEncoded
    @POST("{placeholder}")
    Observable<WelcomeBaseBean> phoneSelectService(@Path("placeholder") String url,
                                          @FieldMap HashMap<String,String> map);
    //
    //  查询校园卡
    //
    @FormUrlEncoded
    @POST("{placeholder}")
    Observable<SmartCampusCardBean> getschoolcardService(@Path("placeholder") String url,
                                          @Field(value = "stuid", encoded = true)String stuid,
                                                @Field(value = "schoolid", encoded = true)String schoolid);

    //
    //  一卡通密码
    //
    @FormUrlEncoded
    @POST("{placeholder}")
    Observable<WelcomeBaseBean> cardpasswordService(@Path("placeholder") String url,
                                           @Field(value = "stuid", encoded = true)String stuid,
                                           @Field(value = "schoolid", encoded = true)String schoolid,
                                           @Field(value = "password", encoded = true)String password);
    //
    //  查询缴费方式
    //
    @FormUrlEncoded
    @POST("{placeholder}")
    Observable<WelcomeBaseBean> welPayService(@Path("placeholder") String url,
                                           @Field(value = "stuid", encoded = true)String stuid,
                                           @Field(value = "schoolid", encoded = true)String schoolid,
                                           @Field(value = "type", encoded = true)String type);
    //
    //  查询省市区
    //
    @GET("{placeholder}")
    Observable<AreaBean> provincescitysareasService(@Path("placeholder") String url);

    //
    //  绿色通道信息补录-注册校验
    //
    @FormUrlEncoded
    @POST("{placeholder}")
    Observable<ResponseBody> checkregisterService(@Path("placeholder") String url,
                               @Field(value = "phone", encoded = true)String phone,
                               @Field(value = "id_number", encoded = true)String id_number);

    //
    //  绿色通道信息补录-验证个人信息
    //
    @FormUrlEncoded
    @POST("{placeholder}")
    Observable<ResponseBody> cfyrwelcomeService(@Path("placeholder") String url,
                             @Field(value = "id_number", encoded = true)String id_number,
                             @Field(value = "token", encoded = true)String token,
                             @Field(value = "phone", encoded = true)String phone);
    //
    //  绿色通道信息补录-保存成员信息
    //
    @FormUrlEncoded
    @POST("{placeholder}")
    Observable<WelcomeBaseBean> savegreenchannelService(@Path("placeholder") String url,
                             @FieldMap HashMap<String,String> map);

    //
    //  号码服务-搜索手机号
    //
    @FormUrlEncoded
    @POST("{placeholder}")
    Observable<ResponseBody> searchPhoneService(@Path("placeholder") String url,
                               @Field(value = "schoolid", encoded = true)String schoolid,
                               @Field(value = "key", encoded = true)String key);

    // 获取原始响应数据
    @FormUrlEncoded
    @POST("{placeholder}")
    Observable<ResponseBody> getResponseBodyService(@Path("placeholder") String url,
                                 @FieldMap HashMap<String,String> map);

    //
    //新闻详情界面
    //
    @FormUrlEncoded
    @POST("{placeholder}")
    Observable<BaseBean> circleMsg(@Path("placeholder") String url,
                          @FieldMap HashMap<String,String> map);


    // 获取新闻资讯列表
    @FormUrlEncoded
    @POST("{placeholder}")
    Observable<HomeNewsBean> qryNewsList(@Path("placeholder") String url,
                              @Field(value = "type", encoded = true)String type,
                              @Field(value = "pageNum", encoded = true)String pageNum);


//  ////////////////////////////////////////////////////朋友圈//////////////////////////////////////////////////////

    //获取朋友圈信息
    @FormUrlEncoded
    @POST("{placeholder}")
    Observable<CircleBean> qryCircleMessageListService(@Path("placeholder") String url,
                                            @Field(value = "user_id", encoded = true)String user_id,
                                            @Field(value = "token", encoded = true)String token,
                                            @Field(value = "type", encoded = true)String type,
                                            @Field(value = "pageNum", encoded = true)String pageNum);

    // 编辑朋友圈评论
    @FormUrlEncoded
    @POST("{placeholder}")
    Observable<CircleReplyBean> updateCircleReply(@Path("placeholder") String url,
                                              @Field(value = "circle_id", encoded = true)String circle_id,
                                              @Field(value = "token", encoded = true)String token,
                                              @Field(value = "type", encoded = true)String type,
                                              @Field(value = "from_user_id", encoded = true)String from_user_id,
                                              @Field(value = "reply_text", encoded = true)String reply_text,
                                              @Field(value = "to_user_id", encoded = true)String to_user_id,
                                              @Field(value = "reply_type", encoded = true)String reply_type,
                                              @Field(value = "reply_id", encoded = true)String reply_id);

    // 朋友圈点赞
    @FormUrlEncoded
    @POST("{placeholder}")
    Observable<CirclePraiseBean> updateCirclePraise(@Path("placeholder") String url,
                                                 @Field(value = "user_id", encoded = true)String user_id,
                                                 @Field(value = "token", encoded = true)String token,
                                                 @Field(value = "type", encoded = true)String type,
                                                 @Field(value = "circle_id", encoded = true)String circle_id,
                                                 @Field(value = "praise_id", encoded = true)String praise_id);


//    ////////////////////////////////////////////token登录///////////////////////////////////
    //app老用户获取token登录 普通Rx Retrofit
    @FormUrlEncoded
    @POST("{placeholder}")
    Observable<EnterTokenBean> userLoginByTokenService(@Path("placeholder") String url,
                                              @Field(value = "token", encoded = true)String token);


//  ////////////////////////////////////////////////  表情  //////////////////////////////////////////////////////
   //获取表情包接口
    @FormUrlEncoded
    @POST("{placeholder}")
    Observable<EmojiHot> memesRecommendService(@Path("placeholder") String url,
                                      @FieldMap HashMap<String,String> map);
   //表情列表
    @FormUrlEncoded
    @POST("{placeholder}")
    Observable<EmojiNetBean> getEmoticonListService(@Path("placeholder") String url,
                                                 @FieldMap HashMap<String,String> map);
    //表情查看详情
    @FormUrlEncoded
    @POST("{placeholder}")
    Observable<EmojiNetDetailsBean> getEmoticonPackageService(@Path("placeholder") String url,
                                            @FieldMap HashMap<String,String> map);

//////////////////////////////////////////////////////////////////////////////////////////////
/////////////以下是请假专用接口

    //获取请假申请列表
    @FormUrlEncoded
    @POST("{placeholder}")
    Observable<ToExamineBean> getExamineList(@Path("placeholder") String url,
                                           @FieldMap HashMap<String,String> map);

    // 级联保存审批的处理接口
    @FormUrlEncoded
    @POST("{placeholder}")
    Observable<BaseBean> getExamine(@Path("placeholder") String url,
                                @FieldMap HashMap<String,String> map);

    //请假学生信息录入
    @FormUrlEncoded
    @POST("{placeholder}")
    Observable<AddSportUserInfoBean> getAddSportUserInfo(@Path("placeholder") String url,
                                    @FieldMap HashMap<String,String> map);


    // 保存反馈
    @FormUrlEncoded
    @POST("{placeholder}")
    Observable<BaseBean> feedbackSave(@Path("placeholder") String url,
                               @Field(value = "user_id", encoded = true)String user_id,
                               @Field(value = "token", encoded = true)String token,
                               @Field(value = "op_code", encoded = true)String op_code,
                               @Field(value = "type", encoded = true)String type,
                             @Field(value = "feedback_note", encoded = true)String feedback_note);


    // 获取关于我们
    @FormUrlEncoded
    @POST("{placeholder}")
    Observable<ResponseBody> aboutOur(@Path("placeholder") String url,
                          @Field(value = "user_id", encoded = true)String user_id,
                          @Field(value = "token", encoded = true)String token,
                          @Field(value = "op_code", encoded = true)String op_code,
                          @Field(value = "type", encoded = true)String type);

    // 绑定手机号
    @FormUrlEncoded
    @POST("{placeholder}")
    Observable<BindPhoneBean> bindPhoneService(@Path("placeholder") String url,
                                      @FieldMap HashMap<String,String> map);
}
