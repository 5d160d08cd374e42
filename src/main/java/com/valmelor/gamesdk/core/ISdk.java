package com.valmelor.gamesdk.core;

import android.app.Activity;
import android.view.View;

import com.valmelor.gamesdk.keep.GameParamInfo;
import com.valmelor.gamesdk.keep.OrderInfo;
import com.valmelor.gamesdk.keep.PaymentInfo;
import com.valmelor.gamesdk.keep.XKCallback;
import com.valmelor.gamesdk.keep.XKLogLevel;

/**
 * SDK 接口
 */

public interface ISdk {

    /**
     * 初始化游戏接口
     *
     * @param aty         游戏当前 activity 对象
     * @param logo        自定义 Logo
     * @param logLevel    定义 sdk 的日志模式。
     * @param sensitive   标志位
     * @param paramInfo   美术和游戏信息<br/>
     * @param versionName sdk版本号
     * @param callback    回调
     */
    void init(Activity aty, View logo, XKLogLevel logLevel, boolean sensitive, GameParamInfo paramInfo, String versionName, XKCallback<String> callback);


    /**
     * 设置退出登陆监听
     *
     * @param callback 回调
     */
    void setLogoutNotifyListener(XKCallback<String> callback);


    /**
     * 用户登录接口
     *
     * @param callback 回调
     */
    void login(XKCallback<String> callback);

    /**
     * 登出
     */
    void logout();


    /**
     * 打开游戏内用户中心
     *
     * @param callback 回调
     */
    void enterUserCenter(XKCallback<String> callback);

    /**
     * 获取uuid
     *
     * @return uuid
     */
    String getUuid();

    /**
     * 获取usid
     *
     * @return usid
     */
    String getUsid();

    /**
     * 获取unid
     *
     * @return unid
     */
    String getUnid();

    /**
     * 更新app
     *
     * @param force    是否强制更新
     * @param callback 回调
     */
    void needUpdate(boolean force, XKCallback<String> callback);

    /**
     * 游戏内支付接口
     *
     * @param info     支付信息
     * @param callback 回调
     */
    void pay(PaymentInfo info, XKCallback<OrderInfo> callback);


    /**
     * 创建悬浮球<br/>
     * 请先调用<br/>
     * {@link #init(Activity, View, XKLogLevel, boolean, GameParamInfo, String, XKCallback)}
     * 初始化成功后，再调用此方法<br/><br/>
     *
     * @param activity
     */
    void createFloatButton(Activity activity);

    /**
     * 显示悬浮球<br/>
     * 这个接口要在{@link #createFloatButton(Activity)} 调用后才能使用
     *
     * @param activity
     */
    void showFloatButton(Activity activity);

    /**
     * 隐藏悬浮球<br/>
     * 与{@link #showFloatButton(Activity)} 是一对接口
     *
     * @param activity
     */
    void hideFloatButton(Activity activity);

    /**
     * 注销悬浮球对象
     * 这个接口要在{@link #createFloatButton(Activity)} 调用后才能使用
     *
     * @param activity
     */

    void destoryFloatButton(Activity activity);

    /**
     * 客服窗口
     *
     * @param callback
     */

    void enterConnectClient(XKCallback<String> callback);


    /**
     * 退出SDK
     *
     * @param activity
     * @param callback
     */

    void exitSDK(Activity activity, XKCallback<String> callback);
}
