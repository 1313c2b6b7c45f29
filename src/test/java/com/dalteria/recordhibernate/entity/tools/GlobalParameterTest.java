/*
 * Checks which file name GlobalParameter.getExtName gives for each resource type, and that
 * FileUtil reads a file's text or gives null when the file is missing.
 */
package com.dalteria.recordhibernate.entity.tools;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class GlobalParameterTest {

	@Test
	public void extNameFollowsTheResourceType() {
		// The array index is the type, and an empty string means no name. The extension argument
		// changes the name only for GlobalParameter.img, which gives image.gif for ".gif".
		String[] byType = { "", "video.mp4", "thumb.png", "", "image.png", "", "ppt.html", "flash.swf", "" };
		for (int type = 0; type < byType.length; type++) {
			assertEquals(byType[type], GlobalParameter.getExtName(type, ".jpg"));
		}
		assertEquals("image.gif", GlobalParameter.getExtName(GlobalParameter.img, ".gif"));
	}

	@Test
	public void fileUtilReadsTheEditionFile() throws Exception {
		File file = File.createTempFile("package", ".txt");
		file.deleteOnExit();
		Files.write(file.toPath(), "1".getBytes());
		assertEquals("1", FileUtil.getFileContent(file.getPath(), "utf-8"));
		// A missing file yields null rather than an exception.
		assertNull(FileUtil.getFileContent(file.getPath() + "x", "utf-8"));
	}
}
