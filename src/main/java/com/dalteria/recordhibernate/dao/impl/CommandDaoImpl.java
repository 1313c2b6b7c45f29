/*
 * Manages Command entities through HibernateTemplate. It uses HQL for single lookups and paging,
 * query-by-example for flag filters, and native MySQL for link counts and grouped summaries.
 * getHostCommList filters on cmdFlag "10" and the two device finders on "01". Deleting a command
 * first clears its spec2command link rows with a bulk HQL delete. Errors are logged and turned
 * into null or false rather than rethrown.
 */
package com.dalteria.recordhibernate.dao.impl;

import com.dalteria.recordhibernate.dao.BaseDao;
import com.dalteria.recordhibernate.dao.CommandDao;
import com.dalteria.recordhibernate.dao.Page;
import com.dalteria.recordhibernate.entity.Command;

import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.FlushMode;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.orm.hibernate4.HibernateCallback;
import org.springframework.orm.hibernate4.HibernateTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class CommandDaoImpl extends BaseDao implements CommandDao {
    private static final Logger logger = Logger.getLogger(CommandDaoImpl.class);

    /**
     * Returns the first Command with that cmdId, or null when none matches or the query fails.
     */
    public Command getCommandById(int commid) {
        Command command = new Command();
        command.setCmdId(commid);
        List<Command> list = null;
        try {
            list = (List<Command>) this.getHibernateTemplate().find("from Command where cmdId = ?", new Object[]{commid});
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        if (list.size() >= 1) {
            return list.get(0);
        }
        return null;
    }

    public List<Command> getDeviceCommList(Page page) throws Exception {
        HibernateTemplate hibernateTemplate = this.getHibernateTemplate();
        List<Command> cnList = null;
        // The total comes from loading all commands and counting them.
        int totalCount = hibernateTemplate.find("from Command").size();
        page.setTotalPageSize(totalCount);
        if (totalCount != 0) {
            cnList = (List<Command>) this.getHibernateTemplate().execute(new HibernateCallback<Object>() {
                public Object doInHibernate(Session session) throws HibernateException {
                    // Hibernate applies the paging through setFirstResult and setMaxResults
                    // instead of a hand-written LIMIT. A zero total leaves the result null.
                    Query query = session.createQuery("from Command")
                            .setFirstResult(page.getFirstResult())
                            .setMaxResults(page.getPageSize());
                    List<Command> list = query.list();
                    return list;
                }
            });
        }
        return cnList;
    }

    public List<Command> getHostCommList() {
        Command command = new Command();
        command.setCmdFlag("10");
        List<Command> list = null;
        try {
            // findByExample matches every non-null property of the probe, so any other non-null
            // default in Command joins the filter. An empty list is returned as is, and only a
            // failure gives null.
            list = this.getHibernateTemplate().findByExample(command);
        } catch (Exception e) {
            logger.error("", e);
        }
        return list;
    }

    public List<Command> getDeviceCommByName(String cmdname) {
        Command command = new Command();
        command.setCmdFlag("01");
        command.setCmdName(cmdname);
        List<Command> list = null;
        try {
            list = this.getHibernateTemplate().findByExample(command);
        } catch (Exception e) {
            logger.error("", e);
        }
        // Folds an empty result into null, so callers must test for null rather than emptiness.
        return list == null || list.size() == 0 ? null : list;
    }

    public List<Command> getDeviceCommByHex(String cmdhex) {
        Command command = new Command();
        command.setCmdFlag("01");
        command.setCmdHex(cmdhex);
        List<Command> list = null;
        try {
            list = this.getHibernateTemplate().findByExample(command);
        } catch (Exception e) {
            logger.error("", e);
        }
        return list == null || list.size() == 0 ? null : list;
    }

    public boolean save(Command command) throws Exception {
        try {
            // The flush mode goes to AUTO so HibernateTemplate accepts the write.
            this.getHibernateTemplate().getSessionFactory().getCurrentSession().setFlushMode(FlushMode.AUTO);
            this.getHibernateTemplate().save(command);
            return true;
        } catch (Exception e) {
            logger.error("", e);
        }
        return false;
    }

    public boolean updata(Command command) throws Exception {
        try {
            this.getHibernateTemplate().update(command);
            return true;
        } catch (Exception e) {
            logger.error("", e);
        }
        return false;
    }

    /**
     * Example: with three spec2command rows for id 7, the count is "3" and the bulk delete removes
     * them. The command itself is then deleted and true is returned. With no link rows, only the
     * command is deleted.
     */
    public boolean delete(final int id) throws Exception {
        Command command = new Command();
        command.setCmdId(id);
        try {
            this.getHibernateTemplate().getSessionFactory().getCurrentSession().setFlushMode(FlushMode.AUTO);
            // Link rows are removed before the command so none is left pointing at a deleted id.
            int spec2commandcount = Integer.parseInt(spec2command(id));
            if (spec2commandcount > 0) {
                this.getHibernateTemplate().execute(new HibernateCallback<Object>() {

                    public Object doInHibernate(Session session) throws HibernateException {
                        // id is an int appended to the HQL, and the callback's boolean is
                        // discarded by the caller.
                        Integer datacount = session.createQuery("delete from Spec2command where cmd_id = " + id).executeUpdate();
                        if (datacount > 0) {
                            return true;
                        }
                        return false;
                    }
                });
            }
            // Deletes a new Command carrying only the id, which Hibernate treats as a detached
            // instance with that identifier.
            this.getHibernateTemplate().delete(command);
            return true;
        } catch (Exception e) {
            logger.error("", e);
        }
        return false;
    }

    private String spec2command(final int commandid) {
        Object count = getHibernateTemplate().execute(new HibernateCallback<Object>() {

            public Object doInHibernate(Session session) throws HibernateException {

                return session.createSQLQuery(
                        "select count(*) from spec2command where cmd_id=" + commandid).uniqueResult();
            }
        });
        // count(*) arrives as a driver-specific number and is returned in string form for the
        // caller to parse.
        return count.toString();
    }

    public List<Command> getCommandList() throws Exception {
        List<Command> list = null;
        try {
            list = (List<Command>) this.getHibernateTemplate().find("from Command");
            return list;
        } catch (Exception e) {
            logger.error("", e);
        }
        return null;
    }

    public List<Object[]> getSepcCmd(String specid) throws Exception {
        List<Object[]> result = null;
        // Uses the same grouping as CmdCodeDaoImpl's per-specification listing, but without code
        // names, and binds specid as a String parameter.
        final String sql = "select GROUP_CONCAT(cmd_name order by cmd_name asc) codetype,b.cmd_group, GROUP_CONCAT(code_code order by cmd_name asc) code_cmd FROM command_code a,command b where a.code_type = b.cmd_hex and b.cmd_group is not NULL and dspec_id = ?"
                + " GROUP BY cmd_group order BY cmd_name";
        result = (List<Object[]>) this.getHibernateTemplate().execute(new HibernateCallback<Object>() {
            public Object doInHibernate(Session session) throws HibernateException {
                return session.createSQLQuery(sql).setParameter(0, specid).list();
            }
        });
        return result;
    }

    public List<Object[]> getAllCmd() throws Exception {
        List<Object[]> result = null;
        // Covers all specifications. DISTINCT inside each GROUP_CONCAT deduplicates the name list
        // and the code list separately, so the two lists can differ in length and need not line up
        // item by item.
        final String sql = "select GROUP_CONCAT(DISTINCT b.cmd_name order by b.cmd_name asc) codetype, b.cmd_group, GROUP_CONCAT(DISTINCT a.code_code order by b.cmd_name asc) code_cmd FROM command_code a, command b  where a.code_type = b.cmd_hex and b.cmd_group is not NULL GROUP BY cmd_group order BY cmd_name";
        result = (List<Object[]>) getHibernateTemplate().execute(new HibernateCallback<Object>() {
            public Object doInHibernate(Session session) throws HibernateException {
                return session.createSQLQuery(sql).list();
            }
        });
        return result;
    }
}
