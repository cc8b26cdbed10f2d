/*
 * Public fields only, no methods; the arrays pics and thumbs stay null until a caller assigns
 * them.
 */
package app.model;

public class FindRecord
{
	public String folderPath;
	public String imagePaths;
	public String imageNames;
	public String coverPath;
	public String singleFolderPath;
	public int flag;
	public String findId;
	public String[] pics;
	public String[] thumbs;
	public int picWidth;
	public int picHeight;
}
