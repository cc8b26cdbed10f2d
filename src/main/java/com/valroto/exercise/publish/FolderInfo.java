package com.valroto.exercise.publish;

/** An album of images handed to the post being written: its name, id, folder, images and cover. */
public class FolderInfo {
	private String folderName;
	private long bucketId;
	private String folderPath;
	private String imagePaths;
	private String imageNames;
	private String coverPath;

	public void setFolderName(String folderName) {
		this.folderName = folderName;
	}

	public void setBucketId(long bucketId) {
		this.bucketId = bucketId;
	}

	public void setFolderPath(String folderPath) {
		this.folderPath = folderPath;
	}

	public void setImagePaths(String imagePaths) {
		this.imagePaths = imagePaths;
	}

	public void setImageNames(String imageNames) {
		this.imageNames = imageNames;
	}

	public void setCoverPath(String coverPath) {
		this.coverPath = coverPath;
	}
}
