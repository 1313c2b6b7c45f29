/*
 * Keeps class-time plans and their group links in step, using Hibernate entity calls for
 * ClasstimePloy and native SQL for the classtime and classtimeploy2group tables. Rows changed by
 * the native statements are not reflected in ClasstimePloy entities already loaded in the same
 * session. saveGroupIdAndPloyId checks isPloyGroupExsist before writing, so a group linked through
 * it keeps one link. Lookups by name take the plan with the lowest id when names repeat.
 */
package com.dalteria.recordhibernate.dao.impl;

import com.dalteria.recordhibernate.dao.BaseDao;
import com.dalteria.recordhibernate.dao.ClasstimePloyDao;
import com.dalteria.recordhibernate.dao.Page;
import com.dalteria.recordhibernate.entity.ClasstimePloy;

import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.springframework.orm.hibernate4.HibernateCallback;
import org.springframework.stereotype.Repository;

/**
 * Class-time plans (classtime_ploy), their class times (classtime) and their links to groups
 * (classtimeploy2group, one plan a group; group -1 stands for every group, as TimeplanDaoImpl
 * reads it).
 */
@Repository
public class ClasstimePloyDaoImpl extends BaseDao implements ClasstimePloyDao {

    @Override
    public List<ClasstimePloy> getClasstimePloyList() throws Exception {
        return (List<ClasstimePloy>) getHibernateTemplate().find("from ClasstimePloy");
    }

    @Override
    public boolean save(ClasstimePloy ploy) throws Exception {
        getHibernateTemplate().save(ploy);
        return true;
    }

    @Override
    public boolean update(ClasstimePloy ploy) throws Exception {
        getHibernateTemplate().update(ploy);
        return true;
    }

    /**
     * Deletes the plan and its class times; false when no plan has this id. Its group links stay:
     * delPloyGroupBySql removes them.
     */
    @Override
    public boolean delete(int id) throws Exception {
        // Loading first turns an unknown id into false instead of an exception, and deleting the
        // loaded entity lets its mappings take effect.
        ClasstimePloy ploy = getHibernateTemplate().get(ClasstimePloy.class, id);
        if (ploy == null) {
            return false;
        }
        getHibernateTemplate().delete(ploy);
        return true;
    }

    @Override
    public ClasstimePloy getInfo(int id) throws Exception {
        return getHibernateTemplate().get(ClasstimePloy.class, id);
    }

    /**
     * Sets the page total to the number of plans, then the page's plans by id; the result stays
     * null when there are none.
     */
    @Override
    public void getClasstimePloyListByPage(final Page page) throws Exception {
        int totalCount = countBySql("select count(*) from classtime_ploy");
        page.setTotalPageSize(totalCount);
        if (totalCount != 0) {
            page.setResult((List) getHibernateTemplate().execute(new HibernateCallback<Object>() {
                @Override
                public Object doInHibernate(Session session) throws HibernateException {
                    // Ordering by ployId keeps pages stable between calls: page 3 of size 10 holds
                    // the 21st to 30th plans by id.
                    return session.createQuery("from ClasstimePloy order by ployId")
                            .setFirstResult(page.getFirstResult())
                            .setMaxResults(page.getPageSize()).list();
                }
            }));
        }
    }

    /**
     * One row: ploy_id, ploy_name and the ids of its groups joined with commas (null when it has
     * none). No row when no plan has this id.
     */
    @Override
    public List<Object[]> getClasstimePloyById(int id) throws Exception {
        // LEFT JOIN keeps a plan with no groups; GROUP_CONCAT, a MySQL and MariaDB function,
        // returns a string: a plan linked to groups 3 and 7 gives a third column such as "3,7",
        // whose order is not fixed. Its length is capped by the server's group_concat_max_len.
        return (List<Object[]>) queryBySql("select p.ploy_id,p.ploy_name,GROUP_CONCAT(p2g.group_id) as groupids "
                + "from classtime_ploy p LEFT JOIN classtimeploy2group p2g on p.ploy_id = p2g.ploy_id "
                + "where p.ploy_id = ? GROUP BY p.ploy_id,p.ploy_name", id);
    }

    /** Deletes every group link of the plan with this id. */
    @Override
    public void delPloyGroupBySql(int id) throws Exception {
        executeBySql("delete from classtimeploy2group where ploy_id = ?", id);
    }

    /** Whether the group is already linked to a plan. */
    @Override
    public boolean isPloyGroupExsist(int groupId) throws Exception {
        return countBySql("select count(*) from classtimeploy2group where group_id = ?", groupId) > 0;
    }

    @Override
    public void addGroupToPloy(int groupId, int ployId) throws Exception {
        // The values bind in column order, ployId first, though the method takes groupId first.
        executeBySql("insert into classtimeploy2group(ploy_id,group_id) values(?,?)", ployId, groupId);
    }

    @Override
    public void delGroup2Ploy(int groupId, int ployId) throws Exception {
        // A pair that is not linked deletes no row and raises no error.
        executeBySql("delete from classtimeploy2group where group_id = ? and ploy_id = ?", groupId, ployId);
    }

    /** Rows of id, ploy_id, group_id, ploy_name for every link, by link id. */
    @Override
    public List<Object[]> getAllClasstimeployGroup() throws Exception {
        // Starting from the links, a link whose plan is gone still comes back, with ploy_name
        // null.
        return (List<Object[]>) queryBySql("select p2g.id,p2g.ploy_id,p2g.group_id,p.ploy_name from classtimeploy2group p2g "
                + "LEFT JOIN classtime_ploy p on p.ploy_id = p2g.ploy_id order by p2g.id");
    }

    /** Saves a new plan or updates a stored one, with its class times. */
    @Override
    public void saveTimePloy(ClasstimePloy cp) throws Exception {
        // saveOrUpdate inserts when the plan has no id yet and updates the stored row otherwise.
        getHibernateTemplate().saveOrUpdate(cp);
    }

    /** Rows of ploy_id, ploy_name, by id. */
    @Override
    public List getAllTimePloy() throws Exception {
        return queryBySql("select ploy_id,ploy_name from classtime_ploy order by ploy_id");
    }

    /** Id of the first plan with this name, null when there is none. */
    @Override
    public Integer getTimePloyId(String name) throws Exception {
        ClasstimePloy ploy = getTimePloyByName(name);
        return ploy == null ? null : ploy.getPloyId();
    }

    /** Deletes the plans with this name and their class times. */
    @Override
    public void delTimePloy(String name) throws Exception {
        // find loads every plan of that name and deleteAll removes each through the session; no
        // match deletes nothing.
        getHibernateTemplate().deleteAll(getHibernateTemplate().find("from ClasstimePloy where ployName = ?", name));
    }

    /** Deletes all class times of the plan. */
    @Override
    public void delClassTime(Integer ployId) throws Exception {
        // Native SQL: only classtime rows go, the plan row stays.
        executeBySql("delete from classtime where classtime_ploy = ?", ployId);
    }

    /** Moves the group's link to another plan. */
    @Override
    public void updateGroupIdAndPloyId(Integer groupId, Integer ployId) throws Exception {
        // Changes every link of the group; a group with no link changes no row, which is why
        // saveGroupIdAndPloyId checks first.
        executeBySql("update classtimeploy2group set ploy_id = ? where group_id = ?", ployId, groupId);
    }

    /** Links the group to the plan: updates the group's link when it has one, else adds one. */
    @Override
    public void saveGroupIdAndPloyId(Integer groupId, Integer ployId) throws Exception {
        // A group already linked is moved rather than linked a second time.
        if (isPloyGroupExsist(groupId)) {
            updateGroupIdAndPloyId(groupId, ployId);
        } else {
            addGroupToPloy(groupId, ployId);
        }
    }

    /** Deletes the plan's class times of one section, on every weekday. */
    @Override
    public void delSection(int ployId, int section) throws Exception {
        executeBySql("delete from classtime where classtime_ploy = ? and classtime_section = ?", ployId, section);
    }

    /**
     * Rows of classtime_id, week_id, classtime_section, classtime_start, classtime_end, by section
     * then weekday.
     */
    @Override
    public List<Object[]> getAllClassTime(Integer ployId) throws Exception {
        // Sorting by section first lists one section's weekdays together before the next section
        // starts.
        return (List<Object[]>) queryBySql("select classtime_id,week_id,classtime_section,classtime_start,classtime_end "
                + "from classtime where classtime_ploy = ? order by classtime_section,week_id", ployId);
    }

    /** The first plan with this name, null when there is none. */
    @Override
    public ClasstimePloy getTimePloyByName(String name) throws Exception {
        // With the order by ployId, the first element is the plan with the lowest id among those
        // of the same name.
        List<ClasstimePloy> ploys = (List<ClasstimePloy>) getHibernateTemplate().find(
                "from ClasstimePloy where ployName = ? order by ployId", name);
        return ploys.isEmpty() ? null : ploys.get(0);
    }

    /** Ids of the groups linked to a plan. */
    @Override
    public List getGroupIds() throws Exception {
        return queryBySql("select distinct group_id from classtimeploy2group order by group_id");
    }

    /** Id of the group's link row, null when the group has none. */
    @Override
    public Integer getP2gId(Integer gId) throws Exception {
        // Going through toString parses the id whatever numeric type the driver returns for the
        // column; when the group has several links, the first row returned wins.
        List ids = queryBySql("select id from classtimeploy2group where group_id = ?", gId);
        return ids.isEmpty() ? null : Integer.valueOf(ids.get(0).toString());
    }

    /**
     * process is the name of the plan (作息, the daily schedule); the id of the first plan with it,
     * null when there is none.
     */
    @Override
    public Integer getClassTimePloyId(String process) throws Exception {
        // Same lookup as getTimePloyId.
        return getTimePloyId(process);
    }
}
