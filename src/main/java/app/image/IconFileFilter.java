/*
 * Accepts file names with the icon_ prefix that buildIconPath writes; dir is ignored.
 */
package app.image;

import java.io.File;
import java.io.FilenameFilter;

class IconFileFilter implements FilenameFilter
{
  public boolean accept(File dir, String name)
  {
    return name.startsWith("icon_");
  }
}
