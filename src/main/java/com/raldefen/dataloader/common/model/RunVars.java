/*
 * Supplies the fixed set of run variable descriptors: run directory, run date and date-time, and
 * user home, desktop, temp, downloads and documents folders.
 */
package com.raldefen.dataloader.common.model;

import com.raldefen.common.core.utils.Dtils;

import java.util.List;

public class RunVars {
	/**
	 * Builds new RunVar objects on every call, eight in all, each with name and description set
	 * and value left null. The description text gives the expected date formats, yyyyMMdd and
	 * yyyyMMddHHmmss.
	 */
	public static List<RunVar> getRunVars() {
		return Dtils.listOf(new RunVar("run.dir", "Dataloads Run Directory"), //
				new RunVar("run.date", "Date when dataload run was started in yyyyMMdd. For ex., 20191009"), //
				new RunVar("run.datetime",
						"Date/time when dataload run was started in yyyyMMddHHmmss format. For ex., 20191009101010"), //

				new RunVar("user.home",
						"User's home directory. In mac typically /Users/<your name>. In windows typically C:\\Users\\<your name>"), //
				new RunVar("user.desktop", "User's desktop directory. <users home>/Desktop"), //
				new RunVar("user.temp", "User's temp directory. Typically <users home>/Temp"), //
				new RunVar("user.downloads", "User's downloads directory. Typically <users home>/Downloads"), //
				new RunVar("user.documents", "User's documents directory. Typically <users home>/Documents") //
		);
	}
}
