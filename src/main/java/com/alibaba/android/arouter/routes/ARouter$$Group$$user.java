/*
 * Registers the nine routes of the "user" group in ARouter's table: eight activities plus
 * UserService as a provider. Each is keyed by its declared path and stored with the path in lower
 * case and group "user".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.sina.lottery.user.base.UserService;
import com.sina.lottery.user.changeinfo.ModifyPhoneNumActivity;
import com.sina.lottery.user.changeinfo.UserInfoSettingActivity;
import com.sina.lottery.user.login.LoginV2Activity;
import com.sina.lottery.user.login.ui.QuickLoginActivity;
import com.sina.lottery.user.login.ui.SmsCodeLoginActivity;
import com.sina.lottery.user.security.ui.ForgetPasswordActivity;
import com.sina.lottery.user.security.ui.ModifyLoginPasswordActivity;
import com.sina.lottery.user.security.ui.SetLoginPasswordActivity;

import java.util.Map;

/**
 * The user group's routes, as the ARouter compiler writes them from their @Route annotations
 * (build/routes.py).
 */
public class ARouter$$Group$$user implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/user/forgetPassword", RouteMeta.build(RouteType.ACTIVITY, ForgetPasswordActivity.class, "/user/forgetpassword", "user", null, -1, Integer.MIN_VALUE));
    // The names cross over: /user/login opens QuickLoginActivity, while /user/quickLogin below
    // opens LoginV2Activity.
    atlas.put("/user/login", RouteMeta.build(RouteType.ACTIVITY, QuickLoginActivity.class, "/user/login", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/modifyLoginPassword", RouteMeta.build(RouteType.ACTIVITY, ModifyLoginPasswordActivity.class, "/user/modifyloginpassword", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/modifyPhoneNum", RouteMeta.build(RouteType.ACTIVITY, ModifyPhoneNumActivity.class, "/user/modifyphonenum", "user", null, -1, Integer.MIN_VALUE));
    // The only route in this group with a typed argument: source, with type code 8, the same key
    // and code that the app group's order routes declare.
    atlas.put("/user/quickLogin", RouteMeta.build(RouteType.ACTIVITY, LoginV2Activity.class, "/user/quicklogin", "user", new java.util.HashMap<String, Integer>(){{put("source", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/user/setLoginPassword", RouteMeta.build(RouteType.ACTIVITY, SetLoginPasswordActivity.class, "/user/setloginpassword", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/smsCodeLogin", RouteMeta.build(RouteType.ACTIVITY, SmsCodeLoginActivity.class, "/user/smscodelogin", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/userInfoSetting", RouteMeta.build(RouteType.ACTIVITY, UserInfoSettingActivity.class, "/user/userinfosetting", "user", null, -1, Integer.MIN_VALUE));
    // A PROVIDER route. ARouter$$Providers$$app lists the same class under the IUserService
    // interface name, with the path in its declared case, "/user/userService".
    atlas.put("/user/userService", RouteMeta.build(RouteType.PROVIDER, UserService.class, "/user/userservice", "user", null, -1, Integer.MIN_VALUE));
  }
}
