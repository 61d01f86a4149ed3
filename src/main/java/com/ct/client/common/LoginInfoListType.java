package com.ct.client.common;

import com.ct.client.common.model.AccountInfo;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 登录成功过的用户信息列表类型
 * 
 */
final class LoginInfoListType extends TypeToken<List<AccountInfo>> {
}
