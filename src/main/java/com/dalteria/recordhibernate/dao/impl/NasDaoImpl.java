/*
 * Manages NAS settings in setting_nas and the nas2host table that links them to hosts. It also
 * answers host lookups joined to the nas view. Almost all work is native SQL run in
 * HibernateCallbacks on the template's session, and rows come back as Object[] in select order.
 * saveNas and updateNas use the template's entity save and update instead. Each delete counts
 * affected rows and throws HibernateException when none changed.
 */
package com.dalteria.recordhibernate.dao.impl;

import com.dalteria.recordhibernate.dao.BaseDao;
import com.dalteria.recordhibernate.dao.NasDao;
import com.dalteria.recordhibernate.entity.Nas;

import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.springframework.orm.hibernate4.HibernateCallback;
import org.springframework.stereotype.Repository;

@SuppressWarnings("unchecked")
@Repository
public class NasDaoImpl extends BaseDao implements NasDao {
	private static final Logger logger = Logger.getLogger(NasDaoImpl.class);

	/**
	 * 保存Nas与主机之间的关系
	 */
	@Override
	public void saveNas2Host(String[] hostIds, final Integer nasId) throws Exception {
		// Each host id runs its own insert, so an id repeated in the array is inserted once per
		// occurrence. A null array throws NullPointerException.
		for (final String hostId : hostIds) {
			this.getHibernateTemplate().execute(new HibernateCallback<Object>() {
	            @Override
	            public Object doInHibernate(Session session) throws HibernateException {
	                // The host id is bound as a string and the nas id as the Integer passed in.
	                session.createSQLQuery("insert into nas2host(host_id,nas_id) values(?,?)")
	                        .setString(0, hostId).setParameter(1, nasId).executeUpdate();
	                return null;
	            }
	        });
		}

	}

	/**
	 * 获得关系列表
	 */
	@Override
	public List<Object[]> getNas2HostList() throws Exception {
		List<Object[]> result = this.getHibernateTemplate().execute(new HibernateCallback<List<Object[]>>() {
			@Override
			public List<Object[]> doInHibernate(Session session) throws HibernateException {
				// Returns every link as [host_id, nas_id], unfiltered.
				SQLQuery sql = session.createSQLQuery("select n.host_id,n.nas_id from nas2host n");
				return sql.list();
			}
		});
		return result;
	}


	/**
	 * 通过主机id删除关系
	 */
	@Override
	public void deleteFromHost(final String hostId) throws Exception {
		this.getHibernateTemplate().execute(new HibernateCallback<Object>() {
			@Override
			public Object doInHibernate(Session session) throws HibernateException {
				// Zero deleted rows counts as failure, so removing links for a host that has none
				// throws instead of silently succeeding.
				int n = session.createSQLQuery("delete from nas2host where host_id=?").setString(0, hostId).executeUpdate();
				if (n == 0) {
					throw new HibernateException("delete from nas2host where host_id=" + hostId + "failure");
				}
				return null;
			}
		});
	}

	/**
	 * 通过NasId删除关系
	 */
	@Override
	public void deleteFromNas(final String nasId) throws Exception {
		this.getHibernateTemplate().execute(new HibernateCallback<Object>() {
			@Override
			public Object doInHibernate(Session session) throws HibernateException {
				// Like deleteFromHost, this throws when the nas has no links to remove.
				int n = session.createSQLQuery("delete from nas2host where nas_id=?").setString(0, nasId).executeUpdate();
				if (n == 0) {
					throw new HibernateException("delete from nas2host where Nas_id=" + nasId + "failure");
				}
				return null;
			}
		});
	}

	@Override
	public void deleteNas(final String nasId) throws Exception {
		this.getHibernateTemplate().execute(new HibernateCallback<Object>() {
			@Override
			public Object doInHibernate(Session session) throws HibernateException {
				// Only the setting_nas row is deleted; its nas2host links are left for
				// deleteFromNas.
				int n = session.createSQLQuery("delete from setting_nas where nas_id=?").setString(0, nasId).executeUpdate();
				if (n == 0) {
					throw new HibernateException("delete from setting_nas where Nas_id=" + nasId + "failure");
				}
				return null;
			}
		});
	}

	/**
	 * 获得列表
	 */
	@Override
	public List<Object[]> getNasList() throws Exception {
		// The correlated subquery counts the links of each nas, giving 0 for one with no hosts.
		// Each row is [nas_id, rootpath, username, password, hostcount].
		final String sql = "select n.nas_id,n.nas_rootpath,n.nas_username,n.nas_password,"
				+ "(select count(*) from nas2host n2h where n2h.nas_id=n.nas_id) as hostcount " + "from setting_nas n";

		@SuppressWarnings("rawtypes")
		List result = (List) this.getHibernateTemplate().execute(new HibernateCallback<Object>() {
			@Override
			public Object doInHibernate(Session session) throws HibernateException {
				SQLQuery query = session.createSQLQuery(sql);
				return query.list();
			}
		});
		return result;
	}

	/**
	 * 通过条件得到主机文件服务器信息列表
	 */
	@Override
	public List<Object[]> getHostAndNasListFromSql(int hostgroupId, String condition, int userId) throws Exception {
		String strSql = "select distinct h.host_id,h.host_name,h.host_ipaddr,h.host_desc,h.host_username,h.host_password,h.host_serialno from host h";
		String userSql = "";
		// condition picks the host set. hostRelation gives hosts in group hostgroupId, limited to
		// userId's groups when userId > 0. hostNoRelation gives hosts in no group. An empty string
		// gives hosts outside hostgroupId. Any other value keeps the base query, which returns all
		// hosts. A null condition throws NullPointerException.
		if (condition.equals("hostRelation")) {
			if (userId > 0) {
				userSql += " and g2u.group_id=g2h.group_id and user_id=" + userId;
			}
			strSql += ", group2host g2h,group2user g2u where h.host_id =g2h.host_id  " + userSql + " and g2h.group_id=" + hostgroupId;
		} else if (condition.equals("hostNoRelation")) {
			strSql += "  where host_id not in (select host_id from group2host)";
		} else if (condition.equals("")) {
			// 查询不属于该工作组的主机
			if (userId > 0) {
				userSql += " and user_id=" + userId;
				// With a user, hosts are drawn from group2host, keeping those outside hostgroupId
				// that sit in one of the user's groups.
				strSql = "SELECT DISTINCT g.host_id,h.host_name,h.host_ipaddr,h.host_desc,h.host_username,h.host_password,h.host_serialno "
						+ "from group2host g LEFT JOIN `host` h ON g.host_id = h.host_id " + "where group_id in "
						+ "(select group_id from group2user where  g.host_id not in (select host_id from group2host where group_id = " + hostgroupId + ") "
						+ userSql + ")  or h.host_id not in(select host_id from group2host)";
			} else {
				// Without a user, any host not already in group hostgroupId qualifies, whatever
				// other groups it is in.
				strSql += " where host_id not in (select host_id from group2host g2h where group_id=" + hostgroupId + ")";
			}
		}

		// 将主机列表与nas表联接，得到主机及文件服务器信息
		final String sql = "select a.host_id,a.host_name,a.host_ipaddr,b.nas_id,b.nas_rootpath,b.nas_filepath,b.nas_username,b.nas_password from ("
				+ strSql + ") a left join nas b on a.host_id = b.host_id";

		@SuppressWarnings("rawtypes")
		List result = (List) this.getHibernateTemplate().execute(new HibernateCallback<Object>() {
			@Override
			public Object doInHibernate(Session session) throws HibernateException {
				SQLQuery query = session.createSQLQuery(sql);
				return query.list();
			}
		});
		return result;
	}

	/**
	 * 通过主机id获得文件服务器
	 */
	@Override
	public Nas findNas(final String hostId) throws Exception {
		// A host with several nas rows gives only the first one, and a host with none gives null.
		// Nas maps setting_nas, which holds no host; the nas view joins it to each host through nas2host.
		List<Nas> nasList = (List<Nas>) this.getHibernateTemplate().execute(new HibernateCallback<Object>() {
			@Override
			public Object doInHibernate(Session session) throws HibernateException {
				// addEntity maps each row of the nas view onto Nas, so the view's columns must
				// match the Nas mapping.
				return session.createSQLQuery("select * from nas where host_id = ?").addEntity(Nas.class).setString(0, hostId).list();
			}
		});
		if (nasList.isEmpty()) {
			return null;
		} else {
			return nasList.get(0);
		}
	}

	/**
	 * 更新从设备
	 */
	@Override
	public void updateNas(Nas nas) throws Exception {
		this.getHibernateTemplate().update(nas);
	}

	/**
	 * 保存从设备
	 */
	@Override
	public Integer saveNas(Nas nas) throws Exception {
		// The id is read back after save, when Hibernate has assigned it. Any exception is logged
		// and -1 is returned, so callers must test for -1.
		try {
			this.getHibernateTemplate().save(nas);
			return nas.getNasId();
		} catch (Exception e) {
			logger.error("保存失败", e);
			return -1;
		}
	}

	@Override
	public List<Object[]> getNasByPath(final String nasPath) throws Exception {
		// Matches the root path exactly and can return several rows when settings share a path.
		final String str_sql = "select nas_id,nas_rootpath,nas_username,nas_password from setting_nas where nas_rootpath = ? ";

		List<Object[]> result = (List<Object[]>) this.getHibernateTemplate().execute(new HibernateCallback<Object>() {
			@Override
			public Object doInHibernate(Session session) throws HibernateException {
				SQLQuery sql = session.createSQLQuery(str_sql);
				sql.setString(0, nasPath);
				return sql.list();
			}
		});
		return result;
	}

}
