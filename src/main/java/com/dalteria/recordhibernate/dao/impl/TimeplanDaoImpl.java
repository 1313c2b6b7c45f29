/*
 * Reads and writes timeplan rows through Spring's HibernateTemplate. Each row ties a host and a
 * class section to a weekday number or a calendar date. Most methods wrap one native SQL or HQL
 * statement in a HibernateCallback passed to execute. The parameterized lookups and deletes near
 * the end call the session factory's current session directly, so they need a session bound to the
 * calling thread. The listing queries join timeplan to classtime, classtime_ploy and
 * classtimeploy2group to add class start and end times. They also left join curriculum, so a plan
 * with no curriculum row still appears, with null subject and teacher.
 */
package com.dalteria.recordhibernate.dao.impl;

import com.dalteria.recordhibernate.dao.BaseDao;
import com.dalteria.recordhibernate.dao.TimeplanDao;
import com.dalteria.recordhibernate.entity.Timeplan;

import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.hibernate.FlushMode;
import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.springframework.orm.hibernate4.HibernateCallback;
import org.springframework.stereotype.Repository;

@Repository
public class TimeplanDaoImpl extends BaseDao implements TimeplanDao {

    @Override
    public List<Integer> getAllPan() throws Exception {
        // Native SQL hands back raw column values, so the List<Integer> cast is unchecked and each
        // element has whatever type the driver maps host_id to.
        return (List<Integer>) getHibernateTemplate().execute(new HibernateCallback<Object>() {
            @Override
            public Object doInHibernate(Session session) throws HibernateException {
                // distinct collapses a host with several plan rows into one entry.
                String sql = "SELECT distinct(host_id) FROM timeplan";


                return session.createSQLQuery(sql).list();
            }
        });
    }
    @Override
    public List<Timeplan> getTimeplanList(final Byte week_id) throws Exception {


        List list= (List) getHibernateTemplate().execute(new HibernateCallback<Object>() {
            @Override
            public Object doInHibernate(Session session) throws HibernateException {

                    // HQL filters on the entity property timeplanWeek, not the column name. A null
                    // week_id binds null, and the equality then matches no rows.
                    return  session.createQuery("from Timeplan where timeplanWeek = :weekid").setParameter("weekid",week_id).list();




            }
        });
        return list;
    }

    @Override
    public boolean save(Timeplan timeplan) throws Exception {
        // HibernateTemplate rejects write operations while the session flush mode is MANUAL.
        // Setting AUTO first lets the save go through even in a session opened read-only.
        getHibernateTemplate().getSessionFactory().getCurrentSession().setFlushMode(FlushMode.AUTO);

      getHibernateTemplate().save(timeplan);

        // Returns true whenever save does not throw; failures reach the caller only as exceptions.
        return true;
    }

    @Override
    public boolean update(Timeplan timeplan) throws Exception {

        getHibernateTemplate().update(timeplan);

        return true;
    }

    @Override
    public boolean delete(final int id) throws Exception {
        // The affected-row count from the callback is discarded, so the method returns true even
        // when no row had this id.
        getHibernateTemplate().execute(new HibernateCallback<Object>() {
            @Override
            public Object doInHibernate(Session session) throws HibernateException {
                String hql = "delete from Timeplan where timeplanId=" + id;
                Integer datacount = session.createQuery(hql).executeUpdate();
                return datacount;
            }
        });
        return true;
    }

    @Override
    public boolean clearPlan(final int hostId) throws Exception {

        getHibernateTemplate().execute(new HibernateCallback<Object>() {
            @Override
            public Object doInHibernate(Session session) throws HibernateException {
                // HQL uses the property hostId; like delete, the row count is ignored and true is
                // returned regardless.
                String hql = "delete from Timeplan where hostId=" + hostId;
                Integer datacount = session.createQuery(hql).executeUpdate();
                return datacount;
            }
        });
        return true;
    }

    @Override
    public boolean isHavePlan(final int hostid) throws Exception {
        BigInteger result = (BigInteger) getHibernateTemplate().execute(new HibernateCallback<Object>() {
            @Override
            public Object doInHibernate(Session session) throws HibernateException {
                // The cast below assumes the driver returns count(*) as BigInteger. Any nonzero
                // count means the host has at least one plan row.
                return session.createSQLQuery("select count(*) from timeplan where host_id=" + hostid).uniqueResult();
            }
        });
        if (result.intValue() == 0) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void delPlanByHost(final int hostid) throws Exception {
        Integer result = (Integer) getHibernateTemplate().execute(new HibernateCallback<Object>() {
            @Override
            public Object doInHibernate(Session session) throws HibernateException {
                // Same statement as delHostPlan, but here zero deleted rows is treated as a
                // failure. Callers must either know the host has plans (see isHavePlan) or handle
                // the exception.
                Integer datacount = session.createSQLQuery("delete from timeplan where host_id=" + hostid).executeUpdate();
                return datacount;
            }
        });
        if (result.intValue() == 0) throw new Exception("delete failure");
    }

    @Override
    public void delHostPlan(final int hostid) throws Exception {
        getHibernateTemplate().execute(new HibernateCallback<Object>() {
            @Override
            public Object doInHibernate(Session session) throws HibernateException {
                Integer datacount = session.createSQLQuery("delete from timeplan where host_id=" + hostid).executeUpdate();
                return datacount;
            }
        });
    }

    @Override
    public List<Object[]> getTimeplanByClasstimeid(int classtimeid) throws Exception {
        // The first branch keeps plan rows whose host belongs to a group assigned to the policy of
        // the given classtime. The second branch has no group2host join, so it returns every
        // host's plan rows for that section when the policy has a classtimeploy2group row with
        // group_id -1. UNION also drops rows that both branches return. Columns are id, date,
        // week, host, section.
        final String sql = new StringBuilder()
                .append("select t.timeplan_id,t.timeplan_date,t.timeplan_week,t.host_id,t.section_id from timeplan t ")
                .append("      INNER JOIN classtime c ON t.section_id = c.classtime_section ")
                .append("      INNER JOIN classtime_ploy p ON c.classtime_ploy = p.ploy_id ")
                .append("      INNER JOIN classtimeploy2group p2g ON p2g.ploy_id = p.ploy_id ")
                .append("      INNER JOIN group2host g2h on p2g.group_id = g2h.group_id and t.host_id = g2h.host_id ")
                .append("where c.classtime_id = ")
                .append(classtimeid)
                .append(" ")
                .append("UNION ")
                .append("select t.timeplan_id,t.timeplan_date,t.timeplan_week,t.host_id,t.section_id ")
                .append("from timeplan t ")
                .append("     INNER JOIN classtime c ON t.section_id = c.classtime_section ")
                .append("     INNER JOIN classtime_ploy p ON c.classtime_ploy = p.ploy_id ")
                .append("     INNER JOIN classtimeploy2group p2g ON p2g.ploy_id = p.ploy_id and p2g.group_id = -1 ")
                .append("where c.classtime_id = ")
                .append(classtimeid)
                .toString();
        List<Object[]> list = (List<Object[]>) getHibernateTemplate().execute(new HibernateCallback<Object>() {
            @Override
            public Object doInHibernate(Session session) throws HibernateException {
                return session.createSQLQuery(sql).list();
            }
        });
        return list;
    }

    @Override
    public Integer getTimeplan(int hostid, int curSection, String date) throws Exception {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        // Text not in yyyy-MM-dd form throws ParseException. The default lenient parser rolls
        // out-of-range fields over instead of rejecting them.
        Date d = formatter.parse(date);
        String sql = "select timeplan_id from timeplan where timeplan_date=? and host_id= ? and section_id= ?";
        // uniqueResult gives null when no plan matches and throws if several do. The Integer cast
        // assumes the driver maps timeplan_id to Integer.
        return (Integer) this.getHibernateTemplate().getSessionFactory().getCurrentSession().createSQLQuery(sql).setParameter(0, d).setParameter(1, hostid).setParameter(2, curSection).uniqueResult();
    }

    @Override
    public Integer getTimeplan(int hostid, int curSection,int week_id) throws Exception {

        String sql = "select timeplan_id from timeplan where timeplan_week= ? and host_id= ? and section_id= ?";
        // Same lookup as the date overload, keyed by stored weekday number instead of date.
        return (Integer) this.getHibernateTemplate().getSessionFactory().getCurrentSession().createSQLQuery(sql).setParameter(0, week_id).setParameter(1, hostid).setParameter(2, curSection).uniqueResult();
    }

    @Override
    public void delPlanByHostAndDate(String hostId, String date) {
        String sql = "DELETE FROM timeplan WHERE host_id= ? and timeplan_date= ?";
        // The date is bound as the raw string. The deleted row count is not checked, so nothing
        // signals when no row matched.
        this.getHibernateTemplate().getSessionFactory().getCurrentSession().createSQLQuery(sql).setParameter(0, hostId).setParameter(1, date).executeUpdate();
    }

    @Override
    public void delPlanByHostAndWeek(String hostId, int week) throws Exception {
        String sql = "DELETE FROM timeplan WHERE host_id= ? and timeplan_week= ?";
        this.getHibernateTemplate().getSessionFactory().getCurrentSession().createSQLQuery(sql).setParameter(0, hostId).setParameter(1, week).executeUpdate();
    }

    @Override
    public List<Object[]> getTimeplanList(int groupId, int hostId, int weekId) throws Exception {
        List<Object[]> planList = new ArrayList<Object[]>();
        // classtimeploy2group is joined without an ON clause, which MySQL treats as a cross join;
        // the WHERE group_id filter then narrows it. classtime must match the policy, the plan's
        // section and its week. Columns are id, week, date, section, host, class start, class end,
        // subject and teacher.
        final String sql = new StringBuilder().append("SELECT t.timeplan_id,t.timeplan_week,t.timeplan_date,t.section_id,t.host_id, c.classtime_start,c.classtime_end , cur.cur_subject,cur.cur_teacher FROM timeplan t LEFT JOIN curriculum cur on t.section_id = cur.cur_section and t.host_id = cur.cur_host and t.timeplan_week = cur.cur_week " +
                "INNER JOIN classtimeploy2group p2g " +
                "INNER JOIN classtime_ploy p on p.ploy_id = p2g.ploy_id " +
                "INNER JOIN classtime c ON c.classtime_ploy = p.ploy_id and c.classtime_section = t.section_id and c.week_id = t.timeplan_week " +
                "WHERE t.host_id = ").append(hostId).append(" ").
                append("and t.timeplan_week = ").append(weekId).append(" ").
                append("AND p2g.group_id = ").append(groupId).toString();
        planList = (List<Object[]>) getHibernateTemplate().execute(new HibernateCallback<Object>() {
            @Override
            public Object doInHibernate(Session session) throws HibernateException {
                List list = session.createSQLQuery(sql).list();
                return list;
            }
        });
        return planList;
    }

    @Override
    public List<Object[]> getTimeplanByHost(int groupId, int hostId, String type, Date curDate) throws Exception {
        List<Object[]> planList = new ArrayList<Object[]>();
        String sqlJoin = "";
        String sqlSelect = "";
        String sqlclasstime = "";
        // Type week matches plans on their stored weekday and curriculum on cur_week. Any other
        // type derives the weekday from timeplan_date and matches curriculum by date. A null type
        // throws NullPointerException here.
        if (type.equals("week")) {
            sqlSelect = "t.timeplan_week, ";
            sqlJoin = "and t.timeplan_week = cur.cur_week ";
            sqlclasstime = "and c.week_id = t.timeplan_week ";
        } else {
            // DAYOFWEEK gives 1 for Sunday through 7 for Saturday. Subtracting 1 and turning 0
            // into 7 yields Monday=1 to Sunday=7. For example, Sunday gives 1-1=0 and becomes 7,
            // and Wednesday gives 4-1=3.
            sqlSelect = "case when DAYOFWEEK(t.timeplan_date)-1=0 then 7 else DAYOFWEEK(t.timeplan_date)-1 end as timeplan_week, ";
            sqlJoin = "and t.timeplan_date = cur.cur_date ";
            sqlclasstime = "and c.week_id =  case when DAYOFWEEK(t.timeplan_date)-1=0 then 7 else DAYOFWEEK(t.timeplan_date)-1 end ";
        }
        String sqlWhere = "";
        // Only term limits rows to a seven-day window. The window includes curDate's day and
        // excludes the day one week later. Formatting drops the time of day, so the bounds are
        // whole days.
        if (type.equals("term")) {
            SimpleDateFormat df = new SimpleDateFormat("yy-MM-dd");//设置日期格式
            String dateStr = df.format(curDate);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(curDate);
            // Adding to DAY_OF_YEAR makes Calendar carry over month and year ends.
            calendar.add(Calendar.DAY_OF_YEAR, 7);
            Date dateEnd = calendar.getTime();
            String dateEndStr = df.format(dateEnd);
            sqlWhere = new StringBuilder().append("and t.timeplan_date >= '").append(dateStr).append("' ").
                    append("and t.timeplan_date < '").append(dateEndStr).append("' ").toString();
        }
        // Columns are timeplan_id, weekday (stored or derived), section, host, class start, class
        // end, subject and teacher. groupId in the join limits results to policies assigned to
        // that group.
        final String sql = new StringBuilder().append("SELECT t.timeplan_id,").append(sqlSelect).append("t.section_id,t.host_id, ").
                append("c.classtime_start,c.classtime_end , cur.cur_subject,cur.cur_teacher ").
                append("FROM timeplan t ").
                append("LEFT JOIN curriculum cur on t.section_id = cur.cur_section and t.host_id = cur.cur_host ").append(sqlJoin).
                append("INNER JOIN classtimeploy2group p2g ON p2g.group_id = ").append(groupId).append(" ").
                append("INNER JOIN classtime_ploy p on p.ploy_id = p2g.ploy_id ").
                append("INNER JOIN classtime c ON c.classtime_ploy = p.ploy_id and c.classtime_section = t.section_id ").append(sqlclasstime).append(" ").
                append("WHERE t.host_id = ").append(hostId).append(" ").append(sqlWhere).toString();
        planList = (List<Object[]>) getHibernateTemplate().execute(new HibernateCallback<Object>() {
            @Override
            public Object doInHibernate(Session session) throws HibernateException {
                List list = session.createSQLQuery(sql).list();
                return list;
            }
        });
        return planList;
    }

    @Override
    public List<Object[]> getTimeplanList(int groupId, int hostId, Date date) throws Exception {
        List<Object[]> planList = new ArrayList<Object[]>();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
        String dateStr = df.format(date);
        // Same join shape as the non-week branch of getTimeplanByHost, narrowed to one date. It
        // returns both timeplan_week and timeplan_date.
        final String sql = new StringBuilder().append("SELECT t.timeplan_id,t.timeplan_week,t.timeplan_date,t.section_id,t.host_id, c.classtime_start,c.classtime_end , cur.cur_subject,cur.cur_teacher FROM timeplan t LEFT JOIN curriculum cur on t.section_id = cur.cur_section and t.host_id = cur.cur_host and t.timeplan_date = cur.cur_date " +
                "INNER JOIN classtimeploy2group p2g ON p2g.group_id = ").append(groupId).append(" ").
                append("INNER JOIN classtime_ploy p on p.ploy_id = p2g.ploy_id ").
                append("INNER JOIN classtime c ON c.classtime_ploy = p.ploy_id and c.classtime_section = t.section_id ").
                append("and c.week_id =  case when DAYOFWEEK(t.timeplan_date)-1=0 then 7 else DAYOFWEEK(t.timeplan_date)-1 end ").
                append("WHERE t.host_id = ").append(hostId).append(" ").
                append("and t.timeplan_date = '").append(dateStr).append("' ").toString();
        planList = (List<Object[]>) getHibernateTemplate().execute(new HibernateCallback<Object>() {
            @Override
            public Object doInHibernate(Session session) throws HibernateException {
                List list = session.createSQLQuery(sql).list();
                return list;
            }
        });
        return planList;
    }
}
