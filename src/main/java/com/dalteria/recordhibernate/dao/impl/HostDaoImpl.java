/*
 * Manages hosts and the link tables that tie them to groups (group2host), temporary plans
 * (temp2host) and devices, mixing mapped Host entity operations with native SQL. Most methods hand
 * a callback to the inherited Hibernate template, while a few take the current session from the
 * session factory directly, which needs a session already bound to the thread. Ids are joined into
 * the SQL text, and group membership comes back either as row lists or as comma-joined strings
 * built by GROUP_CONCAT. Several delete and update helpers throw HibernateException when no row is
 * affected, so callers learn of a missing host or link.
 */
package com.dalteria.recordhibernate.dao.impl;

import com.dalteria.recordhibernate.dao.BaseDao;
import com.dalteria.recordhibernate.dao.HostDao;
import com.dalteria.recordhibernate.dao.Page;
import com.dalteria.recordhibernate.entity.Host;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.transform.Transformers;
import org.springframework.orm.hibernate4.HibernateCallback;
import org.springframework.stereotype.Repository;

@Repository
public class HostDaoImpl extends BaseDao implements HostDao {

	/**
	 * The contant logger.
	 */
	private static final Logger logger = Logger.getLogger(HostDaoImpl.class);

	/**
	 * (non-Javadoc)
	 * 
	 * @see com.dalteria.recordhibernate.dao.HostDao#findHost(java.lang.String)
	 */
	@Override
	public Host findHost(String ip) throws Exception {
		// Positional HQL parameter; if several hosts share the address only the first one returned
		// is used.
		List hosts = getHibernateTemplate().find(
				"from Host h where h.hostIpaddr=?", ip);
		if (hosts.isEmpty()) {
			return null;
		} else {
			return (Host) hosts.get(0);
		}
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see com.dalteria.recordhibernate.dao.HostDao#getHostInfo(int)
	 */
	@Override
	public Host getHostInfo(int id) throws Exception {
		// The template yields null when no host has the id, so the branch below only passes that
		// result through.
		Host host = getHibernateTemplate().get(Host.class, id);
		if (host != null) {
			return host;
		} else {
			return null;
		}
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see com.dalteria.recordhibernate.dao.HostDao#getHostList()
	 */
	@Override
	public List<Host> getHostList() throws Exception {
		return (List<Host>) getHibernateTemplate().find("from Host");
	}

	/**
	 * (non-Javadoc).
	 *
	 * @param userId
	 *            the user id
	 * @return the host list
	 * @throws Exception
	 *             the exception
	 * @see com.dalteria.recordhibernate.dao.HostDao#getHostList2(int)
	 */
	@Override
	public List<Object[]> getHostList2(int userId) throws Exception {
		// Joins the user's group memberships to the hosts in those groups; distinct keeps a host
		// that sits in two of the user's groups from appearing twice.
		final String sql = "select distinct g2h.host_id from group2host g2h,group2user g2u where "
				+ " g2u.group_id=g2h.group_id and user_id=" + userId;
		return (List<Object[]>) getHibernateTemplate().execute(
				new HibernateCallback<Object>() {
					@Override
					public Object doInHibernate(Session session)
							throws HibernateException {
						// With a single selected column Hibernate returns each row as a bare value
						// rather than an array.
						return session.createSQLQuery(sql).list();
					}
				});
	}

	/**
	 * (non-Javadoc).
	 *
	 * @return the unknow group
	 * @throws Exception
	 *             the exception
	 * @see com.dalteria.recordhibernate.dao.HostDao#getUnknowGroup()
	 */
	@Override
	public List<Object[]> getUnknowGroup() throws Exception {
		return (List<Object[]>) getHibernateTemplate().execute(
				new HibernateCallback<Object>() {
					@Override
					public Object doInHibernate(Session session)
							throws HibernateException {
						// The aggregate has no grouping, so the list holds one row of two
						// comma-joined strings, all host ids and all group ids, each subject to
						// MySQL's group_concat_max_len limit.
						return session
								.createSQLQuery(
										"select GROUP_CONCAT(host_id) as host_id_str,GROUP_CONCAT(group_id) from group2host")
								.list();
					}
				});
	}

	/**
	 * (non-Javadoc).
	 *
	 * @return the hosts in group
	 * @throws Exception
	 *             the exception
	 * @see com.dalteria.recordhibernate.dao.HostDao#getHostsInGroup()
	 */
	@Override
	public List<Object[]> getHostsInGroup() throws Exception {
		return (List<Object[]>) getHibernateTemplate().execute(
				new HibernateCallback<Object>() {
					@Override
					public Object doInHibernate(Session session)
							throws HibernateException {
						// Returns each host id that has at least one group link, once, as bare
						// values.
						return session
								.createSQLQuery(
										"select distinct host_id from group2host")
								.list();
					}
				});
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see com.dalteria.recordhibernate.dao.HostDao#getHostListFromSql(int)
	 */
	@Override
	public List<Object[]> getHostListFromSql(int hostgroupId) throws Exception {
		// One row whose two columns are the comma-joined host ids and group ids of the given
		// group; a group with no links gives nulls in both.
		final String strSql = "select GROUP_CONCAT(g2h.host_id) as host_id_str,GROUP_CONCAT(g2h.group_id) from group2host g2h where g2h.group_id="
				+ hostgroupId;
		return (List<Object[]>) getHibernateTemplate().execute(
				new HibernateCallback<Object>() {
					@Override
					public Object doInHibernate(Session session)
							throws HibernateException {
						return session.createSQLQuery(strSql).list();
					}
				});
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see com.dalteria.recordhibernate.dao.HostDao
	 *      #getHostListFromSqlBypage(int, java.lang.String,
	 *      com.dalteria.recordhibernate.dao.Page)
	 */
	@Override
	public List<Object[]> getHostListFromSqlBypage(int hostgroupId,
			String condition, Page page) throws Exception {
		List<Object[]> result = null;

		// Only the two literal condition values are handled; any other returns null without
		// setting the page total, and a null condition throws NullPointerException.
		if (condition.equals("hostRelation")) {
			List countList = null;
			final String countSql = "select count(*) from group2host g2h where  g2h.group_id= "
					+ hostgroupId;

			countList = (List) getHibernateTemplate().execute(
					new HibernateCallback<Object>() {
						@Override
						public Object doInHibernate(Session session)
								throws HibernateException {
							return session.createSQLQuery(countSql).list();
						}
					});

			// The native count comes back as a single-element list and is read through its text
			// form.
			int totalCount = Integer.parseInt(countList.get(0).toString());
			page.setTotalPageSize(totalCount);
			if (totalCount != 0) {
				// MySQL-style LIMIT offset,count, e.g. first result 20 and page size 10 yields
				// rows 21 to 30 as host_id, group_id pairs.
				final String sql = "select g2h.host_id,g2h.group_id from group2host g2h where  g2h.group_id= "
						+ hostgroupId + " limit " + page.getFirstResult() + "," + page.getPageSize();
				result = (List<Object[]>) getHibernateTemplate().execute(
						new HibernateCallback<Object>() {
							@Override
							public Object doInHibernate(Session session)
									throws HibernateException {
								return session.createSQLQuery(sql).list();
							}
						});
			}
		} else if (condition.equals("hostNoRelation")) {
			// Taken straight from the factory rather than through a callback, so a session must
			// already be bound, normally by a surrounding transaction.
			Session session = getHibernateTemplate().getSessionFactory().getCurrentSession();
			// The shared FROM clause keeps the count and the page over the same set: hosts with no
			// group link at all.
			String from = " from host h where h.host_id not in (select host_id from group2host)";
			int totalCount = Integer.parseInt(session.createSQLQuery("select count(*)" + from).uniqueResult().toString());
			page.setTotalPageSize(totalCount);
			if (totalCount != 0) {
				result = session.createSQLQuery("select h.host_id,h.host_name" + from + " limit " + page.getFirstResult() + "," + page.getPageSize()).list();
			}
		}
		return result;
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see com.dalteria.recordhibernate.dao.HostDao#saveHost(com.dalteria.recordhibernate.entity.Host)
	 */
	@Override
	public void saveHost(Host host) throws Exception {
		getHibernateTemplate().save(host);
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see com.dalteria.recordhibernate.dao.HostDao#addHost(com.dalteria.recordhibernate.entity.Host)
	 */
	@Override
	public Integer addHost(Host host) throws Exception {
		// Same as saveHost but hands back the generated id, which the cast requires to be an
		// Integer.
		return (Integer) getHibernateTemplate().save(host);
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see com.dalteria.recordhibernate.dao.HostDao#updateHost(com.dalteria.recordhibernate.entity.Host)
	 */
	@Override
	public boolean updateHost(Host host) throws Exception {
		getHibernateTemplate().update(host);
		// Always true; a failed update surfaces as an exception instead.
		return true;
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see com.dalteria.recordhibernate.dao.HostDao#delHost(int)
	 */
	@Override
	public void delHost(int id) throws Exception {
		// Clearing detaches every entity in the session, so the new id-only Host below cannot
		// clash with an already loaded instance of the same id; it also discards any unflushed
		// changes held there.
		getHibernateTemplate().clear();
		Host host = new Host();
		host.setHostId(id);
		getHibernateTemplate().delete(host);
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see com.dalteria.recordhibernate.dao.HostDao#delHostRelationBySql(int)
	 */
	@Override
	public void delHostRelationBySql(final int id) throws Exception {

		getHibernateTemplate().execute(new HibernateCallback<Object>() {

			@Override
			public Object doInHibernate(Session session)
					throws HibernateException {
				// Removes every group link of the host; zero deleted rows raises
				// HibernateException, so for a host with no group the call fails, and
				// isHostRelationExsist tells the two cases apart beforehand.
				int result = session.createSQLQuery(
						"delete from group2host where host_id =" + id)
						.executeUpdate();
				if (result == 0) {
					throw new HibernateException(
							"no data need delete for host relation!");
				}
				return result;
			}

		});
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see com.dalteria.recordhibernate.dao.HostDao#isHostRelationExsist(int)
	 */
	@Override
	public boolean isHostRelationExsist(final int id) throws Exception {

		String result = getHibernateTemplate().execute(
				new HibernateCallback<Object>() {

					@Override
					public Object doInHibernate(Session session)
							throws HibernateException {
						return session
								.createSQLQuery(
										"select count(*) from group2host where host_id="
												+ id).uniqueResult();
					}

				}).toString();
		// Any positive link count means the relation exists.
		if (Integer.parseInt(result) > 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see com.dalteria.recordhibernate.dao.HostDao#addHostToGroup(int, int)
	 */
	@Override
	public void addHostToGroup(final int hostId, final int groupId)
			throws Exception {

		getHibernateTemplate().execute(new HibernateCallback<Object>() {

			@Override
			public Object doInHibernate(Session session)
					throws HibernateException {
				// Adds one group2host row, with the group id first in the column list and the host
				// id second.
				session.createSQLQuery(
						"insert into group2host(group_id,host_id) values("
								+ groupId + "," + hostId + ")").executeUpdate();
				return null;
			}

		});
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see com.dalteria.recordhibernate.dao.HostDao#count(java.lang.String)
	 */
	@Override
	public int count(final String conditions) throws Exception {
		String result = getHibernateTemplate().execute(
				new HibernateCallback<Object>() {

					@Override
					public Object doInHibernate(Session session)
							throws HibernateException {
						// The argument is appended right after the table name, so it must be empty
						// or a complete clause such as " where dspec_id=3".
						return session.createSQLQuery(
								"select count(*) from host " + conditions)
								.uniqueResult();
					}

				}).toString();
		logger.debug("the number of hosts count =" + result);
		// The native count is read through its text form, so a total beyond the int range throws
		// NumberFormatException.
		return Integer.parseInt(result);
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see com.dalteria.recordhibernate.dao.HostDao#updateHostDspec(int, int)
	 */
	@Override
	public void updateHostDspec(final int hostId, final int dspecId)
			throws Exception {

		getHibernateTemplate().execute(new HibernateCallback<Object>() {

			@Override
			public Object doInHibernate(Session session)
					throws HibernateException {
				// Zero affected rows raises HibernateException naming both ids, so an update on a
				// missing host is reported rather than ignored.
				int result = session
						.createSQLQuery(
								"update host set dspec_id =" + dspecId
										+ " where host_id=" + hostId)
						.executeUpdate();
				if (result == 0) {
					throw new HibernateException("error for update the "
							+ "dspec_id=" + dspecId + " of host id=" + hostId);
				}
				return result;
			}

		});
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see com.dalteria.recordhibernate.dao.HostDao
	 *      #moveHostToNewGroup(int, int, int)
	 */
	@Override
	public void moveHostToNewGroup(final int hostId, final int groupId,
			final int groupIdOld) throws Exception {
		getHibernateTemplate().execute(new HibernateCallback<Object>() {
			@Override
			public Object doInHibernate(Session session)
					throws HibernateException {
				// Only the link to the old group is rewritten; if the host was not in that group
				// nothing changes and no error is raised.
				session.createSQLQuery(
						"update group2host set group_id=" + groupId
								+ " where host_id=" + hostId + " and group_id="
								+ groupIdOld).executeUpdate();
				return null;
			}
		});
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see com.dalteria.recordhibernate.dao.HostDao#getHostBySpec(int)
	 */
	@Override
	public List getHostBySpec(final int specid) throws Exception {
		return (List) getHibernateTemplate().execute(
				new HibernateCallback<Object>() {

					@Override
					public Object doInHibernate(Session session)
							throws HibernateException {
						// Each row is an Object[] of the eight listed columns in order, from
						// host_id to host_password.
						return session
								.createSQLQuery(
										"select host_id,host_name,host_ipaddr,"
												+ "host_serialno,dspec_id,host_desc,host_username,host_password "
												+ "from host where dspec_id="
												+ specid).list();

					}

				});
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see com.dalteria.recordhibernate.dao.HostDao#updateHostInfo(com.dalteria.recordhibernate.entity.Host)
	 */
	@Override
	public void updateHostInfo(Host host) throws Exception {
		logger.debug(host.getHostId() + "aaaaa");
		getHibernateTemplate().update(host);
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see com.dalteria.recordhibernate.dao.HostDao#getHost(java.lang.String)
	 */
	@Override
	public Host getHost(String name) throws Exception {
		Host host = new Host();
		host.setHostName(name);
		try {
			// Query by example on the name; the first match is returned, and both no match and a
			// failure give null.
			List<Host> hosts = getHibernateTemplate()
					.findByExample(host);
			if (hosts.isEmpty()) {
				return null;
			} else {
				return hosts.get(0);
			}
		} catch (Exception e) {
			logger.error("", e);
			return null;
		}

	}

	/**
	 * (non-Javadoc).
	 *
	 * @param id
	 *            the id
	 * @throws Exception
	 *             the exception
	 * @see com.dalteria.recordhibernate.dao.HostDao#delHostDeviceBySql(int)
	 */
	@Override
	public void delHostDeviceBySql(final int id) throws Exception {
		getHibernateTemplate().execute(new HibernateCallback<Object>() {

			@Override
			public Object doInHibernate(Session session)
					throws HibernateException {
				// Removes all device rows of the host; zero deleted rows raises
				// HibernateException, and isHostDeviceExsist detects that case beforehand.
				int result = session
						.createSQLQuery("delete from device where host_id =" + id)
						.executeUpdate();
				if (result == 0) {
					throw new HibernateException(
							"no data need delete for HostDevice relation!");
				}
				return result;
			}

		});
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see com.dalteria.recordhibernate.dao.HostDao#updateHostUserPasswordWrongList(java.lang.String)
	 */
	@Override
	public void updateHostUserPasswordWrongList(final String ip)
			throws Exception {
		getHibernateTemplate().execute(new HibernateCallback<Object>() {
			@Override
			public Object doInHibernate(Session session) throws HibernateException {
				// Every host with this address gets the literal marker '@error@' as its user name;
				// the address is bound as a parameter, not spliced in.
				return session
						.createSQLQuery(
								"update host set host_username='@error@' where host_ipaddr=?")
						.setParameter(0, ip).executeUpdate();
			}
		});

	}

	/**
	 * (non-Javadoc).
	 *
	 * @param id
	 *            the id
	 * @return true, if is host device exsist
	 * @throws Exception
	 *             the exception
	 * @see com.dalteria.recordhibernate.dao.HostDao#isHostDeviceExsist(int)
	 */
	@Override
	public boolean isHostDeviceExsist(final int id) throws Exception {

		String result = getHibernateTemplate().execute(
				new HibernateCallback<Object>() {

					@Override
					public Object doInHibernate(Session session)
							throws HibernateException {
						return session.createSQLQuery(
								"select count(*) from device where host_id="
										+ id).uniqueResult();
					}

				}).toString();
		// A positive count means the host has at least one device row.
		if (Integer.parseInt(result) > 0) {
			return true;
		}
		return false;
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see com.dalteria.recordhibernate.dao.HostDao#addHostToTemporaryplan
	 */
	@Override
	public void addHostToTemporaryplan(final Integer hostId,
			final Integer tempId) throws Exception {
		getHibernateTemplate().execute(new HibernateCallback<Object>() {
			@Override
			public Object doInHibernate(Session session)
					throws HibernateException {
				// The native insert runs at once; the flush after it also writes any entity
				// changes pending in the same session before the method returns.
				session.createSQLQuery(
						"insert into temp2host(temp_id,host_id) values("
								+ tempId + "," + hostId + ")").executeUpdate();
				session.flush();
				return null;
			}
		});

	}

	/**
	 * (non-Javadoc).
	 *
	 * @param tempId
	 *            the temp id
	 * @return the list
	 * @throws Exception
	 *             the exception
	 * @see com.dalteria.recordhibernate.dao.HostDao#fetchHostInTemp2Host(java.lang.Integer)
	 */
	@Override
	public List fetchHostInTemp2Host(final Integer tempId) throws Exception {
		return (List) getHibernateTemplate().execute(
				new HibernateCallback<Object>() {
					@Override
					public Object doInHibernate(Session session)
							throws HibernateException {
						// Returns the host ids linked to the plan as bare values, one per row.
						return session.createSQLQuery(
								"SELECT host_id FROM temp2host WHERE temp_id = "
										+ tempId).list();

					}
				});
	}

	/**
	 * (non-Javadoc).
	 *
	 * @param tempId
	 *            the temp id
	 * @throws Exception
	 *             the exception
	 * @see com.dalteria.recordhibernate.dao.HostDao#delRelationToTemp(int)
	 */
	@Override
	public void delRelationToTemp(final int tempId) throws Exception {
		getHibernateTemplate().execute(new HibernateCallback<Object>() {

			@Override
			public Object doInHibernate(Session session)
					throws HibernateException {
				// Unlike the other link deletes, zero rows is not an error here; the deleted count
				// goes back to the template and is dropped.
				int result = session
						.createSQLQuery(
								"delete from temp2host where temp_id =" + tempId)
						.executeUpdate();
				return result;
			}

		});
	}

	@Override
	public List getHostListByUserId(Integer userId) {
		// Tables in the service schema: the user's devices joined to their areas, kept only where
		// the area's type_id is 4, returning device ids.
		String sql = "select au.device_id " +
				"from service.ad_user2device au " +
				"left join service.ad_area2device ad on ad.device_id = au.device_id " +
				"left join service.ad_area aa on aa.area_id =ad.area_id where au.user_id=" + userId+" and aa.type_id = 4";
		// Uses the current session directly, so a bound session must already be active.
		return getHibernateTemplate().getSessionFactory().getCurrentSession().createSQLQuery(sql).list();
	}

	@Override
	public Map<String, String> getHostInfoByIp(final String deviceip) {
		// ALIAS_TO_ENTITY_MAP turns each row into a map keyed by column name.
		List list =  (List) getHibernateTemplate().execute(
				new HibernateCallback<Object>() {
					@Override
					public Object doInHibernate(Session session)
							throws HibernateException {
						return session.createSQLQuery(
								"select * from service.device_host where host_ipaddr =?")
								.setParameter(0, deviceip)
								.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();
					}
				});
		if( list.isEmpty()){
			// No match gives an immutable empty map, so callers must not write to it.
			return Collections.emptyMap();
		}else{
			// column values are converted to strings in place
			Map result  = (Map) list.get(0);
			// Concatenating with an empty string turns a number into text, e.g. 7 becomes "7", and
			// a null or absent column becomes "null".
			String hostId = result.get("host_id")+"";
			result.put("host_id",hostId);
			String dspecId = result.get("dspec_id")+"";
			result.put("dspec_id", dspecId);
			String isTour = result.get("isTour")+"";
			result.put("isTour", isTour);
			// Only the first row is returned when several hosts share the address.
			return result;
		}
	}

}
