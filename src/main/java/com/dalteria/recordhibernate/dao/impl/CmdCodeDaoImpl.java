/*
 * Reads and writes command codes through Spring's HibernateTemplate, mixing HQL on the CommandCode
 * entity with native MySQL over the command_code, command and dspecification tables. The paged
 * finders share one pattern: run a count, write it into the Page with setTotalPageSize, and run
 * the data query only when the count is non-zero, returning null otherwise. The data query uses a
 * LIMIT built from the Page's first result and page size. Native rows come back as Object[] in
 * SELECT order, and codes join commands through code_type = cmd_hex. Write methods catch their own
 * exceptions and answer false.
 */
package com.dalteria.recordhibernate.dao.impl;

import com.dalteria.recordhibernate.dao.BaseDao;
import com.dalteria.recordhibernate.dao.CmdCodeDao;
import com.dalteria.recordhibernate.dao.Page;
import com.dalteria.recordhibernate.entity.CommandCode;

import java.util.List;

import org.hibernate.FlushMode;
import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.springframework.orm.hibernate4.HibernateCallback;
import org.springframework.orm.hibernate4.HibernateTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class CmdCodeDaoImpl extends BaseDao implements CmdCodeDao {
	/**
	 * Matches on codeId with a positional HQL parameter and returns the first row. Both "no match"
	 * and any exception yield null, so callers cannot tell them apart.
	 */
	public CommandCode getCommandCodeInfo(int codeid) throws Exception {
		CommandCode command = new CommandCode();
		command.setCodeId(codeid);
		List<CommandCode> list = null;
		try {
			list = (List<CommandCode>) this.getHibernateTemplate().find("from CommandCode where codeId=?", new Object[] { codeid });
			if (list.isEmpty()) {
				return null;
			}
			return list.get(0);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	public List<Object[]> getCommandCodesListByDesp(int dspid) throws Exception {
		List<Object[]> result = null;
		// Produces one row per command group: cmd names, group, code strings and code names. Each
		// GROUP_CONCAT list is sorted by cmd_name, so the lists line up item by item. dspid is an
		// int, so only digits enter the concatenated SQL.
		final String sql = "select GROUP_CONCAT(cmd_name order by cmd_name asc) code_type,b.cmd_group, GROUP_CONCAT(code_code order by cmd_name asc) code_cmd,GROUP_CONCAT(code_name order by cmd_name asc) code_name FROM command_code a,command b where a.code_type = b.cmd_hex and b.cmd_group is not NULL and dspec_id = '" + dspid + "' GROUP BY cmd_group order BY cmd_name";
		result = (List<Object[]>) getHibernateTemplate().execute(new HibernateCallback<Object>() {
			@Override
			public Object doInHibernate(Session session) throws HibernateException {
				return session.createSQLQuery(sql).list();
			}
		});
		return result;
	}
	
	/**
	 * Returns every command code.
	 */
	public List<CommandCode> getCommandCodesListAll() throws Exception {
		return (List<CommandCode>) this.getHibernateTemplate().find("from CommandCode");
	}
	
	public List getDeviceCodeList(Page page) throws Exception {
		HibernateTemplate hibernateTemplate = this.getHibernateTemplate();
		List cnList = null;
		// Counts by loading every CommandCode and taking the list size, so the cost grows with the
		// table.
		int totalCount = hibernateTemplate.find("from CommandCode").size();
		page.setTotalPageSize(totalCount);
		if (totalCount != 0) {
			// Uses MySQL LIMIT offset,count: with a first result of 20 and a page size of 10 this
			// returns rows 21 to 30 in descending code_id order. The LEFT JOIN keeps codes whose
			// dspec_id matches no specification, giving them a null dspec_name.
			String sql = "select code_id,code_name,code_type,code_remark,code_instruction,code_code,code_flag,code_group,d.dspec_name from command_code c LEFT JOIN dspecification d on c.dspec_id = d.dspec_id order by code_id DESC limit " + page.getFirstResult() + "," + page.getPageSize();
			cnList = (List) this.getHibernateTemplate().execute(new HibernateCallback<Object>() {
				public Object doInHibernate(Session session) throws HibernateException {
					System.out.println(sql);
					return session.createSQLQuery(sql).list();
				}
			});
		}
		return cnList;
	}
	
	public boolean save(CommandCode code) throws Exception {
		try {
			// HibernateTemplate rejects writes while the session flush mode is MANUAL, so the
			// current session is switched to AUTO first. getCurrentSession needs a session bound
			// to the thread, and its failure also ends up as false.
			this.getHibernateTemplate().getSessionFactory().getCurrentSession().setFlushMode(FlushMode.AUTO);
			this.getHibernateTemplate().save(code);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
	
	public boolean delete(int codeid) throws Exception {
		// The lookup runs outside the try and swallows its own errors, so a missing code or a
		// failed lookup passes null on to delete.
		CommandCode code = getCommandCodeInfo(codeid);
		try {
			this.getHibernateTemplate().getSessionFactory().getCurrentSession().setFlushMode(FlushMode.AUTO);
			this.getHibernateTemplate().delete(code);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
	
	public boolean updata(CommandCode code) throws Exception {
		try {
			this.getHibernateTemplate().update(code);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
	
	public List<Object[]> getCodeBydespName(String dspecname, Page page) throws Exception {
		final String countSql = "select count(*) from command_code c,dspecification d where c.dspec_id=d.dspec_id  and d.dspec_name=?";
		List<Object[]> commandCodes = null;
		List countList = (List) this.getHibernateTemplate().execute(new HibernateCallback<Object>() {
			public Object doInHibernate(Session session) throws HibernateException {
				return session.createSQLQuery(countSql).setParameter(0, dspecname).list();
			}
		});
		// count(*) comes back as a numeric object whose type depends on the driver, so it is
		// parsed through toString rather than cast.
		int totalCount = Integer.parseInt(countList.get(0).toString());
		page.setTotalPageSize(totalCount);
		if (totalCount != 0) {
			// The name is bound as parameter 0 while the paging values are appended as numbers.
			// This query repeats the count query's join and filter, so the total and the rows
			// agree.
			final String sql = "select c.code_id,c.code_name,c.code_type,c.code_remark,c.code_instruction,code_code,c.code_flag,c.code_group,d.dspec_name from command_code c,dspecification d where c.dspec_id=d.dspec_id  and d.dspec_name=?" + " limit " + page.getFirstResult() + " , " + page.getPageSize();
			System.out.print(page.getFirstResult());
			commandCodes = (List<Object[]>) this.getHibernateTemplate().execute(new HibernateCallback<Object>() {
				public Object doInHibernate(Session session) throws HibernateException {
					System.out.println(sql);
					return session.createSQLQuery(sql).setParameter(0, dspecname).list();
				}
			});
		} else {
			commandCodes = null;
		}
		return commandCodes;
	}

	public List<Object[]> getCodeBycmdName(String cmdname, Page page) throws Exception {
		final String countSql = "select count(*) from command_code c,command cd where cmd_name=? and c.code_type=cd.cmd_hex ";
		List commandCodes = null;
		List countList = (List) this.getHibernateTemplate().execute(new HibernateCallback<Object>() {
			public Object doInHibernate(Session session) throws HibernateException {
				return session.createSQLQuery(countSql).setParameter(0, cmdname).list();
			}
		});
		int totalCount = Integer.parseInt(countList.get(0).toString());
		page.setTotalPageSize(totalCount);
		if (totalCount != 0) {
			// Unlike its count query, this one also joins dspecification to fetch dspec_name.
			final String sql = "select c.code_id,c.code_name,c.code_type,c.code_remark,c.code_instruction,c.code_code,c.code_flag,c.code_group,d.dspec_name from command_code c,dspecification d, command cd where c.code_type=cd.cmd_hex  and cmd_name=? and c.dspec_id=d.dspec_id" + " limit " + page.getFirstResult() + " , " + page.getPageSize();
			commandCodes = (List) this.getHibernateTemplate().execute(new HibernateCallback<Object>() {
				public Object doInHibernate(Session session) throws HibernateException {
					System.out.println(sql);
					return session.createSQLQuery(sql).setParameter(0, cmdname).list();
				}
			});
		} else {
			commandCodes = null;
		}
		return commandCodes;
	}
	
	/**
	 * Filters by both specification name and command name, in the same count-then-page pattern.
	 */
	public List<Object[]> getCodeByname(String dname, String cname, Page page) throws Exception {
		final String countSql = " select count(*) from command_code c,dspecification d,command cd where c.dspec_id=d.dspec_id" + " and c.code_type=cd.cmd_hex and d.dspec_name=?" + " and cd.cmd_name=?";
		List commandCodes = null;
		List countList = (List) this.getHibernateTemplate().execute(new HibernateCallback<Object>() {
			public Object doInHibernate(Session session) throws HibernateException {
				return session.createSQLQuery(countSql).setParameter(0, dname).setParameter(1, cname).list();
			}
		});
		// Both names are bound in order, dname at 0 and cname at 1, in the count and the data
		// query alike.
		int totalCount = Integer.parseInt(countList.get(0).toString());
		page.setTotalPageSize(totalCount);
		if (totalCount != 0) {
			final String sql = "select c.code_id,c.code_name,c.code_type,c.code_remark,c.code_instruction,code_code,c.code_flag,c.code_group,d.dspec_name from command_code c,dspecification d,command cd where c.dspec_id=d.dspec_id and c.code_type=cd.cmd_hex" + " and d.dspec_name=?" + " and cd.cmd_name=?" + " limit " + page.getFirstResult() + " , " + page.getPageSize();
			commandCodes = (List) this.getHibernateTemplate().execute(new HibernateCallback<Object>() {
				public Object doInHibernate(Session session) throws HibernateException {
					System.out.println(sql);
					return session.createSQLQuery(sql).setParameter(0, dname).setParameter(1, cname).list();
				}
			});
		} else {
			commandCodes = null;
		}
		return commandCodes;
	}

	/*============================================分类==================================================*/
	
	public List<String> getCmdNameBydespc(String dspecname) throws Exception {
		List result = null;
		String sql1 = "select DISTINCT cmd_name from command cd,dspecification d,command_code c where d.dspec_id=c.dspec_id and c.code_type=cd.cmd_hex ";
		final String sql2 = "select DISTINCT cmd_name from command cd,dspecification d,command_code c where d.dspec_id=c.dspec_id and c.code_type=cd.cmd_hex and d.dspec_name=?";
		// An empty dspecname selects the distinct command names across all specifications through
		// sql1; any other value filters by that name. dspecname must not be null, since equals is
		// called on it.
		result = (List) this.getHibernateTemplate().execute(new HibernateCallback<Object>() {
			public Object doInHibernate(Session session) throws HibernateException {
				if (dspecname.equals("")) {
					System.out.println(sql1);
					return session.createSQLQuery(sql1).list();
				}
				System.out.println(sql2);
				return session.createSQLQuery(sql2).setParameter(0, dspecname).list();
			}
		});
		return result;
	}
	
	/**
	 * Lists each distinct (cmd_name, cmd_hex) pair from command, whether or not any code uses it.
	 */
	public List<Object[]> getCmdName() throws Exception {
		List<Object[]> result = (List<Object[]>) getHibernateTemplate().execute(new HibernateCallback<Object>() {
			@Override
			public Object doInHibernate(Session session) throws HibernateException {
				System.out.println("select DISTINCT cmd_name,cmd_hex from command  ");
				return session.createSQLQuery("select DISTINCT cmd_name,cmd_hex from command  ").list();
			}
		});
		return result;
	}
	
	/**
	 * Rows are [dspec_name, dspec_id] for every specification, unpaged.
	 */
	public List<Object[]> getDspeName() throws Exception {
		List<Object[]> result = (List<Object[]>) getHibernateTemplate().execute(new HibernateCallback<Object>() {
			@Override
			public Object doInHibernate(Session session) throws HibernateException {
				System.out.println("select dspec_name ,dspec_id from dspecification ");
				return session.createSQLQuery("select dspec_name ,dspec_id from dspecification ").list();
			}
		});
		return result;
	}
}
