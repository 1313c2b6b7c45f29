/*
 * Data access for resource catalog entries, the rows of t_resource_catalog that form a folder tree
 * through fid and virtual path strings. Reads go through the inherited Hibernate template, either
 * as HQL or as native SQL mapped onto TResourceCatalog or TResourceIndex. Writes update single
 * entities or rewrite virtual paths in bulk. The listing queries share one visibility rule: a row
 * is shown only when delFlag is 0, status is 2, and its joined upload status is 3 or no status row
 * is joined. Names are sorted with CONVERT(... USING gbk), so MySQL orders them by their GBK
 * encoding rather than by the column's own collation.
 */
package com.dalteria.recordhibernate.dao.impl;

import com.dalteria.recordhibernate.dao.BaseDao;
import com.dalteria.recordhibernate.dao.TResourceCatalogDao;
import com.dalteria.recordhibernate.entity.TResourceCatalog;
import com.dalteria.recordhibernate.entity.TResourceIndex;
import com.dalteria.recordhibernate.entity.tools.GlobalParameter;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.apache.poi.ss.formula.functions.T;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.orm.hibernate4.HibernateCallback;
import org.springframework.stereotype.Repository;

@Repository
public class TResourceCatalogDaoImpl extends BaseDao implements TResourceCatalogDao {
	/**
	 * Shared by all instances; findByProperty logs its caught failures through it.
	 */
	private static final Logger logger = Logger.getLogger(TResourceCatalogDaoImpl.class);
	
	@Override
	public List<TResourceCatalog> getResourceCatalogsBySql(String hql) throws Exception {
		List<TResourceCatalog> result = (List<TResourceCatalog>) this.getHibernateTemplate().find(hql);
		return result;
	}

	@Override
	public List<TResourceIndex> getResourceIndexBySql(final String sql)throws Exception {
		// Native SQL is mapped with addEntity, so the query must return every column that
		// TResourceIndex maps, under its column names.
		List<TResourceIndex> result = this.getHibernateTemplate().execute(new HibernateCallback<List<TResourceIndex>>() {
			@Override
			public List<TResourceIndex> doInHibernate(Session session)throws HibernateException { 
				return session.createSQLQuery(sql).addEntity(TResourceIndex.class).list();
	        }
	    });
		return result;
	}

	@Override
	public List<TResourceCatalog> findByProperty(String property,Object value)throws Exception{
		// Starts as an empty list so that a failed query still returns an empty, non-null result.
		List<TResourceCatalog> result = new ArrayList<TResourceCatalog>();
		try{
			// property is spliced into the HQL as a path on r, so it must name a TResourceCatalog
			// property; only value is bound, and soft-deleted rows are excluded.
			String querystring ="from TResourceCatalog as r where r."+property+" = ? and r.delFlag = 0 ";		
			result = (List<TResourceCatalog>)this.getHibernateTemplate().find(querystring, new Object[] { value });			
		}catch (RuntimeException e) {
			logger.error("", e);			
		}
		return result;
	}
	
	@Override
	public List<TResourceCatalog> findByPropertyWidthOrder(String property,Object value)throws Exception{
		// property is spliced in as a column of t_resource_catalog. The left joins keep catalog
		// rows that have no index or status row, and the "uploadstatus is null" branch lets them
		// through. Results are ordered by type first, then by GBK-converted name.
		final String querystring ="select r.* from t_resource_catalog  r left join t_resource_index i on r.resourceIndex_id=i.id " +
				"left join t_resource_status s on i.resouceStatus_id=s.id " +
				"where r."+property+" = :value and r.delFlag = 0 and (s.uploadstatus=3 or s.uploadstatus is null) " +
				"and r.status=2 order by r.type,CONVERT(r.name USING gbk)";
		// The value is bound as a string whatever its type, e.g. the integer 5 is bound as "5",
		// and the database compares it with the column.
		final String valueStr = String.valueOf(value);
		List<TResourceCatalog> result = this.getHibernateTemplate().execute(new HibernateCallback<List<TResourceCatalog>>() {
			@Override
			public List<TResourceCatalog> doInHibernate(Session session)throws HibernateException { 
	        	Query query=session.createSQLQuery(querystring).addEntity(TResourceCatalog.class);			
	        	query.setParameter("value", valueStr);
	            return query.list();
	        }
	    });
		return result;
	}
	
	@Override
	public List<TResourceCatalog> findByQueryWithOrder(String type,String name,String virtual)throws Exception{
		List<TResourceCatalog> result = new ArrayList<TResourceCatalog>();
		String querystring="";
		int types = 0;
		
		// Only "all" together with a non-blank name skips the type filter; "all" with a blank name
		// falls to the else branch, where no keyword matches and types stays 0.
		if(type.trim().equals("all")&&StringUtils.isNotBlank(name)){			
			querystring ="select r.* from t_resource_catalog r left join t_resource_index i on r.resourceIndex_id=i.id " +
					"left join t_resource_status s on i.resouceStatus_id=s.id where r.name like :name   " +									 
					"and r.virtual like :virtual and r.delFlag=0 and (s.uploadstatus=3 or s.uploadstatus is null) " +
					"and r.status =2 order by r.type,CONVERT(r.name USING gbk)";			
		}else{			
			// Keywords are matched case-insensitively after trimming; an unknown keyword leaves
			// types at 0, so the query then asks for r.type = '0'.
			if(type.trim().equalsIgnoreCase("video")){
				types = GlobalParameter.video;
			}else if(type.trim().equalsIgnoreCase("word")){
				types = GlobalParameter.word;
			}else if(type.trim().equalsIgnoreCase("excel")){
				types = GlobalParameter.excel;
			}else if(type.trim().equalsIgnoreCase("img")){
				types = GlobalParameter.img;
			}else if(type.trim().equalsIgnoreCase("pdf")){
				types = GlobalParameter.pdf;
			}else if(type.trim().equalsIgnoreCase("ppt")){
				types = GlobalParameter.ppt;
			}else if(type.trim().equalsIgnoreCase("flash")){
				types = GlobalParameter.flash;
			}else if(type.trim().equalsIgnoreCase("audio")){
				types = GlobalParameter.audio;
			}
			// Same query as above plus a type condition; types is an int, so only digits are
			// spliced into the SQL.
			querystring ="select r.* from t_resource_catalog r left join t_resource_index i on r.resourceIndex_id=i.id " +
					"left join t_resource_status s on i.resouceStatus_id=s.id where r.name like :name " +
					"and r.type = '"+types+"' and r.virtual like :virtual and r.delFlag =0 and (s.uploadstatus=3 or s.uploadstatus is null) " +
					"and r.status =2 order by r.type,CONVERT(r.name USING gbk)";
		}
		final String resultQuery = querystring;
		result= this.getHibernateTemplate().execute(new HibernateCallback<List<TResourceCatalog>>() {
			@Override
			public List<TResourceCatalog> doInHibernate(Session session)throws HibernateException { 
				Query query = session.createSQLQuery(resultQuery).addEntity(TResourceCatalog.class);
				// Both values are wrapped in % for substring matching, so an empty name gives "%%"
				// and matches any non-null name.
				query.setParameter("name", "%"+name+"%");
				query.setParameter("virtual", "%"+virtual+"%");
				return query.list();
	        }
	    });
		return result;
	}
	
	@Override
	public TResourceCatalog findById(int id)throws Exception{
		// Returns null when no row has this id, as HibernateTemplate.get does.
		return this.getHibernateTemplate().get(TResourceCatalog.class, id);
	}

	@Override
	public void update(TResourceCatalog tResourceCatalog) throws Exception {
		// update needs an instance that already has an identifier; saveOrUpdate below inserts or
		// updates depending on the instance's state.
		this.getHibernateTemplate().update(tResourceCatalog);
	}
	
	@Override
	public void saveOrUpdate(TResourceCatalog tResourceCatalog) throws Exception {
		this.getHibernateTemplate().saveOrUpdate(tResourceCatalog);
	}

	@Override
	public List<TResourceCatalog> getResourceCatalogByName(final String creator, final int type, final String fileName) throws Exception {
		// The where clause on e.creator drops rows whose index or resource is missing, so only
		// entries linked through an index to a resource by this creator remain.
		String sqlStr = " select * from t_resource_catalog as c left join t_resource_index t on c.resourceIndex_id=t.id left join t_resource e on t.resource_id=e.id  where e.creator=:creator and c.delFlag =0 ";
		// type 0 means no type filter and an empty fileName means no name filter; the same two
		// tests are repeated where parameters are bound, because binding a name absent from the
		// SQL fails.
		if(type!=0){
			sqlStr = sqlStr + "and c.type=:type ";
		}
		if(!"".equals(fileName)){
			sqlStr = sqlStr + " and c.name like :fileName ";
		}
		sqlStr = sqlStr + "order by CONVERT(c.name USING gbk)";
		final String resultQuery = sqlStr;
		List<TResourceCatalog> result = this.getHibernateTemplate().execute(new HibernateCallback<List<TResourceCatalog>>() {
			@Override
			public List<TResourceCatalog> doInHibernate(Session session)throws HibernateException {
				 Query query = session.createSQLQuery(resultQuery).addEntity(TResourceCatalog.class);  
		         query.setParameter("creator", creator); 
		         if(type !=0){
		        	 query.setParameter("type", type); 
		         }
		         if(!"".equals(fileName)){
		        	 query.setParameter("fileName", "%"+fileName+"%");
		         }
		         return query.list();
	        }
	    });
		 return result;
	}

	@Override
	public Boolean getItemByFid(int fid)throws Exception {
		// Looks at every row under this parent, deleted or not, since delFlag is not checked.
		final String querystring ="select * from t_resource_catalog where fid="+fid ;
		List<Object[]> result = this.getHibernateTemplate().execute(new HibernateCallback<List<Object[]>>() {
			@Override
			public List<Object[]> doInHibernate(Session session)throws HibernateException { 
			    return session.createSQLQuery(querystring).list();
		    }
		});	
		// True when at least one child row exists, e.g. a folder whose only entry is soft-deleted
		// still reports true.
		if(result.size()>0){
			return true;
		}
		return false;
	}

	@Override
	public void updateFileVirtual(int id,String newName,String oldName)  {
		// REPLACE rewrites every occurrence of oldName inside virtual for rows whose fid equals
		// id: with oldName "/a/" and newName "/b/", "/a/x/" becomes "/b/x/".
		final String sql = "UPDATE t_resource_catalog SET virtual=REPLACE(virtual, :oldName, :newName) where fid="+id ;
		this.getHibernateTemplate().execute(new HibernateCallback<Object>() {
			@Override
			public Object doInHibernate(Session session)throws HibernateException{
				session.createSQLQuery(sql)
						.setParameter("oldName", String.valueOf(oldName))
						.setParameter("newName", String.valueOf(newName))
						.executeUpdate();
				return null;			
			}
		});
	}
	
	@Override
	public List<TResourceCatalog> findByPath(final ArrayList names,String pathId) throws Exception{
		// pathId must be a decimal integer string; anything else throws NumberFormatException
		// before any query runs.
		Integer path = Integer.parseInt(pathId);
		final String hql = "from TResourceCatalog r where r.name in (:names) and r.fid=:pathId and r.delFlag=0";
		List<TResourceCatalog> result = this.getHibernateTemplate().execute(new HibernateCallback<List<TResourceCatalog>>() {
			@Override
			public List<TResourceCatalog> doInHibernate(Session session)throws HibernateException {
				Query query=session.createQuery(hql);
				query.setParameter("pathId", path); 
				// names is bound as a list, expanding into one placeholder per element of the IN
				// clause.
				query.setParameterList("names", names);
		        return query.list();
	        }
	    });
		return result;
	}
	
	@Override
	public List<Object[]> findFolderByPath(String name,String pathId) throws Exception {
		List<Object[]> result = new ArrayList<Object[]>();
		// Raw native rows, so each result is an Object[] of table columns in select-star order
		// rather than an entity.
		String sql="select * from t_resource_catalog r where r.name = :name and r.fid = :pathId and r.delFlag=0";

		result = (List<Object[]>) this.getHibernateTemplate().execute(new HibernateCallback<Object>() {
			@Override
			public Object doInHibernate(Session session)throws HibernateException {
				// Both values are bound as strings, so pathId reaches the database as text and is
				// compared with fid there.
				return  session.createSQLQuery(sql)
						.setParameter("name", String.valueOf(name))
						.setParameter("pathId", String.valueOf(pathId))
						.list();
	        }
	    }); 
		return result;
	}
	
	@Override
	public List<T> find(String hql)throws Exception{
		// Runs the HQL and casts the result unchecked; the element type is whatever the query
		// selects.
		return (List<T>) this.getHibernateTemplate().find(hql);
	}
}
