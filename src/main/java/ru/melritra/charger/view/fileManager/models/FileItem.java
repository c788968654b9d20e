/*
 * Wraps a File for a file list, working out a display size string once in the constructor and
 * keeping a selection flag for ITrackSelection. Directories are sized with
 * AssortedUtils.GetMinimumDirSize and plain files with FileUtils.sizeOf.
 */
package ru.melritra.charger.view.fileManager.models;

import java.io.File;

import org.apache.commons.io.FileUtils;

import ru.melritra.charger.view.fileManager.interfaces.ITrackSelection;
import ru.melritra.charger.view.fileManager.utils.AssortedUtils;

public class FileItem implements ITrackSelection {

	File file;
	/**
	 * Formatted size with " | " appended, for example "1 KB | " for 1024 bytes. Only the
	 * constructor sets it unless setFileSize is called.
	 */
	String fileSize;
	public File getFile() {
	
		return file;
	}
	public void setFile(File file) {
		this.file = file;
	}
	public String getFileSize() {
		return fileSize;
	}
	public void setFileSize(String fileSize) {
		this.fileSize = fileSize;
	}
    boolean isSelected;
    public FileItem(File file) {
        this.file = file;
        try {
            if (file.isDirectory()) {
            	setFileSize(FileUtils.byteCountToDisplaySize(
						AssortedUtils.GetMinimumDirSize(file)) + " | ");
			} else {
				setFileSize(FileUtils.byteCountToDisplaySize(FileUtils.sizeOf(file)) + " | ");
			}
        } catch (Exception e) {
			// Any exception from the sizing calls sets the size to "Unknown | " instead of failing
			// construction.
			setFileSize("Unknown" + " | ");
        		}
        	}

	@Override
	public boolean isSelected() {
		return isSelected;
	}

	@Override
	public void setSelected(boolean selected) {
		isSelected = selected;
	}
}
