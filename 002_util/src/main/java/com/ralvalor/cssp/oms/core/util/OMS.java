/*
 * Holds shared constant names for database plugins, each formed by joining the "db::" prefix to a
 * short key.
 */
package com.ralvalor.cssp.oms.core.util;

/**
 * 常量
 */
public class OMS {
	/** 数据库插件名称前缀 */
	public static final String DAO_PLUGIN_PREFIX = "db::";

	//============================数据库名称定义=========================
	public static final String DB_OMS = DAO_PLUGIN_PREFIX + "oms";
	/**
	 * Resolves to "db::ums"; changing the prefix renames every database constant below at once.
	 */
	public static final String DB_UMS = DAO_PLUGIN_PREFIX + "ums";
	public static final String DB_AMS = DAO_PLUGIN_PREFIX + "ams";
	public static final String DB_SMAIL = DAO_PLUGIN_PREFIX + "smail";
	public static final String DB_FEEDBACK = DAO_PLUGIN_PREFIX + "feedback";

}
