/*
 * Sends named requests to a server and reports each outcome back through a
 * ModelInf.CallBackListener. Each public method switches on the url string to choose one
 * ApiService call, reads that call's arguments out of the map by fixed key names, and subscribes a
 * fresh MyObserver to the resulting Observable. The first method always uses the service held in
 * the field. The other two fetch a service for the given baseUrl on every call. MyObserver is the
 * only path back to the caller: httpOnBefore when the subscription starts, httpOnResponse per
 * emitted item, and httpOnErrore with a text-only exception on failure.
 */
package com.dramemex.chunfeng.httpconnect.retrofit;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

import com.dramemex.chunfeng.commmon.utils.LogUtils;
import com.dramemex.chunfeng.commmon.utils.Utils;
import com.dramemex.chunfeng.di.model.ModelInf;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * Dispatches named server calls onto the interface returned by HttpManager and delivers each
 * result through a ModelInf.CallBackListener. Every call is wired the same way: subscribeOn moves
 * the request off the caller's thread and observeOn brings the callbacks back onto the scheduler
 * returned by AndroidSchedulers.mainThread(), so listeners must not assume which thread called getDataFromServiceUrl.
 */
public class MyRetrofit {
    /**
     * Obtained once, when a MyRetrofit is constructed, from the no-argument HttpManager call. Only
     * the first getDataFromServiceUrl uses it; the other two methods declare a local apiService
     * that shadows this field.
     */
    private final ApiService apiService = HttpManager.getRetrofitService();


    /**
     * The url string serves twice: as the switch key and as the first argument handed to the
     * chosen service method. A url that matches no case reaches default and returns without a
     * request, so the callback is never invoked at all. A null url throws NullPointerException
     * from the String switch, and a null map throws on the first map.get. A key that is missing
     * from the map only yields null, which is forwarded to the service as that argument.
     */
    public void getDataFromServiceUrl(String tag, String url, HashMap<String, String> map, final ModelInf.CallBackListener callback) {
        switch (url){
            case "loginNew"://普通密码登陆
                // Arguments are read by key in the order of the service method's parameters. For
                // example, map {username=a, password=b, timeZoneId=c} becomes psdLogin(url, "a",
                // "b", "c"). All are Strings, so a swapped order still compiles and silently sends
                // the wrong values.
                this.apiService.psdLogin(url,map.get("username"),map.get("password"),map.get("timeZoneId"))
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MyObserver(tag, url, callback,this));
                break;
            case "loginSMS"://短信验证-发送验证码
                this.apiService.getSms(url,map.get("phone_no"))
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MyObserver(tag, url, callback,this));
                break;
            case "loginByValid"://短信验证-验证登陆
                this.apiService.loginValid(url,map.get("phone_no"),map.get("sms"))
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MyObserver(tag, url, callback,this));
                break;
            case "bindThird"://详细信息填写(第三方登陆)
                // This case hands the whole map to the service method instead of picking keys, so
                // whatever entries the caller put in are passed on unfiltered.
                this.apiService.loginDetail(url,map)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MyObserver(tag, url, callback,this));
                break;
            case "loginThirdNew"://第三方登陆
                this.apiService.loginThirdNewService(url,map)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MyObserver(tag, url, callback,this));
                break;
            case "loginRegNew"://注册登录
                this.apiService.loginReg(url,map)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MyObserver(tag, url, callback,this));
                break;
            case "loginForgetNew"://找回密码
                this.apiService.loginForgetNewService(url,map)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MyObserver(tag, url, callback,this));
                break;
            case "auditlist"://获取审批列表数据
                this.apiService.getExamineList(url,map)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MyObserver(tag, url, callback,this));
                break;
            case "audit"://获取审批数据
                this.apiService.getExamine(url,map)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MyObserver(tag, url, callback,this));
                break;
            case "qryControl"://集控消息
                // Four separate keys are read here. Each one the caller omits reaches qryControl
                // as null, not as an empty string.
                this.apiService.qryControl(url,map.get("user_id"),map.get("token"),map.get("op_code"),map.get("type"))
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MyObserver(tag, url, callback,this));
                break;
            case "qryNewsList"://发现鉴定者网络请求
                this.apiService.qryNewsList(url,map.get("type"),map.get("pageNum"))
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MyObserver(tag, url, callback,this));
                break;
            case "updateUserInfo"://修改昵称网络请求
                this.apiService.updateUserInfo(url,map.get("user_id"),map.get("token"),map.get("op_code"),map.get("type"),map.get("note"))
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MyObserver(tag, url, callback,this));
                break;
            case "feedbackSave"://报错与反馈网络请求
                this.apiService.feedbackSave(url,map.get("user_id"),map.get("token"),map.get("op_code"),map.get("type"),map.get("feedback_note"))
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MyObserver(tag, url, callback,this));
                break;
            case "aboutOur"://关于我们网络请求
                this.apiService.aboutOur(url,map.get("user_id"),map.get("token"),map.get("op_code"),map.get("type"))
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MyObserver(tag, url, callback,this));
                break;
            case "circleMsg"://消息界面
                this.apiService.circleMsg(url,map)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MyObserver(tag, url, callback,this));
                break;
            case  "updateCirclePraise":      //更新点赞数据
                // The praise update reads user_id, token, type, circle_id and praise_id, in that
                // order, with the subscribeOn chained straight after the call.
                this.apiService.updateCirclePraise(url,map.get("user_id"),map.get("token"),map.get("type"),
                        map.get("circle_id"),(map.get("praise_id"))).subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MyObserver(tag, url, callback,this));
                break;
            case "updateCircleReply":     //更新回复数据
                // The reply update reads no user_id key. It takes circle_id first, then token and
                // type, then from_user_id, reply_text, to_user_id, reply_type and reply_id, in
                // exactly that parameter order.
                this.apiService.updateCircleReply(url,map.get("circle_id"),map.get("token"),map.get("type"),
                        map.get("from_user_id"),map.get("reply_text"),map.get("to_user_id"),
                        map.get("reply_type"),map.get("reply_id"))
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MyObserver(tag, url, callback,this));
                break;
            case "qryCircleMessageList":    //网络请求消息
                this.apiService.qryCircleMessageListService(url,map.get("user_id"),map.get("token"),map.get("type"),map.get("pageNum"))
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MyObserver(tag, url, callback,this));
                break;
            case "loginByNewStu":
                this.apiService.loginByNewStuService(url,map)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MyObserver(tag, url, callback,this));
                break;
            case "qryUserInfo":
                this.apiService.qryUserInfoService(url,map)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MyObserver(tag, url, callback,this));
                break;
            case "getOrderInfo":
                // Both getOrderInfo and updateApplyState go to getResponseBodyService. Only the
                // url argument tells the two requests apart.
                this.apiService.getResponseBodyService(url,map)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MyObserver(tag, url, callback,this));
                break;
            case "updateApplyState":
                this.apiService.getResponseBodyService(url,map)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MyObserver(tag, url, callback,this));
                break;
            case "trainingApplyBinding":
                this.apiService.bindPhoneService(url,map)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MyObserver(tag, url, callback,this));
                break;
            case "trainingApplyData":
                this.apiService.signupDataService(url,map)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MyObserver(tag, url, callback,this));
                break;
            case "trainingApplyGetByPhone":
                this.apiService.getByPhoneService(url,map)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MyObserver(tag, url, callback,this));
                break;
            // Unknown names end here. No request is made and the listener gets no httpOnBefore,
            // response or error, so a caller waiting on the callback waits indefinitely.
            default:
                break;

        }

    }

    /**
     * Same dispatch pattern as the other overload, but aimed at baseUrl. The url keys here form a
     * separate set, so a name handled by the first overload does nothing here. In the stuInfo
     * case, tag also selects the operation, besides being forwarded to the callbacks.
     */
    public void getDataFromServiceUrl(String tag, String baseUrl, String url, HashMap<String, String> map, final ModelInf.CallBackListener callback){
        // A service for baseUrl is fetched on every call. This local shadows the field, so
        // requests in this method never use the field's service.
        ApiService apiService =HttpManager.getRetrofitService(baseUrl);
        switch (url){
            case "checkregister"://校验手机号和身份证号
                apiService.checkregisterService(url,map.get("phone"),map.get("id_number"))
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MyObserver(tag, url, callback,this));
                break;
            case "userLoginByIdNumber"://身份证、token和手机号登录
                apiService.cfyrwelcomeService(url,map.get("id_number"),map.get("token"),map.get("phone"))
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MyObserver(tag, url, callback,this));
                break;
            case "userLoginByToken"://token登录
                apiService.userLoginByTokenService(url,map.get("token"))
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MyObserver(tag, url, callback,this));
                break;
            // The nested switch reads tag. For example, tag "1" with url "stuInfo" fetches the
            // student record, tag "2" uploads it, and any other tag sends nothing. The same tag is
            // then passed to the listener, which can use it to tell a fetch result from an upload
            // result on the same url.
            case "stuInfo"://tag决定获取还是上传学籍资料
                switch (tag){
                    case "1"://获取学籍资料
                        // The fetch needs only type, stuid and schoolid.
                        apiService.getStuInfoService(url,map.get("type"),map.get("stuid"),map.get("schoolid"))
                                .subscribeOn(Schedulers.newThread())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new MyObserver(tag, url, callback,this));
                        break;
                    case "2"://上传学籍资料
                        // The upload reads sixteen map values, from type through sch_role, after
                        // url. They are positional Strings, so adding or reordering a field
                        // requires changing this list to match the service method exactly.
                        apiService.upDateStuInfoService(url,map.get("type"),map.get("stuid"),map.get("schoolid"),map.get("provinceid"),map.get("cityid"),
                                map.get("areaid"),map.get("address_detail"),map.get("militar_service_imgUri"),map.get("acceptanceImgUri"),map.get("idcardFImgUri"),
                                map.get("idcardBImgUri"),map.get("residenceImgUri"),map.get("residenceManImgUri"),map.get("emergent_phone"),map.get("reward_penaltie"),
                                map.get("sch_role"))
                                .subscribeOn(Schedulers.newThread())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new MyObserver(tag, url, callback,this));
                        break;
                    // A stuInfo call with an unrecognised tag falls out here silently. No callback
                    // fires.
                    default:
                        break;
                }
                break;
            case "payList"://获取缴费记录列表
                // The payment-list variants below all take the same two keys, stuid then schoolid,
                // and differ only in the service method called.
                apiService.payListService(url,map.get("stuid"),map.get("schoolid"))
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MyObserver(tag, url, callback,this));
                break;
            case "dormitoryPayList":
                apiService.dormitoryPayListService(url,map.get("stuid"),map.get("schoolid"))
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MyObserver(tag, url, callback,this));
                break;
            case "baoxianPayList":
                apiService.baoxianPayListService(url,map.get("stuid"),map.get("schoolid"))
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MyObserver(tag, url, callback,this));
                break;
            case "shenghuoyongpinPayList":
                apiService.shenghuoyongpinPayListService(url,map.get("stuid"),map.get("schoolid"))
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MyObserver(tag, url, callback,this));
                break;
            case "yiliaobaoxianPayList":
                apiService.yiliaobaoxianPayListService(url,map.get("stuid"),map.get("schoolid"))
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MyObserver(tag, url, callback,this));
                break;
            case "parent"://获取家长信息
                // The parent lookup forwards the whole map rather than named keys.
                apiService.parentService(url,map)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MyObserver(tag, url, callback,this));
                break;
            case "getschoolcard"://获取饭卡余额
                apiService.getschoolcardService(url,map.get("stuid"),map.get("schoolid"))
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MyObserver(tag, url, callback,this));
                break;
            case "pay"://获取饭卡缴费信息给服务器
                // The card payment call adds type as a third argument after stuid and schoolid.
                apiService.welPayService(url,map.get("stuid"),map.get("schoolid"),map.get("type"))
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MyObserver(tag, url, callback,this));
                break;
            case "cardpassword"://提交卡密码
                // The card password travels as a plain map value to cardpasswordService, after
                // stuid and schoolid.
                apiService.cardpasswordService(url,map.get("stuid"),map.get("schoolid"),map.get("password"))
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MyObserver(tag, url, callback,this));
                break;
            case "loan"://请求贷款申请资料
                apiService.greenchannelService(url,map)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MyObserver(tag, url, callback,this));
                break;
            case "savegreenchannel"://资料保存
                apiService.savegreenchannelService(url,map)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MyObserver(tag, url, callback,this));
                break;
            case "greenchannelmember"://成员信息保存
                apiService.greenchannelmemberService(url,map)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MyObserver(tag, url, callback,this));
                break;
            case "greenchannel_type"://获取申请字典数据
                // This dictionary lookup reads only type. No student identifiers are sent.
                apiService.greenchannelTypeService(url,map.get("type"))
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MyObserver(tag, url, callback,this));
                break;
            case "greenchannelInfo"://获取贷款状态
                apiService.greenchannelInfoService(url,map.get("stuid"),map.get("schoolid"))
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MyObserver(tag, url, callback,this));
                break;
            case "searchPhone"://搜索同班同学
                // The classmate search reads schoolid and the search text under key.
                apiService.searchPhoneService(url,map.get("schoolid"),map.get("key"))
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MyObserver(tag, url, callback,this));
                break;
            case "phoneList"://班级学生列表
                apiService.phoneListService(url,map.get("schoolid"))
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MyObserver(tag, url, callback,this));
                break;
            case "phoneSelect"://保存班级同学需要保存的信息
                apiService.phoneSelectService(url,map)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MyObserver(tag, url, callback,this));
                break;
            case "selectPhoneInfo"://选取需要保存的信息
                apiService.selectPhoneInfoService(url,map.get("stuid"),map.get("schoolid"))
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MyObserver(tag, url, callback,this));
                break;
            case "userSetting"://隐私设置
                // userSetting and setAddMeSetting both go to welcomeBaseBeanService with the full
                // map. The url argument is the only difference between them.
                apiService.welcomeBaseBeanService(url,map)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MyObserver(tag, url, callback,this));
                break;
            case "setAddMeSetting"://打开,加我为朋友
                apiService.welcomeBaseBeanService(url,map)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MyObserver(tag, url, callback,this));
                break;
            case "memesRecommend"://获取推荐表情
                apiService.memesRecommendService(url,map)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MyObserver(tag, url, callback,this));
                break;
            // getEmoticonList has no body of its own and falls through, so both names run the same
            // getEmoticonListService call, each with its own url.
            case "getEmoticonList"://获取收藏表情列表
            case "getEmoticons"://获取收藏表情列表
                apiService.getEmoticonListService(url,map)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MyObserver(tag, url, callback,this));
                break;
            case "getEmoticonPackage"://获取表情包分类
                apiService.getEmoticonPackageService(url,map)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MyObserver(tag, url, callback,this));
                break;
            // Adding and deleting emoticons share getResponseBodyService through this
            // fall-through. The url passed in decides which operation the request names.
            case "userAddEmoticon"://添加表情
            case "userDelectEmoticon"://删除表情
                apiService.getResponseBodyService(url,map)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MyObserver(tag, url, callback,this));
                break;
            case "timezone"://获取时区
                apiService.getChatTimeZoneService(url,map)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MyObserver(tag, url, callback,this));
                break;
            case "timezone_update"://修改时区
                apiService.updateChatTimeZoneService(url,map)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MyObserver(tag, url, callback,this));
                break;
            case "addSport"://保存资料
                apiService.getAddSport(url,map)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MyObserver(tag, url, callback,this));
                break;
            // Month and year queries share getMonthByDaySports by falling through. The map
            // contents and url carry the difference in range.
            case "listSportsDaysByMonth"://获取月份内中数据
            case "listSportsDaysByYear"://获取搜索年份里的数据
                apiService.getMonthByDaySports(url,map)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MyObserver(tag, url, callback,this));
                break;
            case "listSportsByDay"://查询当天的运动数据
                apiService.getListDaySports(url,map)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MyObserver(tag, url, callback,this));
                break;
            case "stepRanking"://查询当天的排行
                apiService.getStepRankingByDaySports(url,map)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MyObserver(tag, url, callback,this));
                break;
            case "listTop"://查询排行榜
                apiService.getStepListTopSports(url,map)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MyObserver(tag, url, callback,this));
                break;
            case "stepUpload"://保存学生每日的运动数据
                // Step upload forwards the full map, so every entry the caller built goes to the
                // server.
                apiService.getStepUploadSports(url,map)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MyObserver(tag, url, callback,this));
                break;
            case "stepCountRecently"://获取最近的运动数据
                apiService.getStepCountRecently(url,map)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MyObserver(tag, url, callback,this));
                break;
            case "addSportUserInfo"://保存用户身高，体重
                // This is the last case. The switch has no default, so any other url leaves the
                // method with no request and no callback.
                apiService.getAddSportUserInfo(url,map)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MyObserver(tag, url, callback,this));
                break;
        }
    }

    /**
     * Separate entry for calls that take only the url. The map is accepted but not read by any
     * case shown, and a name not matched still ends without any callback.
     */
    public void getDataFromServiceGet(String tag, String baseUrl, String url, HashMap<String, String> map, final ModelInf.CallBackListener callback) {
        ApiService apiService =HttpManager.getRetrofitService(baseUrl);
        switch (url){
            case "provincescitysareas"://获取省，市，区县
                // The province, city and area request passes nothing but url.
                apiService.provincescitysareasService(url)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MyObserver(tag, url, callback,this));
                break;
            // getVersion falls straight into default. It sends nothing and never notifies the
            // listener, just like an unknown name.
            case "getVersion":
            default:
                break;
        }
    }


    /**
     * Adapts one request's Observable events to the listener. A new instance is created per
     * request, so tag and url are fixed at construction and identify that request in every
     * callback. It is instantiated raw, so T is unchecked and onNext passes whatever object the
     * service emits.
     */
    private static class MyObserver<T> implements Observer<T> {

        private WeakReference<MyRetrofit> mRetrofitWeakReference;
        private String tag,url;
        private ModelInf.CallBackListener callback;
        /**
         * Each observer owns its own container. It receives the single Disposable for this
         * subscription in onSubscribe.
         */
        private CompositeDisposable disposables = new CompositeDisposable();

        /**
         * Stores the dispatching MyRetrofit only weakly, so an in-flight request does not keep
         * that object reachable through this reference.
         */
        MyObserver(String tag, String url, ModelInf.CallBackListener callback, MyRetrofit retrofit) {
            this.mRetrofitWeakReference = new WeakReference<MyRetrofit>(retrofit);
            this.callback = callback;
            this.tag = tag;
            this.url = url;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // Keeps the subscription handle so it can be cancelled through this container.
            disposables.add(d);
            // RxJava delivers onSubscribe during the subscribe call itself, so httpOnBefore runs
            // synchronously on the thread that called the dispatch method, before the request
            // starts. This differs from the later callbacks, which observeOn moves.
            callback.httpOnBefore(tag,url);
        }

        @Override
        public void onNext(T responseBody) {
            // Called once per emitted item, with no type check or unwrapping. The listener must
            // cast responseBody to the type the chosen service method produces.
            callback.httpOnResponse(tag, url, responseBody);
        }

        @Override
        public void onError(Throwable e) {
            // Builds a plain-text report. For example, url "payList" and tag "1" start the message
            // as "网络连接失败 <====> url =payList\ntag =1\n", followed by e.toString() and a newline.
            String msg = "网络连接失败 <====> url ="+url+"\ntag ="+tag+"\n"+e.toString()+"\n";
            // Appends each stack frame on its own line. The original Throwable is not passed on,
            // so the listener only ever sees this text.
            for (int i=0; i<e.getStackTrace().length; i++)
                msg += e.getStackTrace()[i].toString() +"\n";

            // The error reaches the listener wrapped in Utils.MyException built from the message.
            // It goes through the listener's httpOnErrore method under the same tag and url as the
            // earlier httpOnBefore.
            callback.httpOnErrore(tag,url, new Utils.MyException(msg));
        }

        @Override
        public void onComplete() {
            // Completion only logs, keyed by url and tag. The listener gets no completion
            // callback, so success is signalled solely by httpOnResponse.
            LogUtils.d(url+" <---> "+tag, "onComplete");
        }
    }

}
