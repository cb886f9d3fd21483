/*
 * Holds the UC developer and game ids passed to SDK initialisation, plus the JSON key names shared
 * by the Java channel code and native callers. The login_info keys must match what native code
 * puts into the notifyZone JSON.
 */
package com.lantenor.hw2lib.channel;

public class ChannelMgr {
	public static final int UC_INFO_CPID = 39257;
	public static final int UC_INFO_GAME_ID = 319628;

	public static final String JSON_NAME_CHANNEL_TYPE = "channel";
	public static final String JSON_VALUE_CHANNEL_TYPE_UC = "UC";

	// UC与登陆相关的标签
	public static final String JSON_NAME_UC_SID = "sid";

	// 游戏的帐号信息
	public static final String JSON_NAME_LOGIN_INFO_ZONE_ID = "login_info_zone_id";
	public static final String JSON_NAME_LOGIN_INFO_ZONE_NAME = "login_info_zone_name";
	public static final String JSON_NAME_LOGIN_INFO_ROLE_ID = "login_info_role_id";
	public static final String JSON_NAME_LOGIN_INFO_ROLE_NAME = "login_info_role_name";
	public static final String JSON_NAME_LOGIN_INFO_ROLE_LEVEL = "login_info_role_level";
}
