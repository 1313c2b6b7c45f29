/*
 * Reads resources for display by turning catalog rows, their index rows and the linked TResource
 * rows into ResourceForm and JsonForm objects. These carry names, virtual paths, web URLs,
 * thumbnails, duration and dimensions. selectResources first runs one native query for the visible
 * rows of a folder or search. It then issues further queries per row for duration, file path and
 * size, so cost grows with the number of rows. The remaining methods load, save or update
 * TResource rows through the inherited Hibernate template.
 */
package com.dalteria.recordhibernate.dao.impl;

import com.dalteria.recordhibernate.dao.BaseDao;
import com.dalteria.recordhibernate.dao.TResourceDao;
import com.dalteria.recordhibernate.entity.TResource;
import com.dalteria.recordhibernate.entity.TResourceCatalog;
import com.dalteria.recordhibernate.entity.form.JsonForm;
import com.dalteria.recordhibernate.entity.form.ResourceForm;
import com.dalteria.recordhibernate.entity.tools.GlobalParameter;
import com.dalteria.recordhibernate.entity.tools.SearchPathTools;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.orm.hibernate4.HibernateCallback;
import org.springframework.stereotype.Repository;

@Repository
public class TResourceDaoImpl extends BaseDao implements TResourceDao{
	/**
	 * Records failures of the per-row lookups in selectResources, which are swallowed so one bad
	 * row does not abort the listing.
	 */
	private static final Logger logger = Logger.getLogger(TResourceDaoImpl.class);
	
	@Override
	public List<ResourceForm> selectResource(int rid)throws Exception {
		List<ResourceForm> resList = new ArrayList<ResourceForm>();
		// Catalog and index rows are paired by md5, so one catalog id yields one form per matching
		// index row; columns come back in the listed order, which the array indexes below rely on.
		final String sql = "select rc.id,rc.fid,rc.name,ri.t_path,rc.type,rc.virtual,rc.format from t_resource_catalog rc," +
				"t_resource_index ri where rc.md5=ri.t_md5 and rc.id="+rid;
		List<?> list = (List<?>) this.getHibernateTemplate().execute(new HibernateCallback<Object>() {
			@Override
			public Object doInHibernate(Session session)throws HibernateException {
				return  session.createSQLQuery(sql).list();
	        }
	    }); 
		if(list!=null){
			for(int i=0;i<list.size();i++){
				Object[] obj = (Object[])list.get(i);
				ResourceForm resourceForm = new ResourceForm();
				int id = (Integer)obj[0];
				int fid = (Integer)obj[1];
				String name = (String)obj[2];
				int type = (Integer)obj[4];
				String virtual = (String)obj[5];
				// t_path must contain a dot; for a path ending "a.mp4" the suffix is ".mp4",
				// passed with type to pick the transcoded file name.
				String suffix = ((String)obj[3]).substring(((String)obj[3]).lastIndexOf("."));//后缀名
				String extName = GlobalParameter.getExtName(type, suffix);//转码后后缀名
				// The fixed data-directory prefix is swapped for SearchPathTools.host plus a
				// slash, e.g. prefix + "res\a.mp4" becomes host + "/res\a.mp4", then
				// host/res/a.mp4 after the next line, and path is host/res/a.
				String srcPath = ((String)obj[3]).replace("..\\webapps\\ManagementCenter\\data\\", SearchPathTools.host+"/");
				srcPath = srcPath.replaceAll("\\\\", "/");//带路径和后缀名文件名
				String path = srcPath.substring(0,srcPath.lastIndexOf("."));//只带路径文件名
				resourceForm.setId(id+"");
				resourceForm.setPid(fid+"");
				resourceForm.setName(name);
				// The user-facing path is the virtual folder, name and stored format, e.g. virtual
				// "/docs/", name "a" and format "mp4" give "/docs/a.mp4".
				virtual = virtual+name+"."+(String)obj[6];
				resourceForm.setPath(virtual);
				// The thumbnail and the converted file both live in a folder named after the
				// source file without its extension.
				resourceForm.setSnap(path+"/thumb.png");
				resourceForm.setMapped(path+"/"+extName);
 				resList.add(resourceForm);
			}
		}
		return resList;
	}


	@Override
	public List<JsonForm> selectResources(String pCatalog,String myType,String srhText) throws Exception {
		List<JsonForm> rtList = new ArrayList<JsonForm> ();
		
		// A null or empty folder falls back to the root virtual path.
		if(pCatalog==null||"".equals(pCatalog)){
			pCatalog = GlobalParameter.RESOURCE_VITUALPATH;
		}
		
		// Default filter, used when myType is null or starts with "-": every file type above 0.
		// Folders (type 0) are always included by the rc.type=0 term this clause is ORed with.
		String typeStr = " OR rc.type>0";
		final List<String> typeParams = new ArrayList<String>();
		// A comma after the first character means a list, e.g. "2, 5" yields ["2","5"] with blank
		// entries dropped; any other value not starting with "-" is taken as one type.
		if(myType!=null&&myType.indexOf(",")>0){//多种类型
			for(String t : myType.split(",")){
				if(!t.trim().isEmpty()){
					typeParams.add(t.trim());
				}
			}
			typeStr = " OR rc.type IN (:types)";
		}else if(myType!=null&&!myType.startsWith("-")){//单一类型
			typeParams.add(myType.trim());
			typeStr = " OR rc.type IN (:types)";
		}
		// Read inside the callback to decide whether :types exists in the SQL and must be bound.
		final boolean filterTypes = typeStr.contains(":types");
		
		// Browsing matches the folder's virtual path exactly; searching uses LIKE with a trailing
		// % added below, so the whole subtree of pCatalog is searched.
		String catalogStr = "rc.virtual=:catalog AND ";
		if(srhText!=null&&!"".equals(srhText)){
			catalogStr = "rc.virtual LIKE :catalog AND ";
		}
		
		//搜索框初始搜索
		String nameStr = "";
		if(srhText!=null&&!"".equals(srhText)){
			// Folders are matched on name alone and files on name.format, so a search for "a.mp"
			// finds the file a.mp4.
			nameStr = " AND ((rc.type=0 AND rc.name LIKE :srhText) "+
					"OR (rc.type>0 AND CONCAT(rc.name, '.', rc.format) LIKE :srhText))";
		}
		
		// A row passes the upload check only when its status is 3 or it has no index at all; an
		// index without a status row is excluded.
		String sql = "select  * from t_resource_catalog rc left join t_resource_index  ri  on rc.resourceIndex_id = ri.id  "+
				"left join t_resource_status rs  on     ri.resouceStatus_id=rs.id  "+
				"WHERE "+catalogStr+"rc.delFlag=0 and (rs.uploadStatus=3 or  rc.resourceIndex_id is null ) "+
				"and rc.status = 2   AND (rc.type=0"+typeStr+")" + nameStr;
		// e.g. pCatalog "/docs/" becomes "/docs/%" when searching and stays "/docs/" when
		// browsing.
		final String catalogParam = nameStr.isEmpty() ? pCatalog : pCatalog+"%";
		final boolean searching = !nameStr.isEmpty();

		List<TResourceCatalog> list = this.getHibernateTemplate().execute(new HibernateCallback<List>() {
			@Override
			public List doInHibernate(Session session)throws HibernateException {
				Query query = session.createSQLQuery(sql).addEntity(TResourceCatalog.class);
				query.setParameter("catalog", catalogParam);
				if(filterTypes){
					query.setParameterList("types", typeParams);
				}
				if(searching){
					query.setParameter("srhText", "%"+srhText+"%");
				}
				return  query.list();
	        }
	    }); 
		//查询资源的播放时长
		for(TResourceCatalog catalog :list){
			// Duration stays 0 unless an index row with this md5 leads to a TResource that has a
			// duration.
			int duration = 0;
			if(!"".equals(catalog.getMd5())){
				final String sqlri ="select  resource_id,t_name from t_resource_index ri where ri.t_md5 = :md5";
				final String md5 = String.valueOf(catalog.getMd5());
				List<Object[]> listri = this.getHibernateTemplate().execute(new HibernateCallback<List>() {
					@Override
					public List doInHibernate(Session session)throws HibernateException {
						return  session.createSQLQuery(sqlri).setParameter("md5", md5).list();
			        }
			    }); 
				if(listri!=null&&listri.size()>0){
					// Only the first index row with this md5 is used; its resource_id is parsed
					// from the raw column value.
					TResource resource = this.findObjectByID(Integer.parseInt(listri.get(0)[0].toString()));

					if(resource!=null){
						if(resource.getDuration()!=null){
							duration =resource.getDuration();
						}
						// setDuration is only called when the resource exists, while the JSON
						// below always gets the local duration.
						catalog.setDuration(duration);
					}
				}
			}
			
			int id = catalog.getId();
			int fid = catalog.getFid()==null?0:catalog.getFid();
			String name = catalog.getName()+"."+catalog.getFormat();
			int type = catalog.getType();
			String virtual = catalog.getVirtual();
			String url = "";
			int width = 0;
			int height = 0;
			// Folders and other rows without an index get an empty URL and size "0*0".
			if(catalog.getResourceIndex_id()==null){
				url = "";
			}else{
				String path  = "";
				try {
					final String querystring ="select t_path,id FROM t_resource_index where id="+catalog.getResourceIndex_id();
					List<Object[]> result = this.getHibernateTemplate().execute(new HibernateCallback<List<Object[]>>() {
						@Override
						public List<Object[]> doInHibernate(Session session)throws HibernateException { 
				        	return session.createSQLQuery(querystring).list();
				        }
				    });
					// If this lookup fails, the error is logged and path stays empty.
					path = result.get(0)[0].toString();
				} catch (Exception e1) {
					logger.error("", e1);
				}
				
				// Both Windows and Unix separators are tried, and the web path keeps everything
				// from the data folder on, e.g. "D:\app\data\resources\v\a.mp4" becomes
				// "/msgResource/data/resources/v/a.mp4".
				int startPos = path.indexOf("\\data\\resources\\");
				if(startPos<0){
					startPos = path.indexOf("/data/resources/");
				}
				String webPath = "/msgResource"+path.substring(startPos).replace("\\", "/");
				url = webPath;
				try {
					// Resolves the index's resource_id through an HQL subquery to fetch the
					// resource's width and length.
					List<TResource> resourceList = this.find("From TResource AS R WHERE R.id IN (SELECT I.resourceId FROM TResourceIndex AS I WHERE I.id="+catalog.getResourceIndex_id()+")");
					if (resourceList.size() > 0) {
						width = resourceList.get(0).getWidth();
						height = resourceList.get(0).getLength();
					}
				} catch (Exception e) {
					logger.error("", e);
				}
			}
			JsonForm jsonForm = new JsonForm();
			jsonForm.setDuration(duration);
			jsonForm.setId(id);
			jsonForm.setType(type);
			jsonForm.setName(name);
			jsonForm.setVirtual(virtual);
			jsonForm.setPath(url);
			// Dimensions travel in the uploader field as "width*height", e.g. "1920*1080".
			jsonForm.setUploader(width+"*"+height);
			rtList.add(jsonForm);
		}
		return rtList;
	}

	/**
	 * Returns null when no TResource has this id; findById below does the same lookup.
	 */
	public TResource findObjectByID(int id){
		return this.getHibernateTemplate().get(TResource.class, id);
	}

	public List<TResource> find(String hql) {		
		return (List<TResource>) this.getHibernateTemplate().find(hql);
	}
	
	@Override
	public  Integer executeHql(String hql) throws Exception {
		 // Uses the session bound to the current context instead of a template callback, so it
		 // must run inside an active transaction or bound session; the flush then writes pending
		 // changes.
		 Session session = this.getHibernateTemplate().getSessionFactory().getCurrentSession();  
		 Query query = session.createQuery(hql);
		 int rows = query.executeUpdate();  
         session.flush();  
         return rows;
	}


	@Override
	public Integer save(TResource resource)throws Exception  {
		// The cast assumes TResource's identifier is an Integer, since save returns the generated
		// id.
		return (Integer) this.getHibernateTemplate().save(resource);
	}


	@Override
	public TResource findById(int id) throws Exception {
		return this.getHibernateTemplate().get(TResource.class, id);
	}
	
}
