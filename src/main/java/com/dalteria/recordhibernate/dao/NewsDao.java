/*
 * Declares data access for News items and the hosts they are sent to: typed and raw-row lists,
 * paged queries, add, update and delete, and raw SQL helpers that take a caller-built String.
 * Every method declares Exception.
 */
package com.dalteria.recordhibernate.dao;

import com.dalteria.recordhibernate.entity.News;

import java.util.List;
import java.util.Map;

public abstract interface NewsDao
{

	public abstract List<News> getNewsList() throws Exception;

	public abstract List<Object[]> getNewsObjectList() throws Exception;

	/**
	 * Unlike getRichNewsByUserId, which returns a Page, this fills the Page passed in and returns
	 * nothing.
	 */
	public abstract void getNewsListByPage(Page page, String groupId, String newsType, String deviceType) throws Exception;

	public abstract News getNewsInfoById(int newId) throws Exception;

	public abstract int addNews(News news) throws Exception;

	public abstract void updateNews(News news) throws Exception;

	public abstract void delNews(int id) throws Exception;

	public abstract void sendNews(int newId, int hostId, String hostName, int status) throws Exception;

	/**
	 * Takes a finished SQL string with no parameter list, so any values must already be written
	 * into it.
	 */
	public abstract void executeBySql(String sql, String exceptionStr) throws Exception;

	public abstract Map<String, Object> getHostsByNewId(int newId) throws Exception;

	public abstract int countNewsBySql(String sql) throws Exception;

	public abstract List<Object[]> querryNewsBySql(String sql) throws Exception;

	public abstract Page getRichNewsByUserId(Page page, String userId, String newsType, String deviceType) throws Exception;

	public abstract Map<String, Object> getNewsInfo(String newsId) throws Exception;

	public abstract Boolean delNewsHostByHost(int hostId) throws Exception;

	public abstract Boolean isNewsHostExists(int hostId) throws Exception;

}
