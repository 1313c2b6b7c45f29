/*
 * Reads and writes news items and their host assignments in the host2news table through Spring's
 * HibernateTemplate. Single records use entity operations (get, save, update, delete), and
 * everything else runs native SQL inside HibernateCallback instances. Paged listings first run a
 * count query. Only when that count is positive do they store the total and the current page's
 * rows into the caller's Page. Parameterised queries go through countBySqlWithParams and
 * queryBySqlWithParams, which bind values by position through bindParams, so each params list must
 * follow the order of its ? markers.
 */
package com.dalteria.recordhibernate.dao.impl;

import com.dalteria.recordhibernate.dao.BaseDao;
import com.dalteria.recordhibernate.dao.NewsDao;
import com.dalteria.recordhibernate.dao.Page;
import com.dalteria.recordhibernate.entity.News;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.springframework.orm.hibernate4.HibernateCallback;
import org.springframework.stereotype.Repository;

@Repository
public class NewsDaoImpl extends BaseDao implements NewsDao{
	
	private static final Logger logger = Logger.getLogger(NewsDaoImpl.class);	
	
	@Override
	public List<News> getNewsList()throws Exception{		
		// HQL over the mapped News entity, returning every row with no filter or ordering.
		return (List<News>) this.getHibernateTemplate().find(" from News ");
	}
	
	@Override
	public List<Object[]> getNewsObjectList()throws Exception{
		// The left join keeps news whose uid has no matching user row; for those, school_name (the
		// last array element) is null.
		final String sql = "select a.n_id,a.n_cont,a.n_begintime,a.n_endtime,a.username,a.n_showtype,a.n_fontsize,a.n_fontcolor,a.n_timeline,b.school_name from news a left join user b on a.uid = b.user_id" ;
		List<Object[]> list =  (List<Object[]>)this.getHibernateTemplate().execute(
				new HibernateCallback<Object>() {
					@Override
					public Object doInHibernate(Session session) throws HibernateException {
						List<Object[]> resultList = session.createSQLQuery(sql).list();  
						return resultList;
					}
				});
		
		return list;
	}
	
	@Override
	public void getNewsListByPage(Page page,final String groupId,String newsType,String deviceType)throws Exception{
		int countNum = 0;
			
		// GROUP_CONCAT folds the ids and names of all hosts a news item is sent to into
		// comma-separated strings. The row loop below reads the columns by index 0 to 18, so their
		// order here must stay in step with it.
		String sql = "SELECT DISTINCT b.n_id,b.n_cont,b.n_begintime,b.n_endtime,b.username,b.uid,b.n_timeline,GROUP_CONCAT(a.host_id),GROUP_CONCAT(a.host_name),b.n_showtype,b.n_fontsize,b.n_fontcolor,b.n_start,b.n_finish,b.n_week,b.n_month,b.n_font,b.n_loop,b.n_devicetype  from host2news a RIGHT JOIN news b on a.n_id = b.n_id ";
		List<Object> params = new ArrayList<Object>();
		List<Object> countParams = new ArrayList<Object>();
		// The count and page queries bind their values in different orders, so countParams and
		// params are filled separately. Because a.status < 2 tests the right-joined host2news
		// side, a news row with no host2news row has a NULL status and is excluded from both
		// queries.
		String sqlCount = " select count(DISTINCT b.n_id) from host2news a RIGHT JOIN news b on a.n_id = b.n_id  where  a.status < 2 and b.n_type=? AND b.n_devicetype= ?";
		// A groupId of "0" means no group filter. Any other value adds a join to group2host and
		// binds the group id as the first parameter of both queries.
		if(!groupId.equals("0")){
			sql += " LEFT JOIN group2host d on a.host_id = d.host_id where d.group_id =? AND ";
			params.add(groupId);
			sqlCount = " select count(DISTINCT b.n_id) from host2news a RIGHT JOIN news b on a.n_id = b.n_id  LEFT JOIN group2host d on a.host_id = d.host_id where d.group_id =? AND  a.status < 2 and b.n_type=? AND b.n_devicetype= ?";
			countParams.add(groupId);
			countParams.add(newsType);
			countParams.add(deviceType);
		}else{
			sql += " where ";
			countParams.add(newsType);
			countParams.add(deviceType);
		}
		// These are added after groupId to match the page query's marker order: n_devicetype, then
		// n_type.
		params.add(deviceType);
		params.add(newsType);
		// Paging values are concatenated into the LIMIT clause rather than bound, so
		// getFirstResult and getPageSize decide the offset and row count directly. For example,
		// offset 20 with size 10 gives "limit 20 , 10".
		final String sqlStr = sql+" b.n_devicetype= ?"+" AND a.status < 2 and b.n_type=?"+"  GROUP  BY a.n_id ORDER By b.n_timeline desc,b.n_id desc limit " + page.getFirstResult() + " , "+ page.getPageSize();
		countNum = countBySqlWithParams(sqlCount, countParams);
		// With a zero count, the Page's total and result are left as they were.
		if(countNum > 0){
			page.setTotalPageSize(countNum);
			List<Object[]> resultList = queryBySqlWithParams(sqlStr, params);
			
			if(resultList != null && resultList.size()>0){
				List<Map<String,String>> newList = new LinkedList<Map<String,String>>();
		        for (Object[] objArr : resultList) {
		        	Map<String,String> resultMap = new LinkedHashMap<String,String>();
		        	// n_id is read without a null check because it comes from the news side of the
		        	// right join. Every other column falls back to "" when null.
		        	resultMap.put("n_id", objArr[0].toString());
		        	resultMap.put("n_cont", objArr[1] == null ? "" : objArr[1].toString());
		        	resultMap.put("n_begintime", objArr[2] == null ? "" : objArr[2].toString());
		        	resultMap.put("n_endtime", objArr[3] == null ? "" : objArr[3].toString());
		        	// Derived from the two strings just stored, so an empty begin or end time
		        	// gives "无".
		        	String duration = sumTime(resultMap.get("n_begintime"),resultMap.get("n_endtime"));
		        	resultMap.put("duration", duration);
		        	resultMap.put("username", objArr[4] == null ? "" : objArr[4].toString());
		        	resultMap.put("uid", objArr[5] == null ? "" : objArr[5].toString());
		        	resultMap.put("n_timeline", objArr[6] == null ? "" : objArr[6].toString());
		        	resultMap.put("hostIds", objArr[7] == null ? "" : objArr[7].toString());
		        	resultMap.put("hostNames", objArr[8] == null ? "" : objArr[8].toString());
		        	resultMap.put("showtype", objArr[9] == null ? "" : objArr[9].toString());
		        	resultMap.put("fontsize", objArr[10] == null ? "" : objArr[10].toString());
		        	resultMap.put("fontcolor", objArr[11] == null ? "" : objArr[11].toString());
		        	resultMap.put("start", objArr[12] == null ? "" : objArr[12].toString());
		        	resultMap.put("finish", objArr[13] == null ? "" : objArr[13].toString());
		        	resultMap.put("week", objArr[14] == null ? "" : objArr[14].toString());
		        	resultMap.put("month", objArr[15] == null ? "" : objArr[15].toString());
		        	resultMap.put("font", objArr[16] == null ? "" : objArr[16].toString());
		        	resultMap.put("loop", objArr[17] == null ? "" : objArr[17].toString());
		        	resultMap.put("n_devicetype", objArr[18] == null ? "" : objArr[18].toString());
		        	
		        	newList.add(resultMap);
		        	
		        }
		        page.setResult(newList);
			}			
		}
	}
	
	@Override
	public News getNewsInfoById(int newId)throws Exception{
		// Returns null when no News has this id.
		return this.getHibernateTemplate().get(News.class, newId);
	}
	
	@Override
	public void updateNews(News news)throws Exception{
		this.getHibernateTemplate().update(news);
	}
	
	@Override
	public int addNews(News news)throws Exception{
		// save returns the generated identifier, unboxed here as an Integer.
		int newsId = (Integer)this.getHibernateTemplate().save(news);
		return newsId;
	}
	
	@Override
	public void delNews(int newId)throws Exception{
		// Clearing the session first keeps an already-loaded News with the same id from clashing
		// with the new instance that carries only the id and is passed to delete.
		this.getHibernateTemplate().clear();
		News news = new News();
		news.setnId(newId);
		this.getHibernateTemplate().delete(news);
	}
	//状态status 0：未发送，1：已发送，2：禁用
	@Override
	public void sendNews(final int newId,final int hostId,final String hostName,final int status)throws Exception{
		this.getHibernateTemplate().execute(
				new HibernateCallback<Object>() {
					@Override
					public Object doInHibernate(Session session) throws HibernateException {
						// The numeric ids and the status are concatenated as ints, while the host
						// name is bound as parameter 0.
						session.createSQLQuery("INSERT INTO host2news (host_id, n_id,host_name,status) VALUES ("+hostId+","+newId+",?,"+status+")")
								.setParameter(0, hostName).executeUpdate();
						return null;
					}
				});
	}
	
	@Override
	public void executeBySql(final String sql,final String exceptionStr) throws Exception{	
		
		this.getHibernateTemplate().execute(
				new HibernateCallback<Object>() {
					@Override
					public Object doInHibernate(Session session) throws HibernateException {
					    // The affected-row count is returned to the template but discarded by this
					    // method, so zero updated rows passes silently.
					    int intResult = session.createSQLQuery(sql).executeUpdate(); 
					    return intResult;
				     }
		});			
	} 
	
	@Override
	public Map<String,Object> getHostsByNewId(int newId)throws Exception{
		Map<String,Object> resultMap = new LinkedHashMap<String,Object>();
		// status < 2 leaves out disabled assignments. DISTINCT removes repeated host ids and names
		// from the concatenated lists.
		final String sql = " select a.n_id,group_concat(DISTINCT a.host_id),group_concat(DISTINCT a.host_name) from  host2news a  where status < 2 and  a.n_id = " +newId +" GROUP BY a.n_id";
		
		List<Object[]> resultList =  (List<Object[]>)this.getHibernateTemplate().execute(
				new HibernateCallback<Object>() {
					@Override
					public Object doInHibernate(Session session) throws HibernateException {
						List<Object[]> resultList = session.createSQLQuery(sql).list();  
						return resultList;
					}
				});
		
		// With no matching rows the map is returned empty. Otherwise its values are the raw column
		// objects, not strings.
		if(resultList != null && resultList.size()>0){
			Object[] tmpData = resultList.get(0);
			resultMap.put("newId", tmpData[0]);
			resultMap.put("hostIds", tmpData[1]);
			resultMap.put("hostNames", tmpData[2]);
		}	
		return  resultMap;
	}
	
	@Override
	public int countNewsBySql(final String sql)throws Exception{
		String result = this.getHibernateTemplate().execute(
				new HibernateCallback<Object>() {
					@Override
					public Object doInHibernate(Session session) throws HibernateException {
						// The SQL must yield a single value whose text parses as an int, such as a
						// count. A multi-row result makes uniqueResult throw.
						return session.createSQLQuery(sql).uniqueResult();
				     }
		}).toString();
		return Integer.parseInt(result);
	} 
	
	@Override
	public List<Object[]> querryNewsBySql(final String sql) throws Exception{
		List<Object[]> list = (List<Object[]>)this.getHibernateTemplate().execute(
				new HibernateCallback<Object>() {
					@Override
					public Object doInHibernate(Session session) throws HibernateException {
						return session.createSQLQuery(sql).list();
					}
				});
		return list;
	}
	
	private int countBySqlWithParams(final String sql, final List<Object> params) throws Exception{
		String result = this.getHibernateTemplate().execute(
				new HibernateCallback<Object>() {
					@Override
					public Object doInHibernate(Session session) throws HibernateException {
						// Parameters are bound to the query before uniqueResult runs, so the count
						// and the page query can share one binding helper.
						return bindParams(session.createSQLQuery(sql), params).uniqueResult();
				     }
		}).toString();
		return Integer.parseInt(result);
	}
	
	private List<Object[]> queryBySqlWithParams(final String sql, final List<Object> params) throws Exception{
		return (List<Object[]>)this.getHibernateTemplate().execute(
				new HibernateCallback<Object>() {
					@Override
					public Object doInHibernate(Session session) throws HibernateException {
						return bindParams(session.createSQLQuery(sql), params).list();
					}
				});
	}
	
	private static SQLQuery bindParams(SQLQuery query, List<Object> params){
		// Binds by zero-based position in list order. A list of [groupId, newsType, deviceType]
		// fills the first, second and third ? in turn.
		for(int i = 0; i < params.size(); i++){
			query.setParameter(i, params.get(i));
		}
		return query;
	}
	
	private String sumTime(String beginTime,String endTime){
		// Only the leading yyyy-MM-dd part is parsed, since DateFormat.parse(String) ignores
		// trailing text such as a time of day.
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd");  
		try {
			if(beginTime == null || beginTime.equals("") ||endTime == null || endTime.equals(""))
				return "无";
			 Date d1 = df.parse(beginTime); 
			 Date d2 = df.parse(endTime); 
			 long diff = d2.getTime() - d1.getTime(); 
			 // Integer division drops any partial day.
			 long days = diff / (1000 * 60 * 60 * 24); 
			 
			 // Adds one so the count includes both end dates. Begin and end one day apart give
			 // diff 86,400,000 ms, days 1, and the result "2 天". The same day gives "1 天".
			 return (int)Math.ceil((days+1))+" 天";
		} catch (Exception e) {
			// Parse failures are logged, and the method falls back to "无" instead of failing the
			// whole listing.
			logger.error("",e);
			return "无";
		}
	}


	@Override
	public Page getRichNewsByUserId(Page page,String userId,String newsType,String deviceType)
			throws Exception {
		int countNum = 0;
		
		// n_status -1 rows are skipped. Both queries bind uid, n_type, n_devicetype in the same
		// order, so one params list serves both.
		String sql = "SELECT n_id,n_status,uid,n_timeline from news where uid =?"+" and n_type=?"+" and n_status !=-1" + " and n_devicetype = ?" + " ORDER By n_timeline desc, n_id desc limit " + page.getFirstResult() + " , "+ page.getPageSize();

		String sqlCount = " select count(*) from news where uid =?"+" and n_type=?"+" and n_status !=-1" + " and n_devicetype =?";
		
		List<Object> params = new ArrayList<Object>();
		params.add(userId);
		params.add(newsType);
		params.add(deviceType);
		
		countNum = countBySqlWithParams(sqlCount, params);
		if(countNum > 0){
			page.setTotalPageSize(countNum);
			List<Object[]> resultList = queryBySqlWithParams(sql, params);
			
			if(resultList != null && resultList.size()>0){
				// Rows stay as raw Object[] in select order: n_id, n_status, uid, n_timeline.
				page.setResult(resultList);								        
			}			
		}
		return page;
	}
	
	
	@Override
	public Map<String, Object> getNewsInfo(String newsId) throws Exception {
		// newsId must parse as an int, or NumberFormatException is thrown before any query runs.
		News news = this.getNewsInfoById(Integer.parseInt(newsId));
		
		// Only status 1 assignments are listed.
		String sql ="select host_id,host_name from host2news  where n_id = "+ newsId +" and status = 1";
		
		List<Object[]> resultList =  (List<Object[]>)this.getHibernateTemplate().execute(
				new HibernateCallback<Object>() {
					@Override
					public Object doInHibernate(Session session) throws HibernateException {
						List<Object[]> resultList = session.createSQLQuery(sql).list();  
						return resultList;
					}
				});
		
		Map<String,Object> map = new HashMap<String,Object>();
		map.put("news", news);
		if(resultList != null && resultList.size()>0){	
			map.put("hostList",resultList);
		}else{
			// hostList is never absent, so callers always get a list, possibly empty.
			map.put("hostList", new ArrayList<Object[]>());	
		}
		
		return map;
	}
	
	@Override
	public Boolean isNewsHostExists(int hostId) throws Exception {
		// Counts this host's assignments whose status is neither 0 nor 1.
		String sql ="select count(*) from host2news where host_id = "+ hostId + " and status not in(0,1)";
		
		List<Object[]> resultList =  (List<Object[]>)this.getHibernateTemplate().execute(
				new HibernateCallback<Object>() {
					@Override
					public Object doInHibernate(Session session) throws HibernateException {
						List<Object[]> resultList = session.createSQLQuery(sql).list();  
						return resultList;
					}
				});
		
		// A scalar native query returns a one-element list holding the count itself, not an
		// Object[], so get(0) is turned into text and parsed.
		if(resultList != null && Integer.parseInt(String.valueOf(((List<?>) resultList).get(0))) > 0){
			return true;
		}
		
		return false;
	}
	//状态status 0：未发送，1：已发送，2：禁用
	@Override
	public Boolean delNewsHostByHost(int hostId) throws Exception {
		// Marks the host's unsent and sent assignments as status 2 rather than deleting them. Rows
		// already at 2 are left alone.
		String sql = "update host2news set status = 2 where host_id="+hostId+" and status in (0,1)";
		Object res =  this.getHibernateTemplate().execute(
				new HibernateCallback<Object>() {
					@Override
					public Object doInHibernate(Session session) throws HibernateException {
					    int intResult = session.createSQLQuery(sql).executeUpdate(); 
					    return intResult;
				     }
		});	
		
		// True only when at least one row changed.
		if(res != null && Integer.parseInt(res.toString())>0)
			return true;
		return false;
	}
	
}
