/*
 * Filename filter that accepts only names ending in ".txt", case-sensitively, whatever the
 * directory passed in.
 */
package net.wellarex.app.crash;

import java.io.File;
import java.io.FilenameFilter;

class LogFileFilter implements FilenameFilter {
	final CrashHandler owner;

	LogFileFilter(CrashHandler crashhandler) {
		owner = crashhandler;
	}

	@Override
	public boolean accept(File file, String filename) {
		return filename.endsWith(".txt");
	}
}
