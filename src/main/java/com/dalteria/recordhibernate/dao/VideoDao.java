/*
 * Declares video data access keyed by video id, resource id (rid) and upload status, with every
 * method throwing a checked Exception.
 */
package com.dalteria.recordhibernate.dao;

import com.dalteria.recordhibernate.entity.Video;

import java.util.List;

public interface VideoDao {
	int saveVideo(Video video) throws Exception;
	void delVideo(int id) throws Exception;
	boolean updateVideo(Video video) throws Exception;
	void updateVideoUpload(String videoId,int videoUpload) throws Exception;
	void initialVideoUpload() throws Exception;
	List<Object[]> getVideoListFromSql(int resourceId, String condition, int userId) throws Exception;
	List getVideoByRid(int rid) throws Exception;
	Video getVideoInfoByRid(int rid) throws Exception;
	void delVideoByRid(int rid) throws Exception;
	int countVideo() throws Exception;
	int countUploadNumber() throws Exception;
	/**
	 * Returns void, so the listing can only come back through the Page argument.
	 */
	void getVideoListByPageSql(Page page, int rid, String order) throws Exception;
	Video getVideo(int resId) throws Exception;
}
