/*
 * Pages, looks up and updates recording resources in the resource table through HibernateTemplate,
 * mostly with native SQL run inside HibernateCallback instances. The two listing methods build a
 * count query and a page query with identical WHERE clauses and one shared, positionally bound
 * params list. They also append an ORDER BY column and a LIMIT taken from the Page. When the count
 * is positive, each row is copied into a map keyed by column name and stored into the Page along
 * with the total. Private helpers count, list or update rows; the update helper throws
 * HibernateException when nothing changes.
 */
package com.dalteria.recordhibernate.dao.impl;

import com.dalteria.recordhibernate.dao.BaseDao;
import com.dalteria.recordhibernate.dao.Page;
import com.dalteria.recordhibernate.dao.ResourceDao;
import com.dalteria.recordhibernate.entity.Resource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.hibernate.HibernateException;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.springframework.orm.hibernate4.HibernateCallback;
import org.springframework.stereotype.Repository;

@Repository
public class ResourceDaoImpl extends BaseDao implements ResourceDao{
	
	@Override	
	public void getResourceListByPageSql(Page page,String hostAndSpeakerName,String order)throws Exception{
		int countNum = 0;
		// res_status 0 is the only status these listings return.
		String sqlCont = "select count(DISTINCT a.res_id) from resource a where a.res_status = 0" ;
		// CONVERT to char(19) hands res_updatetime back as text of the form yyyy-MM-dd HH:mm:ss.
		// The IP-filtered variant returns the raw column value instead.
		String sqlQuery = "select a.res_id,a.res_name,a.host_name,a.host_ip,a.res_title,a.res_path,a.res_grade,a.res_subject,a.res_course,a.res_speaker,a.res_school,a.res_size,CONVERT(a.res_updatetime,char(19)) as res_updatetime,a.res_thumb from resource a where a.res_status = 0";
		List<Object> params = new ArrayList<Object>();
		if(hostAndSpeakerName != null && !hostAndSpeakerName.trim().equals("")){
			// The one keyword is matched against four columns, so the same %keyword% value is
			// bound four times.
			sqlCont += " and (a.host_name like ? or a.res_speaker like ? or a.res_subject like ? or a.res_course like ?) ";
			sqlQuery += " and (a.host_name like ? or a.res_speaker like ? or a.res_subject like ? or a.res_course like ?) ";
			String likeText = "%"+hostAndSpeakerName+"%";
			for(int i = 0; i < 4; i++){
				params.add(likeText);
			}
		}
		// order is appended as a column name only when it consists entirely of word characters
		// (letters, digits, underscore). Anything else, including null, falls back to newest
		// update time first.
		if(order != null && order.matches("\\w+"))
			sqlQuery += " order by a."+order+" desc";
		else
			sqlQuery += " order by a.res_updatetime desc";
		// The LIMIT offset and size are concatenated from the Page and appear only in the page
		// query, not the count query.
		sqlQuery += " limit " + page.getFirstResult() + "," + page.getPageSize();
		// The count query has exactly the same markers as the page query, so the one params list
		// binds both.
		countNum = countBySql(sqlCont, params);
		if(countNum > 0){
			List<Object[]> resultList = getResultsBySql(sqlQuery, params);
	        List<Map<String,Object>> mapList = new LinkedList<Map<String,Object>>();
	        
	        // Map keys repeat the select order: index 0 is res_id through index 13, res_thumb.
	        for(Object[] objArr : resultList){
	        	Map<String,Object> map = new HashMap<String,Object>();
         	   map.put("res_id", objArr[0]);
         	   map.put("res_name", objArr[1]);
         	   map.put("host_name", objArr[2]);
         	   map.put("host_ip", objArr[3]);
         	   map.put("res_title", objArr[4]);
         	   map.put("res_path", objArr[5]);
         	   map.put("res_grade", objArr[6]);
         	   map.put("res_subject", objArr[7]);
         	   map.put("res_course", objArr[8]);
         	   map.put("res_speaker", objArr[9]);
         	   map.put("res_school", objArr[10]);
         	   map.put("res_size", objArr[11]);
         	   map.put("res_updatetime", objArr[12]);
         	   map.put("res_thumb", objArr[13]);
         	   mapList.add(map);
	        }
	        
	        page.setTotalPageSize(countNum);
	        page.setResult(mapList);
		}		
	}
	
	@Override
	public void getResourceListByPageWithIpSql(Page page, String hostAndSpeakerName, String order, String ip, String beginDate, String endDate) throws Exception{
		int countNum = 0;
		String sqlCont = "select count(DISTINCT a.res_id) from resource a where a.res_status = 0 ";
		String sqlQuery = "select a.res_id,a.res_name,a.host_name,a.host_ip,a.res_title,a.res_path,a.res_grade,a.res_subject,a.res_course,a.res_speaker,a.res_school,a.res_size,a.res_updatetime,a.res_thumb from resource a where a.res_status = 0 ";
		List<Object> params = new ArrayList<Object>();
		// Filters are appended in a fixed order of ip, keyword, begin date, then end date, and
		// params grows in that same order to match the ? markers.
		if(ip != null && !ip.trim().equals("")){
			sqlCont += " and a.host_ip=?";
			sqlQuery += " and a.host_ip=?";
			params.add(ip);
		}
		if(hostAndSpeakerName != null && !hostAndSpeakerName.trim().equals("")){
			sqlCont += " and (a.host_name like ? or a.res_speaker like ? or a.res_subject like ? or a.res_course like ?) ";
			sqlQuery += " and (a.host_name like ? or a.res_speaker like ? or a.res_subject like ? or a.res_course like ?) ";
			String likeText = "%"+hostAndSpeakerName+"%";
			for(int i = 0; i < 4; i++){
				params.add(likeText);
			}
		}
		if(beginDate != null && !beginDate.equals("")){
			// Both date bounds are inclusive and are passed to the database as strings. An empty
			// or null bound adds no condition.
			sqlCont += " and res_updatetime >=?";
			sqlQuery += " and res_updatetime >=?";
			params.add(beginDate);
		}    		
    	if(endDate != null && !endDate.equals("")){
    		sqlCont += " and res_updatetime <=?";
    		sqlQuery += " and res_updatetime <=?";
    		params.add(endDate);
	    }
		if(order != null && order.matches("\\w+"))
			sqlQuery += " order by a."+order+" desc";
		else
			sqlQuery += " order by a.res_updatetime desc";
		sqlQuery += " limit " + page.getFirstResult() + "," + page.getPageSize();
		countNum = countBySql(sqlCont, params);
		if(countNum > 0){
			List<Object[]> resultList = getResultsBySql(sqlQuery, params);
	        List<Map<String,Object>> mapList = new LinkedList<Map<String,Object>>();
	        
	        for(Object[] objArr : resultList){
	        	Map<String,Object> map = new HashMap<String,Object>();
         	   map.put("res_id", objArr[0]);
         	   map.put("res_name", objArr[1]);
         	   map.put("host_name", objArr[2]);
         	   map.put("host_ip", objArr[3]);
         	   map.put("res_title", objArr[4]);
         	   map.put("res_path", objArr[5]);
         	   map.put("res_grade", objArr[6]);
         	   map.put("res_subject", objArr[7]);
         	   map.put("res_course", objArr[8]);
         	   map.put("res_speaker", objArr[9]);
         	   map.put("res_school", objArr[10]);
         	   map.put("res_size", objArr[11]);
         	   map.put("res_updatetime", objArr[12]);
         	   map.put("res_thumb", objArr[13]);
         	   mapList.add(map);
	        }
	        
	        page.setTotalPageSize(countNum);
	        page.setResult(mapList);
		}	
	}
	
	@Override
	public Resource getResourceInfoById(int id)throws Exception{
		// Returns null when no Resource has this id.
		return this.getHibernateTemplate().get(Resource.class, id);
	}
	
	@Override
	public int addResource(Resource res)throws Exception{
		return  (Integer)this.getHibernateTemplate().save(res);
	}
	
	@Override
	public void updateResourceInfo(Resource res)throws Exception{
		this.getHibernateTemplate().update(res);
	}
	
	@Override
	public void updateResourceInfoBySql(String sql) throws Exception{
		// The message includes the SQL text, so a statement that updates no rows fails with an
		// exception that names it.
		String eMessage = "no data updated for this sql ("+sql+")";
		
        executeBySql(sql, eMessage);
	}
	
	@Override
	public void delResource(int id)throws Exception{
		// Runs on the session bound to the current context rather than through a callback, so a
		// current session must already exist when this is called.
		this.getHibernateTemplate().getSessionFactory().getCurrentSession().createSQLQuery("DELETE FROM resource WHERE res_id= ?")
        .setParameter(0, id).executeUpdate();
	}
	
	@Override
	public int countResource() throws Exception{
		// Loads every Resource entity and returns the list size.
		List<Resource> list = (List<Resource>) this.getHibernateTemplate().find(" from Resource h");
		if(list != null && !list.isEmpty())
			return list.size();
		else
			return 0;
	}
	
	@Override
	public int countResourceBySql(String sql) throws Exception{
		return countBySql(sql);
	}
	@Override
	public Object queryResourcePath() throws Exception {
		
		// Newest resource with a non-empty path first; only its res_path is returned, or null when
		// none exist.
		List<Object> list = getResultBySql("select res_path from resource where res_path is not null && res_path<>'' order by res_updatetime desc");
		
		if(list != null && list.size()>0){
			return list.get(0);
		}
		return null;
		
	}
	
	private void executeBySql(final String sql,final String exceptionStr) throws Exception{	
		
		this.getHibernateTemplate().execute(
				new HibernateCallback<Object>() {
					@Override
					public Object doInHibernate(Session session) throws HibernateException {
					    int intResult = session.createSQLQuery(sql).executeUpdate(); 
				        // Zero affected rows is treated as an error and raised as
				        // HibernateException with the caller's message.
				        if(intResult == 0){
				           throw new HibernateException(exceptionStr);
				        }
				        return intResult;
				     }
				});			
	} 
	
	private int countBySql(final String sql)throws Exception{
		String result = this.getHibernateTemplate().execute(
				new HibernateCallback<Object>() {
					@Override
					public Object doInHibernate(Session session) throws HibernateException {
						// The SQL must yield one value whose text parses as an int, such as a
						// count.
						return session.createSQLQuery(sql).uniqueResult();
				     }
		}).toString();
		return Integer.parseInt(result);
	} 
	
	private List<Object[]> getResultsBySql(final String sql) throws Exception{
		List<Object[]> list = (List<Object[]>)this.getHibernateTemplate().execute(
				new HibernateCallback<Object>() {
					@Override
					public Object doInHibernate(Session session) throws HibernateException {
						return session.createSQLQuery(sql).list();
					}
				});
		return list;
	}

	private int countBySql(final String sql, final List<Object> params)throws Exception{
		String result = this.getHibernateTemplate().execute(
				new HibernateCallback<Object>() {
					@Override
					public Object doInHibernate(Session session) throws HibernateException {
						return bindParams(session.createSQLQuery(sql), params).uniqueResult();
				     }
		}).toString();
		return Integer.parseInt(result);
	}
	
	private List<Object[]> getResultsBySql(final String sql, final List<Object> params) throws Exception{
		return (List<Object[]>)this.getHibernateTemplate().execute(
				new HibernateCallback<Object>() {
					@Override
					public Object doInHibernate(Session session) throws HibernateException {
						return bindParams(session.createSQLQuery(sql), params).list();
					}
				});
	}
	
	private static SQLQuery bindParams(SQLQuery query, List<Object> params){
		// Binds by zero-based position in list order.
		for(int i = 0; i < params.size(); i++){
			query.setParameter(i, params.get(i));
		}
		return query;
	}

	private List<Object> getResultBySql(final String sql) throws Exception{
		List<Object> list = (List<Object>)this.getHibernateTemplate().execute(
				new HibernateCallback<Object>() {
					@Override
					public Object doInHibernate(Session session) throws HibernateException {
						return session.createSQLQuery(sql).list();
					}
				});
		return list;
	}
	
	/**
	 * Builds and prints a sample query string from fixed values without touching the database.
	 */
	public static void main(String[] args) {
		String nasIp="192.168.20.26";
		String dateTime ="2012-12-12";
		String resPath = "\\\\\\\\\\\\\\\\"+nasIp+"\\\\\\\\res";
		String sql = "select res_id,res_path from resource where res_updatetime < '"+dateTime+"' and res_path like '"+resPath+"%'";
		System.out.println(sql);
	}
	@Override
	public Object getIdByPath(Resource res) throws Exception {
		
		final String name = res.getResName();
		final String ip = res.getHostIp();
		// Matches on name and host IP together. With no ORDER BY, the first id returned for
		// several matches depends on database row order.
		final String sql = "select res_id from resource where res_name = ? and host_ip = ?";
		List<Object> list = (List<Object>)this.getHibernateTemplate().execute(
				new HibernateCallback<Object>() {
					@Override
					public Object doInHibernate(Session session) throws HibernateException {
						return session.createSQLQuery(sql).setParameter(0, name).setParameter(1, ip).list();
					}
				});
		
		if(list != null && list.size()>0){
			return list.get(0);
		}
		
		return null;
	}
	@Override
	public Object getDataexist(final String name, final String resId) throws Exception {
		// Looks in the video table, not resource: it returns the first video_id with this res_id
		// and video name, or null.
		final String sql = "select video_id from video where res_id = ? and video_name = ?";
		List<Object> list = (List<Object>)this.getHibernateTemplate().execute(
				new HibernateCallback<Object>() {
					@Override
					public Object doInHibernate(Session session) throws HibernateException {
						return session.createSQLQuery(sql).setParameter(0, resId).setParameter(1, name).list();
					}
				});
		if(list != null && list.size()>0){
			return list.get(0);
		}		
		return null;
	}
	@Override
	public List<Object[]> getResourceNasDelTime(String resPath,String dateTime)
			throws Exception {
		
		// Selects resources updated before dateTime whose path starts with resPath.
		String sql = "select res_id,res_path from resource where res_updatetime < ? and res_path like ?";
		System.out.println(sql);
		List<Object> params = new ArrayList<Object>();
		params.add(dateTime);
		// The path is used as a LIKE prefix, so any % or _ inside resPath also acts as a wildcard.
		params.add(resPath+"%");
		return getResultsBySql(sql, params);
	}

}
