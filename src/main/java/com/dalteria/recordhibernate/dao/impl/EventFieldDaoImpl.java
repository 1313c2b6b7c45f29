/*
 * Reads event field definitions, either as Eventfield entities through the HibernateTemplate or,
 * filtered by belong, as plain [field_id, field_name] rows from SQL.
 */
package com.dalteria.recordhibernate.dao.impl;

import com.dalteria.recordhibernate.dao.BaseDao;
import com.dalteria.recordhibernate.dao.EventFieldDao;
import com.dalteria.recordhibernate.entity.Eventfield;

import java.util.List;

import org.springframework.stereotype.Repository;

@SuppressWarnings("unchecked")
@Repository
public class EventFieldDaoImpl extends BaseDao implements EventFieldDao {

	/**
	 * Returns null when no field has this id.
	 */
	@Override
	public Eventfield getEventFieldInfo(int fieldId) throws Exception {
		return getHibernateTemplate().get(Eventfield.class, fieldId);
	}

	@Override
	public List<Eventfield> getEventFieldList() throws Exception {
		// The HQL has no order by, so the order of the list is left to the database.
		return (List<Eventfield>) getHibernateTemplate().find("from Eventfield");
	}

	/**
	 * Rows [field_id, field_name] of the fields of this belong, in id order.
	 */
	@Override
	public List<Object[]> getEventFieldListByBelong(final String belong) throws Exception {
		// belong is bound as a parameter; a belong that matches no field gives an empty list.
		return (List<Object[]>) queryBySql("select field_id,field_name from eventfield where field_belong = ? order by field_id", belong);
	}
}
