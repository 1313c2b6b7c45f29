/*
 * Persists and queries video rows for a resource, mixing HibernateTemplate entity operations with
 * native MySQL statements run through HibernateCallback. Paged listing counts the matching videos
 * first. It fills the Page with column-name maps only when that count is positive. The private
 * helpers at the end run raw SQL: countBySql parses a scalar count and getResultsBySql returns
 * rows as Object arrays. updateBySql and the two-argument executeBySql turn a zero-row update into
 * a HibernateException carrying a message.
 */
package com.dalteria.recordhibernate.dao.impl;

import com.dalteria.recordhibernate.dao.BaseDao;
import com.dalteria.recordhibernate.dao.Page;
import com.dalteria.recordhibernate.dao.VideoDao;
import com.dalteria.recordhibernate.entity.Video;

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
public class VideoDaoImpl extends BaseDao implements VideoDao {
	
	public int saveVideo(Video video) throws Exception {
		// save returns the generated identifier as Serializable, and the Integer cast assumes an
		// integer key.
		return (Integer) getHibernateTemplate().save(video);
	}
	
	public void delVideo(int id) throws Exception {
		// delete is given a new instance holding only the id. Clearing the session first prevents
		// a clash with an already loaded Video of the same id. It also discards any unflushed
		// changes in that session.
		getHibernateTemplate().clear();
		Video video = new Video();
			video.setVideoId(id);
			getHibernateTemplate().delete(video);
	}
	
	public boolean updateVideo(Video video) throws Exception {
		// Goes through the current session directly, so a session must be bound to the thread.
		// Returns true unless update throws.
		getHibernateTemplate().getSessionFactory().getCurrentSession().update(video);
		
		return true;
	}
	
	public void updateVideoUpload(String videoId, int videoUpload)
			throws Exception {
		String sql = "update video set video_upload =?"
				+ " where video_id =?";
		// Placeholders bind by position, so videoUpload must come before videoId. Zero updated
		// rows raises a HibernateException.
		updateBySql(sql, videoUpload, videoId);
	}

	
	public void delVideoByRid(int rid) throws Exception {
		String sql="delete from video where res_id ="+rid;
		// The two-argument helper throws with "no data delete" when the resource has no videos.
		executeBySql(sql,"no data delete");
	}
	
	public void initialVideoUpload() throws Exception {
		// BaseDao's executeBySql accepts zero rows: no video marked as uploading is the normal state.
		String sql = "update video set video_upload =0 where video_upload = 1";
		executeBySql(sql);
	}
	
	
	@SuppressWarnings("unchecked")
	public List<Object[]> getVideoListFromSql(final int resourceId,String condition,int userId) throws Exception {
		String strSql="select v.video_id,v.video_name,v.video_time,v.video_downloads,v.video_visits,v.video_size,v.video_status,v.video_thumb from video v";
		// As in getVideoByRid, a resourceId of 0 or below lists all videos.
		final String sql = resourceId > 0 ? strSql + " where v.res_id=?" : strSql;
		return (List<Object[]>) getHibernateTemplate().execute(new HibernateCallback<Object>() {
			@Override
			public Object doInHibernate(Session session) throws HibernateException {
				SQLQuery query = session.createSQLQuery(sql);
				// The parameter is bound only when the where clause was added, which keeps
				// placeholders and bindings in step.
				return resourceId > 0 ? query.setParameter(0, resourceId).list() : query.list();
			}
		});
	}
	
	public int countVideo() throws Exception {
		@SuppressWarnings("unchecked")
		List<Video> list = (List<Video>) getHibernateTemplate().find(" from Video v");
		
		if (list != null && !list.isEmpty()) {
			return list.size();
		}
		return 0;
	}
	
	@SuppressWarnings("unchecked")
	public List<Object[]> getVideoByRid(int rid) throws Exception {
		String strSql = "select distinct v.video_id,v.video_name,v.video_time,v.video_downloads,v.video_visits,v.video_size,v.video_status,v.video_thumb,v.res_id from video v";
		// Only a positive rid filters and sorts newest first. Otherwise all videos return
		// unordered, and distinct removes identical rows.
		if (rid > 0) {
			strSql += " where v.res_id=" + rid +" order by v.video_time desc";
		}
		final String sql = strSql;
		 return (List<Object[]>) getHibernateTemplate().execute(new HibernateCallback<Object>() {  
	            @Override  
	            public Object doInHibernate(Session session) throws HibernateException {  
	               return session.createSQLQuery(sql).list();  
	            }  
	        });  
	}


	public Video getVideoInfoByRid(final int rId) throws Exception {

		// get returns null when no Video has this value as its primary key.
		return getHibernateTemplate().get(Video.class,rId);
	}

	public void getVideoListByPageSql(final Page page, final int rid,final String order) throws Exception {
		int countNum = 0;
		// Both queries keep only video_status 0 rows for the resource, so the count matches the
		// set being paged.
		final String sqlCont = "select count(DISTINCT v.video_id) from video v where v.video_status = 0 and v.res_id ="+rid;

		// CONVERT to char(16) keeps the first 16 characters of video_time as text: the date plus
		// hours and minutes, without seconds.
		String sqlQuery = "select v.video_id,v.video_name,CONVERT(v.video_time,char(16)) as video_time,v.video_downloads,v.video_visits,v.video_size,v.video_status,v.video_upload,v.video_url,v.video_path,v.video_thumb from video v where v.video_status = 0 and v.res_id ="+rid;
		// only a plain column name may be used for ordering
		if(order!=null&&order.matches("\\w+")){
			sqlQuery = sqlQuery+" order by v."+order +" desc";
		}else{
			sqlQuery = sqlQuery+" order by v.video_time desc";
		}
		// MySQL limit takes the offset, then the row count. For example, values 20 and 10 return
		// the 21st to 30th rows.
		sqlQuery = sqlQuery + " limit " + page.getFirstResult() + "," + page.getPageSize();
		countNum = countBySql(sqlCont);
		// When nothing matches, the Page keeps whatever result and total it already held.
		if(countNum>0){
		List<Object[]> resultList = getResultsBySql(sqlQuery);
		List<Map<String,Object>> mapList = new LinkedList<Map<String,Object>>();
		for(Object[] objArr:resultList){
			Map<String,Object> map = new HashMap<String, Object>();
			// Indexes follow the select list order; changing the columns in sqlQuery requires
			// changing these indexes.
			map.put("video_id", objArr[0]);
			map.put("video_name", objArr[1]);
			map.put("video_time", objArr[2]);
			map.put("video_downloads", objArr[3]);
			map.put("video_visits", objArr[4]);
			map.put("video_size", objArr[5]);
			map.put("video_status", objArr[6]);
			map.put("video_upload", objArr[7]);
			map.put("video_url", objArr[8]);
			map.put("video_path", objArr[9]);
			map.put("video_thumb",objArr[10]);
			mapList.add(map);
		}
		// Receives countNum, the number of matching videos.
		page.setTotalPageSize(countNum);
		page.setResult(mapList);
		
		}
	}

	public Video getVideo(final int resId) throws Exception {
		// get(0) throws IndexOutOfBoundsException when the resource has no video; when there are
		// several, the first one returned wins.
		return (Video) getHibernateTemplate().find("from Video v where v.resource.resId=?", resId).get(0);
	}

		public int countUploadNumber() throws Exception {
		String sql = "select count(*) from video where video_upload =1";
		return countBySql(sql);

	}
	

	private int countBySql(final String sql) throws Exception {
		// Going through toString accepts whatever Number type the driver uses for the scalar
		// before it is parsed as an int.
		final String result = getHibernateTemplate().execute(new HibernateCallback<Object>() {
			@Override  
			public Object doInHibernate(Session session) throws HibernateException {  
			   return session.createSQLQuery(sql).uniqueResult();  
			}}).toString();
		return Integer.parseInt(result);
	}
	
	@SuppressWarnings("unchecked")
	private List<Object[]> getResultsBySql(final String sql) throws Exception{
		return (List<Object[]>) getHibernateTemplate().execute(new HibernateCallback<Object>() {  
            @Override  
            public Object doInHibernate(Session session) throws HibernateException {  
               return session.createSQLQuery(sql).list();  
            }  
        });  
	}
	
	private void updateBySql(final String sql, final Object... params)throws Exception{
		getHibernateTemplate().execute(new HibernateCallback<Object>() {

			@Override
			public Object doInHibernate(Session session) throws HibernateException {
				SQLQuery query=session.createSQLQuery(sql);
				// Hibernate positional parameters start at zero, matching the varargs order.
				for (int i = 0; i < params.length; i++) {
					query.setParameter(i, params[i]);
				}
				int intResult=query.executeUpdate();
				if (intResult == 0)
					throw new HibernateException("no required data has been found! ");
				return intResult;
			}
		});
	}
	
	private void executeBySql(final String sql,final String exceptionStr)throws Exception{
		getHibernateTemplate().execute(new HibernateCallback<Object>() {
			
			@Override
			public Object doInHibernate(Session session) throws HibernateException {
				int intResult=session.createSQLQuery(sql).executeUpdate();
				if (intResult == 0)
					throw new HibernateException(exceptionStr);
				return intResult;
			}
		});
	}
}
