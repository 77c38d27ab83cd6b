/*
 * Holds request address constants as public static final strings of two kinds: a few complete page
 * addresses plus one upload address, and many bare interface names with no scheme or host. Because
 * each is a compile-time String constant, Java inlines its value into every class that reads it,
 * so changing a value takes effect only in classes compiled afterwards. The class holds no methods
 * or state beyond these constants.
 */
package com.dramemex.chunfeng.httpconnect;

/**
 * 地址类
 */

public class HTTP_URL {


    //请求地址
    public static final String NEWS_DETAILS = "http://app.example/general/news/news_show.html";//生产环境---“新闻详情”
    /**
     * This and the next three, like NEWS_DETAILS above, are complete addresses with scheme and
     * host, each commented as a production page, so switching environment means editing each one.
     */
    public static final String ONLINESERVICE = "http://app.example/general/online/zaixiankefu.html";//生产环境---“在线客服”
    public static final String AUTHENTICATION = "http://app.example/general/identity/sfrz.html";//生产环境---“升级会员”
    public static final String MYCIRCLE = "http://app.example/general/circle/quanzi.html";//生产环境---“我的圈子”
    public static final String SERVICE = "http://app.example/general/service/service.html";//生产环境---“客服”

    /**
     * From here on most values are bare interface names, and several names differ from their
     * values, for example LOGIN_PSD holds loginNew and CFYR_WELCOME holds userLoginByIdNumber, so
     * search by value when tracing a request.
     */
    public static final String GET_TIMEZONEID = "timezone";//接口名：查询时区列表
    public static final String STEPUPLOAD = "stepUpload";//接口名：步数上传
    public static final String GETORDERINFO = "getOrderInfo";//接口名：生成预支付订单信息
    public static final String MEMESRECOMMEND = "memesRecommend";//接口名：表情收藏推荐列表
    public static final String GETEMOTICONPACKAGE = "getEmoticonPackage";//接口名：表情收藏获取表情包信息
    public static final String USERADDEMOTICON = "userAddEmoticon";//接口名：表情收藏用户收藏表情
    public static final String LOGIN_VALID = "loginByValid";//接口名：使用验证码登录
    public static final String LOGIN_PSD = "loginNew";//接口名：使用统一密码登录
    public static final String LOGIN_SMS = "loginSMS";//接口名：短信登录
    public static final String LOGINTHIRDNEW = "loginThirdNew";//接口名: 第三方验证并登录
    public static final String LOGIN_REG = "loginRegNew";//接口名：注册并登录
    public static final String LOGINBYNEWSTU= "loginByNewStu";//接口名：新生登录
    /**
     * Unlike its neighbours, this is a full upload address rather than an interface name, which
     * fits the url argument of postData in Contract and ModelInf.
     */
    public static final String UPLOAD_PIC = "http://files.example/uploadPic";//图片文件上传
    public static final String USERLOGINBYTOKEN = "userLoginByToken";//接口名：app用户使用Token登录
    /**
     * The value is all lowercase while most neighbours are camelCase; copy spellings exactly,
     * since nothing here normalizes case.
     */
    public static final String CHECKREGISTER = "checkregister";//接口名：新注册学生信息检查
    public static final String BINDTHIRD = "bindThird";//接口名：绑定第三方（微信）
    public static final String QRYCIRCLEMESSAGELIST = "qryCircleMessageList";//接口名：根据用户uuid获取圈子消息
    public static final String CIRCLE_MSG = "circleMsg";//接口名：圈子消息确认
    public static final String QRY_NEWS_LIST = "qryNewsList";//接口名：新闻查询请求
    public static final String QRY_CONTROL = "qryControl";//接口名：查询app是否审核
    public static final String STUINFO = "stuInfo";//接口名：查询学生信息,该接口为新生提供用
    public static final String PARENT = "parent";//接口名：查询家长通行证
    /**
     * The name CFYRWELCOME_PAY holds only the short value pay.
     */
    public static final String CFYRWELCOME_PAY = "pay";//接口名：支付
    public static final String CFYR_WELCOME = "userLoginByIdNumber";//接口名：采用模糊查询的方式，查询已通过的登记信息，使用身份证号后四位登录
    public static final String GETSCHOOLCARD = "getschoolcard";//接口名：查询通过的校园卡信息
    public static final String CARDPASSWORD = "cardpassword";//接口名：修改校园卡密码
    public static final String STUDENT_LOAN = "loan";//接口名：学生贷款
    /**
     * The name keeps a lowercase final t, and references must use that exact spelling.
     */
    public static final String AUDITLISt = "auditlist";//接口名：查询账号二次认证绑定列表
    public static final String AUDIT = "audit";//接口名：用户登录账号绑定二次认证信息确认
    public static final String STEPCOUNTRECENTLY = "stepCountRecently";//接口名：获取用户游戏，获取最近七天的数据信息
    public static final String STEPPANKING = "stepRanking";//接口名：游戏中游戏排行
    public static final String QRYUSERINFO= "qryUserInfo";//接口名：查询用户已绑定的信息
    public static final String UPDATE_USERINFO = "updateUserInfo";//接口名：修改用户已绑定的信息
    public static final String GETBYPHONE = "trainingApplyGetByPhone";//接口名：根据电话号码获取集训报名信息
    public static final String SIGNUPDATA = "trainingApplyData";//接口名：集训报名信息添加
    public static final String BINDPHONE = "trainingApplyBinding";//接口名：集训报名信息绑定
    /**
     * The value uses underscores, unlike the camelCase style of the values around it.
     */
    public static final String GROUPDETAIL = "get_group_user";//接口名：获取集团详情
    public static final String PHONELIST = "phoneList";//接口名：获取上机通知列表
    public static final String PHONESELECT = "phoneSelect";//接口名：上机通知查询
    public static final String SEARCHPHONE = "searchPhone";//接口名:查看更多
    public static final String ADDSPORT = "addSport";//接口名:添加运动信息
    public static final String ADDSPORTUSERINFO = "addSportUserInfo";//接口名:添加运动其它信息
    public static final String USERSETTING = "userSetting";//接口名:查看app功能设置
    public static final String SETADDMESETTING = "setAddMeSetting";//接口名:添加我的功能设置
    public static final String UPDATEAPPLYSTATE = "updateApplyState";//接口名:根据申请编号修改申请状态
    public static final String LISTTOP = "listTop";//接口名:运动点赞数列表
    public static final String LISTSPORSTBYDAY = "listSportsByDay";//接口名:根据日期查询运动信息
    public static final String LISTSPORTSDAYSBYMONTH = "listSportsDaysByMonth";//接口名:根据月份查询运动天数
    public static final String LISTSPORTSDAYSBYYEAR = "listSportsDaysByYear";//接口名:根据年份查询运动天数
    public static final String GREENCHANNELMEMBER = "greenchannelmember";//接口名:绿色通道成员
    public static final String PAYLIST = "payList";//接口名:缴费信息列表
    public static final String BAOXIANPAYLIST = "baoxianPayList";//接口名:保险信息列表
    public static final String DORMITORYPAYLIST = "dormitoryPayList";//接口名:宿舍电费信息列表
    public static final String SHENGHUOYONGPINPAYLIST = "shenghuoyongpinPayList";//接口名:生活用品信息列表
    public static final String YILIAOBAOXIANPAYLIST = "yiliaobaoxianPayList";//接口名:医疗保险列表
    public static final String FEEDBACKSAVE = "feedbackSave";//接口名:流程报错反馈
    public static final String GREENCHANNELINFO = "greenchannelInfo";//接口名:通过学号查询绿色通道流程状态
    public static final String SAVEGREENCHANNEL = "savegreenchannel";//接口名:申请绿色通道请注意接口参数较多
    public static final String PROVINCESCITYSAREAS = "provincescitysareas";//接口名:城市区域列表
    public static final String ABOUT_OUR = "aboutOur";//接口名:关于我们
    /**
     * This is distinct from GET_TIMEZONEID: that constant holds timezone, while this one holds
     * timezone_update.
     */
    public static final String UPDATE_TIMEZONE = "timezone_update";//接口名:修改时区
    public static final String LOGIN_FORGETNEW = "loginForgetNew";//接口名:忘记密码登录
    /**
     * Writing final static instead of static final changes nothing, because the modifiers mean the
     * same in either order.
     */
    public final static String GREENCHANNEL_TYPE = "greenchannel_type";//接口名:获取绿色通道类型
    public final static String SELECTPHONEINFO = "selectPhoneInfo";//接口名: 查询上机学校名单
    public final static String GETEMOTICONS = "getEmoticons";//接口名: 获取表情信息及是否收藏
    public final static String GETEMOTICONLIST = "getEmoticonList";//接口名: 获取表情收藏集合列表
    /**
     * The name EDITEMOTICONINFO does not match its value, userDelectEmoticon, which must be used
     * exactly as spelled.
     */
    public final static String EDITEMOTICONINFO = "userDelectEmoticon";//接口名: 用户取消收藏表情包
}
