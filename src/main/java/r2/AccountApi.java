/*
 * Declares the account module's server endpoints as one annotated Java interface. Every abstract
 * method pairs an HTTP verb and path with named parameters and returns an ApiCall typed to the
 * expected response. Callers reach them through the shared api field, which holds whatever
 * NetworkManager.getInstance().create(AccountApi.class) returns. The endpoints cover verification
 * codes, the many login forms, login and trade passwords, guest sessions, profile and account
 * settings, message and statement notices, price alerts, novice guidance and devices. Several
 * paths are served by more than one method that differ only in parameters or x-position-page
 * headers. Apart from the path constants and api, the interface holds no state, and no call order
 * is imposed here.
 */
package r2;

import com.melritec.account.mvp.model.entity.AccountMineTaskInfo;
import com.melritec.account.mvp.model.entity.AccountRightInfo;
import com.melritec.account.mvp.model.entity.AccountSettingInfo;
import com.melritec.account.mvp.model.entity.AccountStatementEntity;
import com.melritec.account.mvp.model.entity.AgreementInfo;
import com.melritec.account.mvp.model.entity.AlipayCode;
import com.melritec.account.mvp.model.entity.ContactVerifyBean;
import com.melritec.account.mvp.model.entity.DevicesList;
import com.melritec.account.mvp.model.entity.EventNewsBean;
import com.melritec.account.mvp.model.entity.InterestTagInfo;
import com.melritec.account.mvp.model.entity.Login;
import com.melritec.account.mvp.model.entity.MineAppendInfo;
import com.melritec.account.mvp.model.entity.MsgNeedSettingBean;
import com.melritec.account.mvp.model.entity.MyTabInfo;
import com.melritec.account.mvp.model.entity.NotificationGroup;
import com.melritec.account.mvp.model.entity.NotifycationGroupSettingEntry;
import com.melritec.account.mvp.model.entity.NoviceInfo;
import com.melritec.account.mvp.model.entity.OneLoginBindErrorData;
import com.melritec.account.mvp.model.entity.ParseIPInfo;
import com.melritec.account.mvp.model.entity.SettingNewInfo;
import com.melritec.account.mvp.model.entity.StatementLangWrapper;
import com.melritec.account.mvp.model.entity.StockAndColInfo;
import com.melritec.account.mvp.model.entity.StockPriceParam;
import com.melritec.account.mvp.model.entity.SupportManagerInfo;
import com.melritec.account.mvp.model.entity.ThirdList;
import com.melritec.account.mvp.model.entity.re.RePriceNotifyConfigList;
import com.melritec.account.mvp.model.entity.re.ReRefreshToken;
import com.melritec.common.global.entity.FPageResult;
import com.melritec.core.network.annotation.CacheKeySuffix;
import com.melritec.core.network.annotation.Cacheable;
import com.melritec.core.network.annotation.DELETE;
import com.melritec.core.network.annotation.GET;
import com.melritec.core.network.annotation.Headers;
import com.melritec.core.network.annotation.IsTrade;
import com.melritec.core.network.annotation.POST;
import com.melritec.core.network.annotation.PUT;
import com.melritec.core.network.annotation.Param;
import com.melritec.core.network.annotation.ParamArray;
import com.melritec.core.network.annotation.ParamEncrypt;
import com.melritec.core.network.annotation.ParamMap;
import com.melritec.core.network.annotation.Path;
import com.melritec.core.network.annotation.SpecialParam;
import com.melritec.core.network.ApiCall;
import com.melritec.core.network.NetworkManager;
import v2.BlacklistPage;

import java.util.List;
import java.util.Map;

/**
 * Several method names are overloaded, and Java picks among them by argument types. The two
 * loginWithThirdParty forms differ only in the sixth argument, a Map in one and a String in the
 * other. A call that passes a bare null there, with strings after it, fits both forms, so it fails
 * to compile as ambiguous. The two bindMobile forms differ in the second argument, int versus
 * String, so a null there selects the String form. The cacheValidity value on getMemberInfo,
 * getNotifyGroupSettings and getNotifyGroups is exactly seven times the one on getMyTab.
 */
public interface AccountApi {

    /**
     * Interface fields are implicitly public static final, and a String initialised with a literal
     * is a compile-time constant, so annotations can name it. loginWithPhoneVerification,
     * loginWithMobile and bindAccount each write this same path as a literal instead. Editing this
     * value therefore leaves those three requests unchanged. Each of them sends a different
     * x-position-page header: phone_verification_login, authorization_pop_window and sms_login.
     * Each also sends a different set of fields.
     */
    String mobileLoginPath = "/v2/auth/mobile_login";
    String resetPasswordPath = "/v1/auth/reset_password";
    /**
     * This shares its text with the literal on checkMobileForLogin and checkMobileCaptcha.
     * checkMobileForLogin posts mobile, country_code, code and type. checkMobileCaptcha posts only
     * the captcha map. Both expect a Login back. The similar paths under /v1/member and
     * /v1/account are separate endpoints and are not covered by this constant.
     */
    String checkMobilePath = "/v1/auth/check_mobile";
    /**
     * The same text appears as a literal on both bindMobile overloads and on bindMobileByOneLogin.
     * They all post to one path but declare different response types: Object, String and
     * OneLoginBindErrorData. Changing this constant does not move any of them.
     */
    String bindMobilePath = "/v1/member/bind_mobile";
    /**
     * Both forgetTradePassword and forgetTradePasswordByToken name this constant, so they always
     * hit the same path. The first sends mobile, country_code, code, auth_token and the trade
     * password. The second sends only the trade password, auth_token and the captcha map. Renaming
     * the path here changes both requests together.
     */
    String forgetTradePasswordPath = "/v1/member/trade/forget_password";
    /**
     * bindGuestMobile names this constant. bindGuestInviteCode writes the same path as a literal,
     * sending only the captcha map and custom_invite_code, and would not follow an edit here. Both
     * return a Login.
     */
    String guestBindMobilePath = "/v2/auth/guest/bind_mobile";

    /**
     * The single instance shared by every caller, built once when AccountApi is initialised.
     * Reading only the String constants does not trigger that initialisation, because their values
     * are inlined by the compiler. Reading api, or initialising a class that implements an
     * interface with a default method, does trigger it. If create throws at that point, the first
     * access fails with ExceptionInInitializerError and later accesses fail with
     * NoClassDefFoundError.
     */
    AccountApi api = NetworkManager.getInstance().create(AccountApi.class);

    //通用：发送验证码
    @POST("/v1/auth/send_code")
    ApiCall<String> sendVerifyCode(@Param(value = "country_code") String countryCode,
                                   @Param(value = "mobile") String mobile,
                                   @Param(value = "send_type") String sendType,
                                   @Param(value = "type") String type,
                                   @ParamMap(value = "captcha") Map<String, Map<String, Object>> captcha,
                                   @SpecialParam(value = "isHalfLogin") boolean isHalfLogin);

    //通用：发送邮箱验证码
    @POST("/v1/auth/email/send_code")
    ApiCall<Object> sendEmailCode(@Param(value = "email") String email,
                                  @Param(value = "type") String type,
                                  @ParamMap(value = "captcha") Map<String, Map<String, Object>> captcha,
                                  @SpecialParam(value = "isHalfLogin") boolean isHalfLogin);

    //更新个人主页状态
    @PUT("/social/profile_state")
    ApiCall<String> updateProfileState(@Param(value = "disable_trends_drawer") int disableTrendsDrawer);

    //编辑昵称和简介
    @PUT("/social/profile")
    ApiCall<Object> updateProfile(@Param(value = "name") String name, @Param(value = "description") String description);

    //编辑头像
    @PUT("/social/profile")
    ApiCall<Object> updateAvatar(@Param(value = "avatar") String avatar);

    //黑名单
    @GET("/social/blacklist")
    ApiCall<BlacklistPage> getBlacklist(@Param(value = "page") int page, @Param(value = "size") int size);

    //动态设置
    @POST("/social/activity/settings")
    ApiCall<Object> updateActivitySettings(@Param(value = "show_focus_stock") int showFocusStock,
                                           @Param(value = "show_focus_sharelist") int showFocusSharelist);

    //设置手机号
    @POST("/v1/member/bind_mobile")
    ApiCall<Object> bindMobile(@Param(value = "mobile") String mobile,
                               @Param(value = "country_code") int countryCode,
                               @Param(value = "code") String code,
                               @Param(value = "custom_invite_code") String customInviteCode,
                               @ParamMap(value = "captcha") Map<String, Map<String, Object>> captcha);

    //校验验证码
    @POST("/v1/member/check_mobile")
    ApiCall<String> verifyMemberMobile(@Param(value = "code") String code,
                                       @Param(value = "type") String type,
                                       @ParamMap(value = "captcha") Map<String, Map<String, Object>> captcha);

    //修改邮箱
    @POST("/v1/account/change_email")
    ApiCall<String> changeEmail(@Param(value = "email") String email,
                                @Param(value = "code") String code,
                                @Param(value = "country_code") String countryCode,
                                @Param(value = "mobile") String mobile,
                                @ParamMap(value = "captcha") Map<String, Map<String, Object>> captcha);

    //校验邮箱
    @POST("/v1/member/check_email")
    ApiCall<String> checkEmail(@Param(value = "email") String email,
                               @Param(value = "type") String type,
                               @Param(value = "code") String code,
                               @ParamMap(value = "captcha") Map<String, Map<String, Object>> captcha);

    //校验邮箱验证码
    @POST("/v1/member/email/check_code")
    @Deprecated
    ApiCall<String> checkEmailCode(@Param(value = "email") String email,
                                   @Param(value = "type") String type,
                                   @Param(value = "code") String code);

    //设置交易密码
    @POST("/v2/member/trade/set_password")
    ApiCall<Object> setTradePasswordV2(@ParamEncrypt(value = "trade_password") String newPassword,
                                       @Param("verify_credentials") String verifyCredentials);

    //修改密码
    @POST("/v1/auth/change_password")
    ApiCall<Object> changePassword(@ParamEncrypt(value = "new_password") String password);

    //设置密码
    @POST("/v1/auth/set_password")
    ApiCall<Object> setPassword(@Param(value = "code") String code,
                                @ParamEncrypt(value = "password") String password,
                                @ParamMap(value = "captcha") Map<String, Map<String, Object>> captcha);

    //设置密码
    @POST("/v2/auth/set_password")
    ApiCall<String> setPasswordV2(@ParamEncrypt(value = "password") String password,
                                  @Param(value = "verify_credentials") String verifyCredentials);

    //重置密码
    @POST("/v2/member/reset_password")
    ApiCall<String> resetMemberPasswordV2(@ParamEncrypt(value = "new_password") String newPassword,
                                          @Param("verify_credentials") String verifyCredentials);

    //重置密码
    @POST("/member/reset_password")
    ApiCall<Object> resetMemberPassword(@ParamEncrypt(value = "new_password") String newPassword);

    //校验手机号
    @POST("/v1/member/check_mobile")
    ApiCall<String> checkMemberMobile(@Param(value = "country_code") int countryCode,
                                      @Param(value = "mobile") String mobile,
                                      @Param(value = "code") String code,
                                      @Param(value = "type") String type,
                                      @ParamMap(value = "captcha") Map<String, Map<String, Object>> captcha);

    //修改手机号
    @POST("/v1/member/change_mobile")
    ApiCall<Object> changeMemberMobile(@Param(value = "mobile") String mobile,
                                       @Param(value = "country_code") int countryCode,
                                       @Param(value = "code") String code,
                                       @ParamMap(value = "captcha") Map<String, Map<String, Object>> captcha);


    //修改手机号
    @POST("/v1/account/change_mobile")
    ApiCall<String> changeAccountMobile(@Param(value = "country_code") int countryCode,
                                        @Param(value = "mobile") String mobile,
                                        @Param(value = "code") String code,
                                        @ParamMap(value = "captcha") Map<String, Map<String, Object>> captcha);

    //校验手机号
    @POST("/v1/account/check_mobile")
    ApiCall<String> checkAccountMobile(@Param(value = "country_code") int countryCode,
                                       @Param(value = "mobile") String mobile,
                                       @Param(value = "code") String code,
                                       @Param(value = "type") String type,
                                       @ParamMap(value = "captcha") Map<String, Map<String, Object>> captcha);

    //设置交易密码
    @POST("/v1/member/trade/set_password")
    ApiCall<Object> setTradePassword(@ParamEncrypt(value = "trade_password") String newTradePassword);

    //修改交易密码
    @IsTrade(true)
    @POST("/v1/member/trade/change_password")
    ApiCall<Object> changeTradePassword(@ParamEncrypt(value = "new_password") String newTradePassword);

    //重置交易密码
    @POST("/v1/member/trade/reset_password")
    ApiCall<Object> resetTradePassword(@ParamEncrypt(value = "trade_password") String newTradePassword);

    //重置交易密码
    @POST("/v2/member/trade/reset_password")
    ApiCall<Object> resetTradePasswordV2(@ParamEncrypt(value = "trade_password") String newTradePassword,
                                         @Param(value = "verify_credentials") String verifyCredentials);

    //校验证件号
    @POST("/v1/account/verify_id_card")
    ApiCall<String> verifyIdCard(@Param(value = "scene") int scene,
                                 @Param(value = "card_id") String cardId,
                                 @Param(value = "account_channel") String accountChannel,
                                 @SpecialParam(value = "isHalfLogin") boolean isHalfLogin);

    //获取登录二次验证方式
    @POST("/v2/auth/login/tfa_list")
    ApiCall<ContactVerifyBean.ContactVerifyList> getContactVerifyList(@Param(value = "scene") int scene,
                                                                      @SpecialParam(value = "isHalfLogin") boolean isHalfLogin);

    //获取交易账户登录二次验证方式
    @POST("/v1/auth/trade/login/tfa_list")
    ApiCall<ContactVerifyBean.ContactVerifyList> getTradeTfaList(@Param(value = "verify_credentials") String verifyCredentials,
                                                                 @Param(value = "scene") int scene,
                                                                 @SpecialParam(value = "isHalfLogin") boolean isHalfLogin);

    //校验登录密码
    @POST("/v1/auth/check_password")
    ApiCall<Object> checkPassword(@ParamEncrypt(value = "password") String password,
                                  @Param(value = "type") String type);

    //TOTP 验证
    @POST("/v1/account/totp/auth")
    ApiCall<String> authTotp(@Param(value = "type") String type,
                             @ParamEncrypt(value = "password") String password);

    //TOTP 设置
    @POST("/v1/account/totp/setting")
    ApiCall<Object> setTotp(@Param(value = "verify_credentials") String verifyCredentials,
                            @Param(value = "totp_2fa_auth") String totp2faAuth);

    //初始化交易链接
    @POST("/v1/account/tradelink/init")
    ApiCall<Map<String, String>> initTradeLink();

    //获取我的页面 tab 信息
    @Cacheable(value = true, cacheValidity = 86400000L)
    @GET("/v1/support/my_tab")
    ApiCall<MyTabInfo> getMyTab(@Param(value = "account_channel") String accountChannel,
                                @Param(value = "invite_code") String inviteCode);

    //更新推送渠道配置
    @POST("/v6/message/user_config/update")
    ApiCall updatePushChannel(@Param(value = "group_id") int groupId,
                              @ParamArray(value = "push_channel") String[] pushChannel,
                              @ParamArray(value = "personal_configs") Object[] personalConfigs);

    //通过手机验证码登录
    @Headers("x-position-page:phone_verification_login")
    @POST("/v2/auth/mobile_login")
    ApiCall<Login> loginWithPhoneVerification(@Param(value = "mobile") String mobile,
                                              @Param(value = "country_code") int countryCode,
                                              @Param(value = "code") String code,
                                              @ParamMap(value = "captcha") Map<String, Map<String, Object>> captcha,
                                              @ParamMap(value = "device_info") Map<String, String> deviceInfo,
                                              @Param(value = "custom_invite_code") String customInviteCode,
                                              @Param(value = "invite_code") String inviteCode);

    //通过手机密码登录
    @Headers("x-position-page:phone_password_login")
    @POST("/v2/auth/password_login")
    ApiCall<Login> loginWithPhonePassword(@Param(value = "mobile") String mobile,
                                          @Param(value = "country_code") int countryCode,
                                          @ParamEncrypt(value = "password") String password,
                                          @Param(value = "custom_invite_code") String customInviteCode,
                                          @Param(value = "invite_code") String inviteCode,
                                          @ParamMap(value = "captcha") Map<String, Map<String, Object>> captcha);

    //通过ID密码登录
    @Headers("x-position-page:id_login")
    @POST("/v2/auth/password_login")
    ApiCall<Login> loginWithIdPassword(@Param(value = "account") String account,
                                       @ParamEncrypt(value = "password") String password,
                                       @Param(value = "custom_invite_code") String customInviteCode,
                                       @Param(value = "invite_code") String inviteCode,
                                       @ParamMap(value = "captcha") Map<String, Map<String, Object>> captcha);

    //通过邮箱密码登录
    @Headers("x-position-page:email_login")
    @POST("/v2/auth/password_login")
    ApiCall<Login> loginWithEmailPassword(@Param(value = "email") String email,
                                          @ParamEncrypt(value = "password") String password,
                                          @Param(value = "custom_invite_code") String customInviteCode,
                                          @Param(value = "invite_code") String inviteCode,
                                          @ParamMap(value = "captcha") Map<String, Map<String, Object>> captcha);

    //通过忘记密码登录
    @Headers("x-position-page:forget_password_login")
    @POST("/v1/auth/reset_password")
    ApiCall<Login> resetPasswordForget(@ParamEncrypt(value = "new_password") String password,
                                       @ParamMap(value = "captcha") Map<String, Map<String, Object>> captcha);

    //重置登录密码
    @POST(resetPasswordPath)
    ApiCall<Login> resetPassword(@Param(value = "mobile") String mobile,
                                 @Param(value = "country_code") int countryCode,
                                 @Param(value = "code") String code,
                                 @ParamEncrypt(value = "new_password") String password,
                                 @ParamMap(value = "captcha") Map<String, Map<String, Object>> captcha);

    //通过验证码重置密码
    @POST("/v1/auth/code/reset_password")
    ApiCall<Login> resetPasswordByCode(@Param(value = "mobile") String mobile,
                                       @Param(value = "country_code") int countryCode,
                                       @Param(value = "code") String code);

    //忘记交易密码
    @POST(forgetTradePasswordPath)
    ApiCall<Object> forgetTradePassword(@Param(value = "mobile") String mobile,
                                        @Param(value = "country_code") int countryCode,
                                        @Param(value = "code") String code,
                                        @Param("auth_token") String authToken,
                                        @ParamEncrypt(value = "trade_password") String tradePassword);

    //忘记交易密码
    @POST(forgetTradePasswordPath)
    ApiCall<Object> forgetTradePasswordByToken(@ParamEncrypt(value = "trade_password") String tradePassword,
                                               @Param("auth_token") String authToken,
                                               @ParamMap(value = "captcha") Map<String, Map<String, Object>> captcha);


    //开关双重验证
    @POST("/v1/member/2fa/switch")
    ApiCall<Object> switchTwoFa(@Param(value = "code") String code,
                                @ParamMap(value = "captcha") Map<String, Map<String, Object>> captcha,
                                @Param(value = "action") String action);

    //校验手机登录
    @POST("/v1/auth/check_mobile")
    ApiCall<Login> checkMobileForLogin(@Param(value = "mobile") String mobile,
                                       @Param(value = "country_code") int countryCode,
                                       @Param(value = "code") String code,
                                       @Param(value = "type") String type);

    //校验手机登录二次验证
    @POST("/v1/auth/check_mobile")
    ApiCall<Login> checkMobileCaptcha(@ParamMap(value = "captcha") Map<String, Map<String, Object>> captcha);

    //账户号码密码登录
    @Headers("x-position-page:account_no_login")
    @POST("/v1/auth/trade/account_no_Login")
    ApiCall<Login> loginWithAccountNo(@Param(value = "account_no") String accountNo,
                                      @ParamEncrypt(value = "password") String password,
                                      @ParamMap(value = "captcha") Map<String, Map<String, Object>> captcha);

    //通过邮箱密码登录
    @Headers("x-position-page:email_login")
    @POST("/v1/auth/login_tfa")
    ApiCall<Login> loginWithEmailTfa(@Param(value = "email") String email,
                                     @ParamEncrypt(value = "password") String password,
                                     @Param(value = "custom_invite_code") String customInviteCode,
                                     @Param(value = "invite_code") String inviteCode,
                                     @Param(value = "code") String code);

    //通过手机密码登录
    @Headers("x-position-page:phone_password_login")
    @POST("/v1/auth/login_tfa")
    ApiCall<Login> loginWithPhoneTfa(@Param(value = "mobile") String mobile,
                                     @Param(value = "country_code") int countryCode,
                                     @ParamEncrypt(value = "password") String password,
                                     @Param(value = "custom_invite_code") String customInviteCode,
                                     @Param(value = "invite_code") String inviteCode,
                                     @Param(value = "code") String code);

    //通过ID密码登录
    @Headers("x-position-page:id_login")
    @POST("/v1/auth/login_tfa")
    ApiCall<Login> loginWithIdTfa(@Param(value = "account") String account,
                                  @ParamEncrypt(value = "password") String password,
                                  @Param(value = "country_code") int countryCode,
                                  @Param(value = "mobile") String mobile,
                                  @Param(value = "email") String email,
                                  @Param(value = "custom_invite_code") String customInviteCode,
                                  @Param(value = "invite_code") String inviteCode,
                                  @Param(value = "code") String code);

    //tfa登录
    @Headers("x-position-page:phone_verification_login")
    @POST("/v1/auth/login/tfa")
    ApiCall<Login> loginWithTfa(@Param(value = "type") String type,
                                @ParamEncrypt(value = "password") String password,
                                @Param(value = "custom_invite_code") String customInviteCode,
                                @Param(value = "invite_code") String inviteCode,
                                @SpecialParam(value = "isHalfLogin") boolean isHalfLogin);

    //刷新token
    @POST("/v1/auth/refresh_token")
    ApiCall<ReRefreshToken> refreshToken(@Param(value = "refresh_token") String refreshToken);


    //第三方登录
    @Headers("x-position-page:third_login")
    @POST("/v4/auth/third_party/login")
    ApiCall<Login> loginWithThirdParty(@Param(value = "auth_code") String authCode,
                                       @Param(value = "platform") int platform,
                                       @Param(value = "app_id") String appId,
                                       @Param(value = "openid") String openId,
                                       @ParamMap(value = "extra_data") Map<String, String> extraData,
                                       @ParamMap(value = "device_info") Map<String, String> deviceInfo,
                                       @Param(value = "custom_invite_code") String customInviteCode,
                                       @Param(value = "invite_code") String inviteCode);

    //绑定第三方账号
    @POST("/v1/auth/bind_third_party")
    ApiCall<Object> bindThirdParty(@Param(value = "auth_code") String authCode,
                                   @Param(value = "platform") int platform,
                                   @Param(value = "app_id") String appId,
                                   @Param(value = "openid") String openId,
                                   @ParamMap(value = "extra_data") Map<String, String> extraData);

    //第三方登录绑定手机号
    @POST("/v1/auth/bind_phone/login")
    ApiCall<Login> loginWithBindPhone(@Param(value = "platform") int platform,
                                      @Param(value = "third_code") String thirdCode,
                                      @Param(value = "skip") boolean skip,
                                      @Param(value = "country_code") String countryCode,
                                      @Param(value = "mobile") String mobile,
                                      @Param(value = "code") String code,
                                      @ParamMap(value = "device_info") Map<String, String> deviceInfo,
                                      @Param(value = "custom_invite_code") String customInviteCode,
                                      @Param(value = "invite_code") String inviteCode);


    //生物识别登录
    @Headers("x-position-page:fingerprint_login")
    @POST("/v1/auth/bio_login")
    ApiCall<Login> loginWithBio(@Param(value = "mode") int mode);

    //生物识别登录开关
    @Headers("x-position-page:fingerprint_setting")
    @POST("/v1/auth/bio_login_switch")
    ApiCall<Map<String, String>> switchBioLogin(@Param(value = "switch") int switchInt);

    //交易账户验证码登录
    @Headers("x-position-page:account_no_login")
    @POST("/v1/auth/trade/code_Login")
    ApiCall<Login> loginWithTradeCode(@Param(value = "verify_credentials") String verifyCredentials,
                                      @Param(value = "mobile") String mobile,
                                      @Param(value = "country_code") int countryCode,
                                      @Param(value = "code") String code);

    //交易账户生物识别登录
    @Headers("x-position-page:account_no_bio_login")
    @POST("/v1/auth/trade/bio_login")
    ApiCall<Login> loginTradeBio(@Param(value = "account_no") String accountNo,
                                 @Param(value = "mode") int mode);

    //验证码登录
    @Headers("x-position-page:authorization_pop_window")
    @POST("/v2/auth/mobile_login")
    ApiCall<Login> loginWithMobile(@ParamMap(value = "captcha") Map<String, Map<String, Object>> captcha,
                                   @ParamMap(value = "device_info") Map<String, String> deviceInfo,
                                   @Param(value = "custom_invite_code") String customInviteCode,
                                   @Param(value = "invite_code") String inviteCode);

    //游客登录
    @POST("/v1/auth/guest/in")
    ApiCall<Login> enterGuest(@Param(value = "uuid") String uuid);

    //注销账户
    @POST("/v1/account/close_account")
    ApiCall<String> closeAccount();

    //游客宿主绑定第三方登录
    @POST("/v2/auth/guest/bind_third_party")
    ApiCall<Login> bindGuestThirdParty(@Param(value = "auth_code") String authCode,
                                       @Param(value = "platform") int platform,
                                       @Param(value = "app_id") String appId,
                                       @Param(value = "openid") String openId,
                                       @Param(value = "custom_invite_code") String customInviteCode,
                                       @Param(value = "invite_code") String inviteCode,
                                       @ParamMap(value = "extra_data") Map<String, String> extraData);

    //游客宿主绑定手机号登录
    @POST(guestBindMobilePath)
    ApiCall<Login> bindGuestMobile(@Param(value = "mobile") String mobile,
                                   @Param(value = "country_code") int countryCode,
                                   @Param(value = "code") String code,
                                   @ParamMap(value = "captcha") Map<String, Map<String, Object>> captcha);
    //游客宿主绑定邀请码
    @POST("/v2/auth/guest/bind_mobile")
    ApiCall<Login> bindGuestInviteCode(@ParamMap(value = "captcha") Map<String, Map<String, Object>> captcha,
                                       @Param("custom_invite_code") String customInviteCode);

    //游客宿主升级
    @POST("/v1/auth/guest/up")
    ApiCall<Login> upgradeGuest();

    /** The guest whose token this is becomes a member's session (游客宿主升级 with the guest's token). */
    @POST("/v1/auth/guest/up")
    ApiCall<Login> upgradeGuest(@Param(value = "guest_token") String guestToken);

    /** Guest entry for this device (its id as the uuid). */
    default ApiCall<Login> enterGuest() {
        // The no-argument enterGuest overload forwards to enterGuest(String), using the device id
        // as the uuid form field. The id is fetched from AccountInfoUtils on every call and is not
        // stored here. Two calls therefore send whatever getDeviceId returns at each moment.
        // Callers that already have a uuid can call the one-argument form directly.
        return enterGuest(com.melritec.account.utils.AccountInfoUtils.getDeviceId());
    }

    //设置内容语言
    @POST("/content/language")
    ApiCall<String> setContentLanguage(@Param(value = "content_translate") int contentTranslate,
                                       @Param(value = "content_transfer") int contentTransfer,
                                       @Param(value = "content_cantonese") int contentCantonese);

    //设置结单通知
    @POST("/portfolio/statement/statement_notices")
    ApiCall<Object> updateStatementNotices(@Param(value = "member_id") String memberId,
                                           @Param(value = "daily_notice_app") int dailyAppNotice,
                                           @Param(value = "daily_notice_email") int dailyEmailNotice,
                                           @Param(value = "monthly_notice_app") int monthlyAppNotice,
                                           @Param(value = "monthly_notice_email") int monthlyEmailNotice);
    //设置结单语言
    @POST("/v1/portfolio/statement/set_lang")
    ApiCall<String> setStatementLanguage(@Param(value = "lang") String lang);

    //查询结单通知设置
    @POST("/portfolio/statement/query_statement_notices")
    ApiCall<AccountStatementEntity> queryStatementNotices(@Param(value = "member_id") String memberId);

    //获取结单语言设置
    @GET("/v1/portfolio/statement/lang_setting")
    ApiCall<StatementLangWrapper> getStatementLangSetting();

    //获取用户信息
    @GET("/v2/member/info")
    @Cacheable(value = true, cacheValidity = 604800000L)
    ApiCall<String> getMemberInfo(@CacheKeySuffix("lb_cache_suffix") String cacheKeySuffix);

    //获取未读数
    @GET("/v6/message/inbox/unreads_count")
    ApiCall<Map<String, Object>> getUnreadsCount();

    //获取信息通知配置
    @Cacheable(value = true, cacheValidity = 604800000L)
    @GET("/v6/message/user_config")
    ApiCall<NotifycationGroupSettingEntry> getNotifyGroupSettings();

    //清除未读
    @DELETE("/v6/message/inbox/clear_unreads")
    ApiCall<String> clearUnreads(@Param(value = "clear_all") boolean clearAll);

    //获取协议弹窗
    @GET("/v1/member/get_agreement_alert")
    ApiCall<AgreementInfo> getAgreementAlert(@Param(value = "type") String type);

    //获取通知分组
    @Cacheable(value = true, cacheValidity = 604800000L)
    @GET("/v6/message/inbox/groups/summary")
    ApiCall<FPageResult<NotificationGroup>> getNotifyGroups();

    //解析IP信息
    @POST("v1/doraemon/parseip")
    ApiCall<ParseIPInfo> getParseIpInfo();

    //解绑第三方账号
    @POST("/v1/auth/unbind_third_party")
    ApiCall<Object> unbindThirdParty(@Param(value = "platform") int platform);

    //账户安全的第三方登录信息
    @GET("/v1/member/third_list")
    ApiCall<ThirdList> getThirdPartyList();

    //获取支付宝授权码
    @GET("/v1/auth/alipay/get_code")
    ApiCall<AlipayCode> getAlipayCode(@Param(value = "auth_type") String authType,
                                      @Param(value = "app_id") String appId);

    //获取账户设置
    @GET("/v1/account/setting")
    @IsTrade(true)
    ApiCall<AccountSettingInfo> getAccountSetting(@Param(value = "account-channel") String accountChannel);

    //更新账户设置
    @POST("/v1/account/update_setting")
    ApiCall<String> updateSetting(@Param(value = "key") String key, @Param(value = "value") String value);

    @POST("/v1/member/trade/setting")
    ApiCall<String> updateTradeSetting(@ParamEncrypt(value = "trade_password") String verifyCredentials,
                                       @Param(value = "key") String key,
                                       @Param(value = "value") String value);

    //获取用户设置
    @GET("/v1/member/setting")
    ApiCall<SettingNewInfo> getMemberSetting();

    //更新隐私设置
    @Headers("x-position-page:privacy_setting")
    @POST("/v1/member/settings/update")
    ApiCall<Object> updateMemberSetting(@Param(value = "key") String key, @Param(value = "value") String value);

    //上报设备信息
    @POST("/v1/popubomb/collect_member_device")
    ApiCall<String> collectMemberDevice(@Param(value = "amid") String amid,
                                        @Param(value = "aifa") String aifa,
                                        @Param(value = "oaid") String oaid,
                                        @Param(value = "asid") String asid,
                                        @Param(value = "andi") String andi);

    //更新用户配置
    @POST("/v1/opchange/userconfig/update")
    ApiCall<String> updateUserConfig(@Param(value = "enabled") boolean enabled,
                                     @ParamArray(value = "change_types") List<Integer> changeTypes,
                                     @Param(value = "range") int range,
                                     @Param(value = "frequency") int frequency);

    //获取账户状态
    @GET("/v1/portfolio/asset/account/status")
    ApiCall<String> getAccountStatus();

    //获取账户列表
    @GET("/v3/account/list")
    ApiCall<String> getAccountList();

    //设置用户负债信息
    @POST("/v1/app/risk/user_debt_info/set")
    ApiCall<String> setUserDebtInfo(@Param(value = "is_auto") boolean isAuto,
                                    @Param(value = "origin") int origin);


    //机构户 - 查询机构户列表
    @GET("/v1/account/contact/organization_list")
    ApiCall<ContactVerifyBean.OrgAccountList> getOrganizationList(@SpecialParam(value = "isHalfLogin") boolean isHalfLogin);

    //机构户 - 查询机构户信息
    @GET("/v1/account/contact/organization_info")
    ApiCall<ContactVerifyBean.OrgAccountBean> getOrganizationInfo();

    //校验账户邮箱
    @POST("/v1/account/check_email")
    ApiCall<String> checkAccountEmail(@Param(value = "email") String email,
                                      @Param(value = "code") String code,
                                      @Param(value = "type") String type,
                                      @ParamMap(value = "captcha") Map<String, Map<String, Object>> captcha);

    //个人户 - 获取联系方式信息
    @GET("/v1/account/contact_info")
    ApiCall<ContactVerifyBean.ContactBean> getContactInfo();

    //获取价格提醒列表
    @GET("/stock/price/notify")
    ApiCall<RePriceNotifyConfigList> getPriceNotifyConfigList(@Param(value = "start_id") int lastId,
                                                              @Param(value = "limit") int limit);

    /**
     * Uses the same GET path and response type as getPriceNotifyConfigList but adds a counter_id
     * field. The list method names its start_id argument lastId, while this one names it startId.
     * Both send the same start_id and limit pair, so the paging values work the same way for both.
     */
    @GET("/stock/price/notify")
    ApiCall<RePriceNotifyConfigList> getPriceNotifyConfig(@Param(value = "counter_id") String counterId,
                                                          @Param(value = "start_id") int startId,
                                                          @Param(value = "limit") int limit);

    //价格提醒开关
    @POST("/stock/price/notify/switch")
    ApiCall<Map<String, Boolean>> setPriceNotifySwitch(@Param(value = "enable") boolean enable);

    //价格提醒开关
    @POST("/v1/stock/price/switchalter")
    ApiCall<String> switchPriceAlert(@Param(value = "enable") boolean enable);

    //删除价格提醒
    @POST("/v1/stock/price/notify/delete")
    ApiCall<String> deletePriceNotify(@Param(value = "counter_id") String counterId);

    //添加通知设置
    @POST("/stock/price/notify")
    ApiCall<Map<String, Long[]>> addPriceNotify(@ParamArray(value = "list") List<StockPriceParam> params);

    /**
     * Targets the same path as addPriceNotify, sends the same list under the key list, and
     * declares the same Map<String, Long[]> reply. Only the verb differs: PUT here versus POST for
     * adding. Deleting uses a separate POST path keyed by counter_id. Turning alerts on or off
     * uses setPriceNotifySwitch or switchPriceAlert, each on its own path.
     */
    @PUT("/stock/price/notify")
    ApiCall<Map<String, Long[]>> updatePriceNotify(@ParamArray(value = "list") List<StockPriceParam> params);
   //获取任务列表
    @GET("/v1/task-system/task_list")
    ApiCall<AccountMineTaskInfo> getTaskList(@Param(value = "account_channel") String accountChannel);

    /**
     * Posts topic, event and member_id as plain fields to the task-system post-mock path, which
     * sits beside getTaskList's task_list. It declares an Object reply, so callers get no typed
     * result. Like getParseIpInfo and getMineAppendList, its path is written without a leading
     * slash.
     */
    @POST("v1/task-system/post-mock")
    ApiCall<Object> postMockEvent(@Param(value = "topic") String topic,
                                  @Param(value = "event") String event,
                                  @Param(value = "member_id") String memberId);

    //获取会员权益列表
    @GET("/v1/rewards/member_right_list")
    ApiCall<AccountRightInfo> getMemberRightList(@Param(value = "account_channel") String accountChannel);

    //获取客服经理信息
    @POST("/v1/support/support/get_support_manager")
    ApiCall<SupportManagerInfo> getSupportManager(@Param(value = "is_tab") int isTab);

    //获取我的页面附加列表
    @GET("v2/social/mine_append_list")
    ApiCall<MineAppendInfo> getMineAppendList(@Param(value = "account_channel") String accountChannel,
                                              @Param(value = "position") int position);

    //活动消息
    @GET("/v2/news/activities")
    ApiCall<EventNewsBean> getEventNews(@Param("page") int page, @Param("size") int size);

    //检查是否新手
    @GET("/v1/novice_guide/check_is_novice")
    ApiCall<NoviceInfo> getNoviceInfo();

    //获取兴趣标签
    @GET("/v2/novice_guide/get_interest_tag")
    ApiCall<InterestTagInfo> getInterestTag();

    //提交新手引导选择
    @POST("/v1/novice_guide/save_selection")
    ApiCall<Object> saveNoviceSelection(@ParamArray(value = "interest_tag_ids") String[] interestTagList,
                                        @ParamArray(value = "counter_ids") String[] counterList,
                                        @ParamArray(value = "member_ids") String[] listMemberList,
                                        @ParamArray(value = "special_member_ids") String[] specialMemberList);

    //根据兴趣标签获取引导
    @POST("/v2/novice_guide/get_guide_by_interest_id")
    ApiCall<StockAndColInfo> getGuideByInterest(@ParamArray(value = "interest_tag_ids") String[] interestTagList);

    //获取营销消息弹窗
    @GET("/v1/activity/hk/promotion/msg/need/setting")
    ApiCall<MsgNeedSettingBean> getMsgNeedSetting();

    //标记营销消息弹窗已设置
    @GET("/v1/activity/hk/promotion/msg/setting/done")
    ApiCall<Object> markAlertDone(@Param(value = "alert_done") int alertDone);

    //绑定用户关系
    @POST("/v1/referer/bind")
    ApiCall<Object> bindReferer(@Param(value = "fcode") String fcode);

    //一键登录绑定手机号
    @POST("/v1/member/bind_mobile")
    ApiCall<OneLoginBindErrorData> bindMobileByOneLogin(@Param(value = "custom_invite_code") String customInviteCode,
                                                        @ParamMap(value = "captcha") Map<String, Map<String, Object>> captcha);

    //注册设置密码
    @POST("/v1/auth/register/pwd")
    ApiCall<Login> registerWithPassword(@ParamEncrypt(value = "password") String password);

    //记录协议同意
    @POST("/v1/member/record_agreement")
    ApiCall<Object> recordAgreement(@ParamMap(value = "agreements") Map<String, String> agreements);

    //同意账户选项
    @POST("/v1/member/account/options/agree")
    ApiCall<Object> agreeAccountOptions(@Param(value = "account_channel") String accountChannel);

    //设置自动换汇还款
    @POST("/v1/account/auto_repay")
    ApiCall<Object> setAutoRepay(@Param(value = "enable") boolean enable, @Param(value = "repay_type") int repayType);

    //获取设备列表
    @GET("/v1/member/devices")
    ApiCall<DevicesList> getDevices(@Param(value = "size") String size, @Param(value = "last_login_at") String lastLoginAt);

    //删除设备接口
    @DELETE("/v1/member/device/{id}")
    ApiCall<Object> deleteDevice(@Path(value = "id") String id);

    //更新设备
    @POST("/v1/member/update_device")
    ApiCall<Object> updateDevice(@Param(value = "id") String id, @Param(value = "os") String os);


    //第三方登录 (the form the third-party login presenter sends: channel and device as plain fields)
    @Headers("x-position-page:third_login")
    @POST("/v4/auth/third_party/login")
    ApiCall<Login> loginWithThirdParty(@Param(value = "auth_code") String authCode,
                                       @Param(value = "platform") int platform,
                                       @Param(value = "app_id") String appId,
                                       @Param(value = "openid") String openId,
                                       @ParamMap(value = "extra_data") Map<String, String> extraData,
                                       @Param(value = "channel") String channel,
                                       @Param(value = "device_id") String deviceId,
                                       @Param(value = "device_name") String deviceName);

    // ---- the code page's requests (VerificationCodePresenter) ----

    //验证码登录 (code sent to the phone; logs in, or answers need_tfa)
    @Headers("x-position-page:sms_login")
    @POST("/v2/auth/mobile_login")
    ApiCall<Login> bindAccount(@Param(value = "mobile") String mobile,
                               @Param(value = "country_code") int countryCode,
                               @Param(value = "code") String code,
                               @Param(value = "invite_code") String inviteCode,
                               @Param(value = "push_token") String pushToken,
                               @Param(value = "device_id") String deviceId,
                               @Param(value = "device_name") String deviceName);

    //游客绑定手机号：手机号是否已注册
    @POST("/v2/auth/guest/check_mobile")
    ApiCall<Login> isRegistered(@Param(value = "mobile") String mobile,
                                @Param(value = "country_code") int countryCode,
                                @Param(value = "code") String code,
                                @Param(value = "invite_code") String inviteCode);

    //重置密码：校验验证码
    @POST("/v1/auth/reset_password/verify_code")
    ApiCall<Login> verifyCodeForPassword(@Param(value = "mobile") String mobile,
                                         @Param(value = "country_code") int countryCode,
                                         @Param(value = "code") String code);

    //账号 + 密码 + 验证码登录
    @POST("/v2/auth/account_login/verify")
    ApiCall<Login> login(@Param(value = "account") String account,
                         @Param(value = "password") String password,
                         @Param(value = "country_code") int countryCode,
                         @Param(value = "mobile") String mobile,
                         @Param(value = "email") String email,
                         @Param(value = "device_id") String deviceId,
                         @Param(value = "device_name") String deviceName,
                         @Param(value = "code") String code);

    //邮箱 + 密码 + 验证码登录
    @POST("/v2/auth/email_login/verify")
    ApiCall<Login> loginWithMobileAccount(@Param(value = "email") String email,
                                          @Param(value = "password") String password,
                                          @Param(value = "device_id") String deviceId,
                                          @Param(value = "device_name") String deviceName,
                                          @Param(value = "code") String code);

    //手机号 + 密码 + 验证码登录
    @POST("/v2/auth/password_login/verify")
    ApiCall<Login> sendLoginValidCode(@Param(value = "mobile") String mobile,
                                      @Param(value = "country_code") int countryCode,
                                      @Param(value = "password") String password,
                                      @Param(value = "device_id") String deviceId,
                                      @Param(value = "device_name") String deviceName,
                                      @Param(value = "code") String code);

    //第三方登录绑定手机号
    @POST("/v1/auth/bind_phone/login")
    ApiCall<Login> bindThirdMobile(@Param(value = "platform") int platform,
                                   @Param(value = "third_code") String thirdCode,
                                   @Param(value = "skip") boolean skip,
                                   @Param(value = "country_code") String countryCode,
                                   @Param(value = "mobile") String mobile,
                                   @Param(value = "code") String code,
                                   @Param(value = "push_token") String pushToken,
                                   @Param(value = "device_id") String deviceId,
                                   @Param(value = "device_name") String deviceName);

    //登录安全验证 (authenticator / security code of a login step)
    @POST("/v1/auth/login_security/verify")
    ApiCall<Login> loginWithAuthenticator(@Param(value = "security_token") String securityToken,
                                          @Param(value = "mobile") String mobile,
                                          @Param(value = "country_code") int countryCode,
                                          @Param(value = "code") String code);

    //绑定手机号：校验验证码
    @POST("/v1/member/bind_mobile/verify")
    ApiCall<Object> verifyRequest(@Param(value = "mobile") String mobile,
                                  @Param(value = "country_code") int countryCode,
                                  @Param(value = "code") String code,
                                  @Param(value = "custom_invite_code") String customInviteCode);

    //修改手机号：新手机号校验
    @POST("/v1/member/change_mobile/verify")
    ApiCall<Object> verify(@Param(value = "mobile") String mobile,
                           @Param(value = "country_code") int countryCode,
                           @Param(value = "code") String code,
                           @Param(value = "device_id") String deviceId,
                           @Param(value = "custom_invite_code") String customInviteCode);

    //通过已验证的邮箱绑定手机号
    @POST("/v1/member/bind_mobile")
    ApiCall<String> bindMobile(@Param(value = "verify_target") String verifyTarget,
                               @Param(value = "mobile") String mobile,
                               @Param(value = "code") String code,
                               @Param(value = "password") String password,
                               @ParamMap(value = "captcha") Map<String, Map<String, Object>> captcha);

    //通过已验证的手机号绑定邮箱
    @POST("/v1/member/bind_email")
    ApiCall<String> bindEmail(@Param(value = "country_code") int countryCode,
                              @Param(value = "mobile") String mobile,
                              @Param(value = "email") String email,
                              @ParamMap(value = "captcha") Map<String, Map<String, Object>> captcha);

    //修改邮箱：校验验证码
    @POST("/v1/member/change_email/verify")
    ApiCall<String> verifyChangeEmailCode(@Param(value = "email") String email,
                                          @Param(value = "code") String code,
                                          @Param(value = "type") String type,
                                          @ParamMap(value = "captcha") Map<String, Map<String, Object>> captcha);

    //校验邮箱验证码
    @POST("/v1/auth/email/verify_code")
    ApiCall<String> ValidateSendCode(@Param(value = "email") String email,
                                     @Param(value = "type") String type,
                                     @Param(value = "code") String code,
                                     @ParamMap(value = "captcha") Map<String, Map<String, Object>> captcha);

    //校验验证码 (the member's own phone or email)
    @POST("/v1/member/verify_code")
    ApiCall<String> verifyCode(@Param(value = "target") String target,
                               @Param(value = "type") String type,
                               @Param(value = "code") String code);

    //校验手机验证码 (encrypted phone)
    @POST("/v1/auth/mobile/verify_code")
    ApiCall<String> ValidateSendMobile(@Param(value = "country_code") int countryCode,
                                       @Param(value = "mobile") String mobile,
                                       @Param(value = "code") String code,
                                       @Param(value = "type") String type,
                                       @ParamMap(value = "captcha") Map<String, Map<String, Object>> captcha);

    //校验手机验证码
    @POST("/v1/auth/verify_code")
    ApiCall<String> ValidateSend(@Param(value = "country_code") int countryCode,
                                 @Param(value = "mobile") String mobile,
                                 @Param(value = "code") String code,
                                 @Param(value = "type") String type,
                                 @ParamMap(value = "captcha") Map<String, Map<String, Object>> captcha);

    //校验登录账号的验证码 (the session's own phone)
    @POST("/v1/member/verify_code")
    ApiCall<String> send(@Param(value = "code") String code,
                         @Param(value = "type") String type,
                         @Param(value = "target") String target);

    //交易二次验证开关
    @POST("/v1/member/trade_auth/switch")
    ApiCall<Object> toggleTradeAuthentic(@Param(value = "token") String token,
                                         @Param(value = "password") String password,
                                         @Param(value = "action") String action);

    //关闭身份验证器
    @POST("/v1/member/totp/disable")
    ApiCall<Object> disableAuthenticator(@Param(value = "code") String code,
                                         @Param(value = "keep") String keep);

    //忘记交易密码：校验验证码，取得重置凭证
    @POST("/v1/member/trade_password/forget/verify")
    ApiCall<Login> getCredentials(@Param(value = "mobile") String mobile,
                                  @Param(value = "country_code") int countryCode,
                                  @Param(value = "code") String code,
                                  @Param(value = "type") String type);

    //交易二次验证开关 (after the captcha / OnePass check)
    @POST("/v1/member/trade_auth/switch")
    ApiCall<Object> switchTradeAuth(@Param(value = "token") String token,
                                    @ParamMap(value = "captcha") Map<String, Map<String, Object>> captcha,
                                    @Param(value = "action") String action);

    // ---- the security check before a sensitive change (SecurityVerifyPresenter) ----

    //校验登录/交易密码
    @POST("/v1/member/verify_password")
    ApiCall<Login> verifyPassword(@Param(value = "scene") String scene,
                                  @Param(value = "password") String password,
                                  @Param(value = "account") String account,
                                  @Param(value = "account_type") int accountType,
                                  @SpecialParam(value = "isHalfLogin") boolean isHalfLogin);

    //校验密码与验证码
    @POST("/v1/member/verify_password_code")
    ApiCall<Object> verifyPasswordCode(@Param(value = "password") String password,
                                       @Param(value = "code") String code);

    //修改安全设置 (e.g. p_trade_auth YES/NO), confirmed with the password
    @POST("/v1/member/security_setting")
    ApiCall<String> updateSecuritySetting(@Param(value = "password") String password,
                                          @Param(value = "key") String key,
                                          @Param(value = "value") String value);

    //以密码换取某项操作的凭证 (intent "totp": the authenticator secret)
    @POST("/v1/member/verify_password/intent")
    ApiCall<String> verifyPasswordIntent(@Param(value = "intent") String intent,
                                         @Param(value = "password") String password);
}
