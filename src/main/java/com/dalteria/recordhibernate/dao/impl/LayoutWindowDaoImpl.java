/*
 * Turns the layout_window table into an ordered map from window name to window value.
 */
package com.dalteria.recordhibernate.dao.impl;

import com.dalteria.recordhibernate.dao.BaseDao;
import com.dalteria.recordhibernate.dao.LayoutWindowDao;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class LayoutWindowDaoImpl extends BaseDao implements LayoutWindowDao {

	/**
	 * Every row of table layout_window as window_name to window_value, in window_id order.
	 */
	@Override
	public Map<String, String> getLayoutWindow() throws Exception {
		// An empty table gives an empty map.
		List<Object[]> rows = (List<Object[]>) queryBySql("select window_name,window_value from layout_window order by window_id");
		// A LinkedHashMap keeps window_id order; a repeated window_name keeps its first position
		// but takes the value of its last row.
		Map<String, String> layout = new LinkedHashMap<String, String>();
		for (Object[] row : rows) {
			layout.put((String) row[0], (String) row[1]);
		}
		return layout;
	}
}
