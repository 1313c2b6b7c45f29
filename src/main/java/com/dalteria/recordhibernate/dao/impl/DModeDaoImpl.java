/*
 * Lists DMode entities by passing a freshly built, unset DMode to findByExample, which filters
 * only on the probe's non-null properties.
 */
package com.dalteria.recordhibernate.dao.impl;

import com.dalteria.recordhibernate.dao.BaseDao;
import com.dalteria.recordhibernate.dao.DModeDao;
import com.dalteria.recordhibernate.entity.DMode;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class DModeDaoImpl extends BaseDao implements DModeDao {
	public List<DMode> getDModeList() throws Exception {
		return this.getHibernateTemplate().findByExample(new DMode());
	}
}
